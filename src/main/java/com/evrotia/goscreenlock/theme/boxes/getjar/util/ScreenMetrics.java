package com.evrotia.goscreenlock.theme.boxes.getjar.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels and the status bar's height, read once by init. */
public final class ScreenMetrics {

    public static int screenWidth = 720;
    public static int screenHeight = 1280;
    public static int statusBarHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
