/*
 * Lists the calculator apps to try for that action, in the order they are tried.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.unlocker;

/** The known calculator apps. */
public final class CalculatorTarget extends AppTarget {

	public CalculatorTarget() {
		// The holder itself names no package or activity.
		super(null, null, false);
		targets.add(new AppTarget("com.android.calculator2", "com.android.calculator2.Calculator", true));
		// This package is paired with the same activity class name as the entry above.
		targets.add(new AppTarget("com.google.android.calculator", "com.android.calculator2.Calculator", true));
		targets.add(new AppTarget("com.sec.android.app.popupcalculator", "com.sec.android.app.popupcalculator.Calculator", true));
	}
}
