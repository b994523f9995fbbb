/*
 * Click handler that shows the install dialog for the held activity and then finishes that
 * activity, so the dialog is opened before finish is called.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.boxes.getjar.GOScreenLockInstallDialog;

final class InstallDialogFinishClickListener implements View.OnClickListener {
		final ViewPageActivity activity;
		
		InstallDialogFinishClickListener(ViewPageActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			GOScreenLockInstallDialog.show(activity);
			this.activity.finish();
		}
	}
