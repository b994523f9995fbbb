/*
 * Exposes the global master auto-sync flag as an on/off switch. The constructor first broadcasts
 * the current state, then registers one SyncStatusListener for three sync status masks, keeping a
 * separate handle for each. Any status change makes the listener call broadcastState, which sends
 * boxes_switch_auto_sync_change with STATUS1 1 or 0. toggle only flips the flag and relies on that
 * listener to report the change.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

final class AutoSyncSwitch
    implements SwitchController
{

    private Context context;
    private Object activeHandle;
    private SyncStatusListener listener;
    private Object pendingHandle;
    private Object settingsHandle;

    public AutoSyncSwitch(Context context)
    {
        this.context = context;
        // The initial broadcast happens before any listener exists, so the current state is
        // published even if no sync status change follows.
        broadcastState();
        listener = new SyncStatusListener(this);
        int i = android.os.Build.VERSION.SDK_INT;
        pendingHandle = ContentResolver.addStatusChangeListener(2, listener);
        settingsHandle = ContentResolver.addStatusChangeListener(4, listener);
        activeHandle = ContentResolver.addStatusChangeListener(1, listener);
    }

    @Override
    public final void toggle()
    {
        if(ContentResolver.getMasterSyncAutomatically())
        {
            ContentResolver.setMasterSyncAutomatically(false);
            return;
        } else
        {
            ContentResolver.setMasterSyncAutomatically(true);
            return;
        }
    }

    @Override
    public final void broadcastState()
    {
        Intent intent = new Intent("boxes_switch_auto_sync_change");
        if(ContentResolver.getMasterSyncAutomatically())
            intent.putExtra("STATUS1", 1);
        else
            intent.putExtra("STATUS1", 0);
        context.sendBroadcast(intent);
    }

    @Override
    public final void release()
    {
        // Each handle is removed and nulled on its own, so a repeated release removes nothing
        // twice.
        if(pendingHandle != null)
        {
            ContentResolver.removeStatusChangeListener(pendingHandle);
            pendingHandle = null;
        }
        if(settingsHandle != null)
        {
            ContentResolver.removeStatusChangeListener(settingsHandle);
            settingsHandle = null;
        }
        if(activeHandle != null)
        {
            ContentResolver.removeStatusChangeListener(activeHandle);
            activeHandle = null;
        }
    }

    @Override
    public final int getType()
    {
        return 17;
    }
}
