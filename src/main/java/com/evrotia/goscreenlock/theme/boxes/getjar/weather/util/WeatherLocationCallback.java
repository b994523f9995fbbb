/*
 * Passes location outcomes to WeatherUpdater, posting to updater.handler only when it exists.
 * Error 3 posts 2, unavailability posts 3, and a found city posts 4 with its DayForecast for
 * WeatherHandler to choose between cache and fetch. Other errors and failed steps go to
 * WeatherUpdater.retryLocation with this callback's stage and attempt, and raw fixes go to the
 * updater's locator.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationListener2;

final class WeatherLocationCallback implements LocationListener2{

     final int stage;
     final int attempt;
     final WeatherUpdater updater;

     /**
      * The second number becomes attempt, which retryLocation switches on to pick the next try.
      */
     WeatherLocationCallback(WeatherUpdater update,int i,int j){
    	updater = update;
        stage = i;
        attempt = j;
    }

    @Override
    public final void onError(int i) {
        if(i == 3)
        {
            if(updater.handler != null)
            	updater.handler.sendEmptyMessage(2);
        }
        else
        	WeatherUpdater.retryLocation(updater, stage, attempt, 2);
    }

    @Override
    public final void onUnavailable() {
        if(updater.handler != null)
        	updater.handler.sendEmptyMessage(3);
    }

    @Override
    public final void onCityFound(DayForecast currentweather) {
        Message message = Message.obtain();
        message.obj = currentweather;
        message.what = 4;
        if(updater.handler != null)
        	updater.handler.sendMessage(message);
    }

    @Override
    public final void onStepFailed(int i) {
    	WeatherUpdater.retryLocation(updater, stage, attempt, i);
    }

	@Override
	public final void onLocationChanged(Location location) {
		
		updater.locator.updateLocation(location);
	}
}
