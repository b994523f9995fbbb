/*
 * Holds a snapshot of one city's weather: the current conditions, four lists (hourly, daily,
 * alerts and indices) and timing fields. It also parses timestamps into epoch milliseconds. Most
 * fields are public and volatile, so callers read and write them directly.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CurrentWeather {

    /**
     * Volatile makes a reference or value written on one thread visible to reads on another. It
     * does not make compound updates to the lists atomic.
     */
    public volatile WeatherCondition current;

    public volatile List hourly;

    public volatile List daily;

    public volatile List alerts;

    public volatile List indices;

    private String language;

    private String unit;

    public volatile String cityId;

    public volatile String cityName;

    public volatile long fetchTime = 0;

    public volatile long forecastTime;

    public volatile long observeTime = 0;

    /**
     * -10000 acts as the "not set" marker here, in forecastTime and observeTime, and in the parse
     * failure result.
     */
    public volatile int errorCode = -10000;

    public CurrentWeather(String id, String name) {
        this.cityId = id;
        this.cityName = name;

        this.fetchTime = 0;

        this.forecastTime = -10000;
        this.observeTime = -10000;

        current = new WeatherCondition();

        hourly = new ArrayList();
        daily = new ArrayList();
        alerts = new ArrayList();
        indices = new ArrayList();
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setUnit(String value) {
        unit = value;
    }

    // Parses the time and subtracts the local zone and DST offsets; -10000 if it cannot be parsed.
    public static long parseTimeMillis(String value) {
        long millis;
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");
        try {
            Date date = formatter.parse(value);
            Calendar cal = Calendar.getInstance();

            int zoneOff = cal.get(Calendar.ZONE_OFFSET);
            int dstOff = cal.get(Calendar.DST_OFFSET);

            // The offsets come from a Calendar at the present moment, not at the parsed date. For
            // example, in a zone at +8 hours with no daylight saving, 28,800,000 ms is subtracted
            // from the parsed instant.
            millis = date.getTime() - (zoneOff + dstOff);
        } catch (ParseException e) {
            e.printStackTrace();
            millis = -10000;
        }
        return millis;
    }
}
