package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;

/**
 * When the search dialog closes, the pending search task is cancelled and the activity notified.
 */
final class CityDialogDismissListener implements DialogInterface.OnDismissListener
{
    final AddChinaCityActivity	activity;

    CityDialogDismissListener(AddChinaCityActivity addChinaCityActivity){
        activity = addChinaCityActivity;
    }

    public final void onDismiss(DialogInterface dialoginterface) {
        // Without a search task nothing happens.
        if(activity.searchTask != null){
            activity.searchTask.cancelSearch();
            AddChinaCityActivity.clearSearchTask(activity);
        }
    }
}
