/*
 * Keeps shared display scaling state; dpToPx turns density-independent units into whole pixels
 * using the static density.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher;

import java.lang.reflect.Method;

public final class DisplayUtils {

    public static float density = 1.0f;

    public static int defaultValue = 15;

    private static Class cachedClass = null;
    private static Method cachedMethodA = null;
    private static Method cachedMethodB = null;

    public static float cachedWidth = -1;
    public static float cachedHeight = -1;

    /**
     * Adds 0.5 before truncating so the result rounds: density 1.5 and 3 dp give 4.5 + 0.5 = 5
     * pixels.
     */
    public static int dpToPx(float dp) {
        return (int) (density * dp + 0.5f);
    }
    
}
