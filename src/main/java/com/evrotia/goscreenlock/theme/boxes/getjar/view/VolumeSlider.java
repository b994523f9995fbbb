/*
 * A volume control box: a speaker icon next to a track with a draggable thumb, tied to the music
 * stream. createViews reads the stream's maximum and current level into static fields shared with
 * VolumeBarView, SlideGestureListener and VolumeUpdateTask. It then builds the bar and thumb and
 * places them through SliderLayout. Thumb drags go through the GestureDetector to
 * SlideGestureListener, which sets the system volume. Volume changes made elsewhere arrive through
 * VolumeChangeReceiver, and VolumeUpdateTask moves the thumb to match.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.BitmapUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.WeatherDataStore;

public final class VolumeSlider extends BaseBoxView implements View.OnTouchListener {
    /**
     * These fields are static, so every slider shares one level and one maximum. The maximum is
     * the divisor in each position and width formula.
     */
    static int volumeMax;

    static int volumeLevel;
    private BroadcastReceiver volumeReceiver;
    private GestureDetector gestureDetector;
    private ImageView volumeIcon;
    ImageView thumb;
    private LinearLayout.LayoutParams iconParams;
    FrameLayout.LayoutParams thumbParams;
    VolumeBarView bar;
    /**
     * Created in createViews, so it posts to the looper of the thread that built the view.
     * VolumeChangeReceiver posts its updates through it.
     */
    Handler handler;
    AudioManager audioManager;

    public VolumeSlider(Context context) {
        super(context);
        // The receiver is registered while the object is being built and is unregistered only in
        // release(), so release() must run to avoid leaking it.
        this.volumeReceiver = new VolumeChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        getContext().registerReceiver(volumeReceiver, filter);
    }

    @Override
    protected final void createViews() {
        handler = new Handler();
        setOrientation(LinearLayout.HORIZONTAL);
        gestureDetector = new GestureDetector(getContext(), new SlideGestureListener(this));
        this.setFocusable(true);
        this.setClickable(true);
        this.setLongClickable(false);
        // Long-press detection is turned off, so a held touch keeps producing scroll events
        // instead of being ended by a long press.
        gestureDetector.setIsLongpressEnabled(false);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        volumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeIcon = new ImageView(getContext());
        volumeIcon.setImageResource(R.drawable.boxes_vol_icon);
        iconParams = new LinearLayout.LayoutParams(ThemeConfig.scale(15), ThemeConfig.scale(29));
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        iconParams.leftMargin = ThemeConfig.scale(-7);
        volumeIcon.setLayoutParams(iconParams);
        FrameLayout.LayoutParams sliderParams = new FrameLayout.LayoutParams(ThemeConfig.scale(1320 / 4), ThemeConfig.scale(516 / 4));
        sliderParams.gravity = Gravity.CENTER_VERTICAL;
        // bar and thumb must exist before SliderLayout is created at the end of this method,
        // because its constructor adds both of them.
        bar = new VolumeBarView(this, getContext());
        bar.setPadding(0, ThemeConfig.scale(50), 0, ThemeConfig.scale(50));
        thumb = new ImageView(getContext());
        thumb.setImageResource(R.drawable.boxes_vol_btn);
        thumb.setPadding(ThemeConfig.scale(50), ThemeConfig.scale(50), ThemeConfig.scale(50), ThemeConfig.scale(50));
        thumbParams = new FrameLayout.LayoutParams(ThemeConfig.scale(516 / 4), ThemeConfig.scale(516 / 4), Gravity.LEFT | Gravity.TOP);
        // This uses the same placement as the drag code. With unit scale, a 129 px thumb and level
        // 7 of 15, the margin is 300 * 7 / 15 - 64 + 15 = 91.
        thumbParams.leftMargin = (ThemeConfig.scale(1200 / 4) * volumeLevel / volumeMax) - thumbParams.width / 2 + ThemeConfig.scale(15);
        thumb.setLayoutParams(thumbParams);
        // Only the thumb listens for touches; the track itself does not respond to drags.
        thumb.setOnTouchListener(this);
        addView(new SliderLayout(this, getContext()), sliderParams);
        addView(volumeIcon);
    }

    @Override
    public final void release() {
        super.release();
        // The null check makes repeated calls to release harmless.
        if (null != volumeReceiver) {
            getContext().unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returns whatever the detector returns. Because onDown returns true, the move events that
        // follow keep coming to the thumb.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Reloads only when the theme index maps to a different drawable id; otherwise the current
        // progress bitmap stays.
        if (PackageUtils.getDrawableId(getContext(), "boxes_vol_" + ColorThemes.index) != bar.volumeRes) {
            bar.volumeRes = PackageUtils.getDrawableId(getContext(), "boxes_vol_" + ColorThemes.index);
            try {
                bar.getContext();
                bar.progress = WeatherDataStore.getInstance().loadBitmap(bar.getContext().getResources(), bar.volumeRes);
                bar.progress = BitmapUtils.resizeBitmap(bar.progress, ThemeConfig.scale(1200 / 4) * volumeLevel / volumeMax, ThemeConfig.scale(8));
            } catch (Exception e) {
            }
            bar.invalidate();
        }
    }
}
