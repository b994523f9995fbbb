/*
 * Tests WeatherService by starting it inside Robolectric and checking the broadcasts it sends with
 * the weather action, and in one case the data it leaves in WeatherDataStore. Each test first
 * picks a source for the city. With auto-location off it uses a city saved in WeatherDatabase;
 * with it on it uses a last known network location set on the shadow LocationManager. The test
 * then creates the service and polls the main looper until enough broadcasts have arrived. The
 * broadcast history is kept for the whole test, so counts keep adding up even when a service is
 * destroyed and another is created.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.WeatherStandIn;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {

    /**
     * Tests also send refresh broadcasts with app.sendBroadcast, and those are recorded too, so
     * only intents with this action are counted.
     */
    private static final String WEATHER = "com.evrotia.goscreenlock.theme.boxes.getjar.weatherdfilter";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WeatherStandIn.use(app);
    }

    private void setAutoLocation(boolean on) {
        ContentValues values = new ContentValues();
        // Writes the flag as the string "1" or "0" under the second of MyProvider's column names.
        // False makes the tests below rely on the saved city, and true on the located one.
        values.put(MyProvider.columnNames[1], on ? "1" : "0");
        app.getContentResolver().insert(MyProvider.myProviderUri, values);
    }

    private void saveCity(String id, String name) {
        // Only the id and the name are filled in. The name is passed both second and last, and the
        // other three arguments are empty.
        WeatherDatabase.saveCityInfo(app, new DayForecast(id, name, "", "", "", name));
    }

    private List<Intent> weatherBroadcasts() {
        List<Intent> found = new ArrayList<>();
        // The recorded history isn't cleared during a test, so each call returns every matching
        // intent sent so far.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (WEATHER.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    private List<Intent> awaitBroadcasts(int count) throws InterruptedException {
        // The default wait is 10 seconds, enough for a fetch that is expected to arrive.
        return awaitBroadcasts(count, 10000);
    }

    /** Runs the main looper until the count of weather broadcasts reaches the given one, or the time passes. */
    private List<Intent> awaitBroadcasts(int count, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Idling the main looper runs what the service has posted there, and the short sleep gives
        // its other threads time to work. The loop ends early once the count is reached. Otherwise
        // the full time passes and the shorter list is returned, so awaitBroadcasts(2, 1500) can
        // prove that no second broadcast came.
        while (weatherBroadcasts().size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return weatherBroadcasts();
    }

    private void locateAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The time is set to now so the fix reads as recent. The cell-location class hands on
        // getLastKnownLocation of the network provider as soon as it is enabled.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    @Test
    public void savedCityWeatherIsBroadcastAndCached() throws Exception {
        setAutoLocation(false);
        saveCity("44418", "London");
        // Only onCreate is run, so the fetch and its broadcast must start from there.
        Robolectric.buildService(WeatherService.class).create();

        Intent intent = awaitBroadcasts(1).get(0);
        assertTrue(intent.getBooleanExtra("issucced", false));
        assertEquals("London", intent.getStringExtra("cityname"));
        assertEquals(6, intent.getIntExtra("type", 0));
        assertEquals(54f, intent.getFloatExtra("curr", 0), 0f);
        assertEquals(57f, intent.getFloatExtra("high", 0), 0f);
        assertEquals(48f, intent.getFloatExtra("low", 0), 0f);

        WeatherDataBean cached = new WeatherDataStore(app).loadWeatherData();
        assertEquals("44418", cached.getmCityId());
        assertEquals("London", cached.getmCityName());
        assertEquals(54f, cached.getmWeatherCurrT(), 0f);
        assertEquals(70, cached.getmWeatherPop());
        // The list's elements must be cast to WeatherDataBean. The first entry holds the next day,
        // and three days are expected in all.
        WeatherDataBean tomorrow = (WeatherDataBean) cached.getWeaterThemePreList().get(0);
        assertEquals(6, tomorrow.getmWeatherType());
        assertEquals(55f, tomorrow.getmWeatherHighT(), 0f);
        assertEquals(47f, tomorrow.getmWeatherLowT(), 0f);
        assertEquals(3, cached.getWeaterThemePreList().size());
    }

    @Test
    public void locatedCityWeatherIsBroadcast() throws Exception {
        setAutoLocation(true);
        // These coordinates are expected to resolve to the city named in the assertion below.
        locateAt(30.3, -97.7);
        Robolectric.buildService(WeatherService.class).create();

        Intent intent = awaitBroadcasts(1).get(0);
        assertTrue(intent.getBooleanExtra("issucced", false));
        assertEquals("Austin", intent.getStringExtra("cityname"));
        assertEquals(84f, intent.getFloatExtra("curr", 0), 0f);
    }

    @Test
    public void refreshFetchesAgainWhenForcedAndHoldsTheQuarterHourOtherwise() throws Exception {
        setAutoLocation(true);
        locateAt(40.7, -74.0);
        Robolectric.buildService(WeatherService.class).create();
        assertEquals("New York", awaitBroadcasts(1).get(0).getStringExtra("cityname"));

        Intent refresh = new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.weatherreflush");
        // Copying the refresh intent gives each send its own extra without changing the shared
        // one. An unforced refresh right after a fetch must add nothing, so one broadcast is still
        // found after 1.5 seconds.
        app.sendBroadcast(new Intent(refresh).putExtra("weather_isforce_reflush", false));
        assertEquals(1, awaitBroadcasts(2, 1500).size());

        app.sendBroadcast(new Intent(refresh).putExtra("weather_isforce_reflush", true));
        // A forced refresh fetches again and brings the count to two.
        assertEquals(2, awaitBroadcasts(2).size());
    }

    @Test
    public void serviceRestartedOnFreshWeatherAnswersFromTheCacheAndTakesAForcedRefresh() throws Exception {
        setAutoLocation(false);
        saveCity("44418", "London");
        ServiceController<WeatherService> service = Robolectric.buildService(WeatherService.class).create();
        awaitBroadcasts(1);
        // The new service must send nothing new within 500 ms of starting, because the broadcast
        // from the destroyed one stays in the history.
        service.destroy();
        Robolectric.buildService(WeatherService.class).create();
        assertEquals(1, awaitBroadcasts(2, 500).size());

        app.sendBroadcast(new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.weatherreflush")
                .putExtra("weather_isforce_reflush", true));
        assertEquals(2, awaitBroadcasts(2).size());
    }

    @Test
    public void unknownCityAndUnreachableServerReachListenersAsFailures() throws Exception {
        setAutoLocation(false);
        // The id "1" is expected to be unknown, which should give a failed broadcast with message
        // "12".
        saveCity("1", "Nowhere");
        ServiceController<WeatherService> service = Robolectric.buildService(WeatherService.class).create();
        Intent intent = awaitBroadcasts(1).get(0);
        assertFalse(intent.getBooleanExtra("issucced", true));
        assertEquals("12", intent.getStringExtra("msg"));
        service.destroy();

        // After this call the next fetch is expected to fail with message "11" rather than
        // succeed.
        WeatherStandIn.pointAt(app, 9);
        saveCity("44418", "London");
        Robolectric.buildService(WeatherService.class).create();
        // The earlier failure is still at index 0, so the new one is at index 1.
        intent = awaitBroadcasts(2).get(1);
        assertFalse(intent.getBooleanExtra("issucced", true));
        assertEquals("11", intent.getStringExtra("msg"));
        // Even after a failed fetch, the saved city stays in WeatherDatabase.
        assertNotNull(WeatherDatabase.getCityInfo(app));
    }
}
