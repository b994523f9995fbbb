package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Broadcasts its switch's state on each system change it is registered for. */
final class SwitchChangeReceiver extends BroadcastReceiver {
    final SwitchController owner;

    SwitchChangeReceiver(SwitchController owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Ignores the intent and reads the state afresh, so every change it hears reports the
        // current one.
        owner.broadcastState();
    }
}
