package com.evrotia.goscreenlock.theme.boxes.getjar.weather.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.celllocation.CellLocationFinder;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.net.WeatherRequest;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearcher;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.settings.WeatherPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the city the device is in. Each locate call runs one step, which its caller retries with
 * the next on failure: step 1 the cell finder, step 2 Android's network provider, step 3 GPS, each
 * given up after its timeout in seconds. The fix comes back through the client's
 * onLocationChanged, which hands it to updateLocation; that asks the weather server for the
 * nearest city.
 */
public final class LocationProvider {

    private final Context context;
    private final String language;
    /**
     * Timeouts and the system providers' callbacks run on the main thread.
     */
    private final Handler timer = new Handler(Looper.getMainLooper());
    private LocationProviderBase finder;
    private LocationListener2 client;
    private Runnable timeout;

    public LocationProvider(Context context, String language) {
        this.context = context;
        this.language = language;
    }

    public LocationProvider(Context context, WeatherPrefs prefs) {
        // The language comes from WeatherPrefs.getLanguage, the device locale.
        this(context, WeatherPrefs.getLanguage(context));
    }

    public void locate(int status, int step, int seconds, final LocationListener2 listener) {
        // Ends the earlier step first, so its finder and timeout cannot report to the new
        // listener.
        stop();
        client = listener;
        // Step 1 is the cell finder, 2 the network provider, and any other step GPS.
        finder = step == 1 ? new CellLocationFinder(context, this)
                : new SystemFinder(context, this, step == 2 ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER);
        // Held in locals, so the timeout cancels the finder it was posted for even after a later
        // locate has replaced the fields.
        final LocationProviderBase running = finder;
        final Runnable own = new Runnable() {
            public void run() {
                running.cancel();
                listener.onStepFailed(1);
            }
        };
        timeout = own;
        // Long arithmetic; 30 seconds gives 30000 ms.
        timer.postDelayed(own, seconds * 1000L);
        // A failed step may retry the next at once, which sets timeout to its own runnable.
        if (!finder.locate(status, listener)) {
            // A false locate has already reported its failure; removing this step's own runnable
            // keeps a second onStepFailed(1) from following.
            timer.removeCallbacks(own);
        }
    }

    /** Ends the running step, if any; its late results are dropped. */
    public void stop() {
        timer.removeCallbacks(timeout);
        if (finder != null) {
            finder.cancel();
            // Cleared, so a second stop does not cancel again.
            finder = null;
        }
    }

    /** Turns a fix into the nearest city of the weather server, off the main thread. */
    public void updateLocation(final Location location) {
        // A fix arrived in time, so no onStepFailed(1) follows it.
        timer.removeCallbacks(timeout);
        // Read once, so a later locate that swaps the client cannot redirect this answer.
        final LocationListener2 listener = client;
        if (listener == null) {
            return;
        }
        // The listener is called on this worker thread.
        new Thread(new Runnable() {
            public void run() {
                JSONArray cities;
                try {
                    String answer = WeatherRequest.get(WeatherPrefs.getServer(context) + "/nearest?lat="
                            + location.getLatitude() + "&lon=" + location.getLongitude() + "&lang=" + language);
                    // A 404 (null) and an answer without "cities" both end in onError(3).
                    cities = answer == null ? null : new JSONObject(answer).optJSONArray("cities");
                } catch (Exception e) {
                    // Connection and JSON errors end here.
                    listener.onUnavailable();
                    return;
                }
                if (cities == null || cities.length() == 0) {
                    listener.onError(3);
                } else {
                    // Only the first city, the nearest, is used.
                    listener.onCityFound(toCity(cities.optJSONObject(0)));
                }
            }
        }).start();
    }

    /** A server city as the app's city record. */
    public static DayForecast toCity(JSONObject city) {
        // A missing field becomes an empty string.
        return CitySearcher.city(city.optString("id"), city.optString("name"), city.optString("state"),
                city.optString("country"), city.optString("zone"));
    }

    /** Steps 2 and 3: one fix from one of Android's location providers. */
    private static final class SystemFinder extends LocationProviderBase implements LocationListener {
        private final String name;
        private LocationListener2 callback;

        SystemFinder(Context context, LocationProvider provider, String name) {
            super(context, provider);
            this.name = name;
        }

        @Override
        public boolean locate(int status, LocationListener2 client) {
            callback = client;
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // With the provider off, the step fails at once with 5 and returns false.
            if (manager == null || !manager.isProviderEnabled(name)) {
                client.onStepFailed(5);
                return false;
            }
            // No minimum time or distance: the first update ends the step, since onLocationChanged
            // cancels.
            manager.requestLocationUpdates(name, 0, 0, this, Looper.getMainLooper());
            return true;
        }

        @Override
        public void cancel() {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        }

        public void onLocationChanged(Location location) {
            // Cancelled first, so each step passes on at most one fix.
            cancel();
            callback.onLocationChanged(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    }
}
