package com.evrotia.goscreenlock.theme.boxes.getjar.util;

import android.content.Context;
import android.content.Intent;

public final class PackageUtils {

    /** Starts the intent's activity, in the given package where one is named. */
    public static void startActivity(Context context, String packageName, Intent intent) {
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        context.startActivity(intent);
    }
}
