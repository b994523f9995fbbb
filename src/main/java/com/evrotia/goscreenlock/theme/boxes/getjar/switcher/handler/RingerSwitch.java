/*
 * Controls the phone ringer for the switcher through AudioManager. toggle moves from normal to
 * vibrate or silent, and from either of those back to normal. broadcastState reports normal as
 * STATUS1 1 and silent or vibrate as 0 on boxes_switch_ringer_change. The constructor registers a
 * RingerModeReceiver, so every ringer change, including one made by toggle, triggers a fresh state
 * broadcast; release unregisters it.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

final class RingerSwitch implements SwitchController{

    private Context context;
    private AudioManager audioManager;
    private IntentFilter filter;
    private RingerModeReceiver ringerReceiver;

    public RingerSwitch(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ringerReceiver = new RingerModeReceiver(this);
        filter = new IntentFilter();
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        context.registerReceiver(ringerReceiver, filter);
    }

    @Override
    public final void toggle() {
        // Sent before every attempt, whether or not the change then succeeds.
        Intent intent = new Intent("boxes_failed_ring_clickable");
        context.sendBroadcast(intent);
        try {
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                // From normal, the mode goes to vibrate if vibration is on for notifications or
                // for the ringer, and to silent otherwise. For example, ringer vibration on with
                // notification vibration off still picks vibrate.
                if ((audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_ON)
                        || (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON)) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                } else {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                }
                return;
            }
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                return;
            }
            if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                return;
            }
        } catch (Exception exception) {
            // Any exception while reading or setting the mode is reported with this failure
            // broadcast instead of propagating.
            Intent newIntent = new Intent("boxes_failed_ring_change");
            context.sendBroadcast(newIntent);
        }
    }

    @Override
    public final void broadcastState() {
        Intent intent = new Intent("boxes_switch_ringer_change");
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            intent.putExtra("STATUS1", 1);
        } else {
            // For any other mode value, STATUS1 is left out of the intent.
            if ((ringerMode == AudioManager.RINGER_MODE_SILENT) || (ringerMode == AudioManager.RINGER_MODE_VIBRATE))
                intent.putExtra("STATUS1", 0);
        }
        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        if (ringerReceiver != null) {
            // Unregister errors are ignored and the field is cleared anyway, so calling release
            // twice is harmless.
            try {
                context.unregisterReceiver(ringerReceiver);
            } catch (Exception ex) {}
            ringerReceiver = null;
        }
    }

    @Override
    public final int getType() {
        return 5;
    }
}
