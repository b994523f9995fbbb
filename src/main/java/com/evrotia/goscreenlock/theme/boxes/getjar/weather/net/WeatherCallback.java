/*
 * Receives exactly one outcome of WeatherRequest.execute: no network, a failed request, a 404, or
 * the weather.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.net;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.CurrentWeather;

/** The outcome of one WeatherRequest. */
public interface WeatherCallback {

    void onNoNetwork();

    void onRequestFailed();

    void onWeatherLoaded(CurrentWeather weather);

    void onNoResult();
}
