/*
 * Serves the theme's weather settings, stored as strings in a private shared-preferences file, as
 * a one-row cursor, and accepts writes to them through insert. Each entry in columnNames maps to
 * the preference key formed by appending "_key", which lets query and insert agree on the same
 * nine settings. The URI, selection and projection arguments are ignored; delete and update do
 * nothing.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * provider for the theme's weather settings kept in shared preferences
 */
public class MyProvider extends ContentProvider {
	
	private final String prefsName = "com.evrotia.goscreenlock.theme.boxes.getjar.themedate";
	
	public static final Uri myProviderUri = Uri.parse("content://com.evrotia.goscreenlock.theme.boxes.getjar.util.myprovider");
	public static final String[] columnNames = new String[] { "f_tscale", "f_location",
			"f_location_lasttime", "f_cityId",
			"f_cityName", "f_countryName",
			"f_stateName", "f_timeZone", 
			"f_isManToAuto"};

	@Override
	public boolean onCreate() {
		// No setup happens here. Query and insert open the preferences on every call through
		// getContext.
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		final SharedPreferences prefs = getContext().getApplicationContext().getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		String[] values = new String[columnNames.length];
		// Defaults apply when a key is absent: f_tscale "0", f_location "1", f_location_lasttime
		// "0", f_isManToAuto "0", and null for the rest. With empty preferences the row reads
		// "0","1","0", five nulls, then "0".
		values[0] = prefs.getString(columnNames[0] + "_key", "0");
		values[1] = prefs.getString(columnNames[1] + "_key", "1");
		values[2] = prefs.getString(columnNames[2] + "_key", "0");
		values[3] = prefs.getString(columnNames[3] + "_key", null);
		values[4] = prefs.getString(columnNames[4] + "_key", null);
		values[5] = prefs.getString(columnNames[5] + "_key", null);
		values[6] = prefs.getString(columnNames[6] + "_key", null);
		values[7] = prefs.getString(columnNames[7] + "_key", null);
		values[8] = prefs.getString(columnNames[8] + "_key", "0");
		// The row always holds all nine columns in columnNames order, whatever projection was
		// asked for.
		MatrixCursor cursor = new MatrixCursor(columnNames);
		cursor.addRow(values);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		final SharedPreferences prefs = getContext().getApplicationContext().getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		for(String column : columnNames)
		{
			// Only columns present with non-null values are written, so ContentValues holding just
			// f_cityId updates that one key and leaves the others as they were. A non-String value
			// makes the cast below throw ClassCastException.
			if(values.get(column) != null)
			{
				editor.putString(column + "_key", (String)values.get(column));
			}
		}
		// commit writes synchronously, so a query made after insert returns sees the new values.
		editor.commit();
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
