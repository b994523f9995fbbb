/*
 * Gesture listener that hands CubeFlipView the horizontal fling speed, converted from pixels per
 * second to pixels per millisecond.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * fling监听，记录横向速度供父类使用
 */
final class FlingListener extends GestureDetector.SimpleOnGestureListener {

	final CubeFlipView outer;

	FlingListener(CubeFlipView view) {
		super();
		this.outer = view;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		outer.flingVelocity = velocityX / 1000;
		return true;
	}
}
