/*
 * Positive-button handler for the located-city dialog. It wraps the found forecast in a
 * WeatherEntry with index 2 and hands it to AddChinaCityActivity.selectCity.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class ChinaCityGpsAddListener implements DialogInterface.OnClickListener {
	private final ChinaCityGpsHandler parent;
	private final AddChinaCityActivity activity;
	private final DayForecast city;

	ChinaCityGpsAddListener(ChinaCityGpsHandler parent, DayForecast city, AddChinaCityActivity activity) {
		this.parent = parent;
		this.city = city;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A null city makes the click do nothing.
		if (city == null)
			return;
		WeatherEntry w = new WeatherEntry();
		w.weather = city;
		w.index = 2;
		AddChinaCityActivity.selectCity(activity, w);
	}

}
