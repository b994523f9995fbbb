/*
 * Content observer that, on every change notification and whatever the selfChange flag, asks its
 * owning AutoRotateSwitch to broadcast the current rotation state.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class AutoRotateObserver extends ContentObserver {
    final AutoRotateSwitch owner;

    public AutoRotateObserver(AutoRotateSwitch autoRotateSwitch, Handler handler) {
        super(handler);
        owner = autoRotateSwitch;
    }

    @Override
    public final void onChange(boolean flag) {
        owner.broadcastState();
    }
}
