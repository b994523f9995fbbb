/*
 * Builds the GPS switch. Its constructor registers a SwitchChangeReceiver for provider changes, so
 * each system change broadcasts the current state. toggle asks the secure settings for the
 * opposite state and broadcasts itself when nothing changed. release must be called to unregister
 * the receiver.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;

/** The GPS switch (type 11): whether LocationManager's GPS provider is enabled. */
final class GpsSwitch implements SwitchController {

    private Context context;
    private LocationManager locationManager;
    private SwitchChangeReceiver receiver;

    public GpsSwitch(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        receiver = new SwitchChangeReceiver(this);
        // Registered as soon as the switch is built; release is the matching step.
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    private boolean isGpsOn() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public final void toggle() {
        // The state is read before the change so the later comparison can tell a refused request.
        boolean on = isGpsOn();
        try {
            // Writing secure settings needs a permission an ordinary app lacks; the
            // SecurityException is only printed.
            Settings.Secure.setLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER, !on);
        } catch (SecurityException exception) {
            exception.printStackTrace();
        }
        // Refused (or ignored, as newer systems do): the unchanged state sets the row back.
        if (isGpsOn() == on) {
            // A change that did take effect is broadcast by the receiver instead.
            broadcastState();
        }
    }

    @Override
    public final void broadcastState() {
        Intent intent = new Intent("boxes_switch_gps_change");
        // STATUS1 is 1 for on and 0 for off.
        intent.putExtra("STATUS1", isGpsOn() ? 1 : 0);
        context.sendBroadcast(intent);
    }

    @Override
    public final void release() {
        // The null check lets release run twice without unregistering twice.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getType() {
        return 11;
    }
}
