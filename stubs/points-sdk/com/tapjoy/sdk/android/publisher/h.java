/*
 * Stand-in for the points SDK (a billing service that can't be had here), under its own names:
 * only the members the purchase screen calls. It answers unpaid: the balance is 0 and spending
 * fails, unless a test gives points with h.awardForTest.
 */
package com.tapjoy.sdk.android.publisher;

/** The points account. */
public final class h {

    private static final h INSTANCE = new h();
    private static final String CURRENCY = "points";
    private static int balance;

    public static h a() {
        return INSTANCE;
    }

    /** Registers for earned points; the stand-in's user earns none by itself. */
    public static void a(ag listener) {
    }

    /** Registers for video offers; the stand-in has none. */
    public static void a(p listener) {
    }

    /** Asks for the balance. */
    public static void a(y listener) {
        listener.a(CURRENCY, balance);
    }

    /** Spends the amount, if the balance holds it. */
    public static void a(int amount, z listener) {
        if (balance < amount) {
            listener.b("Balance too low: " + balance + " of " + amount);
        } else {
            balance -= amount;
            listener.b(CURRENCY, balance);
        }
    }

    /** For tests only: the user has the points. */
    public static void awardForTest(int points) {
        balance += points;
    }
}
