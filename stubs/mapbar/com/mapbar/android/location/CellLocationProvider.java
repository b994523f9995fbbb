/*
 * Stand-in for the outside cell-location library (com.mapbar.android.location), which can't be
 * had here: only the members the theme calls, getting the fix from Android's LocationManager
 * (its network provider) instead of cell towers.
 */
package com.mapbar.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class CellLocationProvider {

    private final LocationManager manager;
    private LocationListener listener;
    private boolean enabled;

    public CellLocationProvider(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void addLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    public void clearLocationListener() {
        listener = null;
    }

    /** Starts updates; a recent fix the system already holds is handed on at once. */
    public void enableLocation() {
        if (enabled || listener == null) {
            return;
        }
        enabled = true;
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, relay, Looper.getMainLooper());
        Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (last != null) {
            relay.onLocationChanged(last);
        }
    }

    public void disableLocation() {
        if (enabled) {
            enabled = false;
            manager.removeUpdates(relay);
        }
    }

    private final LocationListener relay = new LocationListener() {
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };
}
