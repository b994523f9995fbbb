/*
 * A background service that owns four switch controllers, built by SwitchFactory from type codes,
 * and a receiver that turns permission-guarded broadcasts into calls on them. onCreate builds the
 * controllers before registering the receiver, so incoming requests find them set. onDestroy
 * unregisters the receiver before releasing the controllers, so no request reaches one that has
 * been released.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler.SwitchController;
import com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler.SwitchFactory;


public class SwitcherService extends Service {
    
    public static boolean running = false;
    /**
     * Package-private so that SwitchStateReceiver can read them directly; each is null-checked
     * wherever it is used.
     */
    SwitchController primarySwitch;
    SwitchController secondarySwitch;
    SwitchController tertiarySwitch;
    SwitchController quaternarySwitch;
    
    BroadcastReceiver stateReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that clients cannot bind to.
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        primarySwitch = SwitchFactory.getInstance().create(this, 21);

        secondarySwitch = SwitchFactory.getInstance().create(this, 15);

        quaternarySwitch = SwitchFactory.getInstance().create(this, 11);

        tertiarySwitch = SwitchFactory.getInstance().create(this, 20);
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evrotia.goscreenlock.theme.boxes.getjar.switch");
        stateReceiver = new SwitchStateReceiver(this);
        // Only apps holding the signature permission, that is this theme, may toggle the switches.
        registerReceiver(stateReceiver, intentFilter, "com.evrotia.goscreenlock.theme.boxes.getjar.permission.SWITCH", null);
    }
    
    
    @Override
    public void onDestroy() {
        // Unregistered first so that no toggle or refresh request arrives while the controllers
        // are being released.
        unregisterReceiver(stateReceiver);
        // One try covers all four releases, so an exception in one skips the releases after it.
        // super.onDestroy still runs.
        try {
            if (quaternarySwitch != null) {
                quaternarySwitch.release();
            }
            if (tertiarySwitch != null) {
                tertiarySwitch.release();
            }
            if (primarySwitch != null) {
                primarySwitch.release();
            }
            if (secondarySwitch != null) {
                secondarySwitch.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
