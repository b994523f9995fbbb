/*
 * Posted by SwitchPanelView 200 ms after construction, this broadcasts the switch action with
 * switch_state 0 and no switch_type; taps instead send state 1 with a type.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Intent;
import android.os.Bundle;

final class SwitchPanelStarter implements Runnable {
	final SwitchPanelView panel;

	SwitchPanelStarter(SwitchPanelView panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.switch");
		Bundle extras = new Bundle();
		extras.putInt("switch_state", 0);
		intent.putExtras(extras);
		this.panel.getContext().sendBroadcast(intent);
	}
}
