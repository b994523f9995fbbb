/*
 * Steps the weather service through a refresh on the handler's thread. 512 starts a location
 * refresh and stamps the last update time, and 256 fetches the selected city. 4 brings a located
 * city and chooses between cache and fetch, and 13 brings loaded weather to merge, save, announce
 * and reschedule. Any other code is a failure passed to listeners. pendingRequests counts
 * refreshes in flight: WeatherRefreshReceiver raises it before sending 512 or 256, and every other
 * code lowers it once at the end, never below 0.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

import java.util.Timer;

final class WeatherHandler extends Handler
{
    final WeatherService	service;



    WeatherHandler(WeatherService weatherService){
        service = weatherService;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if(512 == message.what)
        {
            if(service.updater != null)
            {
                service.updater.refresh();
                ContentValues values = new ContentValues();
                // The stamp is written when a refresh starts, not when it succeeds.
                // WeatherRefreshReceiver compares it with the clock and allows a new location
                // refresh only after 900000 ms.
                values.put(MyProvider.columnNames[2],"" + System.currentTimeMillis());
                service.getContentResolver().insert(MyProvider.myProviderUri, values);
                
            }
        } else
        if(256 == message.what)
        {
            if(service.updater != null && service.selectedCity != null)
                service.updater.fetchWeather(service.selectedCity);
        } else
        {
            switch(message.what)
            {
            case 4:
                // Incrementing here offsets the decrement at the end, so one request stays pending
                // until its weather result arrives, or the cache answers it.
                if(service.pendingRequests > 0)
                    service.pendingRequests++;
                // For example, weather built 30 minutes ago for the same city id (compared
                // ignoring case) and not forced is served from the cache. At 61 minutes, or with a
                // different id, it is fetched again. A null city always takes the cache branch.
                service.selectedCity = (DayForecast)message.obj;

                // Fetches only when there is no cached weather, it is older than one
                // hour, the city changed, or a forced refresh was asked.
                if(service.selectedCity != null && (service.currentWeather == null ||
                        		System.currentTimeMillis() - service.currentWeather.getmBuildTime() > 
                    		DateUtils.HOUR_IN_MILLIS || !service.selectedCity.getDay().equalsIgnoreCase(service.currentWeather.getmCityId()) || service.forceRefresh)){
                    service.forceRefresh = false;
                    if(service.currentWeather == null){
                        service.currentWeather = new WeatherDataBean();
                    }

                    service.currentWeather.setmCityId(service.selectedCity.getDay());
                    service.currentWeather.setmCityName(service.selectedCity.getHigh());
                    service.updater.fetchWeather(service.selectedCity);

                } else {
                    // Answered from the cache: the request ends here.
                    if(service.pendingRequests > 0)
                        service.pendingRequests--;
                    // firstLoad is cleared only on this cache path, and only when location is
                    // enabled and the cached weather is at most one hour old.
                    if(service.firstLoad && service.currentWeather != null && service.locationEnabled && System.currentTimeMillis() - service.currentWeather.getmBuildTime() <= DateUtils.HOUR_IN_MILLIS)
                        service.firstLoad = false;
                }
                	break;
            case 13:
                service.forceRefresh = false;
                // A successful load clears any forced refresh and stores mode 0 in the settings
                // provider.
                WeatherDatabase.saveMode(service,0);
                WeatherDataBean wbean = (WeatherDataBean) message.obj;
                if(service.currentWeather == null){
                	service.currentWeather = new WeatherDataBean();
                    service.currentWeather.setmCityId(wbean.getmCityId());
                    service.currentWeather.setmCityName(wbean.getmCityName());
                }
                service.currentWeather.setmCityId(wbean.getmCityId());
                service.currentWeather.setmCityName(wbean.getmCityName());
                service.currentWeather.setmWeatherType(wbean.getmWeatherType());
                service.currentWeather.setmWeatherCurrT(wbean.getmWeatherCurrT());
                service.currentWeather.setmWeatherHighT(wbean.getmWeatherHighT());
                service.currentWeather.setmWeatherLowT(wbean.getmWeatherLowT());
                service.currentWeather.setmBuildTime(wbean.getmBuildTime());
                service.currentWeather.setmWeatherPop(wbean.getmWeatherPop());
                service.currentWeather.setWeaterThemePreList(wbean.getWeaterThemePreList());
                // The merged weather is saved to the cache before listeners hear of it with the
                // success flag and the code "13".
                service.weatherCache.saveWeatherData(service.currentWeather);
                WeatherService.notifyServiceListeners(service, true, message.what+"", service.currentWeather);
                // When timersStarted is set, the reschedule is skipped. Otherwise the old timer
                // and task are cancelled and a new HandlerRefreshTask runs first after one hour
                // and then every hour, so the hourly count restarts from this load.
                if(service.timersStarted)
                break;
                try { 
                	service.refreshTimer.cancel();
                	service.refreshTask.cancel();
                    service.refreshTimer = null;
                    service.refreshTask = null;
                    service.refreshTimer = new Timer();
                    service.refreshTask = new HandlerRefreshTask(this);
                    service.refreshTimer.schedule(service.refreshTask, DateUtils.HOUR_IN_MILLIS, DateUtils.HOUR_IN_MILLIS);
                } catch (Exception e) {
                	e.printStackTrace();
                }
                break;

            case 5:
            case 6:
            case 8:
            case 9:
            case 14:
            case 15:
            default:
                // Codes 5, 6, 8, 9, 14 and 15 share this path with the 2, 3, 10, 11 and 12 posted
                // by the updater's callbacks. Each of them reaches listeners as a failure with no
                // data, and only while a request is pending.
                if(service.pendingRequests > 0)
                    WeatherService.notifyServiceListeners(service, false,  message.what+"",null);
                break;
            }
            if(service.pendingRequests > 0)
                service.pendingRequests--;
        }
    }
}
