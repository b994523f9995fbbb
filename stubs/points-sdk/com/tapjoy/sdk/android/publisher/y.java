/*
 * Stand-in for the points SDK (a billing service that can't be had here), under its own names:
 * only the members the purchase screen calls. It answers unpaid: the balance is 0 and spending
 * fails, unless a test gives points with h.awardForTest.
 */
package com.tapjoy.sdk.android.publisher;

/** Told the user's points balance, or why it could not be had. */
public interface y {

    void a(String currencyName, int pointTotal);

    void a(String error);
}
