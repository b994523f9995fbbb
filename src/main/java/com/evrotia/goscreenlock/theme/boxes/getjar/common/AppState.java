package com.evrotia.goscreenlock.theme.boxes.getjar.common;

/** Whether the theme-preview hint is still to be shown; a tap on the hint clears it. */
public final class AppState {

    /**
     * Static, so it returns to true whenever the process starts anew.
     */
    public static boolean showHint = true;
}
