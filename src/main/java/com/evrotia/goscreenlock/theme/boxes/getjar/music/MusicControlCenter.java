/*
 * Holds a list of MusicListener objects and, while registered, a receiver for the stock music
 * player's play-state and metadata broadcasts, calling every listener on each of them. The static
 * methods need no instance. They press media keys through AudioManager, which routes them to
 * whichever app takes media buttons, and ask whether any music is playing. Call register before
 * relying on listeners and unregister when done, and add listeners again after that.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls whatever music app plays, through AudioManager: media keys, and whether music plays.
 * Registered, it tells its listeners when a player reports a change of state.
 */
public final class MusicControlCenter {

    /**
     * Plain list used on the main thread, where onReceive also runs; each listener added is called
     * once per broadcast.
     */
    private final List<MusicListener> listeners = new ArrayList<MusicListener>();
    private BroadcastReceiver receiver;

    public void register(Context context) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Every listener is called the same way for either action; the intent's content is
                // not read.
                for (MusicListener listener : listeners) {
                    listener.onMusicChanged();
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.android.music.playstatechanged");
        filter.addAction("com.android.music.metachanged");
        context.registerReceiver(receiver, filter);
    }

    public void unregister(Context context) {
        // A second call finds receiver null and skips unregisterReceiver, which throws for a
        // receiver not registered.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // The listeners are dropped too, so they must be added again after a new register.
        listeners.clear();
    }

    public void addListener(MusicListener listener) {
        listeners.add(listener);
    }

    public static boolean isMusicActive(Context context) {
        // True when any app plays on the music stream, not only the one these keys reach.
        return audio(context).isMusicActive();
    }

    public static void previous(Context context) {
        sendKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public static void next(Context context) {
        sendKey(context, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public static void pause(Context context) {
        sendKey(context, KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public static void togglePlayPause(Context context) {
        sendKey(context, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** One press of a media key: down, then up. */
    private static void sendKey(Context context, int code) {
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and a repeat count of 0, so the pair reads as one short
        // press of the given key.
        audio(context).dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        audio(context).dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
    }
}
