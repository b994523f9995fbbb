package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives TIME_TICK and has the view refreshed on its own handler. */
final class RefreshHost extends BroadcastReceiver {

	final TimeTickView view;

	RefreshHost(TimeTickView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The refresh runs later as a message on the view's handler, not inside onReceive.
		view.handler.post(new RefreshTask(this));
	}
}
