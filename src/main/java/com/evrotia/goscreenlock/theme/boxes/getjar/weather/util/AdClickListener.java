/*
 * Opens the market page of one weather app when clicked.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The pickers' banner: opens the market page of the weather app they check for. */
final class AdClickListener implements View.OnClickListener {

    private final Activity activity;

    AdClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Throws ActivityNotFoundException when no installed app handles market: links; the click
        // then does nothing but print the stack trace.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.gau.go.launcherex.gowidget.weatherwidget")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
