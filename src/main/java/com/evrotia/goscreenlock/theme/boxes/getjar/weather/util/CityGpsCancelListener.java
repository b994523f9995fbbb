/*
 * Negative-button listener for the located-city dialog, whose click handler runs no code of its
 * own.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;

final class CityGpsCancelListener implements
		DialogInterface.OnClickListener {
	private final CityGpsHandler parent;

	CityGpsCancelListener(CityGpsHandler parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
