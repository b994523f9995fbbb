/*
 * Stand-in for the points SDK (a billing service that can't be had here), under its own names:
 * only the members the purchase screen calls. It answers unpaid: the balance is 0 and spending
 * fails, unless a test gives points with h.awardForTest.
 */
package com.tapjoy.sdk.android.publisher;

/** The SDK's connection and device facts: no connection, no video offers. */
public final class j {

    /** The live connection; none here. */
    public static j a() {
        return null;
    }

    /** Reconnects. */
    public void b() {
    }

    /** Whether video offers are enabled. */
    public static boolean k() {
        return false;
    }

    /** The connection type, such as "wifi". */
    public static String g() {
        return "mobile";
    }

    /** Whether videos may stream on this connection. */
    public static boolean j() {
        return false;
    }

    /** The cached video offer ids. */
    public static String f() {
        return "";
    }

    /** The package of the app that opened the offers. */
    public static String h() {
        return "";
    }
}
