package com.evrotia.goscreenlock.theme.boxes.getjar.switcher;

public final class SwitchConfig {

    /** When set, airplane mode is changed through the host's hide activity instead of the settings. */
    public static boolean useHideIntent = false;
}
