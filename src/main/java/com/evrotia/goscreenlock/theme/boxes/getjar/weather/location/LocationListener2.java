package com.evrotia.goscreenlock.theme.boxes.getjar.weather.location;

import android.location.Location;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

/** What one locating step reports: a fix, the city found for it, or why it failed. */
public interface LocationListener2 {

    /** The city lookup failed; 3: the server knows no city there. */
    void onError(int code);

    /** The weather server could not be reached. */
    void onUnavailable();

    /**
     * Called from LocationProvider's worker thread, not the main thread.
     */
    void onCityFound(DayForecast city);

    /** The step gave no fix: 1 timed out, 5 location off or no fix, 7 no network. */
    void onStepFailed(int code);

    /**
     * For steps 2 and 3 this arrives on the main looper; the fix still has to be passed to
     * updateLocation.
     */
    void onLocationChanged(Location location);
}
