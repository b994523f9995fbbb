package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.boxes.getjar.GOScreenLockInstallDialog;

/**
 * Opens the install dialog and leaves the activity in place.
 */
final class InstallDialogClickListener implements View.OnClickListener {
		
		final ViewPageActivity activity;
		
		InstallDialogClickListener(ViewPageActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			// The dialog is shown by the launcher entry, which the activity opens, so the activity
			// must still be alive.
			GOScreenLockInstallDialog.show(activity);
		}
	}
