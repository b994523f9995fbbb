package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

/** Stored and broadcast temperatures are Fahrenheit; this gives Celsius for display. */
public final class TemperatureConverter {

    public static float toCelsius(float fahrenheit) {
        // For example, 212 gives 180 × 5 / 9 = 100, and 32 gives 0.
        return (fahrenheit - 32f) * 5f / 9f;
    }
}
