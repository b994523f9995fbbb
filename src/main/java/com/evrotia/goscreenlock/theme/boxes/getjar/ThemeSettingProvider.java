/*
 * Stores the lock screen's choices in the private preferences file "theme_settings", one string
 * key each, read and written through static methods that take a context. The palette index is kept
 * as a string and reads "0" until set. The music and gallery packages read null until Selector
 * stores the user's pick.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar;

import android.content.Context;
import android.content.SharedPreferences;

/** The lock screen's own remembered choices: the palette and the music and gallery apps. */
public final class ThemeSettingProvider {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("theme_settings", Context.MODE_PRIVATE);
    }

    public static String getThemeIndex(Context context) {
        // Stored as text; a caller needing a number must parse it.
        return prefs(context).getString("theme_index", "0");
    }

    public static void setThemeIndex(Context context, String index) {
        // Each setter uses commit, so the value is on storage when the call returns.
        prefs(context).edit().putString("theme_index", index).commit();
    }

    public static String getMusicPackage(Context context) {
        // Null means no music app has been picked yet.
        return prefs(context).getString("music_package", null);
    }

    public static void setMusicPackage(Context context, String packageName) {
        prefs(context).edit().putString("music_package", packageName).commit();
    }

    public static String getGalleryPackage(Context context) {
        return prefs(context).getString("gallery_package", null);
    }

    public static void setGalleryPackage(Context context, String packageName) {
        prefs(context).edit().putString("gallery_package", packageName).commit();
    }
}
