/*
 * Music control box with a button row on the left and a volume panel on the right, wired to
 * MusicControlCenter. createViews registers this view as a music listener and reads the current
 * play state. Clicks send previous, play/pause or next and update the play icon at once. Each
 * change event, and the delayed AutoHideTask, re-reads the real state through refreshPlayState.
 * release unregisters from the music center.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;
import com.evrotia.goscreenlock.theme.boxes.getjar.music.MusicControlCenter;
import com.evrotia.goscreenlock.theme.boxes.getjar.music.MusicListener;

/**
 * 音乐的View
 */

public final class MusicPanelView extends BaseContainer implements View.OnClickListener, MusicListener {

	private FrameLayout.LayoutParams leftParams;

	private FrameLayout.LayoutParams rightParams;

	private VisualizerPanel rightPanel;

	private MusicButtonsPanel leftPanel;

	/**
	 * Created in createViews, so AutoHideTask runs on the thread that built the view.
	 */
	private Handler handler;

	boolean playing;

	private MusicControlCenter musicCenter;

	/**
	 * True while an AutoHideTask is posted; the task clears it when it runs.
	 */
	boolean hidePending;

	private boolean scheduled = false;

	private AutoHideTask hideTask;

	public MusicPanelView(Context context) {
		super(context);
		// Both panels are created in createViews and must exist here.
		addView(rightPanel);
		addView(leftPanel);
	}

	@Override
	protected final void createViews() {
		handler = new Handler();
		musicCenter = new MusicControlCenter();
		musicCenter.register(getContext());
		musicCenter.addListener(this);
		playing = MusicControlCenter.isMusicActive(getContext());

		leftParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		leftParams.leftMargin = ThemeConfig.scale(57) / 2;
		leftPanel = new MusicButtonsPanel(this, getContext());
		leftPanel.setLayoutParams(leftParams);

		rightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rightParams.rightMargin = ThemeConfig.scale(15);
		rightPanel = new VisualizerPanel(this, getContext());
		rightPanel.setLayoutParams(rightParams);

		// Needs leftPanel, so it must follow its creation.
		refreshPlayState();

		leftPanel.prevButton.setOnClickListener(this);
		leftPanel.playButton.setOnClickListener(this);
		leftPanel.nextButton.setOnClickListener(this);
	}

	@Override
	public final void applyTheme() {
		setBackgroundResource(PackageUtils.getDrawableId(getContext(), "boxes_music_bg_" + ColorThemes.index));
		super.applyTheme();
	}

	@Override
	public final void onClick(View view) {
		if (view == leftPanel.prevButton) {
			MusicControlCenter.previous(getContext());
			scheduleAutoHide();
		} else if (view == leftPanel.playButton) {
			// Reads the live state first, so the button pauses only if music is really playing;
			// otherwise it toggles.
			playing = MusicControlCenter.isMusicActive(getContext());
			if (playing) {
				MusicControlCenter.pause(getContext());
				// The icon changes at once; the delayed refresh corrects it if the player did not
				// follow.
				leftPanel.playButton.setImageResource(PackageUtils.getDrawableId(getContext(), "boxes_music_play_"
						+ ColorThemes.index));

			} else {
				MusicControlCenter.togglePlayPause(getContext());
				leftPanel.playButton.setImageResource(PackageUtils.getDrawableId(getContext(), "boxes_music_pause_"
						+ ColorThemes.index));
			}
			scheduleAutoHide();
		} else if (view == leftPanel.nextButton) {
			MusicControlCenter.next(getContext());
			scheduleAutoHide();
		}
	}

	@Override
	public final void release() {
		super.release();
		if (musicCenter != null) {
			musicCenter.unregister(getContext());
		}
	}

	@Override
	public final void onMusicChanged() {
		refreshPlayState();
	}

	public final void refreshPlayState() {
		playing = MusicControlCenter.isMusicActive(getContext());
		leftPanel.playButton.setImageResource(PackageUtils.getDrawableId(getContext(),
				(playing ? "boxes_music_pause_" : "boxes_music_play_") + ColorThemes.index));
	}

	/**
	 * Posts the reused task 4000 ms out, once; presses inside that window do not repost, so the
	 * refresh comes 4 seconds after the first press.
	 */
	private void scheduleAutoHide() {
		if (!hidePending) {
			hidePending = true;
			if (hideTask == null) {
				hideTask = new AutoHideTask(this);
			}
			handler.postDelayed(hideTask, 4000);
		}
	}

}
