/*
 * Holds one city's id, name and URL, a validity flag, and two raw lists, hourly and daily, that
 * callers fill through the references the getters return.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.model;

import java.util.ArrayList;

public final class CityForecast {

    private boolean valid;
    private int id;
    private String name;
    private String url;
    private ArrayList hourly;
    private ArrayList daily;

    public final boolean isValid() {
        return valid;
    }

    public final void setValid(boolean value) {
        valid = value;
    }

    public CityForecast(int id2, String name2, String url2) {
        id = id2;
        name = name2;
        url = url2;
    }

    public final int getId() {
        return id;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Creates the list on the first call and returns that same instance afterwards, so whatever a
     * caller adds stays in this object; it never returns null.
     */
    public final ArrayList getHourly() {
        if (this.hourly == null) {
            this.hourly = new ArrayList();
        }
        return this.hourly;
    }

    public final ArrayList getDaily() {
        if (this.daily == null) {
            this.daily = new ArrayList();
        }
        return this.daily;
    }
}
