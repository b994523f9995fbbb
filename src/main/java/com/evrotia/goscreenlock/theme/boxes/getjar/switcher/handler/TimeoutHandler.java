/*
 * A handler, bound to the looper of the thread that creates it, whose every message, whatever its
 * content, makes its ScreenTimeoutSwitch send a fresh state broadcast.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler {

    final ScreenTimeoutSwitch owner;

    TimeoutHandler(ScreenTimeoutSwitch screentimeoutSwitch) {
        owner = screentimeoutSwitch;
    }

    public final void handleMessage(Message message) {
        owner.broadcastState();
    }

}
