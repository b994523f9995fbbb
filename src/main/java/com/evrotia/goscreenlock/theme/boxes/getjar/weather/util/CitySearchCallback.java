/*
 * Hands every search outcome to the activity's handler as a what-code, so the activity reacts on
 * that handler's thread rather than inside the search.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.os.Message;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.TreeNode;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.search.CitySearchListener;

/**
 * Forwards search events to the activity handler: 1 server error, 2 results, 3 no result, 4 no network.
 */
final class CitySearchCallback implements CitySearchListener
{
    final AddChinaCityActivity	activity;

    CitySearchCallback(AddChinaCityActivity addChinaCityActivity){
        activity = addChinaCityActivity;
    }

    @Override
    public final void onResult(TreeNode treenode) {
        // A tree with no children counts as a search with no result and posts the same code 3, so
        // only a non-empty tree travels with a message.
        if(!treenode.getChildren().isEmpty())
        {
            Message message = new Message();
            message.what = 2;
            message.obj = treenode;
            activity.handler.sendMessage(message);
        } else
        {
        	activity.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public final void onNetworkError() {
    	activity.handler.sendEmptyMessage(4);
    }

    @Override
    public final void onServerError() {
    	activity.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onNoResult() {
    	activity.handler.sendEmptyMessage(3);
    }
}
