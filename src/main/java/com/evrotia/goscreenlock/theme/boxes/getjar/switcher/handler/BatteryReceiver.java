/*
 * Receives battery change broadcasts for BatterySwitch, stores the charge percentage and raw
 * status in the switch's fields, then makes the switch broadcast them.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver 
{
	final BatterySwitch owner;
    BatteryReceiver(BatterySwitch batterySwitch) 
    {
        super();
        owner = batterySwitch;
    }

    @Override
    public final void onReceive(Context context, Intent intent) 
    {
        StringBuilder stringbuilder = new StringBuilder();
        int i = intent.getIntExtra("level", -1);
        int j = intent.getIntExtra("scale", -1);
        owner.batteryStatus = intent.getIntExtra("status", -1);
        intent.getIntExtra("health", -1);
        // Reset first so a missing level or a scale of 0 reports -1; for level 45 and scale 50 the
        // result is 4500 / 50 = 90.
        owner.batteryLevel = -1;
        // level as a percentage of scale, -1 when unknown
        if(i >= 0 && j > 0)
            owner.batteryLevel = (i * 100) / j;
        owner.broadcastState();
    }
}
