/*
 * Delayed task that refreshes the owner's play icon, then clears hidePending so another can be
 * posted.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

/**
 * 延时刷新播放状态的任务
 */
final class AutoHideTask implements Runnable {

	final MusicPanelView owner;

	AutoHideTask(MusicPanelView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.refreshPlayState();
		owner.hidePending = false;
	}
}
