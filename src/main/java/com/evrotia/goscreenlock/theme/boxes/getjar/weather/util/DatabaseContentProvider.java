/*
 * Exposes the single SQLite table tb_weather_info through a content provider in which each URI
 * allows one operation: the bare table URI queries, the /0 URI inserts and the /1 URI deletes.
 * onCreate opens the database once through WeatherDbHelper and keeps it in a field that query,
 * insert and delete all share. If that open failed, or the URI doesn't match, those calls return
 * null or 0. update and getType do nothing.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * provider for database
 */
public class DatabaseContentProvider extends ContentProvider {
	
	// database operation helper
	private WeatherDbHelper dbHelper = null;
	// database instance
	private SQLiteDatabase database = null;
	
	/**
	 * Codes 100, 101 and 102 route to query, insert and delete respectively. Any other URI matches
	 * as NO_MATCH and falls to each method's default branch.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	static {
		uriMatcher.addURI("com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.provider", "tb_weather_info", 100);
		uriMatcher.addURI("com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.provider", "tb_weather_info/0", 101);
		uriMatcher.addURI("com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.provider", "tb_weather_info/1", 102);
	}

	public static final Uri weatherInfoUri = Uri.parse("content://com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.provider/tb_weather_info");
	public static final Uri weatherInfoItem0Uri = Uri.parse("content://com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.provider/tb_weather_info/0");
	public static final Uri weatherInfoItem1Uri = Uri.parse("content://com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.provider/tb_weather_info/1");
	
	@Override
	public boolean onCreate() {
		dbHelper = new WeatherDbHelper(getContext());
		try {
			 // If opening throws, database stays null and onCreate returns false. Every later
			 // operation then returns null or 0 without touching storage.
			 database = dbHelper.getReadableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return database != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		switch (uriMatcher.match(uri))
		{
			case 100:
				if(database != null)
				{
					// Only code 100 reaches this query, so querying weatherInfoItem0Uri or
					// weatherInfoItem1Uri returns null rather than an empty cursor.
					cursor = database.query("tb_weather_info", projection, selection, selectionArgs, null, null, sortOrder);
				}
				break;
			default:
				break;
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if(uri == null || values == null)
		{
			return null;
		}
		switch (uriMatcher.match(uri))
		{
			case 101:
				if(database == null)
				{
					return null;
				}
				else
				{
					database.insert("tb_weather_info", null, values);
				}
				break;
			default:
				break;
		}
		// The input uri is returned for any non-null arguments, even when no row was written, for
		// example when the table URI is passed instead of the /0 URI.
		return uri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		switch (uriMatcher.match(uri))
		{
			case 102:
				if(database != null)
				{
					// The count is the number of rows removed. Per SQLiteDatabase.delete, a null
					// selection removes every row of the table.
					count = database.delete("tb_weather_info", selection, selectionArgs);
				}
				else
				{
					count = 0;
				}
				break;
			default:
				break;
		}
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Reports zero rows changed and writes nothing.
		return 0;
	}

}
