/*
 * Exposes the system accelerometer_rotation setting as an on/off switch. The constructor registers
 * an AutoRotateObserver on that setting, so any change, including one written by toggle, ends in
 * broadcastState sending boxes_switch_auto_rotate_change with STATUS1 1 or 0. release unregisters
 * the observer, after which changes are no longer reported.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

final class AutoRotateSwitch
    implements SwitchController
{

    private Context context;
    private Handler handler;
    private AutoRotateObserver observer;

    public AutoRotateSwitch(Context context)
    {
        this.context = context;
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, and observer callbacks are delivered on that thread.
        handler = new Handler();
        observer = new AutoRotateObserver(this, handler);
        Uri uri = android.provider.Settings.System.getUriFor("accelerometer_rotation");
        context.getContentResolver().registerContentObserver(uri, true, observer);
    }

    /**
     * Only the exact string "1" counts as on; a missing setting (null) or any other value reads as
     * off.
     */
    private boolean isAutoRotateOn()
    {
        Object obj = null;
        String s = android.provider.Settings.System.getString(context.getContentResolver(), "accelerometer_rotation");
        if(s != null)
            obj = Boolean.valueOf(s.equals("1"));
        return obj != null && ((Boolean)obj).booleanValue();
    }

    @Override
    public final void toggle()
    {
        // Writing the opposite string value triggers the registered observer, which then calls
        // broadcastState; toggle itself sends nothing.
        if(isAutoRotateOn())
        {
            android.provider.Settings.System.putString(context.getContentResolver(), "accelerometer_rotation", "0");
            return;
        } else
        {
            android.provider.Settings.System.putString(context.getContentResolver(), "accelerometer_rotation", "1");
            return;
        }
    }

    @Override
    public final void broadcastState()
    {
        Intent intent = new Intent("boxes_switch_auto_rotate_change");
        if(isAutoRotateOn())
            intent.putExtra("STATUS1", 1);
        else
            intent.putExtra("STATUS1", 0);
        context.sendBroadcast(intent);
    }

    @Override
    public final void release()
    {
        // Nulling the observer makes a second release call a no-op.
        if(observer != null)
        {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    @Override
    public final int getType()
    {
        return 18;
    }
}
