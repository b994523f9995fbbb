package com.evrotia.goscreenlock.theme.boxes.getjar.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.evrotia.goscreenlock.theme.boxes.getjar.unlocker.Action;
import com.evrotia.goscreenlock.theme.boxes.getjar.unlocker.ActionLauncher;
import com.evrotia.goscreenlock.theme.boxes.getjar.view.ThemeConfig;

import java.io.File;
import java.util.Locale;

public final class PackageUtils {

    /** Starts the intent's activity, in the given package where one is named. */
    public static void startActivity(Context context, String packageName, Intent intent) {
        if (packageName != null) {
            // This changes the caller's intent too. An intent with no matching activity throws
            // ActivityNotFoundException.
            intent.setPackage(packageName);
        }
        context.startActivity(intent);
    }

    /** A drawable of this app by name, such as "boxes_top_bg_2"; 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        // getIdentifier searches by name and is slow; keep the ids out of loops.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getIconResId(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask only whether the package exists; a missing package throws
            // NameNotFoundException, which here means false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A user in China: a Chinese SIM or a China locale; they get the China city picker. */
    public static boolean isChinaUser(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = telephony == null ? null : telephony.getSimCountryIso();
        // Either test is enough: a Chinese SIM with another locale, or a China locale with no SIM,
        // both count.
        return "cn".equalsIgnoreCase(sim) || "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static boolean deleteFile(String path) {
        // False when the file is missing or could not be deleted; a missing file does not throw.
        return new File(path).delete();
    }

    public static boolean isChineseLocale(Context context) {
        // Checks the language, not the country, so zh in any region counts.
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /** Asks the host lock screen for its "themepreview" action, the one its caller names. */
    public static void launch(Context context, String action) {
        ActionLauncher.launchAction(context, Action.GUI);
    }

    /** The short buzz of a box turned far enough to open, when the host's settings ask for it. */
    public static void playFeedback(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (ThemeConfig.quake && vibrator != null) {
            // A 40 ms buzz, which needs the VIBRATE permission.
            vibrator.vibrate(40);
        }
    }
}
