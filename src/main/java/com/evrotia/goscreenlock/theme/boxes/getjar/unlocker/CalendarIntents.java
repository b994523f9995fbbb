package com.evrotia.goscreenlock.theme.boxes.getjar.unlocker;

import android.content.Intent;
import android.net.Uri;

/** The calendar's view of a day: prepare takes the moment, createIntent opens the calendar at it. */
public final class CalendarIntents {

	/**
	 * Static and shared: createIntent uses the last prepare, or 0 if prepare was never called.
	 */
	private static long time;

	public static void prepare() {
		time = System.currentTimeMillis();
	}

	public static Intent createIntent() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + time));
		// NEW_TASK lets a context that is not an activity start it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
