package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * When a switch cannot be toggled, asks the host to unlock and open the matching settings screen.
 */
final class SwitchFailureReceiver extends BroadcastReceiver {
	final SwitchPanelView panel;

	SwitchFailureReceiver(SwitchPanelView panel) {
		this.panel = panel;
	}

	@Override
	public final void onReceive(Context receiverContext, Intent intent) {
		if (intent != null) {
			Intent localIntent1 = null;
			Context context = null;
			String str = intent.getAction();
			try {
				if (str != null) {
					if (intent.getAction().equals("boxes_failed_wifi_change")) {
						localIntent1 = new Intent("android.settings.WIFI_SETTINGS");
						localIntent1.setFlags(268435456);
					} else if (intent.getAction().equals("boxes_failed_apn_change")) {
						localIntent1 = new Intent("android.settings.WIRELESS_SETTINGS");
					} else if (intent.getAction().equals("boxes_failed_bluth_change")) {
						localIntent1 = new Intent("android.settings.BLUETOOTH_SETTINGS");
					} else if (intent.getAction().equals("boxes_failed_ring_change")) {
						localIntent1 = new Intent("android.settings.SOUND_SETTINGS");
					}
					// An unmatched action leaves localIntent1 null, so this throws and the catch
					// only prints the trace.
					localIntent1.setFlags(268435456);
					context = this.panel.getContext();
					Intent localIntent2 = new Intent("com.evrotia.goscreenlock.unlock");
					localIntent2.putExtra("theme", context.getPackageName());
					if (localIntent1 != null) {
						localIntent2.putExtra("type", 3);
						Bundle localBundle = new Bundle();
						localBundle.putParcelable("shareIntent", localIntent1);
						localIntent2.putExtra("shareIntent", localBundle);
					} else {
						localIntent2.putExtra("type", 0);
					}
					localIntent2.putExtra("action", (String) null);
					localIntent2.putExtra("pkgname", (String) null);
					localIntent2.putExtra("classname", (String) null);
					context.sendBroadcast(localIntent2);
				}
			} catch (Exception localException1) {
				localException1.printStackTrace();
			}

		}
	}
}
