package com.evrotia.goscreenlock.theme.boxes.getjar.music;

/** Told when the music starts or stops. */
public interface MusicListener {

    /**
     * Also called when the track changes, since both broadcasts reach it.
     */
    void onMusicChanged();
}
