/*
 * Timer job that WeatherHandler schedules to run every hour. On the timer's thread it only posts
 * to the service handler: 512 for a location refresh or 256 for the stored city. It does nothing
 * when there is no handler.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import java.util.TimerTask;

final class HandlerRefreshTask extends TimerTask
{
    final WeatherHandler	handler;

    HandlerRefreshTask(WeatherHandler weatherhandler){
        handler = weatherhandler;
    }

    public final void run() {
        if(handler.service.handler != null)
            if(!handler.service.locationEnabled)
            {
            	handler.service.handler.sendEmptyMessage(256);
            } else
            {
            	handler.service.handler.sendEmptyMessage(512);
            }
    }
}
