package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.SyncStatusObserver;

final class SyncStatusListener
    implements SyncStatusObserver
{

    final AutoSyncSwitch owner;

    SyncStatusListener(AutoSyncSwitch autosyncswitch)
    {
        owner = autosyncswitch;
    }

    @Override
    public final void onStatusChanged(int i)
    {
        owner.broadcastState();
    }
}
