/*
 * Delivers the results of a city search to an add-city screen on this Handler's thread, holding
 * the screen only through a weak reference so that messages arriving after it is gone are dropped.
 * Every message first dismisses the progress dialog if the screen is not destroyed. It then acts
 * on the message code: 1 and 4 show an error toast and hide the search tips, 2 replaces the result
 * group and refreshes the list, and 3 shows the search tips.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.TreeNode;

import java.lang.ref.WeakReference;

final class AddCityHandler extends Handler {

	WeakReference activityRef;

	AddCityHandler(AddCityActivity activity) {
		activityRef = new WeakReference(activity);
	}

	public final void handleMessage(Message message) {
		AddCityActivity activity = (AddCityActivity) activityRef.get();
		if (activity == null)
			return;

		if (!activity.destroyed && activity.progressDialog != null)
			activity.progressDialog.dismiss();
		switch (message.what) {
		case 1:
			Toast.makeText(activity, R.string.addcity_search_server_error, Toast.LENGTH_SHORT).show();
			activity.setSearchTipsVisible(false);
			break;

		case 2:
			activity.hideKeyboard();
			activity.cityGroup = null;
			activity.topEntries.clear();
			activity.cityGroup = (TreeNode) message.obj;
			// The loop adds one entry per child, using that child's getHumidity value, so
			// topEntries stays index-aligned with cityGroup's children for the adapter.
			for (DayForecast city : activity.cityGroup.getChildren())
				activity.topEntries.add(city.getHumidity());

			activity.setSearchTipsVisible(false);
			activity.listAdapter.notifyDataSetChanged();
			if (!activity.cityGroup.isLoaded())
				activity.cityList.setSelection(0);
			break;

		case 3:
			activity.setSearchTipsVisible(true);
			break;

		case 4:
			Toast.makeText(activity, R.string.addcity_search_no_network, Toast.LENGTH_SHORT).show();
			activity.setSearchTipsVisible(false);
			break;
		}
		super.handleMessage(message);
	}
}
