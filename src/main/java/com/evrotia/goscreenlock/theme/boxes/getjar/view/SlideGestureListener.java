/*
 * Turns horizontal drags on the volume thumb into changes to the music stream volume. VolumeSlider
 * forwards thumb touches to this listener through a GestureDetector. onScroll moves the thumb
 * margin and converts the thumb position to a level, which is shared through VolumeSlider's static
 * fields. It then sets the system volume, rebuilds the bar's progress bitmap and snaps the thumb
 * to the exact spot for that level. The other callbacks do nothing or return false.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.BitmapUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.WeatherDataStore;

public final class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VolumeSlider slider;

    public SlideGestureListener(VolumeSlider slider) {
        super();
        this.slider = slider;
    }

    @Override
    public final boolean onDown(MotionEvent arg0) {
        // Returning true for the down event lets the detector go on to report scroll events for
        // the same touch.
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // This is the distance from the touch-down point, not from the previous scroll event.
        float did = e2.getX() - e1.getX();
        slider.thumbParams.leftMargin += did;
        // The clamp keeps the thumb center between scale(15) and scale(315). With unit scale and a
        // 129 px thumb, the margin runs from -64 + 15 = -49 up to 315 - 64 = 251.
        if (slider.thumbParams.leftMargin < -slider.thumbParams.width / 2 + ThemeConfig.scale(15)) {
            slider.thumbParams.leftMargin = -slider.thumbParams.width / 2 + ThemeConfig.scale(15);
        } else if (slider.thumbParams.leftMargin > ThemeConfig.scale(1260 / 4) - slider.thumbParams.width / 2) {
            slider.thumbParams.leftMargin = ThemeConfig.scale(1260 / 4) - slider.thumbParams.width / 2;
        }
        // Maps the thumb center's offset along the scale(300) track onto 0 to volumeMax. A margin
        // of -49 gives 0, and 251 gives (251 + 64 - 15) * max / 300 = max. With max 15, a margin
        // of 101 gives 150 * 15 / 300 = 7.
        int level = (slider.thumbParams.leftMargin + slider.thumbParams.width / 2 - ThemeConfig.scale(15)) * VolumeSlider.volumeMax / ThemeConfig.scale(1200 / 4);
        // The volume and bitmap are touched only when the level changes, so moves within one step
        // do no work.
        if ((null != slider.bar) && (level != VolumeSlider.volumeLevel)) {
            VolumeSlider.volumeLevel = level;
            // A flags value of 0 changes the volume without showing system UI or playing a sound.
            slider.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, VolumeSlider.volumeLevel, 0);
            // The progress width is scale(300) * level / max. Any exception from loading or
            // resizing is dropped, and the bar is still redrawn with whatever progress holds.
            try {
                slider.bar.getContext();
                slider.bar.progress = WeatherDataStore.getInstance().loadBitmap(slider.bar.getContext().getResources(), slider.bar.volumeRes);
                slider.bar.progress = BitmapUtils.resizeBitmap(slider.bar.progress, ThemeConfig.scale(1200 / 4) * VolumeSlider.volumeLevel / VolumeSlider.volumeMax, ThemeConfig.scale(8));
            } catch (Exception ee) {
            }
            slider.bar.invalidate();
        }
        // Snaps the thumb to the position for the current level, so it moves in whole volume
        // steps. VolumeSlider and VolumeUpdateTask use the same formula.
        slider.thumbParams.leftMargin = (ThemeConfig.scale(1200 / 4) * VolumeSlider.volumeLevel / VolumeSlider.volumeMax) - slider.thumbParams.width / 2 + ThemeConfig.scale(15);
        slider.thumb.setLayoutParams(slider.thumbParams);
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
}
