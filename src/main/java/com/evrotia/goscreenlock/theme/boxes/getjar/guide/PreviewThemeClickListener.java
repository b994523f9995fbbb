/*
 * Click handler that starts the PreviewTheme activity from the held activity; the intent carries
 * only FLAG_ACTIVITY_NEW_TASK, because setFlags replaces the intent's flags rather than adding to
 * them.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.guide;

import android.content.Intent;
import android.view.View;

import com.evrotia.goscreenlock.theme.boxes.getjar.PreviewTheme;

final class PreviewThemeClickListener implements View.OnClickListener {
		
		final ViewPageActivity activity;
		
		PreviewThemeClickListener(ViewPageActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onClick(View v) {
			final Intent intent = new Intent(this.activity, PreviewTheme.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.activity.startActivity(intent);
		}
	}
