/*
 * Listens for the system volume-changed broadcast and hands the refresh to VolumeUpdateTask on the
 * slider's Handler. The view updates therefore run on that handler's thread, not inside onReceive.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class VolumeChangeReceiver extends BroadcastReceiver {
    final VolumeSlider owner;

    VolumeChangeReceiver(VolumeSlider owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            owner.handler.post(new VolumeUpdateTask(this));
        }
    }
}
