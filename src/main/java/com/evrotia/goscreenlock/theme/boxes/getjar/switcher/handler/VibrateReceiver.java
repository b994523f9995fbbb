/*
 * Broadcast receiver for VibrateSwitch that rebroadcasts the vibrate state only when the received
 * action is VIBRATE_SETTING_CHANGED and ignores any other action.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class VibrateReceiver extends BroadcastReceiver {
    final VibrateSwitch owner;

    VibrateReceiver(VibrateSwitch vibrateSwitch) {
        super();
        owner = vibrateSwitch;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Putting the constant on the left keeps a null action from throwing.
        if (android.media.AudioManager.VIBRATE_SETTING_CHANGED_ACTION.equals(intent.getAction())) {
            owner.broadcastState();
            return;
        } else {
            return;
        }
    }
}
