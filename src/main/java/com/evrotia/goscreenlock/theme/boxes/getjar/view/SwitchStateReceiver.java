/*
 * Turns switch state broadcasts into panel updates. The action name is mapped to a switch type
 * code, and if the panel shows that type, its switchStates entry is set from STATUS1 and its icon
 * redrawn. Broadcasts missing extras or an action are ignored.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class SwitchStateReceiver extends BroadcastReceiver {
	final SwitchPanelView panel;

	SwitchStateReceiver(SwitchPanelView panel) {
		this.panel = panel;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			Bundle extras = intent.getExtras();
			String str = intent.getAction();
			if ((extras == null) || (str == null)) {
				return;
			}
			try {
				int status1 = extras.getInt("STATUS1");
				int status2 = extras.getInt("STATUS2");
				// SwitchPanelView registers only four of these actions. The others map to types
				// absent from switchTypes, as does an unknown action left at -1, so they change
				// nothing.
				int switchType = -1;
				if (str.equals("boxes_switch_wifi_change")) {
					switchType = 21;
				} else if (str.equals("boxes_switch_gprs_change")) {
					switchType = 20;
				} else if (str.equals("boxes_switch_brightness_change")) {
					switchType = 14;
				} else if (str.equals("boxes_switch_ringer_change")) {
					switchType = 5;
				} else if (str.equals("boxes_switch_blue_tooth_change")) {
					switchType = 15;
				} else if (str.equals("boxes_switch_airplane_change")) {
					switchType = 19;
				} else if (str.equals("boxes_switch_gps_change")) {
					switchType = 11;
				} else if (str.equals("boxes_switch_battery_change")) {
					switchType = 16;
				} else if (str.equals("boxes_switch_auto_sync_change")) {
					switchType = 17;
				} else if (str.equals("boxes_flash_light_change")) {
					switchType = 13;
				} else if (str.equals("boxes_switch_vibrate_change")) {
					switchType = 6;
				}
				for (int i = 0; i < this.panel.switchTypes.length; i++) {
					if (switchType == this.panel.switchTypes[i]) {
						// A STATUS1 of 1 means on; any other value, including a missing key read
						// as 0, means off.
						this.panel.switchStates[i] = (status1 == 1);
						this.panel.refreshSwitchIcon(i);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
