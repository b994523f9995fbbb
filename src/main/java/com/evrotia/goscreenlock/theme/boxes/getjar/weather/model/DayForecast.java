/*
 * Plain holder for one day's forecast. Every value, including high, low and humidity, is kept as
 * an unparsed string, set either through the six-argument constructor or through the individual
 * setters.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

public final class DayForecast {

    private String day;

    private String high;

    private String weather;

    private String low;

    private String wind;

    private String humidity;

    private String remark;

    /**
     * Copies the six values as given; remark is not part of this constructor and stays null until
     * setRemark is called.
     */
    public DayForecast(String day, String high, String weather, String low,
            String wind, String humidity) {
        this.day = day;
        this.high = high;
        this.weather = weather;
        this.low = low;
        this.wind = wind;
        this.humidity = humidity;
    }

    /**
     * Leaves every field null, so callers must fill the values through the setters before reading
     * them.
     */
    public DayForecast() {
    }

    public final String getDay() {
        return day;
    }

    public final void setDay(String day) {
        this.day = day;
    }

    public final String getHigh() {
        return high;
    }

    public final void setHigh(String high) {
        this.high = high;
    }

    public final String getLow() {
        return low;
    }

    public final void setLow(String low) {
        this.low = low;
    }

    public final String getWeather() {
        return weather;
    }

    public final void setWeather(String weather) {
        this.weather = weather;
    }

    public final String getWind() {
        return wind;
    }

    public final void setWind(String wind) {
        this.wind = wind;
    }

    public final String getHumidity() {
        return humidity;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
