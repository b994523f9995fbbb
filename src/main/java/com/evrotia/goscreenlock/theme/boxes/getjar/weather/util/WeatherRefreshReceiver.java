/*
 * Turns the refresh broadcast into a handler message, sent only when pendingRequests is 0 or less,
 * and raises the count first. With location enabled, it sends 512 once the stamp is over 900000 ms
 * old or a refresh is forced. Without location, only a forced refresh sends 256. For example, a
 * stamp 600000 ms old with no force sends nothing.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final  class WeatherRefreshReceiver extends BroadcastReceiver{

	final WeatherService service;
	
	WeatherRefreshReceiver(WeatherService weatherService) {
		service = weatherService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == intent || null== intent.getExtras()) {
			return;
		}
		String action = intent.getAction();
		if (!"com.evrotia.goscreenlock.theme.boxes.getjar.weatherreflush".equals(action)) {
			return;
		}
		// 是否强制刷新
		service.forceRefresh = intent.getExtras().getBoolean(
				"weather_isforce_reflush", false);
		// forceRefresh stays set even when nothing is sent, until WeatherHandler clears it on a
		// fetch or a load.
		if (service.locationEnabled) {
			long lastUpdateTime = WeatherDatabase.getLastUpdateTime(service);
			if ((System.currentTimeMillis() - lastUpdateTime > 900000L
					|| service.forceRefresh)
					&& service.handler != null
					&& service.pendingRequests <= 0) {
				service.pendingRequests++;
				if (service.handler != null) {
					service.handler.sendEmptyMessage(512);
				}
			}
		} else {
			if (service.forceRefresh && service.handler != null
					&& service.pendingRequests <= 0) {
				service.pendingRequests++;
				if (service.handler != null) {
					service.handler.sendEmptyMessage(256);
				}
			}
		}
	

	}
}
