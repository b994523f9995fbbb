/*
 * Robolectric tests of the theme settings screen: the temperature unit rows, the city mode rows
 * and their effect on the city row, and the default and apply buttons. Each test reads the stored
 * values back through WeatherDatabase and checks the radios and labels against them. Two tests
 * change the JVM's default Locale and set it back to US at their end.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.AddChinaCityActivity;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.AddCityActivity;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDatabase;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppThemeSetActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views are ready to query
     * and click.
     */
    private AppThemeSetActivity start() {
        return Robolectric.buildActivity(AppThemeSetActivity.class).setup().get();
    }

    private static boolean checked(AppThemeSetActivity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    /** A finger's tap, which a disabled view ignores. */
    private static void tap(android.view.View view) {
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point make a click, which a disabled view drops;
        // performClick, by contrast, calls the listener even on a disabled view.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the click that the up event posted to the main looper.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void unitRowsStoreTheUnitAndTheRadiosFollow() {
        // Set before the activity starts; state 0 shows the unit the locale implies, which under
        // German is radio1.
        Locale.setDefault(Locale.GERMANY);
        AppThemeSetActivity activity = start();
        assertTrue("unit 0 shows the locale's unit", checked(activity, R.id.radio1));
        assertEquals(0, WeatherDatabase.getState(activity));

        // theme_f_change stores state 1 and checks radio0; theme_c_change stores 2 and checks
        // radio1, so each row moves both the stored state and the pair of radios.
        activity.findViewById(R.id.theme_f_change).performClick();
        assertEquals(1, WeatherDatabase.getState(activity));
        assertTrue(checked(activity, R.id.radio0) && !checked(activity, R.id.radio1));
        activity.findViewById(R.id.theme_c_change).performClick();
        assertEquals(2, WeatherDatabase.getState(activity));
        assertTrue(checked(activity, R.id.radio1) && !checked(activity, R.id.radio0));
        // Restores the default locale that the other tests expect.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void cityModeRowsSwitchTheModeAndTheCityRowOpensThePickerOnlyInManualMode() {
        AppThemeSetActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        TextView cityLabel = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.theme_city_info)).getChildAt(0);
        // A fresh install is in auto mode, unit 1, where the city label is grey and the row
        // ignores a real tap.
        assertEquals(1, WeatherDatabase.getUnit(activity));
        assertEquals(Color.rgb(160, 160, 160), cityLabel.getCurrentTextColor());
        tap(activity.findViewById(R.id.theme_city_info));
        // No started activity shows that the disabled row took no click.
        assertNull(shadow.getNextStartedActivity());

        // Manual mode stores unit 0, checks city_setting and turns the label black.
        activity.findViewById(R.id.theme_city_setting).performClick();
        assertEquals(0, WeatherDatabase.getUnit(activity));
        assertTrue(checked(activity, R.id.city_setting) && !checked(activity, R.id.city_auto));
        assertEquals(Color.BLACK, cityLabel.getCurrentTextColor());
        activity.findViewById(R.id.theme_city_info).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // following click.
        assertEquals(AddCityActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The picker is chosen from the default locale at click time: China gives the Chinese city
        // picker.
        Locale.setDefault(Locale.CHINA);
        activity.findViewById(R.id.theme_city_info).performClick();
        assertEquals(AddChinaCityActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Locale.setDefault(Locale.US);

        // Back to auto: unit returns to 1 and mode is stored as 1.
        activity.findViewById(R.id.theme_city_auto).performClick();
        assertEquals(1, WeatherDatabase.getUnit(activity));
        assertEquals(1, WeatherDatabase.getMode(activity));
    }

    @Test
    public void defaultResetsAndApplyReturnsTheResult() throws Exception {
        // Saved before the activity is built, so the city name row shows it on start.
        WeatherDatabase.saveCityInfo(org.robolectric.RuntimeEnvironment.getApplication(),
                new DayForecast("44418", "London", "England", "United Kingdom", "Europe/London", "London"));
        ActivityController<AppThemeSetActivity> controller = Robolectric.buildActivity(AppThemeSetActivity.class).setup();
        AppThemeSetActivity activity = controller.get();
        TextView cityName = activity.findViewById(R.id.weather_city_info_name);
        assertEquals("London", cityName.getText().toString());
        String[] files = {"top", "home", "phone", "message", "camera", "gallery"};
        for (String name : files) {
            // Empty images under the six names, so the default button has files to delete.
            assertTrue(new File(activity.getFilesDir(), name + ".jpg").createNewFile());
        }
        // Moves unit and mode off their defaults, so the reset below is visible.
        activity.findViewById(R.id.theme_f_change).performClick();
        activity.findViewById(R.id.theme_city_setting).performClick();

        activity.findViewById(R.id.theme_default).performClick();
        // Default restores state 0 and unit 1, clears the city name and deletes all six images.
        assertEquals(0, WeatherDatabase.getState(activity));
        assertEquals(1, WeatherDatabase.getUnit(activity));
        assertEquals("", cityName.getText().toString());
        for (String name : files) {
            assertFalse(name, new File(activity.getFilesDir(), name + ".jpg").exists());
        }

        activity.findViewById(R.id.theme_apply).performClick();
        // Apply returns result code 2000 with both THEME_CHANGED and THEME_APPLY true, then
        // finishes the activity.
        assertEquals(2000, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertTrue(data.getBooleanExtra("THEME_CHANGED", false) && data.getBooleanExtra("THEME_APPLY", false));
        assertTrue(activity.isFinishing());
    }
}
