/*
 * Builds the mobile data switch. Its constructor registers a SwitchChangeReceiver for connectivity
 * changes, so each change broadcasts the data state. toggle flips the state through
 * TelephonyManager, and release unregisters the receiver.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/** The mobile data switch (type 20): the system's mobile-data state. */
final class MobileDataSwitch implements SwitchController {

    private Context context;
    private TelephonyManager telephonyManager;
    private SwitchChangeReceiver receiver;

    public MobileDataSwitch(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        receiver = new SwitchChangeReceiver(this);
        // Connectivity changes also come from Wi-Fi, so the state may be broadcast when mobile
        // data has not moved.
        context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public final void toggle() {
        try {
            // Reads and flips in one step; from on it asks for off.
            telephonyManager.setDataEnabled(!telephonyManager.isDataEnabled());
        } catch (SecurityException exception) {
            // An ordinary app may not change mobile data; the panel opens the wireless settings.
            context.sendBroadcast(new Intent("boxes_failed_apn_change"));
        }
    }

    @Override
    public final void broadcastState() {
        Intent intent = new Intent("boxes_switch_gprs_change");
        // STATUS1 is 1 when mobile data is enabled and 0 when it is not.
        intent.putExtra("STATUS1", telephonyManager.isDataEnabled() ? 1 : 0);
        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        // After the first release the null field stops a second unregisterReceiver call.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getType() {
        return 20;
    }
}
