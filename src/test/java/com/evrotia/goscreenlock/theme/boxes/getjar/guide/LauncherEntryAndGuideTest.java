/*
 * Robolectric tests of the launcher entry that offers the host app, the guide pager, the reminder
 * broadcasts that post a notification, and the receiver that enables or disables the entry when
 * packages go away. Host presence is faked by installing or removing LauncherAdHelper.HOST in the
 * shadow package manager, and alarms, notifications and started activities are read back from
 * their shadows.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.evrotia.goscreenlock.theme.boxes.getjar.ComponentControlReceiver;
import com.evrotia.goscreenlock.theme.boxes.getjar.GOScreenLockInstallDialog;
import com.evrotia.goscreenlock.theme.boxes.getjar.LauncherAdHelper;
import com.evrotia.goscreenlock.theme.boxes.getjar.PreviewTheme;
import com.evrotia.goscreenlock.theme.boxes.getjar.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherEntryAndGuideTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private String nextAlarmAction() {
        // Reads the earliest alarm set so far; with no alarm scheduled, alarm is null and the next
        // line throws.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The saved intent of the alarm's PendingIntent gives the action its broadcast will carry.
        return shadowOf(alarm.operation).getSavedIntent().getAction();
    }

    private void installHost() {
        // A PackageInfo with only its name set is enough for the package manager to report the
        // host as installed.
        PackageInfo host = new PackageInfo();
        host.packageName = LauncherAdHelper.HOST;
        shadowOf(app.getPackageManager()).installPackage(host);
    }

    @Test
    public void launcherEntryWithoutTheHostOffersItsMarketPageAndSetsTheFirstReminder() {
        GOScreenLockInstallDialog entry = Robolectric.buildActivity(GOScreenLockInstallDialog.class).setup().get();
        // Starting the entry without the host schedules the first reminder alarm.
        assertEquals(app.getPackageName() + ".action.launcher_ad_first", nextAlarmAction());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(entry).getNextStartedActivity();
        // The positive button opens the host's market page and closes the entry.
        assertEquals(Uri.parse("market://details?id=com.evrotia.goscreenlock"), market.getData());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void guideAdvancesByItselfAndItsButtonsInstallAndPreview() throws Exception {
        ActivityController<ViewPageActivity> controller = Robolectric.buildActivity(ViewPageActivity.class).setup();
        ViewPageActivity guide = controller.get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        // One pass of the looper leaves the pager on page 0, since the first page stays for 1.5 s.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the first page stands its 1.5 s too", 0, pager.getCurrentItem());
        long end = System.currentTimeMillis() + 5000;
        // The page turn comes from the guide's worker thread on wall-clock time, so the test polls
        // for up to 5 s, idling the looper every 50 ms to run what the worker posts.
        while (pager.getCurrentItem() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, pager.getCurrentItem());
        Thread worker = guide.pollingThread;
        // Pausing must end the worker; join waits at most one second for that.
        controller.pause();
        worker.join(1000);
        assertFalse("a paused guide's worker ends at once", worker.isAlive());
        controller.resume();

        guide.findViewById(R.id.guide_preview).performClick();
        assertEquals(PreviewTheme.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // With the host installed, install hands over to the entry and the guide stays open.
        installHost();
        guide.findViewById(R.id.guide_install).performClick();
        assertFalse(guide.isFinishing());
        // The entry is built from the very intent the guide started, so it shows its dialog even
        // though the host is present.
        Robolectric.buildActivity(GOScreenLockInstallDialog.class, shadowOf(guide).getNextStartedActivity()).setup();
        assertTrue("the entry shows the dialog though the host is there", ShadowDialog.getLatestDialog().isShowing());
        guide.finish();

        // Opened with type_download_launcher 1, as the reminder notification does, the install
        // button also finishes the guide.
        ViewPageActivity reminded = Robolectric.buildActivity(ViewPageActivity.class,
                new Intent(app, ViewPageActivity.class).putExtra("type_download_launcher", 1)).setup().get();
        reminded.findViewById(R.id.guide_install).performClick();
        assertTrue(reminded.isFinishing());
        Intent entry = shadowOf(reminded).getNextStartedActivity();
        assertEquals(GOScreenLockInstallDialog.class.getName(), entry.getComponent().getClassName());
    }

    @Test
    public void firstReminderPostsOneNotificationOnceThenSetsTheNextAlarm() {
        // The reminder writes its marker file to external storage, which therefore has to be
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent first = new Intent(app.getPackageName() + ".action.launcher_ad_first").setPackage(app.getPackageName());
        app.sendBroadcast(first);
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's content intent opens the guide with type_download_launcher 1.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ViewPageActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(1, opens.getIntExtra("type_download_launcher", 0));
        // This marker file is what blocks a repeated reminder.
        assertTrue(new File(LauncherAdHelper.getStoragePath() + "NotificationInfo.txt").exists());
        // Handling the first reminder schedules the second.
        assertEquals(app.getPackageName() + ".action.launcher_ad_second", nextAlarmAction());

        // Clears the first notification, so the count below shows only what the repeated broadcast
        // posts.
        notifications.cancelAll();
        app.sendBroadcast(first);
        ShadowLooper.idleMainLooper();
        assertEquals("the marker stops a second reminder", 0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void packageRemovedEnablesTheLauncherEntryOnlyWhileTheHostCannotActivateTheTheme() {
        PackageManager packages = app.getPackageManager();
        ComponentName entry = new ComponentName(app, GOScreenLockInstallDialog.class);
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.example.app"));
        // The first receiver registered for PACKAGE_REMOVED is ComponentControlReceiver; onReceive
        // is then called on it directly below.
        assertTrue(shadowOf(app).getReceiversForIntent(removed).get(0) instanceof ComponentControlReceiver);

        installHost();
        // The entry starts disabled so each call shows whether the receiver changed it; the
        // removed package here is not the host.
        packages.setComponentEnabledSetting(entry, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        new ComponentControlReceiver().onReceive(app, removed);
        // While the host is installed the entry stays disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(entry));

        shadowOf(packages).removePackage(LauncherAdHelper.HOST);
        new ComponentControlReceiver().onReceive(app, removed);
        // Once the host is gone, the same broadcast enables the entry.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(entry));
    }
}
