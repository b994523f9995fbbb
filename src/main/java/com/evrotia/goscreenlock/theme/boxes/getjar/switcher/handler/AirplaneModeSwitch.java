/*
 * Controls airplane mode for the switcher. It reads the airplane_mode_on system setting, flips it
 * on toggle, and reports it as a boxes_switch_airplane_change broadcast with STATUS1 set to 1 or
 * 0. The constructor registers an AirplaneModeReceiver for the system airplane-mode-changed
 * action, and release unregisters it. When SwitchConfig.useHideIntent is set, toggle starts a hide
 * activity instead of writing the setting.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.switcher.SwitchConfig;


final class AirplaneModeSwitch implements SwitchController{

    private Context context;

    private BroadcastReceiver receiver;

    /**
     * A static counterpart of broadcastState that takes the switch explicitly; it builds and sends
     * the same intent.
     */
    static void sendStateBroadcast(AirplaneModeSwitch airplaneSwitch, Context context) {
        Intent intent = new Intent("boxes_switch_airplane_change");
        if (airplaneSwitch.isAirplaneModeOn()) {
            intent.putExtra("STATUS1", 1);
        } else {
            intent.putExtra("STATUS1", 0);
        }
        context.sendBroadcast(intent);
    }

    public AirplaneModeSwitch(Context context) {
        this.context = context;
        IntentFilter airplaneFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        receiver = new AirplaneModeReceiver(this);
        context.registerReceiver(receiver, airplaneFilter);
    }

    final boolean isAirplaneModeOn() {
        // A missing setting reads as 0, that is off. Only the exact value 1 counts as on.
        return Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 1;
    }

    @Override
    public final void toggle() {
        if (context != null) {
            int oldAirMode = 0;
            if (isAirplaneModeOn()) {
                oldAirMode = 1;
            }
            // With the flag set, the setting is left unchanged and an activity for the hide action
            // is started instead. NEW_TASK is required to start an activity from a context that is
            // not an activity.
            if (SwitchConfig.useHideIntent)
                try {
                    Intent intent = new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.hide");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageUtils.startActivity(context, null, intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            else {
                // Writes the inverse of the old value (1 becomes 0, 0 becomes 1), then broadcasts
                // the AIRPLANE_MODE action with a matching boolean state extra.
                Settings.System.putInt(context.getContentResolver(), "airplane_mode_on", oldAirMode != 0 ? 0 : 1);
                Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
                
                int newVal = oldAirMode != 0 ? 0 : 1;
                if (newVal == 1) {
                    intent.putExtra("state", true);
                } else {
                    intent.putExtra("state", false);
                }
                context.sendBroadcast(intent);
            }
        }
    }

    @Override
    public final void broadcastState() {
        Intent intent = new Intent("boxes_switch_airplane_change");
        if (isAirplaneModeOn()) {
            intent.putExtra("STATUS1", 1);
        } else {
            intent.putExtra("STATUS1", 0);
        }
        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        // Clearing the field makes a second release do nothing instead of unregistering the
        // receiver twice.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getType() {
        return 19;
    }

}
