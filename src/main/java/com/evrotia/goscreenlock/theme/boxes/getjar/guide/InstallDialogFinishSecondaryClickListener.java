/*
 * Click handler with the same steps as the finishing install-dialog listener: it shows the install
 * dialog for the held activity, then calls finish on it.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.boxes.getjar.GOScreenLockInstallDialog;

final class InstallDialogFinishSecondaryClickListener implements View.OnClickListener {
		
		final ViewPageActivity activity;
		
		InstallDialogFinishSecondaryClickListener(ViewPageActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View v) {
			GOScreenLockInstallDialog.show(activity);
			this.activity.finish();
		}
	}
