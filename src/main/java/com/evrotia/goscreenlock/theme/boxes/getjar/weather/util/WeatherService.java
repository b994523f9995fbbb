/*
 * On creation the service loads the cached weather, wires a handler and an updater, listens for
 * refresh broadcasts and starts an hourly timer, then posts one first request to the handler. The
 * handler, updater, timer task and receiver each get the service itself and share its
 * package-private fields, such as pendingRequests and currentWeather. Results go out as a
 * broadcast through notifyServiceListeners, and onDestroy undoes the receiver, timer, handler and
 * updater in turn.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Message;
import android.text.format.DateUtils;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.settings.WeatherPrefs;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the lock screen's weather: fetches it for the saved city, or for the located one when
 * auto-location is on, caches it and broadcasts it; refreshes hourly and on request.
 */
public class WeatherService extends Service {

    WeatherUpdater updater;
    DayForecast selectedCity;
    int pendingRequests;
    WeatherDataBean currentWeather;
    boolean forceRefresh;
    boolean firstLoad = true;
    boolean locationEnabled;
    WeatherDataStore weatherCache;
    boolean timersStarted;
    Timer refreshTimer;
    TimerTask refreshTask;
    WeatherHandler handler;
    private WeatherRefreshReceiver refreshReceiver;

    /** Tells the lock screen the outcome: the bean on success, the failing message code otherwise. */
    static void notifyServiceListeners(Context context, boolean succeeded, String msg, WeatherDataBean bean) {
        // Without a bean the intent carries only issucced and msg, so receivers must check
        // issucced before reading the weather extras.
        Intent intent = new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.weatherdfilter");
        intent.putExtra("issucced", succeeded);
        intent.putExtra("msg", msg);
        if (bean != null) {
            intent.putExtra("cityname", bean.getmCityName());
            intent.putExtra("type", bean.getmWeatherType());
            intent.putExtra("curr", bean.getmWeatherCurrT());
            intent.putExtra("high", bean.getmWeatherHighT());
            intent.putExtra("low", bean.getmWeatherLowT());
            // The whole bean travels as a Serializable extra besides its separate fields.
            intent.putExtra("content", bean);
        }
        context.sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A stored unit of 1 turns on location mode for this run of the service.
        locationEnabled = WeatherDatabase.getUnit(this) == 1;
        weatherCache = new WeatherDataStore(this);
        currentWeather = weatherCache.loadWeatherData();
        handler = new WeatherHandler(this);
        updater = new WeatherUpdater(this, handler, WeatherPrefs.getLanguage(this));
        refreshReceiver = new WeatherRefreshReceiver(this);
        registerReceiver(refreshReceiver, new IntentFilter("com.evrotia.goscreenlock.theme.boxes.getjar.weatherreflush"));
        refreshTimer = new Timer();
        refreshTask = new ServiceRefreshTask(this);
        // First run after one hour, then hourly, on the Timer's own thread rather than the main
        // thread.
        refreshTimer.schedule(refreshTask, DateUtils.HOUR_IN_MILLIS, DateUtils.HOUR_IN_MILLIS);
        // Counted for the first request, which is posted just below.
        pendingRequests++;
        if (locationEnabled) {
            handler.sendEmptyMessage(512);
        } else {
            // Without location, message 4 carries the saved city info as its obj; with location,
            // message 512 carries nothing.
            handler.sendMessage(Message.obtain(handler, 4, WeatherDatabase.getCityInfo(this)));
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(refreshReceiver);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Drops every pending message and callback, so nothing already queued runs after the
        // service is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        // The updater keeps its own reference to the handler; clearing it before cancel leaves the
        // updater nothing to post to.
        updater.handler = null;
        updater.cancel();
        super.onDestroy();
    }
}
