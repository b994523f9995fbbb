/*
 * When a dialog on the add-city screen is dismissed and the activity holds a city group, the
 * activity switches back to its search view.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;

final class AddCityDialogDismissListener implements DialogInterface.OnDismissListener {
	private final AddCityActivity activity;
	
	AddCityDialogDismissListener(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
        if (activity.cityGroup != null) {
            activity.cityGroup.getParent();
            activity.showSearch();
        }
	}
}
