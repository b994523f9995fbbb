/*
 * Runnable that WeatherUpdater.fetchWeather starts on its own thread. It wraps the city's
 * getHigh() and getDay() values in a CurrentWeather and issues the request, whose outcome reaches
 * updater.handler.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.CurrentWeather;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class WeatherFetchTask implements Runnable {
	final WeatherUpdater	updater;
	final DayForecast	    city;

	WeatherFetchTask(WeatherUpdater weatherUpdater, DayForecast city) {
		updater = weatherUpdater;
		this.city = city;
	}

	public final void run() {
		WeatherResultHandler h = new WeatherResultHandler(updater, new CurrentWeather(city
				.getHigh(), city.getDay()));
		h.requestWeather();
	}
}
