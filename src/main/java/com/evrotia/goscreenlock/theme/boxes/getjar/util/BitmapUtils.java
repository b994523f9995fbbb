package com.evrotia.goscreenlock.theme.boxes.getjar.util;

import android.graphics.Bitmap;

public final class BitmapUtils {

    /** The bitmap scaled to the given size; throws for a size of 0, as the callers expect. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The true flag filters the scaled pixels, which looks smoother than nearest-neighbour
        // scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
