/*
 * Click handler that shows the install dialog for the held activity and leaves that activity
 * running, unlike the listeners that also call finish.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.boxes.getjar.GOScreenLockInstallDialog;

final class InstallDialogSecondaryClickListener implements View.OnClickListener {
		
		final ViewPageActivity activity;
		
		InstallDialogSecondaryClickListener(ViewPageActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View v) {
			GOScreenLockInstallDialog.show(activity);
		}
	}
