/*
 * Clickable hint icon that spins in 3D until tapped. createViews sets up the icon and its
 * animations and starts the endless flip. The first click clears AppState.showHint and plays a
 * combined flip, fade and shrink; any later click launches the theme preview through PackageUtils.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.common.AppState;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;

/**
 * 主题提示的View
 */
public final class ThemeHintView extends BaseContainer implements View.OnClickListener {

	private FrameLayout.LayoutParams iconParams;

	private ImageView icon;

	private Animation rotateAnim;

	private Animation alphaAnim;

	private Animation flipAnim;

	private Animation scaleAnim;

	private AnimationSet animSet;

	/**
	 * Switches the click from hiding the hint to launching the preview.
	 */
	private boolean clicked = false;

	public ThemeHintView(Context context) {
		super(context);
		addView(icon);
		setOnClickListener(this);
	}

	@Override
	protected final void createViews() {
		// 初始化一个ImageView
		icon = new ImageView(getContext());
		icon.setImageResource(R.drawable.boxes_gui);

		// 初始化布局
		iconParams = new FrameLayout.LayoutParams(ThemeConfig.scale(71), ThemeConfig.scale(71), Gravity.CENTER);
		icon.setLayoutParams(iconParams);

		rotateAnim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setRepeatMode(Animation.RESTART);
		// A repeat count of -1 means the animation repeats forever.
		rotateAnim.setRepeatCount(-1);
		rotateAnim.setDuration(1000);
		rotateAnim.setInterpolator(new LinearInterpolator());

		alphaAnim = new AlphaAnimation(1, 0);
		alphaAnim.setRepeatMode(Animation.RESTART);
		alphaAnim.setRepeatCount(-1);
		alphaAnim.setDuration(1000);
		alphaAnim.setInterpolator(new LinearInterpolator());

		flipAnim = new Rotate3DAnimation();
		flipAnim.setDuration(1000);
		// Reverses on each repeat, so the icon turns one way, then back.
		flipAnim.setRepeatMode(Animation.REVERSE);
		flipAnim.setRepeatCount(-1);
		flipAnim.setInterpolator(new LinearInterpolator());

		// Shrinks from full size to nothing about the icon center.
		scaleAnim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setRepeatMode(Animation.RESTART);
		scaleAnim.setRepeatCount(-1);
		scaleAnim.setDuration(1000);
		scaleAnim.setInterpolator(new LinearInterpolator());

		// Passing true makes the children share the set's interpolator.
		animSet = new AnimationSet(true);
		animSet.addAnimation(flipAnim);
		animSet.addAnimation(alphaAnim);
		animSet.addAnimation(scaleAnim);

		// Starts only the flip; the set waits for the first click.
		icon.startAnimation(flipAnim);
	}

	@Override
	public final void onClick(View v) {
		if (clicked) {
			PackageUtils.launch(getContext(), "themepreview");
		} else {
			AppState.showHint = false;
			// From here the next click launches the preview; the following call replaces the
			// running flip with the flip, fade and shrink together.
			clicked = true;
			// fade out
			icon.startAnimation(animSet);
			invalidate();
		}
	}
}
