/*
 * Draws the volume track: a fixed background bitmap and, when the level is above zero, a progress
 * bitmap whose width is proportional to the level. VolumeSlider, SlideGestureListener and
 * VolumeUpdateTask replace progress and volumeRes and then call invalidate. onDraw reads the
 * shared static level from VolumeSlider.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.BitmapUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.WeatherDataStore;

final class VolumeBarView extends View {
    private Paint paint;
    private Bitmap background;
    /**
     * Used only for its height, which sets where the track is drawn.
     */
    private Bitmap button;
    Bitmap progress;
    final VolumeSlider slider;
    /**
     * Field initializers run after the super constructor, so getContext() is available here. The
     * id follows the theme index at construction, and VolumeSlider.applyTheme updates it later.
     */
    int volumeRes = PackageUtils.getDrawableId(getContext(), "boxes_vol_" + ColorThemes.index);

    VolumeBarView(VolumeSlider slider, Context context) {
        super(context);
        this.slider = slider;
        paint = new Paint();
        paint.setAntiAlias(true);
        getContext();
        background = WeatherDataStore.getInstance().loadBitmap(getContext().getResources(), R.drawable.boxes_vol_bg);
        background = BitmapUtils.resizeBitmap(background, ThemeConfig.scale(1200 / 4), ThemeConfig.scale(10));
        getContext();
        button = WeatherDataStore.getInstance().loadBitmap(getContext().getResources(), R.drawable.boxes_vol_btn);
        button = BitmapUtils.resizeBitmap(button, ThemeConfig.scale(116 / 4), ThemeConfig.scale(116 / 4));
        getContext();
        progress = WeatherDataStore.getInstance().loadBitmap(getContext().getResources(), volumeRes);

        try {
            // The width is scale(300) * level / max; for example, level 7 of 15 gives 140 at unit
            // scale. If resizing throws, progress keeps the loaded, unresized bitmap.
            progress = BitmapUtils.resizeBitmap(progress, ThemeConfig.scale(1200 / 4) * VolumeSlider.volumeLevel / VolumeSlider.volumeMax, ThemeConfig.scale(8));
        } catch (Exception e) {
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track and the progress bar share the same y position, (button height - scale(8)) / 2
        // + scale(50). For a 29 px button at unit scale, that is (29 - 8) / 2 + 50 = 60.
        canvas.drawBitmap(background, 0, (button.getHeight() - ThemeConfig.scale(8)) / 2 + ThemeConfig.scale(50), paint);
        // At level 0 only the background is drawn.
        if (0 < VolumeSlider.volumeLevel) {
            canvas.drawBitmap(progress, 0, (button.getHeight() - ThemeConfig.scale(8)) / 2 + ThemeConfig.scale(50), paint);
        }
    }
}
