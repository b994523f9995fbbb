/*
 * Cycles the system screen-off timeout through six preset values and reports which preset is
 * active. toggle advances timeoutIndex and writes the matching value. A TimeoutObserver registered
 * on the setting is given a TimeoutHandler, and every message to that handler calls
 * broadcastState. broadcastState maps the stored timeout back to an index and sends it as STATUS1
 * on boxes_switch_timeout_change. timeoutIndex starts at 0 until broadcastState first syncs it.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

final class ScreenTimeoutSwitch implements SwitchController {

    private Context context;

    private Handler handler;

    private ContentResolver resolver;

    private String timeoutKey;

    private TimeoutObserver observer;

    /**
     * Values are in milliseconds: 15 s, 30 s, 1 min, 5 min, 10 min, and a last entry of -1.
     */
    private final int[] timeoutValues = new int[] {
            15000, 30000, 60000, 300000, 600000, -1
    };
    private int timeoutIndex;

    public ScreenTimeoutSwitch(Context context) {
        this.context = context;
        handler = new TimeoutHandler(this);
        resolver = context.getContentResolver();
        timeoutKey = "screen_off_timeout";
        observer = new TimeoutObserver(this, handler);
        Uri timeoutUri = Settings.System.getUriFor("screen_off_timeout");
        context.getContentResolver().registerContentObserver(timeoutUri, true, observer);
    }

    @Override
    public final void toggle() {
        // Wraps after the last entry: index 4 goes to 5, and 5 goes back to 0.
        if (timeoutIndex >= 5) {
            timeoutIndex = 0;
        } else {
            timeoutIndex++;
        }
        ;
        Settings.System.putInt(resolver, timeoutKey, timeoutValues[timeoutIndex]);
    }

    @Override
    public final void release() {
        if ((observer != null) && (context != null)) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    @Override
    public final void broadcastState() {
        Intent statusIntent = new Intent("boxes_switch_timeout_change");
        try {
            int timeout = Settings.System.getInt(resolver, timeoutKey);
            // Values between presets fall into the next bracket up; for example, 45000 gives index
            // 2. Anything above 300000, including 600000, gives index 4, so index 5 comes only
            // from exactly -1.
            if (timeout <= 15000 && timeout > 0) {
                timeoutIndex = 0;
            } else if (timeout > 15000 && timeout <= 30000) {
                timeoutIndex = 1;
            } else if (timeout > 30000 && timeout <= 60000) {
                timeoutIndex = 2;
            } else if (timeout > 60000 && timeout <= 300000) {
                timeoutIndex = 3;
            } else if (timeout > 300000) {
                timeoutIndex = 4;
            } else if (timeout == -1) {
                timeoutIndex = 5;
            }
        } catch (android.provider.Settings.SettingNotFoundException e) {
        }
        // If the setting is missing or matches no bracket (for example 0), the previous index is
        // sent unchanged.
        statusIntent.putExtra("STATUS1", timeoutIndex);
        context.sendBroadcast(statusIntent);
    }

    @Override
    public final int getType() {
        return 2;
    }

}
