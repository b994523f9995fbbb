/*
 * Robolectric tests of the switch service: a broadcast carrying switch_state and switch_type
 * either toggles one switch or asks every switch to report, and the service answers with
 * per-switch broadcasts whose STATUS1 extra is read back here. State 1 with a type toggles that
 * switch, and state 0 with type 0 asks for all states. A shadow that throws on setWifiEnabled
 * covers a refused change.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwitcherServiceTest {

    private Application app;
    private WifiManager wifi;

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService("wifi");
        // Created fresh before each test so its receivers are registered before any broadcast is
        // sent.
        Robolectric.buildService(SwitcherService.class).create();
    }

    private void send(int state, int type) {
        app.sendBroadcast(new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.switch")
                .putExtra("switch_state", state).putExtra("switch_type", type));
        // Runs the main looper so the broadcast reaches the service and its replies are recorded.
        ShadowLooper.idleMainLooper();
    }

    private List<String> sentActions() {
        List<String> actions = new ArrayList<>();
        // Every broadcast sent so far, in order, including the test's own requests.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    private Intent lastSent(String action) {
        Intent last = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        // Keeps the latest match, since a switch may report more than once; null when none has
        // that action.
        return last;
    }

    @Test
    public void toggleBroadcastTogglesThatSwitch() throws Exception {
        wifi.setWifiEnabled(false);
        // Type 21 turns wifi from off to on, and the service also sends
        // boxes_failed_wifi_clickable.
        send(1, 21);
        assertTrue(wifi.isWifiEnabled());
        assertTrue(sentActions().contains("boxes_failed_wifi_clickable"));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        // Type 15 does the same for Bluetooth.
        send(1, 15);
        assertTrue(adapter.isEnabled());

        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        // Wifi is on after the first toggle, so an accepted request from another package would
        // turn it off; staying on shows it was refused.
        app.createPackageContext(other.packageName, 0).sendBroadcast(new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.switch")
                .putExtra("switch_state", 1).putExtra("switch_type", 21));
        ShadowLooper.idleMainLooper();
        assertTrue("another app's toggle is refused", wifi.isWifiEnabled());
    }

    @Test
    public void stateRequestMakesEverySwitchBroadcastItsState() {
        wifi.setWifiEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        // State 0 with type 0 makes each switch report: 1 for wifi on, 0 for Bluetooth off; -1
        // would mean a missing extra.
        send(0, 0);
        assertEquals(1, lastSent("boxes_switch_wifi_change").getIntExtra("STATUS1", -1));
        assertEquals(0, lastSent("boxes_switch_blue_tooth_change").getIntExtra("STATUS1", -1));
    }

    @Test
    public void dataAndGpsRowsToggleAndReportTheirState() {
        TelephonyManager phone = (TelephonyManager) app.getSystemService("phone");
        // Type 20 toggles mobile data from off to on.
        shadowOf(phone).setDataEnabled(false);
        shadowOf((LocationManager) app.getSystemService("location")).setProviderEnabled("gps", true);
        send(1, 20);
        assertTrue(phone.isDataEnabled());
        // The connectivity change is what makes the service report the data row, here as 1.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, lastSent("boxes_switch_gprs_change").getIntExtra("STATUS1", -1));
        send(1, 11);
        // The system ignores an app's GPS change: the unchanged state sets the row back.
        assertEquals(1, lastSent("boxes_switch_gps_change").getIntExtra("STATUS1", -1));

        // Cleared so the checks below see only the replies to this state request.
        shadowOf(app).clearBroadcastIntents();
        send(0, 0);
        assertEquals(1, lastSent("boxes_switch_gprs_change").getIntExtra("STATUS1", -1));
        assertEquals(1, lastSent("boxes_switch_gps_change").getIntExtra("STATUS1", -1));
    }

    /** The system refusing a wifi change, as a device without the permission does. */
    @Implements(WifiManager.class)
    public static class RefusingWifiManager extends ShadowWifiManager {
        /**
         * Static, so it outlives the test; the test sets it back to false right after its send.
         */
        static boolean refuse;

        @Implementation
        protected boolean setWifiEnabled(boolean enabled) {
            if (refuse) {
                // Thrown in place of changing the wifi state.
                throw new SecurityException("refused");
            }
            // Without the flag the normal shadow behaviour applies, so setup calls still work.
            return super.setWifiEnabled(enabled);
        }
    }

    /**
     * The shadow replaces the default wifi shadow for this test only.
     */
    @Test
    @Config(shadows = RefusingWifiManager.class)
    public void refusedToggleSendsTheFailureBroadcast() {
        // Wifi starts on, so an accepted toggle would have turned it off.
        wifi.setWifiEnabled(true);
        RefusingWifiManager.refuse = true;
        send(1, 21);
        RefusingWifiManager.refuse = false;
        assertTrue(sentActions().contains("boxes_failed_wifi_change"));
        // The refusal leaves wifi as it was, while the service reports boxes_failed_wifi_change.
        assertTrue(wifi.isWifiEnabled());
    }
}
