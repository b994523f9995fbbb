package com.evrotia.goscreenlock.theme.boxes.getjar.weather.settings;

import android.content.Context;
import android.location.LocationManager;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

import java.util.Locale;

/** The weather part's device settings: language, location services and the server's address. */
public final class WeatherPrefs {

    private static WeatherPrefs instance;

    public static synchronized WeatherPrefs getInstance(Context context) {
        if (instance == null) {
            // Holds no state; every method is static.
            instance = new WeatherPrefs();
        }
        return instance;
    }

    /** The language the server answers in, such as "en-US". */
    public static String getLanguage(Context context) {
        Locale locale = Locale.getDefault();
        // A locale without a country gives a trailing dash, such as "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /** Whether the device can give a position at all. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the network provider or GPS is on.
        return manager != null && (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    /** The weather server: the "server" preference where one is set, else the weather_server string. */
    public static String getServer(Context context) {
        // Read from the private "weather_prefs" file each time.
        return context.getSharedPreferences("weather_prefs", Context.MODE_PRIVATE)
                .getString("server", context.getString(R.string.weather_server));
    }
}
