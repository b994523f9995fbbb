/*
 * Wraps two PackageManager lookups so that any exception becomes a plain result: canResolve gives
 * false and getLaunchIntent gives null.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.unlocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class IntentResolver {

	/**
	 * Only activities that match with the default category count: one or more matches gives true,
	 * none gives false.
	 */
	public static boolean canResolve(Context context, Intent intent) {
		boolean canResolve = false;
		try {
			List<ResolveInfo> resolvers = context.getPackageManager()
					.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			canResolve = resolvers.size() > 0;
		} catch (Exception e) {
		}

		return canResolve;
	}

	/**
	 * Also returns null when the package has no launcher activity.
	 */
	public static Intent getLaunchIntent(Context context, String packageName) {
		Intent intent = null;
		try {
			intent = context.getPackageManager().getLaunchIntentForPackage(
					packageName);
		} catch (Exception e) {
		  e.printStackTrace();
		}
		return intent;
	}
}
