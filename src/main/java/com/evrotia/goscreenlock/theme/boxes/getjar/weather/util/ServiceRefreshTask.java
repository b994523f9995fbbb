/*
 * Timer job that holds the service itself. Each run posts 512 to the service handler when location
 * is enabled and 256 otherwise, and posts nothing when the handler is null.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import java.util.TimerTask;

final class ServiceRefreshTask extends TimerTask
{
    final WeatherService	service;

    ServiceRefreshTask(WeatherService weatherService) {
        service = weatherService;
    }

    public final void run() {
        if(service.handler != null)
            if(!service.locationEnabled)
                service.handler.sendEmptyMessage(256);
            else
                service.handler.sendEmptyMessage(512);
    }
}
