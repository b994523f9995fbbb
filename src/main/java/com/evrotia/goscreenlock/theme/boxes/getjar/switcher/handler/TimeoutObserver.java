/*
 * Content observer that turns every change notification into an empty message with what 0 on the
 * given handler, leaving the reaction to that handler's message code.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class TimeoutObserver extends ContentObserver {
    private final Handler handler;

    public TimeoutObserver(ScreenTimeoutSwitch screenTimeoutSwitch, Handler handler)
    {
        super(handler);
        this.handler = handler;
    }

    @Override
    public final void onChange(boolean flag)
    {
        handler.sendEmptyMessage(0);
    }
}
