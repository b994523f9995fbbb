/*
 * Applies city search outcomes to the China add-city screen on the handler's thread. Each message
 * first dismisses the progress dialog unless the activity is destroyed. Codes 1 and 4 toast server
 * and network errors, 3 shows the no-result tips, and 2 loads the result tree. The activity is
 * held weakly, and messages are dropped once it is gone.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.TreeNode;

import java.lang.ref.WeakReference;

final class ChinaCitySearchHandler extends Handler {
	WeakReference activityRef;
	
	public ChinaCitySearchHandler(AddChinaCityActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		AddChinaCityActivity activity = (AddChinaCityActivity)activityRef.get();
		if (activity == null) {
			return;
		}
		if (activity.progressDialog != null && !activity.destroyed) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
			case 1 :
				Toast.makeText(activity,
						R.string.addcity_search_server_error,
						Toast.LENGTH_SHORT).show();
				AddChinaCityActivity.showTips(activity, false);
				break;
			case 4 :
				Toast.makeText(activity,
						R.string.addcity_search_no_network,
						Toast.LENGTH_SHORT).show();
				AddChinaCityActivity.showTips(activity, false);
				break;
			case 3 :
				AddChinaCityActivity.showTips(activity, true);
				break;
			case 2 :
				// searchSource is null while enterSearchMode runs and resultList is rebuilt. The
				// new tree is set before the adapter is notified.
				activity.searchSource = null;
				AddChinaCityActivity.enterSearchMode(activity);
				activity.resultList.clear();
				TreeNode tree = (TreeNode) msg.obj;
				activity.searchSource = tree;
				// Each child adds its humidity text as a row label.
				for (DayForecast info : tree.getChildren()) {
					activity.resultList.add(info.getHumidity());
				}
				activity.searchAdapter.notifyDataSetChanged();
				// Only a tree that is not yet loaded scrolls the list back to the top row.
				if (!tree.isLoaded())
					activity.resultListView.setSelection(0);
				break;
		}
		super.handleMessage(msg);
	}
}
