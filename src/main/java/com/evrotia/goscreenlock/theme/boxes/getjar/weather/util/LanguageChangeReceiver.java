/*
 * Finishes the popular-city activity it was built with when a broadcast arrives and the default
 * locale's language is "zh", compared ignoring case. For any other language the broadcast is
 * ignored.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

final class LanguageChangeReceiver extends BroadcastReceiver {
    private PopularcityActivity activity;
    LanguageChangeReceiver(PopularcityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Locale language = Locale.getDefault();
        if (language.getLanguage().equalsIgnoreCase("zh")) {
            activity.finish();
        }
    }
}
