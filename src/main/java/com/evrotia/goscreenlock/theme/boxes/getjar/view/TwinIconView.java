package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stacks the owner's selection image and button at the same scaled 506x506 size. A view can have
 * only one parent, so this must be their only container.
 */
final class TwinIconView extends BaseContainer {
	final BoxSettingView owner;

	TwinIconView(BoxSettingView owner, Context context) {
		super(context);
		this.owner = owner;
		// added here, not in the build hook, which runs before this field is set
		addChildren();
	}

	private void addChildren() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ThemeConfig.scale(506), ThemeConfig.scale(506));
		addView(this.owner.selectionImage, params);
		addView(this.owner.selectionButton, params);
	}
}
