package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Stacks the bar and the thumb so the thumb can move over the bar through its left margin.
 */
final class SliderLayout extends BaseContainer {
    final VolumeSlider slider;
    SliderLayout(VolumeSlider slider, Context context) {
        super(context);
        this.slider = slider;
        // added here, not in the build hook, which runs before this field is set
        addChildren();
    }
    private void addChildren() {
        FrameLayout.LayoutParams sliderParams = new FrameLayout.LayoutParams(ThemeConfig.scale(1200 / 4), ThemeConfig.scale(516 / 4));
        sliderParams.gravity = Gravity.CENTER;
        // slider.bar and slider.thumb must already exist, so this must be built after them.
        addView(slider.bar, sliderParams);
        addView(slider.thumb);
    }
}
