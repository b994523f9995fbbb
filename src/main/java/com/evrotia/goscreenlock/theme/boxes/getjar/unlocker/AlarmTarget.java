/*
 * Lists the clock apps to try for the alarm action, in the order they are tried.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.unlocker;

/** The known clock apps with an alarm screen. */
public final class AlarmTarget extends AppTarget {

	public AlarmTarget() {
		// The list holder names no activity of its own.
		super(null, null, false);
		targets.add(new AppTarget("com.android.deskclock", "com.android.deskclock.DeskClock", true));
		targets.add(new AppTarget("com.google.android.deskclock", "com.android.deskclock.DeskClock", true));
		// Unlike the others, this entry passes false for the launcher flag.
		targets.add(new AppTarget("com.android.alarmclock", "com.android.alarmclock.AlarmClock", false));
		targets.add(new AppTarget("com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage", true));
	}
}
