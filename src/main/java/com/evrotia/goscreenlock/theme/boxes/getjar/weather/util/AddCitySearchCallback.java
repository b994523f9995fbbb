/*
 * Turns city search outcomes into messages on the activity's resultHandler. The codes are 2 with
 * the tree in obj when it has children, 3 for no result, 4 for a network error and 1 for a server
 * error.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.os.Message;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.TreeNode;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearchListener;

final class AddCitySearchCallback implements CitySearchListener {
	private final AddCityActivity activity;

	AddCitySearchCallback(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(TreeNode tree) {
		// A tree with an empty child list is reported the same way as onNoResult.
		if (!tree.getChildren().isEmpty()) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = tree;
			activity.resultHandler.sendMessage(msg);
		} else {
			activity.resultHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public final void onNetworkError() {
		activity.resultHandler.sendEmptyMessage(4);
	}

	@Override
	public final void onServerError() {
		activity.resultHandler.sendEmptyMessage(1);
	}

	@Override
	public final void onNoResult() {
		activity.resultHandler.sendEmptyMessage(3);
	}
}
