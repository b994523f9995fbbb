/*
 * Positive-button handler for the located-city dialog. It passes the found forecast to the
 * activity's returnCity.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class CityGpsAddListener implements DialogInterface.OnClickListener {
	private final CityGpsHandler parent;
	private final AddCityActivity activity;
	private final DayForecast city;

	CityGpsAddListener(CityGpsHandler parent, DayForecast city, AddCityActivity activity) {
		this.parent = parent;
		this.city = city;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A null city makes the click do nothing.
		if (city == null)
			return;
		activity.returnCity(city);
	}

}
