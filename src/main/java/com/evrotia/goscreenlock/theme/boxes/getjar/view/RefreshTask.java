/*
 * Runnable that calls refresh on the view held by its RefreshHost.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

final class RefreshTask implements Runnable
{
	final RefreshHost owner;

	RefreshTask(RefreshHost host) {
		this.owner = host;
	}

	@Override
	public final void run()
	{
		this.owner.view.refresh();
	}
}
