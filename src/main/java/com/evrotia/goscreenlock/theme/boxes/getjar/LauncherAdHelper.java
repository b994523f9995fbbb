package com.evrotia.goscreenlock.theme.boxes.getjar;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;

import java.io.File;

/**
 * The reminder to install the host lock-screen app, which the theme needs: whether the host is
 * there or on its way, the marker that the reminder was shown, and its alarms.
 */
public final class LauncherAdHelper {

    /** The host lock-screen app. */
    public static final String HOST = "com.evrotia.goscreenlock";

    public static boolean isLauncherInstalled(Context context) {
        return PackageUtils.isInstalled(context, HOST);
    }

    /** Whether the host can apply this theme: it is installed. */
    public static boolean canActivate(Context context) {
        return isLauncherInstalled(context);
    }

    /** Whether a download of the host is under way. */
    public static boolean isLauncherDownloading(Context context) {
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only unfinished downloads count; a failed or finished one is not on its way.
        Cursor cursor = downloads == null ? null : downloads.query(new DownloadManager.Query()
                .setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED));
        if (cursor == null) {
            return false;
        }
        try {
            while (cursor.moveToNext()) {
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                // Any URI holding the host's package name counts, whatever its source.
                if (uri != null && uri.contains(HOST)) {
                    return true;
                }
            }
            return false;
        } finally {
            // Runs on every return, including the early true.
            cursor.close();
        }
    }

    /** The folder on external storage that keeps the reminder's marker, ending in a separator; null when unmounted. */
    public static String getStoragePath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "boxes-theme");
        // mkdirs returns false when the folder already exists. The result is ignored, so a folder
        // that cannot be made shows up only when writing the marker fails.
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator;
    }

    /**
     * Creates an empty marker file, and leaves one that already exists unchanged; a failure is
     * only logged.
     */
    public static void markNotificationSent(String path, Context context) {
        try {
            new File(path + "NotificationInfo.txt").createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sets the alarm that broadcasts this package's name plus the action suffix after the delay. */
    public static void scheduleAlarm(Context context, long delay, String action) {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(context.getPackageName() + action).setPackage(context.getPackageName());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at wall-clock time. With FIRST_REMINDER as the delay
        // (86,400,000 ms) it fires one day from now.
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay,
                PendingIntent.getBroadcast(context, 0, intent, 0));
    }
}
