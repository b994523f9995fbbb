/*
 * Turns the view into a cube the user twists sideways. On touch-down onTouchEvent snapshots the
 * children into a bitmap, and drag distance becomes a damped angle. dispatchDraw paints the caps,
 * the side faces and the snapshot on the front face at that angle. After release dispatchDraw
 * drives the animation by invalidating each frame: a fling, with its speed from FlingListener,
 * carries on, then the cube springs back to 0. Crossing 45 degrees plays feedback and calls
 * onOpened.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.switcher.SwitchConfig;

/**
 * 魔方效果的父类，重点是onTouchEvent和dispatchDraw方法逻辑
 */
public abstract class CubeFlipView extends BaseContainer {

	/**
	 * Height of the top and bottom bands that refuse a touch-down; the side faces are inset by it
	 * too.
	 */
	public static int edgeMargin = ThemeConfig.scale(33);

	LinearLayout container;

	/**
	 * Gets each event first, so a fling speed is already set when the release branch runs.
	 */
	private GestureDetector gestureDetector = new GestureDetector(getContext(), new FlingListener(this));

	/**
	 * Fling speed in pixels per millisecond; 0 means no fling.
	 */
	float flingVelocity;

	private boolean animating = false;

	private boolean snapping = false;

	private boolean showSnapshot = false;

	private Bitmap snapshot;

	private boolean released = false;

	/**
	 * Stops the fling path from calling onOpened again in the same gesture.
	 */
	private boolean actionTriggered = false;

	private boolean hintShown = false;

	private long lastEventTime;

	private long animStartTime;

	Paint paint = new Paint();

	private Camera camera = new Camera();

	private Matrix matrix = new Matrix();

	private float rotation = 0.0F;

	private float releaseRotation = 0.0F;

	private int downX;

	private int rawX;

	private Interpolator interpolator = new OvershootInterpolator(3);

	private float swapBuffer;

	private float[] faceAngles = new float[4];

	private int faceColor = Color.YELLOW;

	public CubeFlipView(Context context) {
		super(context);
		SwitchConfig.apply(this, SwitchConfig.defaultConfig);

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(container, params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);

		rawX = (int) event.getRawX();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 判断点击事件是否处于特定的范围，比如320*480的分辨率，就是33点
			boolean inRange = false;
			if (event.getY() >= edgeMargin && event.getY() <= getHeight() - edgeMargin) {
				inRange = true;
			}
			if (inRange) {
				downX = (int) event.getRawX();
				animating = false;
				bringToFront();
				snapping = false;
				// 生成滑动后的Bitmap
				if (snapshot == null) {
					// Allocated once at view size; if creation fails, snapshot stays null,
					// showSnapshot stays false and the live children are drawn instead.
					try {
						snapshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					snapshotCanvas.setBitmap(snapshot);
				}
				// Clears the reused bitmap, then draws through the base class so the snapshot is
				// flat, without this class's 3D drawing.
				snapshotCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
				super.dispatchDraw(snapshotCanvas);
				showSnapshot = snapshot != null;
				released = false;
				actionTriggered = false;
			} else {
				return false;
			}
			break;
		}

		case MotionEvent.ACTION_UP: {
			// Falls through; on a plain cancel released stays false, so a cancel never opens.
			released = true;
		}
			// no break

		case MotionEvent.ACTION_CANCEL /* 3 */: {
			// 滑动改变bitmap的3D状态，然后判断状态进行状态处理
			updateRotation();

			if (!snapping) {
				// Example: a 250-pixel drag at widthScale 1 gives 50 degrees, enough to open.
				if (released && Math.abs(rotation) > 45) {
					onOpened();
					actionTriggered = true;// action = open
				}
			}
			lastEventTime = System.currentTimeMillis();
			animStartTime = System.currentTimeMillis();
			releaseRotation = rotation;
			animating = true;
			invalidate();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			updateRotation();
			// Feedback plays once per crossing of 45 degrees and rearms when the angle drops below
			// it.
			if (Math.abs(rotation) > 45) {
				if (!hintShown) {
					PackageUtils.playFeedback(getContext());
					hintShown = true;
				}
			} else {
				hintShown = false;
			}
			invalidate();
		}
		}
		return true;
	}

	/**
	 * angle = sign(d) * sqrt(10 * |d|) with d = (rawX - downX) / widthScale; at widthScale 1, 90
	 * pixels give 30 degrees and 45 degrees needs 202.5 pixels.
	 */
	private void updateRotation() {
		rotation = (rawX - downX) / ThemeConfig.widthScale;
		if (rotation > 0) {
			rotation = (float) Math.sqrt(10 * rotation);
		} else {
			rotation = -(float) Math.sqrt(-10 * rotation);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();

		// render all the faces
		// first sort the faces according to their Z's
		for (int i = 0; i < faceAngles.length; i++) {
			// Faces sit 90 degrees apart; % keeps the sign and values over 180 wrap to negative,
			// so rotation 30 gives 30, 120, -150, -60.
			faceAngles[i] = (rotation + 90 * i + 0.0F) % 360;
			faceAngles[i] = (faceAngles[i] > 180) ? (faceAngles[i] - 360) : faceAngles[i];
		}

		// Sorted by descending absolute angle so faces turned away paint first and nearer ones
		// cover them: 30, 120, -150, -60 becomes -150, 120, -60, 30.
		for (int i = 0; i < faceAngles.length - 1; i++) {
			for (int j = 0; j < faceAngles.length - 1 - i; j++) {
				if (Math.abs(faceAngles[j]) < Math.abs(faceAngles[j + 1])) {
					swapBuffer = faceAngles[j];
					faceAngles[j] = faceAngles[j + 1];
					faceAngles[j + 1] = swapBuffer;
				}
			}
		}

		// render the bottom and top
		drawFace(canvas, rotation, 90.0F, faceColor);
		drawFace(canvas, rotation, -90.0F, faceColor);

		// render the four side faces
		for (int i = 0; i < faceAngles.length; i++) {
			drawFaceAtAngle(canvas, faceAngles[i], faceColor);
		}

		// render the front face with its content
		applyFaceTransform(rotation);
		canvas.save();
		canvas.concat(matrix);
		if (showSnapshot) {
			if (snapshot != null) {
				try {
					paint.setAlpha(255);
					canvas.drawBitmap(snapshot, 0.0F, 0.0F, paint);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			super.dispatchDraw(canvas);
		}
		canvas.restore();
		canvas.restore();

		// if in animation
		if (animating) {
			// stop animation in 1 second
			if (System.currentTimeMillis() - lastEventTime < 1000) {
				// update rawX
				// restore animate frames with velocity
				if (flingVelocity != 0) {
					// Moves the virtual finger by speed times elapsed milliseconds and recomputes
					// the angle as a drag would.
					rawX += flingVelocity * (System.currentTimeMillis() - animStartTime);
					updateRotation();
					animStartTime = System.currentTimeMillis();
					// Decays 20% a frame: 2 px/ms drops under 0.1 after 14 frames.
					flingVelocity *= 0.8f;
					if (Math.abs(rotation) > 80) {
						rotation = Integer.signum((int) rotation) * 80;
						flingVelocity = 0;
					}
					// A dying fling becomes the spring-back start and restarts the one-second
					// window; if it lands past 45 degrees it opens, unless the release already
					// did.
					if (Math.abs(flingVelocity) < 0.1f) {
						releaseRotation = rotation;
						flingVelocity = 0;
						lastEventTime = System.currentTimeMillis();
						if (!actionTriggered && Math.abs(releaseRotation) > 45) {
							PackageUtils.playFeedback(getContext());
							onOpened();
							actionTriggered = true;
						}
					}
				} else {
					// animate snaping
					long time = System.currentTimeMillis() - lastEventTime;
					// Equals releaseRotation at t = 0; the overshoot carries it past 0 before the
					// window ends.
					rotation = releaseRotation * (1 - interpolator.getInterpolation(time / 1000.0F));
				}
			} else {
				// end animation
				rotation = 0;
				animating = false;
				showSnapshot = false;
			}
			invalidate();
		}
	}

	public final void setFaceColor(int color) {
		faceColor = color;
		invalidate();
	}

	/**
	 * Solid inset rectangle, then a horizontal black gradient that darkens the edge turning away.
	 */
	private void drawFaceAtAngle(Canvas canvas, float angle, int color) {
		applyFaceTransform(angle);
		canvas.save();
		canvas.concat(matrix);

		paint.setColor(color);
		canvas.drawRect(0, CubeFlipView.edgeMargin, getWidth(), getHeight() - CubeFlipView.edgeMargin, paint);
		int alpha = Color.alpha(color);

		// to right
		int a = 0;
		int b = 0;
		// With alpha 255, angle 45 gives a = 127 on the right and 0 on the left; angle -45 gives b
		// = 127 on the left and a = 127 - 45*127/90 = 64 on the right. Past 85 degrees either way
		// there is no shading.
		if (angle >= 0 && angle < 85) {
			a = alpha * (int) angle / 90;
			b = 0 * (int) angle / 90;
		} else if (angle > -85 && angle < 0) {
			b = alpha * (int) -angle / 90;
			a = b - (int) -angle * b / 90;
		} else {
			a = 0;
			b = 0;
		}

		// Shifting the alpha into the top byte gives black at that alpha, running from b at x 0 to
		// a at the right edge.
		paint.setShader(new LinearGradient(0, 0, getWidth(), 0, (b << 24) & 0xff000000, (a << 24) & 0xff000000,
				Shader.TileMode.CLAMP));
		canvas.drawRect(0, CubeFlipView.edgeMargin, getWidth(), getHeight() - CubeFlipView.edgeMargin, paint);
		paint.setShader(null);

		canvas.restore();
	}

	/**
	 * Tilts a cap 90 degrees about X, moves it by half the height less edgeMargin and back by half
	 * the width, then spins the width-sized square by the cube's rotation so it turns with the
	 * sides.
	 */
	private void drawFace(Canvas canvas, float tan, float angle, int color) {
		matrix.reset();
		camera.save();
		camera.translate(0, (getHeight() / 2 - edgeMargin) * (float) Math.sin((float) Math.toRadians(angle)) + 0,
				getWidth() / 2 * (1 - (float) Math.cos((float) Math.toRadians(angle))));
		camera.rotateX(angle);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-getWidth() / 2, -getHeight() / 2);
		matrix.postTranslate(getWidth() / 2, getHeight() / 2);
		canvas.save();
		canvas.concat(matrix);

		paint.setColor(color);

		// rotate vertices
		canvas.rotate(90 - Integer.signum((int) angle) * tan, getWidth() / 2, getHeight() / 2);
		canvas.drawRect(0, (getHeight() - getWidth()) / 2, getWidth(), (getHeight() + getWidth()) / 2, paint);
		canvas.restore();
	}

	/**
	 * Fills the shared matrix with a Y rotation about the view center, shifted so the face swings
	 * around an axis width/2 deep; at 90 degrees it moves right and back by width/2. Concat it
	 * before the next call overwrites it.
	 */
	private void applyFaceTransform(float angle) {

		matrix.reset();
		camera.save();
		camera.translate(getWidth() / 2 * (float) Math.sin((float) Math.toRadians(angle)) + 0, 0,
				getWidth() / 2 * (1 - (float) Math.cos((float) Math.toRadians(angle))));
		camera.rotateY(angle);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-getWidth() / 2, -getHeight() / 2); // move to area
																// center
		matrix.postTranslate(getWidth() / 2, getHeight() / 2);
	}

	private Canvas snapshotCanvas = new Canvas();

	protected abstract void onOpened();

}
