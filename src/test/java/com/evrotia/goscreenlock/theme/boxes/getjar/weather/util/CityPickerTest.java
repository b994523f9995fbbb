/*
 * Drives the city pickers against the local weather server that setUp starts and aims the app at.
 * The pickers cover world search with paging, the popular and browse lists, the China picker, and
 * locating by network or GPS. Answers come back on worker threads, so await polls a condition
 * while idling the main looper. Each saved city is read back from WeatherDatabase, where getHigh
 * holds the city name the assertions expect.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.WeatherStandIn;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WeatherStandIn.use(app);
    }

    /** Runs the main looper while the pickers' worker threads answer, until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 s, idling the looper and sleeping 20 ms each round, then checks once
        // more so a late true still passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    private String savedCity() {
        DayForecast city = WeatherDatabase.getCityInfo(app);
        // Returns null when no city has been saved yet.
        return city == null ? null : city.getHigh();
    }

    private static void click(AdapterView<?> list, int position) {
        // Clicks with a null row view and uses the position as the id too.
        list.performItemClick(null, position, position);
    }

    private static AdapterView<?> contentList(Activity activity) {
        // Activities whose whole content is a list keep that list as the content frame's first
        // child.
        return (AdapterView<?>) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void locateAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A latitude of 0 enables the provider but leaves no last known location; the failure test
        // relies on this.
        if (latitude != 0) {
            Location location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        }
    }

    @Test
    public void worldSearchListsMatchesLoadsTheNextPageAndSavesTheTappedCity() throws Exception {
        final AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.add_city_search_input)).setText("sa");
        activity.findViewById(R.id.add_city_search_submit).performClick();
        // Searching "sa" gives 5 top entries, while the adapter holds 6. Position 5 is the extra
        // row that loads the next page.
        await(() -> activity.resultsShown && activity.topEntries.size() == 5);
        assertEquals("San Francisco, California, United States", activity.topEntries.get(0));
        assertEquals(6, activity.listAdapter.getCount());

        click(activity.cityList, 5);
        // Clicking that row loads more, giving 7 entries, and position 6 is Sacramento.
        await(() -> activity.topEntries.size() == 7);
        assertEquals(7, activity.listAdapter.getCount());
        click(activity.cityList, 6);
        assertEquals("Sacramento", savedCity());
        // The saved city's getDay holds the city id returned by the server.
        assertEquals("2486982", WeatherDatabase.getCityInfo(app).getDay());
        assertTrue(activity.isFinishing());

        final AddCityActivity entered = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        EditText input = entered.findViewById(R.id.add_city_search_input);
        input.setText("Chi");
        // An IME_NULL editor action also submits the search, just like the submit button.
        input.onEditorAction(EditorInfo.IME_NULL);
        await(() -> entered.resultsShown && entered.topEntries.size() == 1);
        click(entered.cityList, 0);
        assertEquals("Chicago", savedCity());
    }

    @Test
    public void worldPickerFailuresShowTheirMessages() throws Exception {
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        activity.findViewById(R.id.add_city_search_submit).performClick();
        // Submitting empty input shows the default-input toast without making any request.
        assertEquals(app.getString(R.string.addcity_search_input_default), ShadowToast.getTextOfLatestToast());

        EditText input = activity.findViewById(R.id.add_city_search_input);
        input.setText("zzz");
        activity.findViewById(R.id.add_city_search_submit).performClick();
        View tips = activity.findViewById(R.id.add_city_search_tip_1);
        // A query with no matches makes the tip view visible.
        await(() -> tips.getVisibility() == View.VISIBLE);

        // With a null active network, the search ends with the no-network toast.
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        input.setText("sa");
        activity.findViewById(R.id.add_city_search_submit).performClick();
        await(() -> app.getString(R.string.addcity_search_no_network).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void popularAndBrowseSaveACityAndCloseThePicker() throws Exception {
        AddCityActivity picker = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        click(picker.cityList, 0);
        // Row 0 starts the popular list for a result, and its intent is used to build that
        // activity for real.
        Intent popularIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        final PopularcityActivity popular = Robolectric.buildActivity(PopularcityActivity.class, popularIntent).setup().get();
        click(contentList(popular), 2);
        await(popular::isFinishing);
        assertEquals("London", savedCity());
        // Passing the popular list's result back to the picker makes the picker finish too.
        shadowOf(picker).receiveResult(popularIntent, shadowOf(popular).getResultCode(), shadowOf(popular).getResultIntent());
        assertTrue(picker.isFinishing());

        picker = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        click(picker.cityList, 1);
        final BrowseCityActivity browse = Robolectric.buildActivity(BrowseCityActivity.class,
                shadowOf(picker).getNextStartedActivityForResult().intent).setup().get();
        AdapterView<?> list = contentList(browse);
        // Browsing goes country, then city, reaching mode 4 before the district click saves.
        click(list, browse.cityList.indexOf("China"));
        click(list, browse.cityList.indexOf("Shanghai"));
        assertEquals(4, browse.mode);
        click(list, browse.cityList.indexOf("Pudong"));
        await(browse::isFinishing);
        assertEquals("Pudong", savedCity());
    }

    @Test
    public void currentCityRowLocatesAndItsDialogAddsTheNearestCity() throws Exception {
        locateAt(51.5, -0.1);
        final AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        activity.findViewById(R.id.add_city_title_curcity).performClick();
        // The test waits for the dialog that offers the located city; 51.5, -0.1 resolves to
        // London.
        await(() -> ShadowDialog.getLatestDialog() instanceof TouchCancelDialog);
        assertTrue(dialogText(R.id.dialog_tips).contains("London,England(United Kingdom)"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertEquals("London", savedCity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locatingFailuresShowTheirMessages() throws Exception {
        locateAt(0, 0);
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        activity.findViewById(R.id.add_city_title_curcity).performClick();
        // Advances 81 seconds of virtual time with no location available. The no-result message
        // appears and the arrow shows again.
        ShadowLooper.idleMainLooper(81, TimeUnit.SECONDS);
        assertEquals(app.getString(R.string.addcity_gps_result_no), dialogText(R.id.dialog_message));
        assertEquals(View.VISIBLE, activity.curCityArrow.getVisibility());

        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With only GPS enabled, locating gives up in the same way and the arrow shows again.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.findViewById(R.id.add_city_title_curcity).performClick();
        ShadowLooper.idleMainLooper(81, TimeUnit.SECONDS);
        assertEquals("GPS alone gives up too", View.VISIBLE, activity.curCityArrow.getVisibility());

        locateAt(51.5, -0.1);
        // Aiming the app at port 9 instead of the started server makes locating end with the
        // server-error message.
        WeatherStandIn.pointAt(app, 9);
        activity.findViewById(R.id.add_city_title_curcity).performClick();
        await(() -> app.getString(R.string.addcity_gps_server_no).equals(dialogText(R.id.dialog_message)));
    }

    @Test
    public void chinaPickerGridFilterAndOnlineSearchEachSaveACity() throws Exception {
        AddChinaCityActivity activity = Robolectric.buildActivity(AddChinaCityActivity.class).setup().get();
        AdapterView<?> grid = activity.findViewById(R.id.add_china_city_grid);
        // Tapping grid item 0 narrows the grid to 3 items, and item 1 of these is Haidian.
        click(grid, 0);
        assertEquals(3, grid.getAdapter().getCount());
        click(grid, 1);
        assertEquals("Haidian", savedCity());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(AddChinaCityActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.add_china_city_search_input)).setText("Pu");
        // Typing filters locally at once, with no await. The single result sits at list position
        // 1.
        assertEquals(1, activity.searchResults.size());
        click(activity.resultListView, 1);
        assertEquals("Pudong", savedCity());

        final AddChinaCityActivity online = Robolectric.buildActivity(AddChinaCityActivity.class).setup().get();
        ((EditText) online.findViewById(R.id.add_china_city_search_input)).setText("Sal");
        ((View) online.findViewById(R.id.add_china_city_keyword).getParent()).performClick();
        await(() -> online.resultList.size() == 1);
        assertEquals("Salt Lake City, Utah, United States", online.resultList.get(0));
        click(online.resultListView, 1);
        assertEquals("Salt Lake City", savedCity());
        assertTrue(online.isFinishing());
    }

    @Test
    public void chinaPickerLocatesTheNearestCity() throws Exception {
        locateAt(39.95, 116.31);
        AddChinaCityActivity activity = Robolectric.buildActivity(AddChinaCityActivity.class).setup().get();
        activity.findViewById(R.id.add_china_city_title_curcity).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof TouchCancelDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertEquals("Haidian", savedCity());
        // Locating in the China picker also fills getWind on the saved city.
        assertNotNull(WeatherDatabase.getCityInfo(app).getWind());
    }
}
