package com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.celllocation;

/** Told by the cell finder when its fix ends; nothing keeps that state. */
public final class CellLocationState {

    /**
     * A no-op: the finder may call it at any time.
     */
    static void onFixDone() {
    }
}
