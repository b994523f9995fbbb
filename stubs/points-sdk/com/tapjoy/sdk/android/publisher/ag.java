/*
 * Stand-in for the points SDK (a billing service that can't be had here), under its own names:
 * only the members the purchase screen calls. It answers unpaid: the balance is 0 and spending
 * fails, unless a test gives points with h.awardForTest.
 */
package com.tapjoy.sdk.android.publisher;

/** Told of points the user has just earned. */
public interface ag {

    void a(int points);
}
