package com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.celllocation;

/** Whether a cell fix is under way: LocationProvider sets it, the finder clears it when the fix ends. */
public final class CellLocationState {

    public static volatile boolean fixing;

    static void onFixDone() {
        fixing = false;
    }
}
