package com.evrotia.goscreenlock.theme.boxes.getjar;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/** Formats a date with a pattern such as "dd.MMM.yyyy" in the device's locale. */
public final class DateFormatter {

    /**
     * The result is a CharSequence; callers that need a String call toString on it.
     */
    public static CharSequence format(String pattern, Date date, Context context) {
        return DateFormat.format(pattern, date);
    }
}
