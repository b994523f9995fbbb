/*
 * Row of three image buttons for the music box: previous, play/pause and next. createViews builds
 * them with scaled sizes, the constructor adds them in that order, and applyTheme picks each icon
 * by name with the ColorThemes.index suffix, choosing pause or play from the owner's playing flag.
 * MusicPanelView attaches the click listeners.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;

/**
 * 音乐按钮组件的View，3个按钮
 */
final class MusicButtonsPanel extends BaseBoxView {

	ImageView prevButton;

	ImageView nextButton;

	ImageView playButton;

	private LinearLayout.LayoutParams prevParams;

	private LinearLayout.LayoutParams nextParams;

	private LinearLayout.LayoutParams playParams;

	final MusicPanelView owner;

	public MusicButtonsPanel(MusicPanelView owner, Context context) {
		super(context);
		this.owner = owner;
		setOrientation(LinearLayout.HORIZONTAL);
		// Uses the fields createViews assigned; they must exist before this line.
		addView(prevButton);
		addView(playButton);
		addView(nextButton);
	}

	@Override
	protected final void createViews() {

		prevButton = new ImageView(getContext());
		prevParams = new LinearLayout.LayoutParams(ThemeConfig.scale(44), ThemeConfig.scale(48));
		prevParams.gravity = Gravity.CENTER_VERTICAL;
		prevButton.setLayoutParams(prevParams);

		nextButton = new ImageView(getContext());
		nextParams = new LinearLayout.LayoutParams(ThemeConfig.scale(44), ThemeConfig.scale(48));
		nextParams.gravity = Gravity.CENTER_VERTICAL;
		nextButton.setLayoutParams(nextParams);

		playButton = new ImageView(getContext());
		// The play button is larger than the others and padded by 10 scaled units on each side.
		playParams = new LinearLayout.LayoutParams(ThemeConfig.scale(77), ThemeConfig.scale(57));
		playParams.gravity = Gravity.CENTER_VERTICAL;
		playButton.setPadding(ThemeConfig.scale(10), 0, ThemeConfig.scale(10), 0);
		playButton.setLayoutParams(playParams);
	}

	@Override
	public final void applyTheme() {
		super.applyTheme();
		prevButton.setImageResource(PackageUtils.getDrawableId(getContext(), "boxes_music_pres_" + ColorThemes.index));

		nextButton.setImageResource(PackageUtils.getDrawableId(getContext(), "boxes_music_next_" + ColorThemes.index));
		// Reflects owner.playing as last read, showing pause while music plays.
		playButton.setImageResource(PackageUtils.getDrawableId(getContext(),
				((owner.playing) ? "boxes_music_pause_" : "boxes_music_play_") + ColorThemes.index));
	}
}
