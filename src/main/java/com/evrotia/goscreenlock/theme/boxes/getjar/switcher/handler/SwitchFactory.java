/*
 * Keeps one lazily created factory and maps the switch type numbers to new handlers. GpsSwitch and
 * MobileDataSwitch register a receiver while they are built, so a handler got from create must
 * later be released.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.Context;

public final class SwitchFactory {

    private static SwitchFactory instance;

    /**
     * Synchronized on the class, so two threads calling it first still share one instance.
     */
    public static synchronized SwitchFactory getInstance() {
        if (instance == null) {
            instance = new SwitchFactory();
        }
        return instance;
    }

    /** The handler for a switch type, as each handler's getType reports it; null where none exists. */
    public SwitchController create(Context context, int type) {
        // Each call builds a new handler. Type 11, for example, gives a GpsSwitch whose getType
        // returns 11.
        switch (type) {
        case 2:
            return new ScreenTimeoutSwitch(context);
        case 5:
            return new RingerSwitch(context);
        case 6:
            return new VibrateSwitch(context);
        case 11:
            return new GpsSwitch(context);
        case 15:
            return new BluetoothSwitch(context);
        case 16:
            return new BatterySwitch(context);
        case 17:
            return new AutoSyncSwitch(context);
        case 18:
            return new AutoRotateSwitch(context);
        case 19:
            return new AirplaneModeSwitch(context);
        case 20:
            return new MobileDataSwitch(context);
        case 21:
            return new WifiSwitch(context);
        default:
            // Numbers with no case, such as 3, give null, so callers must check.
            return null;
        }
    }
}
