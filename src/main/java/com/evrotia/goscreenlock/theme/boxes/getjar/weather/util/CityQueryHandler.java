/*
 * Receives the results of asynchronous queries and inserts made through the content resolver and
 * reports them back to the city-browsing activity. A query with token 1 checks whether a city is
 * already stored: if any row comes back, a toast is shown and the activity's pending operation is
 * ended. When an insert completes, the operation is ended, a success toast built from the cookie
 * is shown, and the activity is closed.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class CityQueryHandler extends AsyncQueryHandler {
    private BrowseCityActivity activity;

    public CityQueryHandler(BrowseCityActivity activity, ContentResolver cr) {
        super(cr);
        this.activity = activity;
    }

    protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);

        switch (token) {
            case 1:
                boolean isExisted = false;
                // With no cursor the operation ends at once. With an empty cursor nothing here
                // ends it.
                if (cursor != null)
                    try {
                        if (cursor.getCount() > 0) {
                            Toast.makeText(activity, R.string.cityexists, Toast.LENGTH_SHORT).show();
                            isExisted = true;
                            activity.onOperationFinished();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.onOperationFinished();
                    } finally {
                        // Closing in finally releases the cursor even if the count check throws.
                        cursor.close();
                    }
                else {
                    activity.onOperationFinished();
                }

                if (activity.addingCity && !isExisted) {
                }

                break;
        }
    }

    protected final void onInsertComplete(int token, Object cookie, Uri uri) {
        super.onInsertComplete(token, cookie, uri);
        activity.onOperationFinished();
        // The insert must be started with a DayForecast cookie, or this cast throws. The cookie's
        // getHigh value fills the success message.
        DayForecast bean = (DayForecast) cookie;
        Toast.makeText(activity, activity.getString(R.string.add_city_successfully, bean.getHigh()), Toast.LENGTH_SHORT)
                .show();
        activity.setResult(activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }
}
