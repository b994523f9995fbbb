/*
 * Brings the slider in line with the system music volume after a volume-changed broadcast. It
 * reads the level, moves the thumb to the matching position and rebuilds the bar's progress
 * bitmap. It runs on the slider's handler, posted there by VolumeChangeReceiver.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.media.AudioManager;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.BitmapUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.WeatherDataStore;

final class VolumeUpdateTask implements Runnable {
    final VolumeChangeReceiver receiver;
    VolumeUpdateTask(VolumeChangeReceiver receiver) {
        this.receiver = receiver;
    }
    @Override
    public final void run() {
        VolumeSlider slider = receiver.owner;
        // Fills in a missing audio manager, and a maximum of zero or less, before they are used as
        // the volume source and the divisor.
        if (null == slider.audioManager) {
            slider.audioManager = (AudioManager) slider.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (0 >= VolumeSlider.volumeMax) {
            VolumeSlider.volumeMax = slider.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        VolumeSlider.volumeLevel = slider.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Uses the same position formula as VolumeSlider.createViews and SlideGestureListener.
        slider.thumbParams.leftMargin = (ThemeConfig.scale(1200 / 4) * VolumeSlider.volumeLevel / VolumeSlider.volumeMax) - slider.thumbParams.width / 2 + ThemeConfig.scale(15);
        slider.thumb.setLayoutParams(slider.thumbParams);
        if (null != slider.bar) {
            try {
                slider.bar.getContext();
                slider.bar.progress = WeatherDataStore.getInstance().loadBitmap(slider.bar.getContext().getResources(), slider.bar.volumeRes);
                // Any exception from loading or resizing is dropped, and the bar is still redrawn.
                slider.bar.progress = BitmapUtils.resizeBitmap(slider.bar.progress, ThemeConfig.scale(1200 / 4) * VolumeSlider.volumeLevel / VolumeSlider.volumeMax, ThemeConfig.scale(8));
            } catch (Exception e) {
            }
            slider.bar.invalidate();
        }
    }
}
