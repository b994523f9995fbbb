/*
 * Carries one weather request for WeatherUpdater and turns its outcome into a message on
 * updater.handler. It posts 10 for no network, 11 for a failed request, 12 for no result, and 13
 * with a WeatherDataBean built from the response. Messages are dropped when the handler is null.
 * WeatherHandler's case 13 then merges the bean into the cached weather.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.os.Message;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.CurrentWeather;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.WeatherCondition;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.net.WeatherCallback;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.net.WeatherRequest;

import java.util.ArrayList;

final class WeatherResultHandler implements WeatherCallback {
	final WeatherUpdater	updater;
	private final boolean	forced;
	private CurrentWeather	city;

	public WeatherResultHandler(WeatherUpdater weatherUpdater, CurrentWeather city) {
		updater = weatherUpdater;
		forced = false;
		this.city = city;
	}

	public final void requestWeather() {
		WeatherRequest weatherRequest = new WeatherRequest(updater.context, city, this);
		weatherRequest.prepare();
		weatherRequest.setLanguage(updater.language);
		weatherRequest.execute();
	}

	@Override
	public final void onNoNetwork() {
		if (updater.handler != null) {
			updater.handler.sendEmptyMessage(10);
		}
	}

	@Override
	public final void onRequestFailed() {
		if (updater.handler != null) {
			updater.handler.sendEmptyMessage(11);
		}
	}

	@Override
	public final void onWeatherLoaded(CurrentWeather weather) {
		// The current temperature arrives as text and is parsed here. A value that is not a number
		// throws out of this callback, and no message is posted.
		float temp = Float.parseFloat(weather.current.getTemperature());
		float high = weather.current.getMaxTemp();
		float low = weather.current.getMinTemp();
		WeatherDataBean today = new WeatherDataBean();
		today.setmCityId(weather.cityName);
		today.setmCityName(weather.cityId);
		today.setmWeatherType(weather.current.getCode());
		today.setmWeatherCurrT(temp);
		today.setmWeatherHighT(high);
		today.setmWeatherLowT(low);
		today.setmBuildTime(System.currentTimeMillis());
		today.setmWeatherPop(weather.current.getPrecip());
		ArrayList<WeatherDataBean> tomorrow = new ArrayList<WeatherDataBean>();
		// Each hourly entry becomes one later day, with entry i stamped (i + 1) days ahead. Entry
		// 0 gets now plus 86400000 ms and entry 2 gets now plus 259200000 ms. These beans have a
		// current temperature of 0 and carry the entry's getTemperature() value as the week date.
		for (int i = 0; i < weather.hourly.size(); i++) {
			WeatherDataBean nextData = new WeatherDataBean();
			WeatherCondition wcond = (WeatherCondition) weather.hourly.get(i);
			nextData.setmCityId(weather.cityName);
			nextData.setmCityName(weather.cityId);
			nextData.setmWeatherType(wcond.getCode());
			nextData.setmWeatherCurrT(0);
			nextData.setmWeatherHighT(wcond.getMaxTemp());
			nextData.setmWeatherLowT(wcond.getMinTemp());
			nextData.setWeekDate(wcond.getTemperature());
			nextData.setmBuildTime(System.currentTimeMillis() + (i + 1) * 24 * 60 * 60 * 1000);
			nextData.setmWeatherPop(wcond.getPrecip());
			tomorrow.add(nextData);
		}
		today.setWeaterThemePreList(tomorrow);
		Message message = Message.obtain();
		message.obj = today;
		message.what = 13;
		if (updater.handler != null) {
			updater.handler.sendMessage(message);
		}
	}

	@Override
	public final void onNoResult() {
		if (updater.handler != null) {
			updater.handler.sendEmptyMessage(12);
		}
	}
}
