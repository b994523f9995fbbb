/*
 * A dialog in the package's dialog style that cancels itself on every touch reaching onTouchEvent,
 * until onStop has run. After that the flag stays set, and later touches no longer cancel it. Each
 * touch is still passed on to the base handler.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

/**
 * 可以通过触屏取消的对话框
 *
 */
public final class TouchCancelDialog extends Dialog {
    private boolean stopped = false;

    protected TouchCancelDialog(Context context) {
        super(context, R.style.dialog);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        if (!stopped)
            cancel();
        return super.onTouchEvent(event);
    }

    public final void onStop() {
        stopped = true;
        super.onStop();
    }
}
