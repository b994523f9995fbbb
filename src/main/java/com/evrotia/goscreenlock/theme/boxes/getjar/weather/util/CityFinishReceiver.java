/*
 * A broadcast receiver that finishes the add-city activity on any intent it receives, whatever the
 * action or extras.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CityFinishReceiver extends BroadcastReceiver {
	private final AddCityActivity activity;

	CityFinishReceiver(AddCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
