/*
 * Holds detailed readings for one observation: temperatures, pressure, wind, visibility, UV, cloud
 * cover, humidity, precipitation, sun and moon times, plus an optional place. Setters only store
 * their argument, with no range checks. A few values have getters. Numeric fields start at -10000
 * and text fields at "--" until a parser sets them.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

public final class DetailedWeather {
    /**
     * Text defaults to "--" and level to 1 rather than the -10000 marker, so an unset level cannot
     * be told apart from a real level of 1.
     */
    private String text = "--";
    private int level = 1;
    /**
     * -10000 here and in the other numeric fields means "no value received". Code reading the
     * getters should check for it before showing or computing with the number.
     */
    private float pressure = -10000;

    private int dewPoint = -10000;

    private float tempHigh = -10000;

    private float tempLow = -10000;

    private float windSpeed = -10000;

    private float visibility = -10000;

    private float uvIndex = -10000;

    private float cloudCover = -10000;

    private String moonrise = "--";

    private String moonset = "--";

    private int humidity = -10000;

    private float feelsLike = -10000;

    private String sunset = "--";

    private String airQuality = "--";

    /**
     * Defaults to 1 like level, not -10000, so an unset precipitation chance reads as 1.
     */
    private int precipChance = 1;

    private float precip = -10000;

    private float apparentTemp = -10000;

    private int uvScale = -10000;

    /**
     * Public and never assigned in this class, so it is null until a caller stores a PlaceInfo.
     */
    public PlaceInfo place;

    private int windDirection = -10000;

    private int windScale = -10000;

    private int pressureTrend = -10000;

    private int visibilityScale = -10000;

    private int alertLevel = -10000;

    /**
     * Each int setter takes the value as already converted by the caller; no scale, range or
     * direction limits are enforced.
     */
    public final void setWindDirection(int value) {
        windDirection = value;
    }

    public final void setWindScale(int value) {
        windScale = value;
    }

    public final void setPressureTrend(int value) {
        pressureTrend = value;
    }

    public final void setVisibilityScale(int value) {
        visibilityScale = value;
    }

    public final void setAlertLevel(int value) {
        alertLevel = value;
    }

    public final void setPrecip(float value) {
        precip = value;
    }

    public final void setPrecipChance(int value) {
        precipChance = value;
    }

    public final void setFeelsLike(float value) {
        feelsLike = value;
    }

    public final void setWindSpeed(float value) {
        windSpeed = value;
    }

    public final void setVisibility(float value) {
        visibility = value;
    }

    public final void setUvIndex(float value) {
        uvIndex = value;
    }

    public final void setCloudCover(float value) {
        cloudCover = value;
    }

    public final void setMoonrise(String value) {
        moonrise = value;
    }

    public final void setMoonset(String value) {
        moonset = value;
    }

    public final void setHumidity(int value) {
        humidity = value;
    }

    public final int getHumidity() {
        return this.humidity;
    }

    public final void setSunset(String value) {
        sunset = value;
    }

    public final void setTempHigh(float value) {
        tempHigh = value;
    }

    /**
     * Returns -10000 if setTempHigh was never called; setTempLow and getTempLow follow the same
     * rule.
     */
    public final float getTempHigh() {
        return this.tempHigh;
    }

    public final void setTempLow(float value) {
        tempLow = value;
    }

    public final float getTempLow() {
        return this.tempLow;
    }

    public final void setText(String value) {
        text = value;
    }

    /**
     * Returns 1 when never set, since level starts at 1.
     */
    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    public final float getPressure() {
        return this.pressure;
    }

    public final void setPressure(float value) {
        pressure = value;
    }

    public final void setDewPoint(int value) {
        dewPoint = value;
    }

    public final void setApparentTemp(float value) {
        apparentTemp = value;
    }

    public final void setUvScale(int value) {
        uvScale = value;
    }
}
