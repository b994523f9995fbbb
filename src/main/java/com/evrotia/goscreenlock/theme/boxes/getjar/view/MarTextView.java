/*
 * A single-line TextView whose text scrolls as a marquee without limit and whose focus can be
 * pinned by a lock flag. isFocused reports the flag, and onFocusChanged ignores focus loss while
 * the flag is set. The ViewLifecycle hooks onDestroy and onResume set and clear the flag, so a
 * parent must call them to switch the pinning.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class MarTextView extends TextView implements ViewLifecycle {
	/**
	 * When true, focus loss is not passed on to TextView and isFocused reports true; it starts
	 * false, so isFocused reports false until onDestroy runs.
	 */
	private boolean focusLocked = false;

	public MarTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupMarquee();
	}

	public MarTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupMarquee();
	}

	
	private void setupMarquee() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee without end.
		setMarqueeRepeatLimit(-1);
	}

	
	private void setFocusLocked(boolean lock) {
		focusLocked = lock;
		if (focusLocked) {
			requestFocus();
		} else {
			try {
				// Overwrite View.mPrivateFlags via reflection before dropping focus
				Class cls = getClass();
				// For a MarTextView instance, two steps up from its own class reach View, the
				// class that declares the field.
				for (int i = 0; i < 2; ++i) {
					cls = cls.getSuperclass();
				}
				Field field = cls.getDeclaredField("mPrivateFlags");
				field.setAccessible(true);
				field.set(this, new Integer(2));
				clearFocus();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Gaining focus always reaches TextView; losing it does so only while unlocked.
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		} else if (!focusLocked) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public boolean isFocused() {
		return focusLocked;
	}

	@Override
	public final void onCreate(Bundle savedObj) {
	}

	@Override
	public final void onDestroy() {
		setFocusLocked(true);
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onResume() {
		setFocusLocked(false);
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onSaveState(Bundle outState) {
	}

	@Override
	public final void onRestoreState(Bundle savedObj) {
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onStop() {
	}
}
