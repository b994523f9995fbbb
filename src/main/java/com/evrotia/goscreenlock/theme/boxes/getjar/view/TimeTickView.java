/*
 * Base for views that redraw on the system TIME_TICK broadcast, sent once a minute. A RefreshHost
 * receiver is registered at construction and unregistered in onPause. Subclasses supply
 * refreshTheme, which also runs when a themepreview bundle with a nonzero param arrives through
 * onSaveState.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public abstract class TimeTickView extends BaseContainer {
	public int tickState;
	public int tickCount;
	private BroadcastReceiver timeReceiver;
	Handler handler = new Handler();

	public TimeTickView(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT > 18) {
			boolean fullscreen = ThemeConfig.fullScreen;
			tickCount = 0;
		} else {
			tickCount = 0;
		}
		tickState = 0;

		timeReceiver = new RefreshHost(this);
		IntentFilter timeFilter = new IntentFilter();
		timeFilter.addAction("android.intent.action.TIME_TICK");

		getContext().registerReceiver(timeReceiver, timeFilter);
	}

	@Override
	public final void onSaveState(Bundle state) {
		if (state != null) {
			if (state.getString("type").equals("themepreview")) {
				int param = state.getInt("param");
				// A param of 0 skips the refresh.
				if (param != 0) {
					refreshTheme();
				}
			}
		}
		super.onSaveState(state);
	}
	public abstract void refreshTheme();

	@Override
	public void onPause() {

		// The null check and the cleared field make repeated onPause calls unregister only once.
		if (timeReceiver != null) {
			getContext().unregisterReceiver(timeReceiver);
		}
		timeReceiver = null;
		super.onPause();

	}
}
