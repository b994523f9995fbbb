/*
 * A broadcast receiver that carries a SwitchListener field; when a broadcast arrives it checks
 * that field for null and copies it to a local.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;



public class SwitchBroacastReceiver  extends BroadcastReceiver{
    
    private SwitchListener listener;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            SwitchListener currentListener = listener;
        }
    }
}
