package com.evrotia.goscreenlock.theme.boxes.getjar.weather.search;

import android.content.Context;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The city data shipped with the app (assets/cities.txt: id, name, state, country, time zone and
 * group, tab-separated), with the weather server's city ids.
 */
public final class CitySearcher {

    /**
     * Read once per process; a read error keeps the rows read so far and is not retried.
     */
    private static List<String[]> rows;

    private static synchronized List<String[]> rows(Context context) {
        if (rows == null) {
            rows = new ArrayList<String[]>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("cities.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null;) {
                    // Empty lines and lines starting with # are skipped.
                    if (line.length() > 0 && !line.startsWith("#")) {
                        // The -1 limit keeps trailing empty fields, so "a\tb\t\t\t\t" gives six
                        // fields, not two.
                        rows.add(line.split("\t", -1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rows;
    }

    private static DayForecast city(String[] row) {
        return city(row[0], row[1], row[2], row[3], row[4]);
    }

    /** A city record: day id, high name, weather state, low country, wind zone, humidity the list label. */
    public static DayForecast city(String id, String name, String state, String country, String zone) {
        // The label is name, state and country; "Springfield", "IL", "US" gives "Springfield, IL,
        // US".
        return new DayForecast(id, name, state, country, zone, name + ", " + state + ", " + country);
    }

    /** Replaces the list's content with the cities whose name starts with the text. */
    public static void filterCities(Context context, String text, List out) {
        // Cleared first, so without the asset the list ends up empty.
        out.clear();
        for (String[] row : rows(context)) {
            // A case-insensitive prefix match in the default locale; empty text matches every row.
            if (row[1].toLowerCase().startsWith(text.toLowerCase())) {
                out.add(city(row));
            }
        }
    }

    /** Replaces the list's content with the cities of a group: a popular city's own places. */
    public static void loadSubCities(Context context, String group, List out) {
        out.clear();
        for (String[] row : rows(context)) {
            // Each row needs at least six fields here.
            if (row[5].equals(group)) {
                out.add(city(row));
            }
        }
    }
}
