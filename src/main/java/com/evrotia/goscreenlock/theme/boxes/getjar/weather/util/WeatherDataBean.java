/*
 * Holds one city's weather fields with plain getters and setters, and can restore its preview list
 * from serialized bytes. Being Serializable, the whole bean can travel as a single Intent extra.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One city's weather as the service caches and broadcasts it; temperatures in Fahrenheit. The
 * forecast days are beans of the same kind in the preview list.
 */
public final class WeatherDataBean implements Serializable {

    /**
     * Fixed, so bytes written earlier still read back after compatible field changes; changing it
     * makes previously stored data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String mCityId;
    private String mCityName;
    private int mWeatherType;
    private float mWeatherCurrT;
    private float mWeatherHighT;
    private float mWeatherLowT;
    private long mBuildTime;
    private int mWeatherPop;
    private String weekDate;
    /**
     * Raw list of further beans; on read only the cast to ArrayList is checked, not the type of
     * its elements.
     */
    private ArrayList weaterThemePreList;

    public String getmCityId() {
        return mCityId;
    }

    public void setmCityId(String cityId) {
        mCityId = cityId;
    }

    public String getmCityName() {
        return mCityName;
    }

    public void setmCityName(String cityName) {
        mCityName = cityName;
    }

    public int getmWeatherType() {
        return mWeatherType;
    }

    public void setmWeatherType(int type) {
        mWeatherType = type;
    }

    public float getmWeatherCurrT() {
        return mWeatherCurrT;
    }

    public void setmWeatherCurrT(float temperature) {
        mWeatherCurrT = temperature;
    }

    public float getmWeatherHighT() {
        return mWeatherHighT;
    }

    public void setmWeatherHighT(float temperature) {
        mWeatherHighT = temperature;
    }

    public float getmWeatherLowT() {
        return mWeatherLowT;
    }

    public void setmWeatherLowT(float temperature) {
        mWeatherLowT = temperature;
    }

    public long getmBuildTime() {
        return mBuildTime;
    }

    public void setmBuildTime(long time) {
        mBuildTime = time;
    }

    public int getmWeatherPop() {
        return mWeatherPop;
    }

    public void setmWeatherPop(int pop) {
        mWeatherPop = pop;
    }

    public void setWeekDate(String date) {
        weekDate = date;
    }

    public ArrayList getWeaterThemePreList() {
        return weaterThemePreList;
    }

    public void setWeaterThemePreList(ArrayList list) {
        weaterThemePreList = list;
    }

    /** Reads back the preview list that WeatherDataStore stored as serialized bytes. */
    public void setWeatherPreByByteArray(byte[] bytes) {
        // Null input leaves the current list as it is.
        if (bytes == null) {
            return;
        }
        // try-with-resources closes the stream even when reading fails.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            // A stream holding something other than an ArrayList throws ClassCastException here,
            // which the catch below handles like any other read error.
            weaterThemePreList = (ArrayList) in.readObject();
        } catch (Exception e) {
            // On any failure the list keeps its previous value, since the assignment never
            // happens; the error is only printed.
            e.printStackTrace();
        }
    }
}
