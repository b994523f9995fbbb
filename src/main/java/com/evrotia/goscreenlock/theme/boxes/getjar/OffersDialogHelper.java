/*
 * Keeps the purchase mark in the private preferences file "purchase", under the product id from
 * GetjarConfig, so other code can look the mark up by that same id.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar;

import android.app.Activity;
import android.content.Context;

/** Records that the theme was bought with points. */
public final class OffersDialogHelper {

    /**
     * The activity whose preferences hold the mark; any context of the app would reach the same
     * file.
     */
    private final Activity activity;

    public OffersDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void onPurchased() {
        // commit writes to storage before it returns.
        activity.getSharedPreferences("purchase", Context.MODE_PRIVATE).edit()
                .putBoolean(GetjarConfig.productId, true).commit();
    }
}
