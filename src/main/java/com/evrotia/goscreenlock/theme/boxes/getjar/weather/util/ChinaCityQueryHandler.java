/*
 * Runs the save step of adding a China city asynchronously. A token-1 query, whose cookie is a
 * WeatherEntry, checks whether the city is already stored. An insert into MyProvider follows only
 * when it is not stored and no search is pending. When the insert completes, the progress dialog
 * closes, a success toast is shown and the activity finishes.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class ChinaCityQueryHandler extends AsyncQueryHandler {
	private final AddChinaCityActivity activity;

	public ChinaCityQueryHandler(AddChinaCityActivity activity,
			ContentResolver contentResolver) {
		super(contentResolver);
		this.activity = activity;
	}

	@Override
	protected final void onQueryComplete(int token, Object cookie,
			Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);
		switch (token) {
			case 1 :
				// The query's cookie is a WeatherEntry, but only its DayForecast is passed to
				// startInsert as the insert cookie.
				DayForecast entry = ((WeatherEntry)cookie).weather;
				boolean continued = false;
				if (cursor != null) {
					try {
						// Any returned row means the city is already stored, so no insert follows.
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
						cursor.close();
					}
					// A pending search also stops the insert.
					if (activity.searchPending && !continued)
						continued = true;
					// A city not saved yet is added; onInsertComplete ends the dialog.
					if (!continued)
						startInsert(token, entry, MyProvider.myProviderUri, WeatherDatabase.cityValues(entry));
				} else
					activity.cleanupProgressDialog();
				break;
		}
	}

	@Override
	protected final void onInsertComplete(int token, Object cookie, Uri uri) {
		super.onInsertComplete(token, cookie, uri);
		activity.cleanupProgressDialog();
		// Here the cookie is the DayForecast given to startInsert. Its getHigh value fills the
		// success message.
		DayForecast entry = (DayForecast) cookie;
		Toast.makeText(
				activity,
				activity.getString(R.string.add_city_successfully,
						entry.getHigh()), Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
