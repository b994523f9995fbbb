/*
 * Finishes the activity it was built with on any message it handles, whatever the message's
 * content.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

final class BrightnessHandler extends Handler {

    final Activity activity;

    BrightnessHandler(Activity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        activity.finish();
    }
}
