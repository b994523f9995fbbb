/*
 * Stand-in for the points SDK (a billing service that can't be had here), under its own names:
 * only the members the purchase screen calls. It answers unpaid: the balance is 0 and spending
 * fails, unless a test gives points with h.awardForTest.
 */
package com.tapjoy.sdk.android.publisher;

/** Told the balance after points were spent, or why they could not be. */
public interface z {

    void b(String currencyName, int pointTotal);

    void b(String error);
}
