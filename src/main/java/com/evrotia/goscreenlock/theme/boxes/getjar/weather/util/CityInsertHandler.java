/*
 * Handles the popular-city screen's provider work and reacts to the results on the handler's
 * thread. A query with token 1 checks whether the chosen city is already stored; when rows come
 * back, it shows the cityexists toast and hides the progress dialog. A completed insert hides the
 * progress, shows a toast naming the added city by its getHigh() value and closes the screen.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class CityInsertHandler extends AsyncQueryHandler {
    final PopularcityActivity	activity;

    public CityInsertHandler(PopularcityActivity popularCityActivity, ContentResolver contentResolver){
        super(contentResolver);
        activity = popularCityActivity;
    }

    protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
        boolean exists = false;
        super.onQueryComplete(token, cookie, cursor);
        // Only token 1 is handled, and any other token completes without touching the screen.
        switch (token) {
        case 1:
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        Toast.makeText(activity, R.string.cityexists, Toast.LENGTH_SHORT).show();
                        PopularcityActivity.dismissProgress(activity);
                        exists = true;
                    }
                } catch (Exception exception) {
                    // A failure while reading the count still hides the progress dialog, so the
                    // screen does not stay blocked behind it.
                    exception.printStackTrace();
                    PopularcityActivity.dismissProgress(activity);
                } finally {
                    cursor.close();
                }
                if (activity.dismissOnExists && !exists) {
                }
                break;
            }
            // A null cursor means there is no answer to check, so the progress dialog is hidden
            // without a toast.
            PopularcityActivity.dismissProgress(activity);
            break;
        default:
            break;
        }
    }

    protected final void onInsertComplete(int token, Object cookie, Uri uri) {
        super.onInsertComplete(token, cookie, uri);
        PopularcityActivity.dismissProgress(activity);
        // The cookie must be the DayForecast passed when the insert was started, because anything
        // else fails this cast.
        DayForecast city = (DayForecast) cookie;
        Toast.makeText(activity, activity.getString(R.string.add_city_successfully, city.getHigh()), Toast.LENGTH_SHORT).show();
        // RESULT_CANCELED with an empty intent is returned before the activity finishes.
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }
}
