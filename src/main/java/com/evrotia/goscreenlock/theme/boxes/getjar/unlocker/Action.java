package com.evrotia.goscreenlock.theme.boxes.getjar.unlocker;

/** What a lock-screen box opens; ActionLauncher turns each into the host's unlock broadcast. */
public enum Action {
	/**
	 * Adding or reordering constants changes each one's ordinal.
	 */
	ALARM, BATTERY, BROWSER, CALCULATOR, CALENDAR, CAMERA, CONTACT, EMAIL, GALLERY, GOLOCKER, GUI, HOME, MAPS,
	MARKET, MESSAGING, MUSIC, PHONE, SETTINGS, WEATHER
}
