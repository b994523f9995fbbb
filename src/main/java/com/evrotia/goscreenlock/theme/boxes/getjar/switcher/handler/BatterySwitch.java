/*
 * Reports battery charge and status as a read-only switch. The constructor registers a
 * BatteryReceiver for BATTERY_CHANGED; the receiver fills batteryLevel and batteryStatus and calls
 * broadcastState, which sends boxes_switch_battery_change carrying the level in STATUS1 and the
 * status in STATUS2. toggle does nothing.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class BatterySwitch
    implements SwitchController
{

    /**
     * Both fields are written by BatteryReceiver before it calls broadcastState; until the first
     * battery broadcast both stay 0.
     */
    int batteryLevel;
    int batteryStatus;
    private Context context;
    private BroadcastReceiver receiver;
    private IntentFilter filter;

    public BatterySwitch(Context context)
    {
        this.context = context;
        receiver = new BatteryReceiver(this);
        filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
        // intent to the receiver without waiting for the next change.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public final void toggle()
    {
    }

    @Override
    public final void broadcastState()
    {
        Intent intent = new Intent("boxes_switch_battery_change");
        intent.putExtra("STATUS1", batteryLevel);
        intent.putExtra("STATUS2", batteryStatus);
        context.sendBroadcast(intent);
    }

    @Override
    public final void release()
    {
        if(receiver != null)
        {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getType()
    {
        return 16;
    }
}
