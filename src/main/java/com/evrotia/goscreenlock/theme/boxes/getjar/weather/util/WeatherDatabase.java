/*
 * Static reads and writes of the weather settings kept behind MyProvider.myProviderUri. Each read
 * queries that URI with no projection or selection, looks at the first row and picks a column by
 * its slot in MyProvider.columnNames. Slots 0, 1, 2 and 8 hold state, unit, last update time and
 * mode as text, and slots 3 to 7 hold the chosen city. Each write inserts only the columns it
 * fills. A read falls back to a default when the cursor is null or when reading or parsing throws,
 * and it closes any cursor it got.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

public final class WeatherDatabase {

	public WeatherDatabase() {
	}

	/**
	 * The result of moveToFirst is ignored, so an empty cursor throws on getString; the exception
	 * is caught and the state falls back to 0, as it does for text that is not a whole number.
	 */
	public static int getState(Context context) {
		Cursor cursor = context.getContentResolver().query(
				MyProvider.myProviderUri, null, null, null, null);

		if (null == cursor) {
			return 0;
		}
		try {
			if (cursor != null) {
				cursor.moveToFirst();
				return Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(MyProvider.columnNames[0])));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return 0;

	}

	public static int getUnit(Context context) {
		int i = 1;
		Cursor cursor = context.getContentResolver().query(
				MyProvider.myProviderUri, null, null, null, null);

		if (null == cursor) {
			return i;
		}
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {

					return Integer.parseInt(cursor.getString(cursor
							.getColumnIndex(MyProvider.columnNames[1])));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return i;
	}

	/**
	 * The fallback of 1 ms since the epoch makes the elapsed time look huge, so
	 * WeatherRefreshReceiver's 900000 ms check passes whenever no stamp can be read.
	 */
	public static long getLastUpdateTime(Context context) {
		Cursor cursor = context.getContentResolver().query(
				MyProvider.myProviderUri, null, null, null, null);

		if (null == cursor) {
			return 1;
		}
		try {
			if (cursor != null) {
				cursor.moveToFirst();
				return Long.parseLong(cursor.getString(cursor
						.getColumnIndex(MyProvider.columnNames[2])));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return 1;

	}

	/**
	 * Returns null unless the column-3 value, stored as day, is non-blank. For example, a row
	 * whose day is "  " trims to length 0 and gives null, and so does a null cursor.
	 */
	public static DayForecast getCityInfo(Context context) {
		Cursor cursor = context.getContentResolver().query(
				MyProvider.myProviderUri, null, null, null, null);
		DayForecast info = new DayForecast();
		if (cursor != null) {
			try {
				cursor.moveToFirst();
				info.setDay(cursor.getString(cursor
						.getColumnIndex(MyProvider.columnNames[3])));
				info.setHigh(cursor.getString(cursor
						.getColumnIndex(MyProvider.columnNames[4])));
				info.setLow(cursor.getString(cursor
						.getColumnIndex(MyProvider.columnNames[5])));
				info.setWeather(cursor.getString(cursor
						.getColumnIndex(MyProvider.columnNames[6])));
				info.setWind(cursor.getString(cursor
						.getColumnIndex(MyProvider.columnNames[7])));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		if (info != null && info.getDay() != null
				&& info.getDay().trim().length() > 0) {
			return info;
		} else {
			return null;
		}
	}

	public static void saveCityInfo(Context context, DayForecast info) {
		context.getContentResolver().insert(MyProvider.myProviderUri, cityValues(info));

	}

	/** A city as the settings store keeps it; the popular and browse screens insert the same. */
	static ContentValues cityValues(DayForecast info) {
		ContentValues v = new ContentValues();
		v.put(MyProvider.columnNames[3], info.getDay());
		v.put(MyProvider.columnNames[4], info.getHigh());
		v.put(MyProvider.columnNames[5], info.getLow());
		v.put(MyProvider.columnNames[6], info.getWeather());
		v.put(MyProvider.columnNames[7], info.getWind());
		return v;
	}

	public static void saveMode(Context context, int mode) {
		ContentValues v = new ContentValues();
		// The mode goes in as text, so 0 is stored as "0" and getMode reads it back through
		// Integer.parseInt.
		v.put(MyProvider.columnNames[8], mode + "");
		context.getContentResolver().insert(MyProvider.myProviderUri, v);

	}

	/**
	 * Unlike getState, this method checks moveToFirst, so an empty table gives the default 1
	 * without an exception.
	 */
	public static int getMode(Context context) {
		int i = 1;
		Cursor cursor = context.getContentResolver().query(
				MyProvider.myProviderUri, null, null, null, null);

		if (null == cursor) {
			return i;
		}
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MyProvider.columnNames[8]);
	                String mode = cursor.getString(index);
	                i = Integer.parseInt(mode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}

		return i;
	}

}
