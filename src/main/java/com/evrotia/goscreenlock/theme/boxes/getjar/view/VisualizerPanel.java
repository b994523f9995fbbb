/*
 * Horizontal box holding one VolumeSlider at its natural size, placed by MusicPanelView on the
 * right of the music box.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 音量的视图
 */

final class VisualizerPanel extends BaseBoxView {

	private VolumeSlider visualizer;

	private LinearLayout.LayoutParams params;

	final MusicPanelView owner;

	public VisualizerPanel(MusicPanelView owner, Context context) {
		super(context);
		this.owner = owner;

		setOrientation(LinearLayout.HORIZONTAL);
		// visualizer is set in createViews and must exist before this call.
		addView(visualizer);
	}

	@Override
	protected final void createViews() {
		visualizer = new VolumeSlider(getContext());
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		visualizer.setLayoutParams(params);
	}

}
