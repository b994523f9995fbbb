/*
 * Stand-in for the points SDK (a billing service that can't be had here), under its own names:
 * only the members the purchase screen calls. It answers unpaid: the balance is 0 and spending
 * fails, unless a test gives points with h.awardForTest.
 */
package com.tapjoy.sdk.android.publisher;

import android.util.Log;

/** The SDK's log. */
public final class x {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
