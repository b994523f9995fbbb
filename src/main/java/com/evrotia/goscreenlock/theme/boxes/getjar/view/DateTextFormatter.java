/*
 * Turns the current time into the strings the clock views display, using DateFormatter with
 * patterns from ThemeConfig. Each method creates a fresh Date, so each result reflects the moment
 * of its own call.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;

import com.evrotia.goscreenlock.theme.boxes.getjar.DateFormatter;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;

import java.util.Date;

public final class DateTextFormatter {
    public static String getDateText(Context context) {
        // Only the dd.MMM.yyyy setting has a Chinese-locale variant: the year, then 年, then month
        // and day, then 日. Every other setting, and any other locale, is formatted with
        // ThemeConfig.dateFormat directly.
        return ThemeConfig.dateFormat.equals("dd.MMM.yyyy") ? (PackageUtils.isChineseLocale(context) ? (DateFormatter.format("yyyy", new Date(), context).toString() + " 年 " +
                                DateFormatter.format("MMM dd", new Date(), context).toString() + " 日") : DateFormatter.format(ThemeConfig.dateFormat, new Date(), context).toString()) :
                                    DateFormatter.format(ThemeConfig.dateFormat, new Date(), context).toString();
    }

    public static String getWeekdayText(Context context) {
        return DateFormatter.format("EEEE", new Date(), context).toString();
    }

    public static String getHourText(Context context) {
        // Android's DateFormat reads "k" as the hour of day, 0 to 23, so midnight shows as 00; "h"
        // gives 1 to 12.
        int hour = Integer.valueOf(DateFormatter.format(1 == ThemeConfig.timeFormat24 ? "k" : "h", new Date(), context).toString());
        // Integer division and remainder pad the hour to two digits: 7 gives "0" + "7" = "07", and
        // 15 gives "15".
        return "" + hour / 10 + hour % 10;
    }

    public static String getMinuteText(Context context) {
        // The minute is parsed and padded the same way, so 5 gives "05".
        int minute = Integer.valueOf(DateFormatter.format("mm", new Date(), context).toString());
        return "" + minute / 10 + minute % 10;
    }
}
