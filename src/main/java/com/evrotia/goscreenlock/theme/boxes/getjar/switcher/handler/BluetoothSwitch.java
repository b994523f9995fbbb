/*
 * Exposes the default Bluetooth adapter as an on/off switch. The constructor registers a
 * BluetoothReceiver for adapter state and airplane mode broadcasts, and each one re-runs
 * broadcastState, which maps the current state to STATUS1 on boxes_switch_blue_tooth_change.
 * toggle enables or disables the adapter and leaves reporting to those broadcasts, except where it
 * cannot act. Airplane mode is only consulted below SDK 11.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

final class BluetoothSwitch
    implements SwitchController
{

    private Context context;
    private BluetoothAdapter adapter;

    private BluetoothReceiver receiver;

    public BluetoothSwitch(Context context)
    {
        this.context = context;
        StringBuilder stringbuilder = (new StringBuilder("context is ")).append(context == null ? "null" : "no null");
        Log.i("BlueToothHandler", stringbuilder.toString());
        // The default adapter is null on a device without Bluetooth; toggle then does nothing and
        // broadcastState reports status 2.
        adapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // Airplane mode broadcasts are registered as well, because that mode changes which status
        // broadcastState reports.
        intentFilter.addAction("android.intent.action.AIRPLANE_MODE");
        receiver = new BluetoothReceiver(this);
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public final void toggle()
    {
    	
        if(adapter != null)
        {
            // Sent on every toggle that has an adapter, before the current state is read or
            // changed.
            Intent it = new Intent("boxes_failed_bluth_clickable");
            context.sendBroadcast(it);
            // j: 1 on or turning on, 0 off, -1 no adapter, -2 airplane mode
            int j;
            int i;
            if(adapter == null)
            {
                j = -1;
            } else
            {
                if(android.os.Build.VERSION.SDK_INT < 11 && android.provider.Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 1)
                {
                    j = -2;
                } else
                {
                    int k = adapter.getState();
                    if(k == 12 || k == 11)
                        i = 1;
                    else
                        i = 0;
                    j = i;
                }
            }
            // Dispatch on j: 0 calls enable, 1 calls disable, and -2 (airplane mode below SDK 11)
            // only rebroadcasts, which reports status 2.
            if(!(j == 1))
            {
                if(j == 0)
                    adapter.enable();
                else
                    broadcastState();
            } else
            {
                try
                {
                    // A SecurityException from disable is turned into a boxes_failed_bluth_change
                    // broadcast instead of propagating to the caller.
                    adapter.disable();
                }
                catch(SecurityException securityexception)
                {
                    try
                    {
                        it = new Intent("boxes_failed_bluth_change");
                        context.sendBroadcast(it);
                    }
                    catch(ActivityNotFoundException exception)
                    {
                    }
                }
            } 
            
            
        }
        
    }

    @Override
    public final void broadcastState()
    {
    	int i;
        // Airplane mode is checked before the adapter, so below SDK 11 it masks the real state;
        // for example SDK 10 with airplane_mode_on 1 gives i = 1, then -2, and STATUS1 2.
        if(android.os.Build.VERSION.SDK_INT < 11 && android.provider.Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 1)
            i = 1;
        else
            i = 0;
        if(i != 0)
            i = -2;
        else
        if(adapter != null)
            i = adapter.getState();
        else
            i = -1;
        
        Intent intent = new Intent("boxes_switch_blue_tooth_change");
        switch(i)
        {
           // Transitional states such as STATE_TURNING_ON and STATE_TURNING_OFF fall into default,
           // so no broadcast is sent and the last status stays shown.
           default:
                break;

            // STATE_ON sends 1, STATE_OFF sends 0, and both -2 (airplane) and -1 (no adapter) send
            // 2.
            case BluetoothAdapter.STATE_ON:
                intent.putExtra("STATUS1", 1);
                context.sendBroadcast(intent);
                break;

            case -2:
            case -1:
                intent.putExtra("STATUS1", 2);
                context.sendBroadcast(intent);
                break;

            case BluetoothAdapter.STATE_OFF:
                intent.putExtra("STATUS1", 0);
                context.sendBroadcast(intent);
                break;
        }
        
        
    }

    @Override
    public final void release()
    {
        if(receiver != null)
        {
            // Nulling the receiver stops a second release from unregistering it again.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public final int getType()
    {
        return 15;
    }
}
