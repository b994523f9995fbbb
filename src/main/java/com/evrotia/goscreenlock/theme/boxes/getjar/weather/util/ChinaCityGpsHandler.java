/*
 * Handles the location results for the China add-city screen on the handler's thread, with the
 * case picked by msg.what. Code 2 shows a timeout toast, 3 shows a server-unavailable dialog, 4
 * offers the found city in a dialog, and 5 clears locating and reports no result. Each case first
 * restores the locate button. The activity is held weakly, so a pending message does not keep a
 * finished activity alive, and messages are dropped once it has been collected.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

import java.lang.ref.WeakReference;

final class ChinaCityGpsHandler extends Handler {
	WeakReference activityRef;

	public ChinaCityGpsHandler(AddChinaCityActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		AddChinaCityActivity activity = (AddChinaCityActivity)activityRef
				.get();
		if (activity == null) {
			return;
		}
		switch (msg.what) {
			case 2 :
				AddChinaCityActivity.showLocateButton(activity);
				Toast.makeText(activity, R.string.locate_timeout,
						Toast.LENGTH_SHORT).show();
				break;
			case 3 :
				AddChinaCityActivity.showLocateButton(activity);
				AddChinaCityActivity.showMessageDialog(activity, activity
						.getString(R.string.addcity_gps_server_no));
				break;
			case 4 :
				AddChinaCityActivity.showLocateButton(activity);
				DayForecast city = (DayForecast) msg.obj;
				// No dialog is built for a destroyed activity.
				if (activity.destroyed)
					break;
				// The label is assembled from whichever parts are non-empty. Example: high "A",
				// weather "B" and low "C" give "A,B(C)". With an empty weather it is "A(C)",
				// because each separator is added only with its own part.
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
								new ChinaCityGpsAddListener(this, city, activity))
						.setNegativeButton(
								new ChinaCityGpsCancelListener(this)).show();
				break;
			case 5 :
				AddChinaCityActivity.showLocateButton(activity);
				AddChinaCityActivity.clearLocating(activity);
				AddChinaCityActivity.showMessageDialog(activity, activity
								.getString(R.string.addcity_gps_result_no));
				break;
		}
	}
}
