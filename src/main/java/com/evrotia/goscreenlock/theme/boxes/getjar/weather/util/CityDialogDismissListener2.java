package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;

/**
 * When the dialog closes while a search tree exists, the search view is shown again.
 */
final class CityDialogDismissListener2 implements DialogInterface.OnDismissListener {
	private final AddCityActivity activity;
	
	CityDialogDismissListener2(AddCityActivity activity) {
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
