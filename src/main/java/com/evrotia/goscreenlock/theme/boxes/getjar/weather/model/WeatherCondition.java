/*
 * Holds the current conditions for one place. Temperature, humidity and wind text are kept as
 * strings, while min and max temperature, precipitation, code and wind scale are numbers. Setters
 * only store their value; getters exist for temperature, code, min and max temperature and
 * precipitation.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

public final class WeatherCondition {

    /**
     * Text fields default to "--" so an unfilled value still prints as a placeholder.
     */
    private String weatherText = "--";

    private String temperature = "--";

    private String humidity = "--";

    /**
     * sunrise, sunset and moonPhase have no default and stay null until set.
     */
    private String sunrise;

    private String sunset;

    /**
     * code and windScale default to 1, not -10000, so an unset code reads the same as a real code
     * of 1.
     */
    private int code = 1;

    /**
     * -10000 in this field, maxTemp, precip and windSpeed marks a value that was never set.
     */
    private float minTemp = -10000;

    private float maxTemp = -10000;

    private int precip = -10000;

    private String moonPhase;

    private String wind = "--";

    private int windScale = 1;

    private String windDirection = "--";

    private float windSpeed = -10000;

    public final void setWindSpeed(float value) {
        windSpeed = value;
    }

    public final void setWindScale(int scale) {
        windScale = scale;
    }

    public final void setWind(String parseString) {
        wind = parseString;
    }

    public final String getTemperature() {
        return temperature;
    }

    public final void setTemperature(String value) {
        temperature = value;
    }

    public final void setHumidity(String value) {
        humidity = value;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int value) {
        code = value;
    }

    public final float getMinTemp() {
        return minTemp;
    }

    public final void setMinTemp(float value) {
        minTemp = value;
    }

    public final float getMaxTemp() {
        return maxTemp;
    }

    public final void setMaxTemp(float value) {
        maxTemp = value;
    }

    public final void setPrecip(int parseInt) {
        precip = parseInt;
    }

    /**
     * Returns -10000 if setPrecip was never called.
     */
    public final int getPrecip() {
        return precip;
    }

    public final void setSunrise(String value) {
        sunrise = value;
    }

    public final void setSunset(String value) {
        sunset = value;
    }

    public final void setMoonPhase(String value) {
        moonPhase = value;
    }
}
