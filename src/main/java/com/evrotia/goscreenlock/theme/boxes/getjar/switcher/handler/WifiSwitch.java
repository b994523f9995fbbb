/*
 * Exposes Wi-Fi as an on/off switch through WifiManager. The constructor registers a WifiReceiver
 * for WIFI_STATE_CHANGED, and each such broadcast re-runs broadcastState, which sends
 * boxes_switch_wifi_change. toggle only asks WifiManager to change state and relies on that
 * broadcast for reporting.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

final class WifiSwitch
    implements SwitchController
{

    private Context context;
    private WifiManager wifiManager;
    private WifiReceiver receiver;

    public WifiSwitch(Context context)
    {
        this.context = context;
        wifiManager = (WifiManager)context.getSystemService("wifi");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        receiver = new WifiReceiver(this);
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public final void toggle()
    {
        // Returns early when either the manager or the context is null; broadcastState applies the
        // same guard.
        if(wifiManager == null || context == null)
            return;
        // Sent on every toggle that passes the null guard, before the current state is read.
        Intent intent = new Intent("boxes_failed_wifi_clickable");
        context.sendBroadcast(intent);
        if(wifiManager.isWifiEnabled())
        {
            try
            {
                // A SecurityException while disabling becomes a boxes_failed_wifi_change broadcast
                // instead of reaching the caller.
                wifiManager.setWifiEnabled(false);
            }
            catch(SecurityException securityexception)
            {
                try
                {
                    intent = new Intent("boxes_failed_wifi_change");
                    context.sendBroadcast(intent);
                    return;
                }
                catch(ActivityNotFoundException exception)
                {
                    return;
                }
            }
            return;
        } else
        {
            wifiManager.setWifiEnabled(true);
            return;
        }
    }

    @Override
    public final void release()
    {
        if(receiver != null)
        {
            // Nulling the receiver makes a repeated release a no-op.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final void broadcastState()
    {
        if(wifiManager == null || context == null)
            return;
        Intent intent = new Intent("boxes_switch_wifi_change");
        // WIFI_STATE_DISABLING (0) and WIFI_STATE_ENABLING (2) match neither branch, so nothing is
        // sent until a settled state arrives.
        int i = wifiManager.getWifiState();
        // 3: enabled; 1: disabled; 4: unknown
        if(i == 3)
        {
            intent.putExtra("STATUS1", 1);
            context.sendBroadcast(intent);
        } else
        if(i == 1 || i == 4)
        {
            intent.putExtra("STATUS1", 0);
            context.sendBroadcast(intent);
        }
    }

    @Override
    public final int getType()
    {
        return 21;
    }
}
