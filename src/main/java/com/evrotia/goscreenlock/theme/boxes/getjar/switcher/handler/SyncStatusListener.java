/*
 * Sync status observer that makes its owning AutoSyncSwitch broadcast the master sync state on
 * every status change, whatever mask is passed in.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.SyncStatusObserver;

final class SyncStatusListener
    implements SyncStatusObserver
{

    final AutoSyncSwitch owner;

    SyncStatusListener(AutoSyncSwitch autoSyncSwitch)
    {
        owner = autoSyncSwitch;
    }

    @Override
    public final void onStatusChanged(int i)
    {
        owner.broadcastState();
    }
}
