/*
 * Receives location outcomes for the add-city screen and turns them into work on that activity. A
 * found city is posted to uiHandler as message 4 carrying the DayForecast. Unavailability clears
 * the locating state and posts 3. A failed step calls the activity's retry with the step and flag
 * this callback was built with. Raw location fixes go straight to the activity's locationProvider.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationListener2;

final class CityLocationCallback implements LocationListener2
{
    final AddChinaCityActivity	activity;
    final int flag;
    final int step;

    /**
     * The first number is kept as step and the second as flag, and retryLocate later receives them
     * in that order.
     */
    CityLocationCallback(AddChinaCityActivity addChinaCityActivity, int i, int j){
        activity = addChinaCityActivity;
        step = i;
        flag = j;
    }

    @Override
    public final void onError(int i) {
        // Error 3 stops locating and posts 2; others retry with code 2.
        if(i == 3)
        {
        	AddChinaCityActivity.clearLocating(activity);
        	activity.uiHandler.sendEmptyMessage(2);
        } else
        {
        	AddChinaCityActivity.retryLocate(activity, step, flag, 2);
        }
    }

    @Override
    public final void onUnavailable() {
    	AddChinaCityActivity.clearLocating(activity);
    	activity.uiHandler.sendEmptyMessage(3);
    }

    @Override
    public final void onCityFound(DayForecast currentweather) {
        Message message = Message.obtain();
        message.obj = currentweather;
        message.what = 4;
        activity.uiHandler.sendMessage(message);
    }

    @Override
    public final void onStepFailed(int i) {
    	AddChinaCityActivity.retryLocate(activity, step, flag, i);
    }

	@Override
	public final void onLocationChanged(Location location) {
		activity.locationProvider.updateLocation(location);
		
	}
}
