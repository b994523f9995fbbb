/*
 * Runs the location-then-weather steps for its owner's handler. refresh starts locating at step 0,
 * attempt 1, with timeout 15. Each failed step comes back through WeatherLocationCallback to
 * retryLocation, which tries attempt 2 and then attempt 3 with timeout 50 before posting 5.
 * WeatherHandler then fetches a found city through fetchWeather on a new thread.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.Context;
import android.os.Handler;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.location.LocationProvider;

public final class WeatherUpdater
{
	Context	context;
	Handler	handler;
    String language;
    LocationProvider locator;

    // Moves on to the next location step, or reports failure after the last one
    static void retryLocation(WeatherUpdater updater, int step, int attempt, int code) {
        // For example, a first try (0, 1, 15) that fails with code 4 retries as (1, 2, 15). If
        // that fails with code 1, it retries as (1, 3, 50), and a third failure posts 5.
        switch(attempt)
        {
        case 1:
            if(code != 6 && code != 7)
            	updater.requestLocation(attempt, 2, 15);
            else
            	updater.requestLocation(step, 2, 15);
            break;

        case 2:
            if(code != 2 && code != 1)
            	updater.requestLocation(attempt, 3, 50);
            else
            	updater.requestLocation(step, 3, 50);
            break;

        case 3:
            if(updater.handler != null)
            	updater.handler.sendEmptyMessage(5);
            break;

        default:
            break;
        }
    }

    public WeatherUpdater(Context context, Handler handler, String language){
        this.context = context;
        this.handler = handler;
        this.language = language;
        locator = new LocationProvider(context, language);
    }

    public final void refresh(){
        requestLocation(0, 1, 15);
    }

    final void requestLocation(int step,int find,int timeout){
    	WeatherLocationCallback callback = new WeatherLocationCallback(this,step,find);
        locator.locate(step, find, timeout, callback);
    }

    public final void fetchWeather(DayForecast city){
        Thread thread = new Thread(new WeatherFetchTask(this, city));
        thread.start();
    }

    public final void cancel() {
        if(locator != null)
            locator.stop();
    }
	
}
