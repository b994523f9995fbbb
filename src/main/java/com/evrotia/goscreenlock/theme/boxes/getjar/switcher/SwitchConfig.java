package com.evrotia.goscreenlock.theme.boxes.getjar.switcher;

import android.view.View;

/**
 * Shared settings for the switch boxes; both fields are static and may change at run time.
 */
public final class SwitchConfig {

    /** When set, airplane mode is changed through the host's hide activity instead of the settings. */
    public static boolean useHideIntent = false;

    /** How the turning boxes are drawn: in software, which the camera transforms of their faces need. */
    public static int defaultConfig = View.LAYER_TYPE_SOFTWARE;

    /**
     * The null Paint gives the layer no alpha, blend mode or color filter.
     */
    public static void apply(View view, int layerType) {
        view.setLayerType(layerType, null);
    }
}
