/*
 * Drives the boxes lock-screen theme under Robolectric with native graphics, in one of two ways.
 * It is built either through the PreviewTheme activity or the way a host builds it: a RootView
 * with an empty map, onStart with a settings Bundle, onResume, then an exact measure and layout.
 * The helpers walk the view tree depth-first to find boxes, texts and panels, send fake touches
 * and swipes, and read back the broadcasts the application sent. Each test checks one job: the
 * clock and grid, unlock broadcasts, app selectors, badges, media keys, volume, the settings panel
 * and palette, switches, weather, and the theme hint.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.PreviewTheme;
import com.evrotia.goscreenlock.theme.boxes.getjar.ThemeSettingProvider;
import com.evrotia.goscreenlock.theme.boxes.getjar.unlocker.Action;
import com.evrotia.goscreenlock.theme.boxes.getjar.unlocker.ActionLauncher;
import com.evrotia.goscreenlock.theme.boxes.getjar.unlocker.Selector;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {

    /**
     * This is the action of the broadcast the screen sends to ask for an unlock, and lastUnlock
     * filters on it.
     */
    private static final String UNLOCK = "com.evrotia.goscreenlock.unlock";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Called statically before every test, so each test starts from the same ActionLauncher
        // state whatever order the tests run in.
        ActionLauncher.dismiss();
        // The US locale fixes the day and month names and the Fahrenheit expectation in the
        // weather test; that test switches to FRANCE itself later on.
        Locale.setDefault(Locale.US);
    }

    // ---- how the host joins the lock screen ----

    private RootView preview() {
        // setup() runs create, start and resume, so the activity's content frame already holds the
        // RootView as its first child.
        ActivityController<PreviewTheme> controller = Robolectric.buildActivity(PreviewTheme.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        return (RootView) content.getChildAt(0);
    }

    /**
     * Builds the theme the way a host embeds it. Without the exact measure and layout at
     * ThemeConfig's screen size the children would have zero size, and the swipe and pixel helpers
     * would hit nothing.
     */
    private RootView host(Bundle settings) {
        RootView root = new RootView(app, new HashMap<String, Object>());
        root.onStart(settings);
        root.onResume();
        root.measure(View.MeasureSpec.makeMeasureSpec(ThemeConfig.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ThemeConfig.screenHeight, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, ThemeConfig.screenWidth, ThemeConfig.screenHeight);
        return root;
    }

    /**
     * time24 is an int flag: 0 gives a 12-hour clock and 1 a 24-hour one, as the first test
     * checks. displayDate turns the date line on or off.
     */
    private static Bundle settings(int time24, boolean displayDate) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isdisplaydate", displayDate);
        bundle.putString("dateformat", "default");
        bundle.putInt("istime24", time24);
        bundle.putBoolean("isfullscreen", true);
        bundle.putBoolean("isweatherserviceopened", true);
        bundle.putString("cityname", "Paris");
        return bundle;
    }

    /**
     * Builds a notice in the shape onMonitor takes: a type such as sms, call or themepreview, and
     * an integer param such as a count.
     */
    private static Bundle notice(String type, int param) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("param", param);
        return bundle;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Returns null instead of throwing when nothing matches; the theme-hint test relies on this.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        List<T> found = all(root, type, new ArrayList<T>());
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Throws an AssertionError naming the action, so a missing box fails clearly instead of
     * causing a later NullPointerException.
     */
    private static ActionItem box(View root, Action action) {
        for (ActionItem item : all(root, ActionItem.class, new ArrayList<ActionItem>())) {
            if (item.action == action) {
                return item;
            }
        }
        throw new AssertionError("no box for " + action);
    }

    /**
     * Texts come back in tree order, so index 0 is the first TextView found; the 12-hour check
     * reads the clock from there.
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        for (TextView view : all(root, TextView.class, new ArrayList<TextView>())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * The down time and event time are both now. Dispatching through dispatchTouchEvent lets the
     * view route the event to its own listeners and children, and the event is recycled
     * afterwards.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Turns a box sideways by a drag of dx pixels and lets go. */
    private static void swipe(View box, float dx) {
        // Touches at mid-height, 10 px in from the box's left edge. The tests show that a dx of
        // 600 (or -600) turns a box far enough to act, while 60 does not.
        float y = box.getHeight() / 2f;
        touch(box, MotionEvent.ACTION_DOWN, 10, y);
        touch(box, MotionEvent.ACTION_MOVE, 10 + dx, y);
        touch(box, MotionEvent.ACTION_UP, 10 + dx, y);
    }

    /**
     * x stays at 300. The midpoint MOVE gives the view an intermediate step; for example, a drag
     * from 900 to 500 passes through 700.
     */
    private static void drag(View view, float fromY, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, 300, fromY);
        touch(view, MotionEvent.ACTION_MOVE, 300, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, 300, toY);
        touch(view, MotionEvent.ACTION_UP, 300, toY);
    }

    /**
     * Keeps the last unlock broadcast out of everything the application has sent, or returns null
     * if there is none. Earlier broadcasts stay recorded until they are cleared.
     */
    private Intent lastUnlock() {
        Intent last = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (UNLOCK.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /**
     * Unlock broadcasts that launch something carry the intent nested twice: a Bundle extra named
     * shareIntent that holds a Parcelable also named shareIntent.
     */
    private static Intent shared(Intent unlock) {
        return unlock.getBundleExtra("shareIntent").getParcelable("shareIntent");
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its own size and reads one pixel, so colours are
     * compared as packed ARGB ints.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * Registers a launcher activity named <package>.Main under the given category, so queries for
     * music or gallery apps find it. The checked exception from addIntentFilterForActivity becomes
     * a test failure.
     */
    private void installApp(String packageName, String category) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- the jobs ----

    @Test
    public void screenShowsClockDateGridMusicAndVolume() {
        // The preview has no host bundle, so the system 12/24 setting decides its clock format.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        Date now = new Date();
        RootView root = preview();
        List<String> texts = texts(root);
        // The test accepts either the minute at the start or a fresh one, so a minute rolling over
        // while the preview builds does not fail it.
        assertTrue(texts.toString(), texts.contains(new SimpleDateFormat("HH:mm").format(now))
                || texts.contains(new SimpleDateFormat("HH:mm").format(new Date())));
        // The date line is the full weekday name, two spaces, then day, abbreviated month and year
        // separated by dots.
        assertTrue(texts.contains(new SimpleDateFormat("EEEE").format(now) + "  " + new SimpleDateFormat("dd.MMM.yyyy").format(now)));
        for (String label : new String[] {"MESSAGE", "PHOTOS", "PHONE", "CONTACTS", "UNLOCK", "MUSIC", "CAMERA", "SETTINGS", "MAP"}) {
            assertTrue(label, texts.contains(label));
        }
        ActionItem message = box(root, Action.MESSAGING);
        // A pixel 2 px in from the left at mid-height reads the box's fill. By default this must
        // be the first colour of palette 1.
        assertEquals(ColorThemes.palette1Primary[0], pixel(message, 2, message.getHeight() / 2));
        assertNotNull(first(root, MusicPanelView.class));
        assertNotNull(first(root, VolumeBarView.class));

        RootView twelve = host(settings(0, true));
        // With time24 = 0 the hour must lie between 1 and 12; the first text found is taken as the
        // clock.
        String hour = texts(twelve).get(0).split(":")[0];
        assertTrue(hour, Integer.parseInt(hour) >= 1 && Integer.parseInt(hour) <= 12);
        TopClockView noDate = first(host(settings(1, false)), TopClockView.class);
        assertEquals("without the date the time still shows", 1, noDate.getChildCount());
        assertTrue(texts(noDate).get(0).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void swipingABoxPastItsTurnSendsTheUnlockBroadcastForItsAction() {
        RootView root = host(settings(1, true));
        // Each row pairs an action with the action extra its broadcast must carry, with type 1.
        // These boxes are swiped to the right.
        Object[][] simple = {{Action.MESSAGING, "sms"}, {Action.PHONE, "phone"}, {Action.HOME, "home"}, {Action.CAMERA, "camera"}};
        for (Object[] row : simple) {
            swipe(box(root, (Action) row[0]), 600);
            assertEquals(1, lastUnlock().getIntExtra("type", -1));
            assertEquals(row[1], lastUnlock().getStringExtra("action"));
        }
        // These actions send type 3 with a nested intent whose action is checked. They are swiped
        // to the left, so a turn in either direction past the threshold counts.
        Object[][] shared = {{Action.CONTACT, Intent.ACTION_VIEW}, {Action.CALENDAR, Intent.ACTION_VIEW},
                {Action.SETTINGS, Settings.ACTION_SETTINGS},
                {Action.WEATHER, "com.evrotia.goscreenlock.theme.boxes.getjar.downloadGOWeater"}};
        for (Object[] row : shared) {
            swipe(box(root, (Action) row[0]), -600);
            assertEquals(3, lastUnlock().getIntExtra("type", -1));
            assertEquals(row[1], shared(lastUnlock()).getAction());
        }
        // The maps box sends an unlock of type 0.
        swipe(box(root, Action.MAPS), 600);
        assertEquals(0, lastUnlock().getIntExtra("type", -1));

        // Counting every broadcast checks that the short turn sends nothing at all, not merely no
        // unlock.
        int sent = shadowOf(app).getBroadcastIntents().size();
        swipe(box(root, Action.PHONE), 60);
        assertEquals("a short turn opens nothing", sent, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void musicAndPhotosOfferTheSelectorUntilAnAppIsChosen() {
        // A music app is installed before the screen is built, so the selector lists it and its
        // first TextView is that app's row.
        installApp("org.example.player", Intent.CATEGORY_APP_MUSIC);
        RootView root = host(settings(1, true));
        swipe(box(root, Action.MUSIC), 600);
        Selector selector = first(root, Selector.class);
        assertNotNull(selector);
        // A music swipe with no app chosen yet opens the selector and sends no unlock until a row
        // is picked.
        assertNull(lastUnlock());
        TextView player = first(selector, TextView.class);
        player.performClick();
        assertEquals("org.example.player", ThemeSettingProvider.getMusicPackage(app));
        // Picking a row stores the package through ThemeSettingProvider, launches it as a nested
        // intent aimed at that package, and hides the selector.
        assertEquals("org.example.player", shared(lastUnlock()).getComponent().getPackageName());
        assertEquals(View.GONE, selector.getVisibility());

        shadowOf(app).clearBroadcastIntents();
        // The package is remembered, so the second swipe launches it directly and the selector
        // stays hidden.
        swipe(box(root, Action.MUSIC), 600);
        assertEquals("org.example.player", shared(lastUnlock()).getComponent().getPackageName());
        assertEquals(View.GONE, selector.getVisibility());

        installApp("org.example.photos", Intent.CATEGORY_APP_GALLERY);
        swipe(box(root, Action.GALLERY), 600);
        // The gallery gets its own selector, which comes second in tree order. Its row text ends
        // in the activity name Main.
        List<Selector> selectors = all(root, Selector.class, new ArrayList<Selector>());
        assertEquals(2, selectors.size());
        assertEquals("Main", first(selectors.get(1), TextView.class).getText().toString().replaceAll(".*\\.", ""));
        assertEquals(View.VISIBLE, selectors.get(1).getVisibility());
    }

    @Test
    public void smsAndCallNoticesShowTheirCountsOnTheirBoxes() {
        RootView root = host(settings(1, true));
        // The onMonitor calls take effect without idling the looper, so the badges can be read at
        // once.
        root.onMonitor(notice("sms", 3));
        root.onMonitor(notice("call", 2));
        assertEquals("3", box(root, Action.MESSAGING).badge.getText().toString());
        assertEquals("2", box(root, Action.PHONE).badge.getText().toString());
        root.onMonitor(notice("sms", 0));
        // A count of 0 clears the badge to empty text instead of showing 0.
        assertEquals("", box(root, Action.MESSAGING).badge.getText().toString());
    }

    @Test
    public void musicButtonsSendMediaKeysAndThePlayIconFollowsTheMusic() {
        AudioManager audio = (AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        RootView root = host(settings(1, true));
        MusicButtonsPanel buttons = first(root, MusicButtonsPanel.class);
        buttons.prevButton.performClick();
        buttons.playButton.performClick();
        buttons.nextButton.performClick();
        // Only ACTION_DOWN events are kept, since each click dispatches more than one event. With
        // a down and an up per click, the three clicks fill indices 0 to 5, so index 6 below is
        // the fourth click's down.
        List<Integer> codes = new ArrayList<Integer>();
        for (KeyEvent key : shadowOf(audio).getDispatchedMediaKeyEvents()) {
            if (key.getAction() == KeyEvent.ACTION_DOWN) {
                codes.add(key.getKeyCode());
            }
        }
        assertEquals(java.util.Arrays.asList(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_NEXT), codes);

        // With music marked active, the play-state broadcast makes the play button show the pause
        // icon. Idling the looper delivers the broadcast.
        shadowOf(audio).setIsMusicActive(true);
        app.sendBroadcast(new Intent("com.android.music.playstatechanged"));
        ShadowLooper.idleMainLooper();
        assertEquals(PackageUtils.getDrawableId(app, "boxes_music_pause_0"), shadowOf(buttons.playButton.getDrawable()).getCreatedFromResId());
        buttons.playButton.performClick();
        // While music plays, a click sends MEDIA_PAUSE instead of PLAY_PAUSE.
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, shadowOf(audio).getDispatchedMediaKeyEvents().get(6).getKeyCode());

        // A screen built while music is already active shows the pause icon from the start,
        // without needing a broadcast.
        MusicButtonsPanel playingAtStart = first(host(settings(1, true)), MusicButtonsPanel.class);
        assertEquals(PackageUtils.getDrawableId(app, "boxes_music_pause_0"), shadowOf(playingAtStart.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void volumeThumbAndMusicVolumeFollowEachOther() {
        AudioManager audio = (AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Volume starts at 0, so any drag to the right must raise it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        RootView root = host(settings(1, true));
        VolumeSlider slider = first(root, VolumeSlider.class);
        int start = slider.thumbParams.leftMargin;
        // The thumb is dragged in two steps, from 10 to 60 to 160 px, which is 150 px in all.
        touch(slider.thumb, MotionEvent.ACTION_DOWN, 10, 10);
        touch(slider.thumb, MotionEvent.ACTION_MOVE, 60, 10);
        touch(slider.thumb, MotionEvent.ACTION_MOVE, 160, 10);
        touch(slider.thumb, MotionEvent.ACTION_UP, 160, 10);
        int level = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue("volume " + level, level > 0);
        assertTrue(slider.thumbParams.leftMargin > start);

        // Setting the volume back to 0 and sending the volume-changed broadcast must move the
        // thumb back to its starting margin.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        ShadowLooper.idleMainLooper();
        assertEquals(start, slider.thumbParams.leftMargin);
    }

    @Test
    public void settingsPanelOpensClosesAndStepsThePalette() {
        // The theme index is stored as a string. Starting from 5 lets the test check the step from
        // 5 to 0 below.
        ThemeSettingProvider.setThemeIndex(app, "5");
        RootView root = preview();
        LockScreenView screen = first(root, LockScreenView.class);
        // Dragging up 400 px opens the bottom panel, and dragging down closes it. Each drag idles
        // a second of virtual time so the panel animation can finish.
        drag(screen, 900, 500);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(screen.panelCollapsed);
        drag(screen, 500, 900);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(screen.panelCollapsed);
        drag(screen, 900, 500);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The panel's first ImageView closes the panel when clicked.
        first(screen.bottomPanel, ImageView.class).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(screen.panelCollapsed);

        assertEquals(5, ColorThemes.index);
        // The selection button steps the palette from 5 to 0, and a second press steps it to 1.
        first(screen.bottomPanel, BoxSettingView.class).selectionButton.performClick();
        assertEquals(0, ColorThemes.index);
        ActionItem message = box(root, Action.MESSAGING);
        assertEquals(ColorThemes.palette1Primary[0], pixel(message, 2, message.getHeight() / 2));
        first(screen.bottomPanel, BoxSettingView.class).selectionButton.performClick();
        assertEquals(ColorThemes.palette2Primary[0], pixel(message, 2, message.getHeight() / 2));
        // The camera box uses palette 2's secondary list at index 3, while the message box uses
        // the primary list.
        assertEquals(ColorThemes.palette2Secondary[3], pixel(box(root, Action.CAMERA), 2, message.getHeight() / 2));
        // The new palette index is persisted as the string "1".
        assertEquals("1", ThemeSettingProvider.getThemeIndex(app));

        // Setting the static index directly and then opening the preview puts it back to the
        // stored 1.
        ColorThemes.index = 4;
        preview();
        assertEquals(1, ColorThemes.index);
    }

    @Test
    public void switchRowsShowBroadcastStatesTogglesAndOpenSettingsOnRefusal() {
        RootView root = host(settings(1, true));
        SwitchButtonGrid grid = first(root, SwitchButtonGrid.class);
        for (int i = 1; i < 4; i++) {
            // Each toggle sits in its own row. The rows are at left 0, and each row's top is below
            // the previous row's top.
            View row = (View) grid.toggleButtons[i].getParent();
            assertEquals("rows stack inside the panel", 0, row.getLeft());
            assertTrue(row.getTop() > ((View) grid.toggleButtons[i - 1].getParent()).getTop());
        }
        // STATUS1 = 1 in the wifi broadcast turns toggle 1 on, while toggle 2 stays off.
        app.sendBroadcast(new Intent("boxes_switch_wifi_change").putExtra("STATUS1", 1));
        ShadowLooper.idleMainLooper();
        int on = PackageUtils.getIconResId(app, "boxes_on");
        int off = PackageUtils.getIconResId(app, "boxes_off");
        assertEquals(on, shadowOf(grid.toggleButtons[1].getDrawable()).getCreatedFromResId());
        assertEquals(off, shadowOf(grid.toggleButtons[2].getDrawable()).getCreatedFromResId());

        // Clicking toggle 2, which is off, sends a switch broadcast asking for state 1 with switch
        // type 15.
        grid.toggleButtons[2].performClick();
        Intent toggle = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.evrotia.goscreenlock.theme.boxes.getjar.switch".equals(intent.getAction())) {
                toggle = intent;
            }
        }
        assertEquals(1, toggle.getIntExtra("switch_state", -1));
        assertEquals(15, toggle.getIntExtra("switch_type", -1));

        // A bluetooth failure broadcast makes the screen unlock into the system Bluetooth
        // settings.
        app.sendBroadcast(new Intent("boxes_failed_bluth_change"));
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shared(lastUnlock()).getAction());
    }

    @Test
    public void weatherShowsInTheChosenUnitWithItsIconWordsAndCity() {
        RootView root = host(settings(1, true));
        WeatherDataBean bean = new WeatherDataBean();
        bean.setmCityName("Oslo");
        bean.setmWeatherType(5);
        bean.setmWeatherCurrT(50f);
        bean.setWeaterThemePreList(new ArrayList<WeatherDataBean>());
        // The bean and the extras carry the same city and temperature. The screen must show 50
        // with the Fahrenheit sign, the word for type 5, and the city in capitals.
        Intent weather = new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.weatherdfilter")
                .putExtra("issucced", true).putExtra("content", bean).putExtra("cityname", "Oslo").putExtra("curr", 50f);
        app.sendBroadcast(weather);
        ShadowLooper.idleMainLooper();
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.contains("50\u2109") && texts.contains("Snowy") && texts.contains("OSLO"));
        WeatherView view = first(root, WeatherView.class);
        assertEquals(com.evrotia.goscreenlock.theme.boxes.getjar.R.drawable.boxes_snown,
                shadowOf(view.icon.getDrawable()).getCreatedFromResId());
        // The icon size goes through ThemeConfig.scale, so the expected values use the same
        // scaling.
        assertEquals(ThemeConfig.scale(84), view.icon.getLayoutParams().width);
        assertEquals(ThemeConfig.scale(82), view.icon.getLayoutParams().height);

        // Under FRANCE the same 50 °F is shown in Celsius: (50 - 32) * 5 / 9 = 10.
        Locale.setDefault(Locale.FRANCE);
        bean.setmWeatherCurrT(50f);
        app.sendBroadcast(weather);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(root).toString(), texts(root).contains("10\u2103"));
    }

    @Test
    public void cachedWeatherShowsWhenTheServiceIsNotOpenAndTheTickUpdatesTheClock() {
        WeatherDataBean bean = new WeatherDataBean();
        bean.setmCityId("44418");
        bean.setmCityName("London");
        bean.setmWeatherType(2);
        bean.setmWeatherCurrT(68f);
        android.content.ContentValues off = new android.content.ContentValues();
        // Writes "0" into the provider's second column before the preview builds; the preview is
        // then expected to show the cached city and weather.
        off.put(com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.MyProvider.columnNames[1], "0");
        app.getContentResolver().insert(com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.MyProvider.myProviderUri, off);
        // The saved city and the stored bean share the same city id, so the stored weather belongs
        // to the saved city.
        com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDatabase.saveCityInfo(app,
                new com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast("44418", "London", "", "", "", ""));
        new com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDataStore(app).saveWeatherData(bean);
        RootView root = preview();
        assertTrue(texts(root).toString(), texts(root).contains("68\u2109") && texts(root).contains("Sunny")
                && texts(root).contains("LONDON"));

        TextView clock = first(first(root, TopClockView.class), TextView.class);
        // Blanking the clock text shows that the time-tick broadcast, not the build, puts an HH:mm
        // time back.
        clock.setText("--");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void themePreviewNoticeShowsTheHintAndASecondTapAsksForThePreview() {
        RootView root = host(settings(1, true));
        // No hint view exists until a themepreview notice arrives.
        assertNull(first(root, ThemeHintView.class));
        root.onMonitor(notice("themepreview", 1));
        ThemeHintView hint = first(root, ThemeHintView.class);
        assertNotNull(hint);
        hint.performClick();
        // The first tap on the hint sends no unlock; only the second sends one, with the action
        // themepreview.
        assertNull(lastUnlock());
        hint.performClick();
        assertEquals("themepreview", lastUnlock().getStringExtra("action"));
    }
}
