/*
 * Pairs a DayForecast with an int index, which start as null and 0.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class WeatherEntry
{

    public DayForecast weather;
    public int index;

    WeatherEntry(){
        weather = null;
        index = 0;
    }
}
