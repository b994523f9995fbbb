/*
 * Runs each search on its own thread and reports to the listener, with a volatile flag to silence
 * cancelled searches.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.search;

import android.content.Context;
import android.net.Uri;

import com.evrotia.goscreenlock.theme.boxes.getjar.NetworkUtil;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationProvider;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.TreeNode;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.net.WeatherRequest;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.settings.WeatherPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches the weather server's cities by name, a page at a time: built with a name it asks for
 * the first page; built with an earlier result it asks for that result's next page and adds it to
 * the cities already found. Once cancelled it reports nothing.
 */
public final class CitySearchTask {

    private final Context context;
    private final CitySearchListener listener;
    private final String language;
    private final TreeNode previous;
    private final String name;
    /**
     * Volatile because cancelSearch runs on the caller's thread while search reads it on the
     * worker.
     */
    private volatile boolean cancelled;

    public CitySearchTask(Context context, CitySearchListener listener, String name, String language) {
        this.context = context;
        this.listener = listener;
        this.name = name;
        this.language = language;
        this.previous = null;
    }

    public CitySearchTask(Context context, CitySearchListener listener, String name, WeatherPrefs prefs) {
        this(context, listener, name, WeatherPrefs.getLanguage(context));
    }

    public CitySearchTask(Context context, CitySearchListener listener, TreeNode previous) {
        this.context = context;
        this.listener = listener;
        // The next page keeps searching the same name, taken from the earlier result's title.
        this.name = previous.getTitle();
        this.language = WeatherPrefs.getLanguage(context);
        this.previous = previous;
    }

    /**
     * Each call starts a separate thread, so calling twice runs two searches.
     */
    public void execute() {
        new Thread(new Runnable() {
            public void run() {
                search();
            }
        }).start();
    }

    public void cancelSearch() {
        cancelled = true;
    }

    private void search() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (!cancelled) {
                listener.onNetworkError();
            }
            return;
        }
        // The page asked for below comes from the result's getPage, whether the result is new or
        // built from the earlier one.
        TreeNode result = previous == null ? new TreeNode() : new TreeNode(previous);
        result.setTitle(name);
        try {
            // An exception from the request or from parsing, or a missing "cities" array, lands in
            // the catch and is reported as a server error.
            JSONObject answer = new JSONObject(WeatherRequest.get(WeatherPrefs.getServer(context) + "/search?q="
                    + Uri.encode(name) + "&page=" + result.getPage() + "&lang=" + language));
            JSONArray cities = answer.getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                result.getChildren().add(LocationProvider.toCity(cities.getJSONObject(i)));
            }
            // The "more" flag is kept as the result's expanded state; it is false when the server
            // leaves it out.
            result.setExpanded(answer.optBoolean("more"));
        } catch (Exception e) {
            if (!cancelled) {
                listener.onServerError();
            }
            return;
        }
        // Checked after the request, so a cancel made while waiting on the server suppresses the
        // result.
        if (cancelled) {
            return;
        }
        // An answer whose "cities" array is empty reports no result rather than an empty list.
        if (result.getChildren().isEmpty()) {
            listener.onNoResult();
        } else {
            listener.onResult(result);
        }
    }
}
