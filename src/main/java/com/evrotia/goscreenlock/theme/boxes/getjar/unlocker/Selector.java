/*
 * Builds a full-screen overlay that queries the package manager for the music or gallery
 * activities and adds one label per app, tagged with its package name. The Selector is its own
 * click listener for both the labels and the background. Any tap hides it, and only a tagged label
 * stores the package in ThemeSettingProvider and asks the host, through ActionLauncher, to open
 * the app.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.unlocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.ThemeSettingProvider;

import java.util.List;

/**
 * Lists the installed music (type 0) or gallery (type 1) apps over the lock screen; a tap
 * remembers the app and opens it through the host, a tap beside the list closes it.
 */
public final class Selector extends LinearLayout implements View.OnClickListener {

	private final int type;
	private int count;

	public Selector(Context context, ViewGroup container, int type) {
		super(context);
		this.type = type;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// About 80% opaque black, so the lock screen shows dimly behind the list.
		setBackgroundColor(0xcc000000);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The background carries no tag, so a tap beside the labels reaches onClick with a null
		// tag.
		setOnClickListener(this);
		// Only 0 selects music; any other type lists gallery apps.
		Intent query = new Intent(Intent.ACTION_MAIN).addCategory(type == 0 ? Intent.CATEGORY_APP_MUSIC : Intent.CATEGORY_APP_GALLERY);
		PackageManager manager = context.getPackageManager();
		List<ResolveInfo> apps = manager.queryIntentActivities(query, 0);
		for (ResolveInfo app : apps) {
			TextView item = new TextView(context);
			item.setText(app.loadLabel(manager));
			item.setTextColor(Color.WHITE);
			item.setTextSize(24);
			item.setPadding(20, 20, 20, 20);
			// The package name rides on the label's tag for onClick.
			item.setTag(app.activityInfo.packageName);
			item.setOnClickListener(this);
			addView(item);
			// Counts the labels, so callers can use isEmpty to skip an empty list.
			count++;
		}
	}

	public boolean isEmpty() {
		return count == 0;
	}

	@Override
	public void onClick(View view) {
		// Hidden on every tap, before the kind of tap is known.
		setVisibility(View.GONE);
		String packageName = (String) view.getTag();
		// A null tag is the background tap: the overlay closes and nothing is stored or opened.
		if (packageName == null) {
			return;
		}
		if (type == 0) {
			ThemeSettingProvider.setMusicPackage(getContext(), packageName);
		} else {
			ThemeSettingProvider.setGalleryPackage(getContext(), packageName);
		}
		// The choice is stored before the app is opened.
		ActionLauncher.sendIntent(getContext(), IntentResolver.getLaunchIntent(getContext(), packageName));
	}
}
