/*
 * Receives asynchronous content-provider results for the add-city screen. A token-5 query reports
 * whether the city is already stored. A finished insert closes the progress dialog, shows a
 * success toast built from the forecast's getHigh value and finishes the activity.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class AddCityQueryHandler extends AsyncQueryHandler {
	private final AddCityActivity activity;

	public AddCityQueryHandler(AddCityActivity activity,
			ContentResolver contentResolver) {
		super(contentResolver);
		this.activity = activity;
	}

	@Override
	protected final void onQueryComplete(int token, Object cookie,
			Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		switch (token) {
			// Only token 5 is handled and other tokens are ignored. A non-empty cursor means the
			// city is already saved, so the user is told and the progress dialog is closed.
			case 5 :
				boolean continued = false;
				if (cursor != null) {
					try {
						if (cursor.getCount() > 0) {
							continued = true;
							Toast.makeText(activity,
									R.string.cityexists,
									Toast.LENGTH_SHORT)
									.show();
							activity.cleanupProgressDialog();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						activity.cleanupProgressDialog();
					} finally {
						// The cursor is closed whether counting succeeded or threw.
						cursor.close();
					}
					if (activity.searchRunning && !continued)
						continued = true;
				} else
					activity.cleanupProgressDialog();
				break;
		}
	}

	@Override
	protected final void onInsertComplete(int token, Object cookie, Uri uri) {
		super.onInsertComplete(token, cookie, uri);
		activity.cleanupProgressDialog();
		// The insert's cookie must be the DayForecast that was inserted, or this cast fails.
		DayForecast entry = (DayForecast) cookie;
		Toast.makeText(
				activity,
				activity.getString(R.string.add_city_successfully,
						entry.getHigh()), Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
