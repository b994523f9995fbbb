/*
 * Broadcast receiver that calls its owning BluetoothSwitch's broadcastState for every intent it
 * gets; BluetoothSwitch registers it for adapter state and airplane mode actions.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BluetoothReceiver extends BroadcastReceiver {
    final BluetoothSwitch owner;
    BluetoothReceiver(BluetoothSwitch bluetoothSwitch) {
        super();
    	owner=bluetoothSwitch;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        owner.broadcastState();
    }
}
