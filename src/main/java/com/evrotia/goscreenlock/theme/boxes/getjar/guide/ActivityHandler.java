/*
 * Turns each message with what code 4 into one page advance of the held activity; messages with
 * any other code are dropped.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler extends Handler {

	final ViewPageActivity activity;
	
	ActivityHandler(ViewPageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
		   ViewPageActivity.advancePage(activity);
		   break;
		default:
			break;
		}
	}
};
