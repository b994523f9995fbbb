package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame base of the lock screen's views. The constructor runs createViews, so a subclass finds its
 * fields built when its own constructor adds them; each lifecycle call goes on to the children
 * that take one.
 */
public abstract class BaseContainer extends FrameLayout implements ViewLifecycle {

	/**
	 * Call codes for dispatch; REFRESH and any code not listed end in onRefresh.
	 */
	static final int CREATE = 0, START = 1, STOP = 2, PAUSE = 3, SAVE = 4, RESTORE = 5, DESTROY = 6, RESUME = 7,
			REFRESH = 8, THEME = 9;

	public BaseContainer(Context context) {
		super(context);
		// A subclass field with an initializer is set after this returns, so it overwrites
		// whatever createViews stored in it.
		createViews();
	}

	/** Builds the children; runs from the constructor, before the subclass's fields are set. */
	protected void createViews() {
	}

	/** Repaints in the current palette of ColorThemes. */
	public void applyTheme() {
		dispatch(this, THEME, null);
	}

	/** Shows the weather bundle that RootView hands down. */
	public void updateWeather(Bundle bundle) {
	}

	/** The minute tick. */
	public void refresh() {
		dispatch(this, REFRESH, null);
	}

	/** Lets go of what the view holds once it is paused for good. */
	public void release() {
	}

	public void onCreate(Bundle bundle) {
		dispatch(this, CREATE, bundle);
	}

	public void onStart() {
		dispatch(this, START, null);
	}

	public void onStop() {
		dispatch(this, STOP, null);
	}

	public void onPause() {
		dispatch(this, PAUSE, null);
		// Children are paused, and release their own holdings, before this view releases.
		release();
	}

	/** The host's notices (sms, call, themepreview). */
	public void onSaveState(Bundle bundle) {
		dispatch(this, SAVE, bundle);
	}

	public void onRestoreState(Bundle bundle) {
		// This view gets the weather before its children restore from the same bundle.
		updateWeather(bundle);
		dispatch(this, RESTORE, bundle);
	}

	public void onDestroy() {
		dispatch(this, DESTROY, null);
	}

	public void onResume() {
		dispatch(this, RESUME, null);
	}

	public void onRefresh() {
		refresh();
	}

	/** Passes one call on to each child that takes it. */
	static void dispatch(ViewGroup group, int call, Bundle bundle) {
		// Each child's handler dispatches to its own children in turn, so one call walks the whole
		// subtree, depth first.
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			// Checked before the ViewLifecycle test: other ViewLifecycle views get no theme call.
			if (call == THEME) {
				if (view instanceof BaseContainer) {
					((BaseContainer) view).applyTheme();
				} else if (view instanceof BaseBoxView) {
					((BaseBoxView) view).applyTheme();
				}
				continue;
			}
			// Plain widgets take no lifecycle calls.
			if (!(view instanceof ViewLifecycle)) {
				continue;
			}
			ViewLifecycle child = (ViewLifecycle) view;
			switch (call) {
			case CREATE:
				child.onCreate(bundle);
				break;
			case START:
				child.onStart();
				break;
			case STOP:
				child.onStop();
				break;
			case PAUSE:
				child.onPause();
				break;
			case SAVE:
				child.onSaveState(bundle);
				break;
			case RESTORE:
				child.onRestoreState(bundle);
				break;
			case DESTROY:
				child.onDestroy();
				break;
			case RESUME:
				child.onResume();
				break;
			// REFRESH, and any code not handled above, arrives here.
			default:
				child.onRefresh();
				break;
			}
		}
	}
}
