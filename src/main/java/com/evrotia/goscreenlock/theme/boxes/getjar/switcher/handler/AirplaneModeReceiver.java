/*
 * Broadcast receiver that ignores the received intent and passes its owning AirplaneModeSwitch and
 * the delivering context to the static AirplaneModeSwitch.sendStateBroadcast.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AirplaneModeReceiver extends BroadcastReceiver {
    final AirplaneModeSwitch owner;

    AirplaneModeReceiver(AirplaneModeSwitch airplanemodeswitch) {
        super();
        owner = airplanemodeswitch;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AirplaneModeSwitch.sendStateBroadcast(owner, context);
    }
}
