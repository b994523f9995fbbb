/*
 * Handles switch-change failure broadcasts by asking the lock screen host to unlock and open the
 * matching system settings page. Each known failure action maps to a settings intent. That intent
 * is wrapped in a bundle under shareIntent and sent with the unlock action, the theme's package
 * name and type 3.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class SwitchFailureReceiver extends BroadcastReceiver {
	final SwitchPanelView panel;

	SwitchFailureReceiver(SwitchPanelView panel) {
		this.panel = panel;
	}

	@Override
	public final void onReceive(Context receiverContext, Intent intent) {
		if (intent != null) {
			Intent settingsIntent = null;
			Context context = null;
			String str = intent.getAction();
			try {
				if (str != null) {
					// Wi-Fi maps to Wi-Fi settings, APN to wireless settings, Bluetooth to
					// Bluetooth settings, and ringer to sound settings.
					if (intent.getAction().equals("boxes_failed_wifi_change")) {
						settingsIntent = new Intent("android.settings.WIFI_SETTINGS");
					} else if (intent.getAction().equals("boxes_failed_apn_change")) {
						settingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
					} else if (intent.getAction().equals("boxes_failed_bluth_change")) {
						settingsIntent = new Intent("android.settings.BLUETOOTH_SETTINGS");
					} else if (intent.getAction().equals("boxes_failed_ring_change")) {
						settingsIntent = new Intent("android.settings.SOUND_SETTINGS");
					}
					// An unmatched action leaves settingsIntent null, so this throws and the catch
					// only prints the trace.
					settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The context comes from the panel, so the package name sent is that of the
					// panel's application.
					context = this.panel.getContext();
					Intent unlockIntent = new Intent("com.evrotia.goscreenlock.unlock");
					unlockIntent.putExtra("theme", context.getPackageName());
					if (settingsIntent != null) {
						unlockIntent.putExtra("type", 3);
						Bundle extras = new Bundle();
						extras.putParcelable("shareIntent", settingsIntent);
						unlockIntent.putExtra("shareIntent", extras);
					} else {
						unlockIntent.putExtra("type", 0);
					}
					// The action, pkgname and classname extras are sent as explicit nulls.
					unlockIntent.putExtra("action", (String) null);
					unlockIntent.putExtra("pkgname", (String) null);
					unlockIntent.putExtra("classname", (String) null);
					context.sendBroadcast(unlockIntent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
