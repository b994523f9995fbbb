package com.evrotia.goscreenlock.theme.boxes.getjar.unlocker;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that may open an action, and, for a kind of app, the list of the known ones;
 * ActionLauncher opens the first of the list that is installed.
 */
public class AppTarget {

	/**
	 * Empty for a single activity; the subclasses that list known apps fill it.
	 */
	public final List<AppTarget> targets = new ArrayList<AppTarget>();
	private final String packageName;
	private final String className;
	private final boolean launcher;

	/**
	 * Both names may be null, as in a list holder such as AlarmTarget.
	 */
	public AppTarget(String packageName, String className, boolean launcher) {
		this.packageName = packageName;
		this.className = className;
		this.launcher = launcher;
	}

	public String packageName() {
		return packageName;
	}

	public String className() {
		return className;
	}

	public boolean isLauncher() {
		return launcher;
	}
}
