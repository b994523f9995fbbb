/*
 * Exposes vibration as a switch built on AudioManager's ringer mode and the ringer and
 * notification vibrate settings. toggle changes them without broadcasting; the registered
 * VibrateReceiver sees the resulting VIBRATE_SETTING_CHANGED and calls broadcastState, which sends
 * boxes_switch_vibrate_change with STATUS1 1 or 0.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

final class VibrateSwitch
    implements SwitchController
{

    private Context context;
    private AudioManager audioManager;
    private VibrateReceiver receiver;
    private IntentFilter filter;

    public VibrateSwitch(Context context)
    {
        this.context = context;
        audioManager = (AudioManager)context.getSystemService("audio");
        receiver = new VibrateReceiver(this);
        filter = new IntentFilter();
        filter.addAction("android.media.VIBRATE_SETTING_CHANGED");
        context.registerReceiver(receiver, filter);
    }

    private boolean isVibrateOn()
    {
        // On when either vibrate type (1 notification, 0 ringer) is set to 1, vibrate on; a
        // setting of 2, vibrate only in silent mode, counts as off.
        return audioManager.getVibrateSetting(1) == 1 || audioManager.getVibrateSetting(0) == 1;
    }

    @Override
    public final void toggle()
    {
        // Ringer mode 0 (silent) moves to 1 (vibrate) with both types on, mode 1 moves to silent
        // with both off, and any other mode, such as normal, keeps its mode and flips both vibrate
        // settings.
        int i = audioManager.getRingerMode();
        if(i == 0)
        {
            audioManager.setVibrateSetting(1, 1);
            audioManager.setVibrateSetting(0, 1);
            audioManager.setRingerMode(1);
        } else
        {
            if(i == 1)
            {
                audioManager.setVibrateSetting(1, 0);
                audioManager.setVibrateSetting(0, 0);
                audioManager.setRingerMode(0);
                return;
            }
            if(!isVibrateOn())
            {
                audioManager.setVibrateSetting(1, 1);
                audioManager.setVibrateSetting(0, 1);
                return;
            }
            audioManager.setVibrateSetting(1, 0);
            audioManager.setVibrateSetting(0, 0);
            return;
        }
    }

    @Override
    public final void broadcastState()
    {
        Intent intent = new Intent("boxes_switch_vibrate_change");
        if(isVibrateOn())
            intent.putExtra("STATUS1", 1);
        else
            intent.putExtra("STATUS1", 0);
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
        return 6;
    }
}
