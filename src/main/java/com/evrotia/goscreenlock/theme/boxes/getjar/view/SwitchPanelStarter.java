package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends the initial state query (switch_state 0, no type).
 */
final class SwitchPanelStarter implements Runnable {
	final SwitchPanelView panel;

	SwitchPanelStarter(SwitchPanelView panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		Intent localIntent = new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.switch");
		Bundle localBundle = new Bundle();
		localBundle.putInt("switch_state", 0);
		localIntent.putExtras(localBundle);
		Context localContext = this.panel.getContext();
		localContext.sendBroadcast(localIntent);
	}
}
