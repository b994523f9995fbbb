/*
 * Turns a chosen lock-screen Action into a broadcast that asks the host locker to unlock and then
 * do something: run a named inner action, start an Intent carried in a Bundle, or neither.
 * launchAction picks the target case by case, from a stored gallery or music package, a scan of
 * installed apps, fixed package lists or fixed intents, and sends almost every case through
 * sendUnlockBroadcast. When the stored music or gallery app is missing or no longer resolves, a
 * Selector is built once, kept in a static field and added to the shared container. dismiss
 * detaches both selectors and clears container, so container must be set again before a selector
 * can show.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.unlocker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.goscreenlock.theme.boxes.getjar.ThemeSettingProvider;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;

import java.util.List;

public final class ActionLauncher {

	/**
	 * Built on the first miss and cached until dismiss, so later misses reuse the same view
	 * instead of building a new one.
	 */
	private static Selector musicSelector;
	private static Selector gallerySelector;

	/**
	 * Public so that the caller can supply the view group that selectors attach to; while it is
	 * null, both show methods do nothing.
	 */
	public static ViewGroup container;

	/**
	 * The default case sends nothing.
	 */
	public static void launchAction(Context context, Action action) {

		switch (action) {
		case ALARM:
			sendUnlockBroadcast(context, null, findAppIntent(context,
					new AlarmTarget()));
			break;
		case BATTERY:
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setClassName("com.android.settings",
					"com.android.settings.fuelgauge.PowerUsageSummary");
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sendUnlockBroadcast(context, null, i);
			break;
		case BROWSER:
			sendUnlockBroadcast(context, "browser", null);
			break;
		case CALCULATOR:
			sendUnlockBroadcast(context, null, findAppIntent(context,
					new CalculatorTarget()));
			break;
		case CALENDAR:
			CalendarIntents.prepare();
			sendUnlockBroadcast(context, null, CalendarIntents.createIntent());
			break;
		case CAMERA:
			sendUnlockBroadcast(context, "camera", null);
			break;
		case EMAIL:
			// CATEGORY_APP_EMAIL and CATEGORY_APP_MARKET exist only from API 15; below that, both
			// the intent and the action are null, so the broadcast goes out with type 0.
			sendUnlockBroadcast(context, null, (android.os.Build.VERSION.SDK_INT >= 15) ? categoryIntent(Intent.CATEGORY_APP_EMAIL)
					: null);
			break;
		case GALLERY:
			String pkg = ThemeSettingProvider.getGalleryPackage(context);
			// A missing or empty stored package, or one whose launch intent no longer resolves
			// (for example an uninstalled app), falls back to the picker.
			if (pkg == null || pkg.equals("")) {
				showGallerySelector(context);
			} else {
				Intent intent = IntentResolver.getLaunchIntent(context, pkg);
				if(IntentResolver.canResolve(context, intent)){
					sendUnlockBroadcast(context, null, intent);
				}else{
					showGallerySelector(context);
				}
			}
			break;
		case GOLOCKER:
			// Unlike the other cases, this is a plain broadcast with none of the unlock extras.
			Intent intent = new Intent("com.evrotia.intent.action.LAUNCHER_LOCK");
			context.sendBroadcast(intent);
			break;
		case GUI:
			sendUnlockBroadcast(context, "themepreview", null);
			break;
		case HOME:
			sendUnlockBroadcast(context, "home", null);
			break;
		case MAPS:
			sendUnlockBroadcast(context, null, findMapIntent(context));
			break;
		case MARKET:
			sendUnlockBroadcast(context, null, (android.os.Build.VERSION.SDK_INT >= 15) ? categoryIntent(Intent.CATEGORY_APP_MARKET)
					: null);
			break;
		case MESSAGING:
			sendUnlockBroadcast(context, "sms", null);
			break;
		case MUSIC:
			String musicPackage = ThemeSettingProvider.getMusicPackage(context);
			if (musicPackage == null || musicPackage.equals("")) {
				showMusicSelector(context);
			} else {
				Intent i1 = IntentResolver
						.getLaunchIntent(context, musicPackage);
				if (IntentResolver.canResolve(context, i1)) {
					sendUnlockBroadcast(context, null, i1);
				} else {
					showMusicSelector(context);
				}
			}
			break;
		case PHONE:
			sendUnlockBroadcast(context, "phone", null);
			break;
		case WEATHER:
			sendUnlockBroadcast(context, null, findWeatherIntent(context));
			break;
		case SETTINGS:
			sendUnlockBroadcast(context, null, new Intent(
					Settings.ACTION_SETTINGS));
			break;
		case CONTACT:
			Intent i2 = new Intent(Intent.ACTION_VIEW);
			i2.setData(ContactsContract.Contacts.CONTENT_URI);
			sendUnlockBroadcast(context, null, i2);
			break;
		default:
			break;
		}
	}
	
	public static void sendIntent(Context context, Intent intent){
		sendUnlockBroadcast(context, null, intent);
	}

	/**
	 * A non-null shareIntent takes precedence over action. For example, sendIntent passes (null,
	 * intent) and gets type 3, while PHONE passes ("phone", null) and gets type 1. The action
	 * extra is written either way and is null when absent.
	 */
	private static void sendUnlockBroadcast(Context context, String action,
			Intent shareIntent) {
		Intent unlock = new Intent("com.evrotia.goscreenlock.unlock");
		unlock.putExtra("theme", context.getPackageName());

		// type: 3 = share intent, 1 = inner action, 0 = start app
		if (shareIntent != null) {
			unlock.putExtra("type", 3);
			// The Intent is nested inside a Bundle under the same key, rather than being put
			// directly as a parcelable extra.
			Bundle bundle = new Bundle();
			bundle.putParcelable("shareIntent", shareIntent);
			unlock.putExtra("shareIntent", bundle);
		} else if (action != null) {
			unlock.putExtra("type", 1);
		} else {
			unlock.putExtra("type", 0);
		}

		unlock.putExtra("action", action);
		// The String casts select the putExtra(String, String) overload; a bare null would be
		// ambiguous among the overloads.
		unlock.putExtra("pkgname", (String) null);
		unlock.putExtra("classname", (String) null);
		context.sendBroadcast(unlock);
	}

	/**
	 * Walks installed packages in the order the package manager returns them, stopping at the
	 * first one that equals any target's packageName, and builds an explicit MAIN intent to that
	 * target's class. Returns null if nothing matches or the query throws.
	 */
	private static Intent findAppIntent(Context context, AppTarget appTarget) {
		List<PackageInfo> appPackages = null;
		Intent intent = null;
		try {
			appPackages = context.getPackageManager().getInstalledPackages(
					PackageManager.GET_ACTIVITIES);

			boolean found = false;

			// found ends this outer loop; the inner break only leaves the target loop.
			for (int i = 0; i < appPackages.size() && !found; i++) {
				String pkg = appPackages.get(i).packageName;
				for (AppTarget target : appTarget.targets) {
					if (pkg.contentEquals(target.packageName())) {
						intent = new Intent(Intent.ACTION_MAIN);
						intent.setClassName(target.packageName(),
								target.className());

						if (target.isLauncher()) {
							intent.addCategory(Intent.CATEGORY_LAUNCHER);
						}

						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						found = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (appPackages != null) {
            appPackages.clear();
        }

		// Clearing the targets leaves the AppTarget empty, so each call needs a fresh instance,
		// which is what launchAction passes.
		appTarget.targets.clear();
		return intent;
	}

	/**
	 * Nulls each removed selector, so the next miss rebuilds it against whatever container is set
	 * then.
	 */
	public static final void dismiss() {
		if (container != null) {
			if (musicSelector != null) {
				container.removeView(musicSelector);
				musicSelector = null;
			}

			if (gallerySelector != null) {
				container.removeView(gallerySelector);
				gallerySelector = null;
			}

			container = null;
		}
	}

	private static void showMusicSelector(Context context) {
		if (container != null) {

			// An empty selector is cached but never added to the container, so later calls skip
			// both building and adding it.
			if (musicSelector == null) {
				musicSelector = new Selector(context, container,
						0);
				if (!musicSelector.isEmpty()) {
					container.addView(musicSelector);
				}
			}

			musicSelector.setVisibility(View.VISIBLE);
		}
	}

	private static void showGallerySelector(Context context) {
		if (container != null) {
			if (gallerySelector == null) {
				gallerySelector = new Selector(context, container,
						1);
				if (!gallerySelector.isEmpty()) {
					container.addView(gallerySelector);
				}
			}

			gallerySelector.setVisibility(View.VISIBLE);
		}
	}

	private static Intent findMapIntent(Context context) {
		Intent i = null;

		String[] mapPackages = { "com.google.earth", "com.waze",
				"com.mapquest.android.ace", "com.mapfactor.navigator",
				"com.whitepages.search", "com.sygic.aura",
				"org.microemu.android.se.appello.lp.Lightpilot",
				"com.google.earth", "cz.aponia.bor3",
				"com.google.android.apps.maps", "com.baidu.BaiduMap",
				"com.google.android.street", "com.nhn.android.nmap",
				"net.daum.android.map", "com.kt.ollehmap",
				"com.androidhuman.MyDirections" };

		// Array order is the priority: the loop stops at the first installed package and takes
		// that package's launch intent.
		for (String pkg : mapPackages) {
			if (PackageUtils.isInstalled(context, pkg)) {
				i = context.getPackageManager().getLaunchIntentForPackage(pkg);
				break;
			}
		}

		return i;
	}

	private static Intent findWeatherIntent(Context context) {
		Intent i = null;

		String pkgs[] = { "com.gau.go.launcherex.gowidget.weatherwidget",
				"com.macropinch.swan",
				"com.handmark.expressweather",
				"com.yahoo.mobile.client.android.weather",
				"com.weather.Weather",
				"com.aws.android",
				"com.accuweather.android"};
		for (String pkg : pkgs) {
			if (PackageUtils.isInstalled(context, pkg)) {
				i = context.getPackageManager().getLaunchIntentForPackage(pkg);
				break;
			}
		}
		// With none of the listed weather apps installed, a custom-action intent is forwarded
		// instead.
		if (i == null) {
			i = new Intent(
					"com.evrotia.goscreenlock.theme.boxes.getjar.downloadGOWeater");
		}
		return i;
	}

	/**
	 * Carries only the category, with no package or class, so it matches any app that declares
	 * that category.
	 */
	private static Intent categoryIntent(String category) {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(category);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return i;
	}
}
