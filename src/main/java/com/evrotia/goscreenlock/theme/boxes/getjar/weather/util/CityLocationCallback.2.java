package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.CityLocationListener;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

/**
 * Passes location outcomes to uiHandler as message codes and retries other failures through
 * switchLocation.
 */
final class CityLocationCallback implements CityLocationListener {
	private final AddCityActivity activity;
	private final int typeCode;
	private final int flags;

	CityLocationCallback(AddCityActivity activity, int typeCode, int flags) {
		this.activity = activity;
		this.typeCode = typeCode;
		this.flags = flags;
	}

	@Override
	public final void onLocateError(int code) {
		// Error code 3 is reported as a timeout (message 2); any other error retries with source
		// 2.
		if (code == 3) {
			activity.uiHandler.sendEmptyMessage(2);
		} else {
			activity.switchLocation(typeCode, flags, 2);
		}
	}

	@Override
	public final void onLocationUnavailable() {
		activity.uiHandler.sendEmptyMessage(3);
	}

	@Override
	public final void onLocated(DayForecast info) {
		Message msg = Message.obtain();
		msg.obj = info;
		msg.what = 4;
		activity.uiHandler.sendMessage(msg);
	}

	@Override
	public final void onLocationFailed(int locationError) {
		activity.switchLocation(typeCode, flags, locationError);
	}

	@Override
	public final void onLocationChanged(Location location) {
		activity.locationHelper.updateLocation(location);
	}
}
