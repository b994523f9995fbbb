package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

/** Linear twin of BaseContainer, with the same build hook and lifecycle. */
public abstract class BaseBoxView extends LinearLayout implements ViewLifecycle {

	public BaseBoxView(Context context) {
		super(context);
		// Children stack top to bottom.
		setOrientation(VERTICAL);
		// A subclass field with an initializer is set after this returns, so it overwrites
		// whatever createViews stored in it.
		createViews();
	}

	/** Builds the children; runs from the constructor, before the subclass's fields are set. */
	protected void createViews() {
	}

	/** Repaints in the current palette of ColorThemes. */
	public void applyTheme() {
		// THEME reaches only BaseContainer and BaseBoxView children, not other ViewLifecycle
		// views.
		BaseContainer.dispatch(this, BaseContainer.THEME, null);
	}

	/** Shows the weather bundle that RootView hands down. */
	public void updateWeather(Bundle bundle) {
	}

	/** The minute tick. */
	public void refresh() {
		BaseContainer.dispatch(this, BaseContainer.REFRESH, null);
	}

	/** Lets go of what the view holds once it is paused for good. */
	public void release() {
	}

	public void onCreate(Bundle bundle) {
		BaseContainer.dispatch(this, BaseContainer.CREATE, bundle);
	}

	public void onStart() {
		BaseContainer.dispatch(this, BaseContainer.START, null);
	}

	public void onStop() {
		BaseContainer.dispatch(this, BaseContainer.STOP, null);
	}

	public void onPause() {
		BaseContainer.dispatch(this, BaseContainer.PAUSE, null);
		// Children are paused and released before this view releases.
		release();
	}

	/** The host's notices (sms, call, themepreview). */
	public void onSaveState(Bundle bundle) {
		BaseContainer.dispatch(this, BaseContainer.SAVE, bundle);
	}

	public void onRestoreState(Bundle bundle) {
		// This view gets the weather before its children restore from the same bundle.
		updateWeather(bundle);
		BaseContainer.dispatch(this, BaseContainer.RESTORE, bundle);
	}

	public void onDestroy() {
		BaseContainer.dispatch(this, BaseContainer.DESTROY, null);
	}

	public void onResume() {
		BaseContainer.dispatch(this, BaseContainer.RESUME, null);
	}

	public void onRefresh() {
		// Goes through refresh, so a subclass that overrides refresh also handles ticks from its
		// parent.
		refresh();
	}
}
