/*
 * Reports results from one city-location attempt back to AddCityActivity.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationListener2;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

/**
 * Passes location outcomes to uiHandler as message codes and retries other failures through
 * tryNextLocation.
 */
final class AddCityLocationCallback implements LocationListener2 {
	private final AddCityActivity activity;
	/**
	 * typeCode and flags are passed back unchanged to tryNextLocation, so a retry repeats the same
	 * request settings.
	 */
	private final int typeCode;
	private final int flags;

	AddCityLocationCallback(AddCityActivity activity, int typeCode, int flags) {
		this.activity = activity;
		this.typeCode = typeCode;
		this.flags = flags;
	}

	@Override
	public final void onError(int code) {
		// Error code 3 ends the attempt with message 2 on uiHandler. Any other code retries, with
		// 2 passed as the step error.
		if (code == 3) {
			activity.uiHandler.sendEmptyMessage(2);
		} else {
			activity.tryNextLocation(typeCode, flags, 2);
		}
	}

	@Override
	public final void onUnavailable() {
		activity.uiHandler.sendEmptyMessage(3);
	}

	@Override
	public final void onCityFound(DayForecast info) {
		// Message.obtain takes a message from the pool. what 4 carries the found forecast in obj
		// to the UI thread.
		Message msg = Message.obtain();
		msg.obj = info;
		msg.what = 4;
		activity.uiHandler.sendMessage(msg);
	}

	@Override
	public final void onStepFailed(int locationError) {
		activity.tryNextLocation(typeCode, flags, locationError);
	}

	@Override
	public final void onLocationChanged(Location location) {
		// Each location fix is passed on to the activity's locationHelper.
		activity.locationHelper.updateLocation(location);
	}
}
