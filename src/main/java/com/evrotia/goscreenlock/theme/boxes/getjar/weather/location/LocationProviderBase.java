package com.evrotia.goscreenlock.theme.boxes.getjar.weather.location;

import android.content.Context;

/** One way of getting a fix, run as a step of a LocationProvider. */
public abstract class LocationProviderBase {

    protected final Context context;
    protected final LocationProvider provider;

    public LocationProviderBase(Context context, LocationProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    /**
     * May run after the step has already ended, from stop or the timeout. A false from locate
     * means the step has already told the client it failed.
     */
    public abstract void cancel();

    /** Starts a fix that ends in the client's onLocationChanged or onStepFailed. */
    public abstract boolean locate(int status, LocationListener2 client);
}
