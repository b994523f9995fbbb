/*
 * Broadcast receiver that makes its owning WifiSwitch broadcast the Wi-Fi state, but only for the
 * WIFI_STATE_CHANGED action.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WifiReceiver extends BroadcastReceiver {
    final WifiSwitch owner;

    WifiReceiver(WifiSwitch wifiSwitch) {
        super();
        owner = wifiSwitch;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The loop body always returns, so this acts as an if: an action that matches, by
        // reference or by equals, falls through to the broadcast.
        while (intent.getAction() != "android.net.wifi.WIFI_STATE_CHANGED" && !intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED")) 
            return;
        owner.broadcastState();
    }
}
