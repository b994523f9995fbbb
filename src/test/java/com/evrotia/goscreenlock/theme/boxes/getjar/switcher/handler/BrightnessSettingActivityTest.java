/*
 * Checks that BrightnessSettingActivity copies the system screen-brightness setting into its
 * window attributes when created, and finishes itself shortly afterwards. The main looper is
 * paused so the test can see the state before the finish runs.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrightnessSettingActivityTest {

    @Test
    public void appliesTheSystemBrightnessThenFinishes() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 102);
        // Pausing the main looper keeps work posted during onCreate from running, so the test can
        // see that the activity is not yet finishing before it advances the clock.
        ShadowLooper.pauseMainLooper();
        ActivityController<BrightnessSettingActivity> controller =
                Robolectric.buildActivity(BrightnessSettingActivity.class).create();
        BrightnessSettingActivity activity = controller.get();

        // System brightness runs from 0 to 255, while window brightness is a fraction from 0 to 1,
        // so 102 gives 102 / 255 = 0.4.
        assertEquals(102 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.0001f);
        assertFalse(activity.isFinishing());
        // Advancing the virtual clock by 10 ms runs the posted finish, so the delay before
        // finishing must be at most 10 ms.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}
