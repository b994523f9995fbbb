/*
 * Animation that spins its view once around the vertical axis through its center, pushing it along
 * z as it turns.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3DAnimation extends Animation {
	// 开始角度
	float fromDegrees = 0.0F;
	// 结束角度
	float toDegrees = 360.0F;
	// 滚动角度
	float degreesRange = toDegrees - fromDegrees;
	// 围绕转动的x轴值
	float pivotX;
	// 围绕转动的y轴值
	float pivotY;
	// 初始话相机
	Camera camera = new Camera();

	@Override
	protected final void applyTransformation(float perc, Transformation trans) {
		Matrix matrix = trans.getMatrix();
		// 当前角度=开始角度+滚动角度*比例
		float degrees = fromDegrees + degreesRange * perc;

		// cos(|deg| - pi/2) equals sin(|deg|): the z shift is 0 at 0 and 180 degrees, pivotX at 90
		// and -pivotX at 270.
		float fx = (float) Math.cos(Math.abs(Math.toRadians(degrees)) - Math.PI / 2) * pivotX;

		camera.save();
		camera.translate(0, 0, fx);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// The pre and post translations make the rotation pivot on the view center set in
		// initialize.
		matrix.postTranslate(pivotX, pivotY);
		matrix.preTranslate(-pivotX, -pivotY);
	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		pivotX = resolveSize(Animation.RELATIVE_TO_SELF, 0.5F, width, parentWidth);
		pivotY = resolveSize(Animation.RELATIVE_TO_SELF, 0.5F, height, parentHeight);
	}

	@Override
	public final boolean willChangeBounds() {
		// Only the matrix changes, never the bounds.
		return false;
	}
}
