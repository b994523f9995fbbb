/*
 * Shows the location results on the add-city screen, with the case picked by msg.what. Code 2
 * shows a timeout toast, 3 a server-unavailable error dialog, 4 a dialog offering the found city,
 * and 5 clears locating and reports no result. resetCurCityView runs for every message before the
 * switch. The activity is held weakly, so messages that arrive after it has been collected are
 * ignored.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

import java.lang.ref.WeakReference;

final class CityGpsHandler extends Handler {
	WeakReference activityRef;
	
	public CityGpsHandler(AddCityActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		AddCityActivity activity = (AddCityActivity)activityRef.get();
		if (activity == null) {
			return;
		}
		activity.resetCurCityView();
		switch (msg.what) {
			case 2 :
				Toast.makeText(activity, R.string.locate_timeout,
						Toast.LENGTH_SHORT).show();
				break;
			case 3 :
				activity.showErrorDialog(activity
						.getString(R.string.addcity_gps_server_no));
				break;
			case 4 :
				DayForecast city = (DayForecast) msg.obj;
				// A destroyed activity gets no dialog.
				if (activity.destroyed)
					break;
				// Example: high "A", empty weather and low "C" give "A(C)". The comma is added
				// only together with a weather part.
				StringBuilder sb = new StringBuilder();
				if (!TextUtils.isEmpty(city.getHigh()))
					sb.append(city.getHigh());
				if (!TextUtils.isEmpty(city.getWeather()))
					sb.append(",").append(city.getWeather());
				if (!TextUtils.isEmpty(city.getLow()))
					sb.append("(").append(city.getLow()).append(")");
				DialogBuilder db = new DialogBuilder(activity);
				db
						.setTitleToCurrentCity()
						.setTips(
								String.format(activity
										.getString(R.string.addcity_gps_result_ok), sb
										.toString()))
						.setPositiveButton(R.string.addcity_gps_add_button,
								new CityGpsAddListener(this, city, activity))
						.setNegativeButton(
								new CityGpsCancelListener(this)).show();
				break;
			case 5 :
				activity.locating = false;
				activity
						.showErrorDialog(activity
								.getString(R.string.addcity_gps_result_no));
				break;
		}
	}
}
