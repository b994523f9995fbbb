/*
 * Holds the screen's portrait size and status bar height as statics that init fills from the
 * device, plus a helper that masks and frames a bitmap onto a mutable copy of the picture.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/** The screen's size in pixels and the status bar's height, read once by init. */
public final class ScreenMetrics {

    /**
     * Portrait defaults of 720 by 1280, used until init runs.
     */
    public static int screenWidth = 720;
    public static int screenHeight = 1280;
    public static int statusBarHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking min and max makes width the short side in any rotation: a landscape 1920x1080
        // display gives width 1080 and height 1920.
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform has no such dimension, so the height is 0.
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The picture cut to the mask's shape and framed; without mask and frame, the picture itself. */
    public static Bitmap composeBitmap(Bitmap mask, Bitmap picture, Bitmap frame) {
        if (mask == null && frame == null) {
            return picture;
        }
        // A mutable ARGB_8888 copy, so the canvas can draw into it and the mask's alpha can be
        // applied.
        Bitmap out = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Rect bounds = new Rect(0, 0, out.getWidth(), out.getHeight());
        if (mask != null) {
            Paint paint = new Paint();
            // DST_IN keeps the picture's pixels only where the mask is opaque, scaled by the
            // mask's alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, null, bounds, paint);
        }
        if (frame != null) {
            // Drawn after the mask, so the frame itself is not cut.
            canvas.drawBitmap(frame, null, bounds, null);
        }
        return out;
    }
}
