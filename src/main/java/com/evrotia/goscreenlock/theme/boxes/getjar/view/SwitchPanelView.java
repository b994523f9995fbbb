/*
 * A panel that hosts the four-row switch grid and links it to SwitcherService through broadcasts.
 * Construction starts the service, registers one receiver for state changes and one for failures,
 * and posts a delayed switch_state 0 broadcast. Taps send switch_state 1 with a type, and state
 * broadcasts come back to update switchStates and the toggle icons. onPause unregisters both
 * receivers and stops the service.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.boxes.getjar.switcher.SwitcherService;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;

public final class SwitchPanelView extends BaseContainer {
	/**
	 * Switch type codes in row order. SwitchStateReceiver maps its actions to these same numbers,
	 * so both must change together.
	 */
	public int[] switchTypes = { 20, 21, 15, 11 };
	private FrameLayout.LayoutParams panelParams;
	/**
	 * Runs parallel to switchTypes; every entry starts false, which refreshSwitchIcon draws as
	 * boxes_off.
	 */
	public boolean[] switchStates = new boolean[this.switchTypes.length];
	private SwitchButtonGrid switchGrid;
	private BroadcastReceiver switchReceiver;
	private BroadcastReceiver failureReceiver;

	public SwitchPanelView(Context context) {
		super(context);
		this.panelParams = new FrameLayout.LayoutParams(ThemeConfig.scale(559), ThemeConfig.scale(252));
		// The grid reads switchTypes in its constructor; this works because field initialisers run
		// before this body.
		this.switchGrid = new SwitchButtonGrid(this, getContext());
		addView(this.switchGrid, this.panelParams);
		Intent sIntent = new Intent();
		sIntent.setClass(getContext(), SwitcherService.class);
		getContext().startService(sIntent);

		IntentFilter switchFilter = new IntentFilter();
		switchFilter.addAction("boxes_switch_wifi_change");
		switchFilter.addAction("boxes_switch_gprs_change");
		switchFilter.addAction("boxes_switch_gps_change");
		switchFilter.addAction("boxes_switch_blue_tooth_change");
		this.switchReceiver = new SwitchStateReceiver(this);
		getContext().registerReceiver(this.switchReceiver, switchFilter);

		IntentFilter failureFilter = new IntentFilter();
		failureFilter.addAction("boxes_failed_wifi_change");
		failureFilter.addAction("boxes_failed_apn_change");
		failureFilter.addAction("boxes_failed_bluth_change");
		failureFilter.addAction("boxes_failed_ring_change");

		this.failureReceiver = new SwitchFailureReceiver(this);
		getContext().registerReceiver(this.failureReceiver, failureFilter);

		postDelayed(new SwitchPanelStarter(this), 200L);
	}

	@Override
	protected final void createViews() {
	}

	public final void sendSwitchToggle(int switchType) {
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.switch");
		Bundle extras = new Bundle();
		extras.putInt("switch_state", 1);
		extras.putInt("switch_type", switchType);
		intent.putExtras(extras);
		getContext().sendBroadcast(intent);
	}

	final void refreshSwitchIcon(int index) {
		String str = "boxes_on";
		if (!this.switchStates[index]) {
			str = "boxes_off";
		}
		this.switchGrid.toggleButtons[index].setImageResource(PackageUtils.getIconResId(getContext(), str));
	}

	@Override
	public final void onPause() {
		// The null checks and the cleared fields make a second onPause skip unregistering, though
		// the service stop is sent again.
		if (this.failureReceiver != null) {
			getContext().unregisterReceiver(this.failureReceiver);
			this.failureReceiver = null;
		}
		if (this.switchReceiver != null) {
			getContext().unregisterReceiver(this.switchReceiver);
			this.switchReceiver = null;
		}
		Intent sIntent = new Intent();
		sIntent.setClass(getContext(), SwitcherService.class);
		Context sService = getContext();
		sService.stopService(sIntent);
	}
}
