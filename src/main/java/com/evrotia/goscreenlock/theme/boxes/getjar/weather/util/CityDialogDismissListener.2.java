package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;

/**
 * When the dialog closes while a search tree exists, the search view is shown again.
 */
final class CityDialogDismissListener implements DialogInterface.OnDismissListener {
	private final AddCityActivity activity;
	
	CityDialogDismissListener(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
        if (activity.searchSource != null) {
            activity.searchSource.getParent();
            activity.showSearch();
        }
	}
}
