/*
 * Forwards system ringer-mode changes to its RingerSwitch, which rebroadcasts the current mode as
 * switch state.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class RingerModeReceiver extends BroadcastReceiver{

    final RingerSwitch ringerSwitch;

    RingerModeReceiver(RingerSwitch ringerSwitch) {
        this.ringerSwitch = ringerSwitch;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored, so only ringer-mode changes trigger a state broadcast.
        if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
            ringerSwitch.broadcastState();
        }
    }

}
