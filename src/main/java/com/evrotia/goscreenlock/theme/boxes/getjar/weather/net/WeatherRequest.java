package com.evrotia.goscreenlock.theme.boxes.getjar.weather.net;

import android.content.Context;
import android.net.Uri;

import com.evrotia.goscreenlock.theme.boxes.getjar.NetworkUtil;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.CurrentWeather;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.WeatherCondition;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.settings.WeatherPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the weather server for one city's current weather and next days, and fills the
 * CurrentWeather it was built with. Runs on the caller's thread.
 */
public final class WeatherRequest {

    private final Context context;
    private final CurrentWeather weather;
    private final WeatherCallback callback;
    private String url;

    public WeatherRequest(Context context, CurrentWeather weather, WeatherCallback callback) {
        this.context = context;
        this.weather = weather;
        this.callback = callback;
    }

    /** Builds the address; WeatherFetchTask builds the weather with the id as its name. */
    public void prepare() {
        // Must run before setLanguage, which appends to this address, and before execute.
        url = WeatherPrefs.getServer(context) + "/weather?id=" + Uri.encode(weather.cityName);
    }

    /** The updater's language, asked of the server with the city. */
    public void setLanguage(String language) {
        weather.setLanguage(language);
        if (language != null) {
            // The weather's language is set even when null; the address only gains lang for a
            // non-null one.
            url += "&lang=" + Uri.encode(language);
        }
    }

    public void execute() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.onNoNetwork();
            return;
        }
        JSONObject answer;
        try {
            String text = get(url);
            if (text == null) {
                // A 404 leaves the weather unchanged.
                callback.onNoResult();
                return;
            }
            answer = new JSONObject(text);
        } catch (Exception e) {
            // Connection errors, timeouts and unparsable JSON end here, with the weather
            // unchanged.
            callback.onRequestFailed();
            return;
        }
        weather.current.setTemperature(answer.optString("temp"));
        fill(weather.current, answer);
        JSONArray days = answer.optJSONArray("days");
        for (int i = 0; days != null && i < days.length(); i++) {
            WeatherCondition day = new WeatherCondition();
            JSONObject item = days.optJSONObject(i);
            fill(day, item);
            // A forecast day has no current temperature: its text field carries the day's date.
            day.setTemperature(item.optString("date"));
            // Adds to whatever hourly already holds.
            weather.hourly.add(day);
        }
        // Set only after a successful answer.
        weather.fetchTime = System.currentTimeMillis();
        callback.onWeatherLoaded(weather);
    }

    private static void fill(WeatherCondition condition, JSONObject item) {
        // When a field is absent or not a number, code becomes 1 and high, low and pop become
        // -10000.
        condition.setCode(item.optInt("code", 1));
        condition.setMaxTemp((float) item.optDouble("high", -10000));
        condition.setMinTemp((float) item.optDouble("low", -10000));
        condition.setPrecip(item.optInt("pop", -10000));
    }

    /** The body of a GET, or null when the server knows no such thing (404). */
    public static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // 15 s each for connecting and for reading.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (FileNotFoundException notFound) {
            return null;
        } finally {
            // Runs after errors as well.
            connection.disconnect();
        }
    }
}
