/*
 * Holds supplementary observation values such as pressure, visibility, dew point, feels-like
 * temperature, cloud cover, humidity, icon, condition and title. Each setter stores one value with
 * no checks. Unset numbers are -10000, unset text is "--", and cloud cover and uvIndex start at 1.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

public final class WeatherStats {
    /**
     * -10000 marks missing numbers; uvIndex and cloudCover instead start at 1.
     */
    private int pressure = -10000;
    private String icon = "--";
    private float visibility = -10000;
    private int dewPoint = -10000;
    private String condition = "--";
    private int uvIndex = 1;
    private String source = "--";
    private float feelsLike = -10000;
    private int cloudCover = 1;
    private int humidity = -10000;
    private String title = "--";

    /**
     * This is the only method that writes uvIndex, so UV values reach this object through
     * setFrameOrder.
     */
    public final void setFrameOrder(int value) {
        uvIndex = value;
    }

    public final void setFeelsLike(float value) {
        feelsLike = value;
    }

    public final void setTitle(String title2) {
        title = title2;
    }

    public final void setCondition(String str) {
        condition = str;
    }

    public final void setPressure(int parseInt) {
        pressure = parseInt;
    }

    public final void setIcon(String str) {
        icon = str;
    }

    public final void setVisibility(float parseFloat) {
        visibility = parseFloat;
    }

    public final void setDewPoint(int parseInt) {
        dewPoint = parseInt;
    }

    public final void setCloudCover(int parseInt) {
        cloudCover = parseInt;
    }

    public final void setHumidity(int value) {
        humidity = value;
    }

}
