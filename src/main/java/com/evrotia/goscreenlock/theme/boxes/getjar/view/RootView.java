/*
 * Hosts the lock screen: it builds a LockScreenView from the start bundle, forwards host lifecycle
 * calls to every child that implements ViewLifecycle, and delivers weather data to those children
 * through onRestoreState. Weather comes either from the start bundle or from a stored record,
 * converted to Celsius when the unit state calls for it, and WeatherService is then started to
 * refresh it. A weather receiver is registered at construction and unregistered in onDestroy, so
 * onDestroy must run once per instance. Each host callback maps to a differently named child
 * callback; for example, onResume calls each child's onDestroy.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.ScreenMetrics;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDataStore;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDatabase;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherService;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class RootView extends FrameLayout {
	private BroadcastReceiver weatherReceiver;
	/**
	 * Static, so a value read by the Map constructor also holds for later instances; only that
	 * constructor writes it.
	 */
	private static boolean hideNavBar = false;

	public RootView(Context context) {
		super(context);
		initialize(context);
	}

	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public RootView(Context context, Map<String, Object> parameters) {
		super(context);
		try {
			// A missing key keeps the previous value. A null or non-Boolean value throws on the
			// cast, and the empty catch lets construction continue.
			if (parameters.containsKey("ishidemxnarbar")) {
				hideNavBar = (Boolean) parameters.get("ishidemxnarbar");
			}
		} catch (Exception e) {
		}
		initialize(context);
	}

	
	private void initialize(Context context) {
		ScreenMetrics.init(context);
		// Kept in a field so onDestroy can unregister this same instance.
		weatherReceiver = new WeatherReceiver(this);
		IntentFilter weatherFilter = new IntentFilter();
		weatherFilter.addAction("com.evrotia.goscreenlock.theme.boxes.getjar.weatherdfilter");

		getContext().registerReceiver(weatherReceiver, weatherFilter);
	}

	/**
	 * Each ViewLifecycle child gets onSaveState with the given bundle; TimeTickView uses this to
	 * refresh its theme for a themepreview bundle.
	 */
	public void onMonitor(Bundle outState) {
		ViewLifecycle cycleChild;
		for (int i = 0; i < getChildCount(); ++i) {
			Object child = getChildAt(i);
			if (child instanceof ViewLifecycle) {
				cycleChild = (ViewLifecycle) child;
				cycleChild.onSaveState(outState);
			}
		}
	}

	public void onStart(Bundle bundle) {
		// A null bundle makes this a no-op: no child is added and no weather is loaded.
		if(bundle!=null){
			Context context = getContext();
			boolean hidebarBoolean=hideNavBar;
			// ThemeConfig.screenWidth and screenHeight are read right after this call.
			ThemeConfig.loadSettings(context, bundle);

			android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(ThemeConfig.screenWidth, ThemeConfig.screenHeight);

			LockScreenView child = new LockScreenView(getContext());
			addView(child, params);
			// A nonzero lockbg clears this view's own background.
			if (bundle.getInt("lockbg") != 0) {
				setBackgroundDrawable(null);
			}
			ViewLifecycle viewLifecycle;
			// Every ViewLifecycle child, including any added earlier, gets onCreate with the start
			// bundle.
			for (int i = 0; i < getChildCount(); ++i) {
				View v = getChildAt(i);
				if (v instanceof ViewLifecycle) {
					viewLifecycle = (ViewLifecycle) v;
					viewLifecycle.onCreate(bundle);
				}
			}
			if (bundle != null) {
				boolean isWeatherServiceOpen = bundle.getBoolean("isweatherserviceopened");
				Bundle tempBundle;
				// Without an open weather service, the last stored record is shown at once and
				// WeatherService is started to fetch a new one. With an open service, the bundle
				// already carries the values.
				if (!isWeatherServiceOpen) {
					WeatherDataStore sd = new WeatherDataStore(getContext());
					WeatherDataBean cdb = sd.loadWeatherData();
					if (cdb != null) {
						String cityname = cdb.getmCityName();
						int type = cdb.getmWeatherType();
						float curr = cdb.getmWeatherCurrT();
						float high = cdb.getmWeatherHighT();
						float low = cdb.getmWeatherLowT();
						String degreeunit = "℉";
						int state = WeatherDatabase.getState(getContext());
						// Example: state 0 with a German locale gives Celsius, state 0 with
						// English keeps Fahrenheit, state 2 always gives Celsius, and state 1
						// keeps Fahrenheit.
						if (state == 2 || (state == 0 && !Locale.getDefault().getLanguage().equalsIgnoreCase("en"))) {
							curr = TemperatureConverter.toCelsius(curr);
							high = TemperatureConverter.toCelsius(high);
							low = TemperatureConverter.toCelsius(low);
							degreeunit = "℃";
						}
						
						// Only the list entries are changed in place; the bean's own temperatures
						// stay as stored, and the converted ones travel as curr, high and low.
						if(cdb.getWeaterThemePreList()!=null && usesCelsius(state)){
							for(WeatherDataBean bean : (ArrayList<WeatherDataBean>) cdb.getWeaterThemePreList()){
								convertToCelsius(bean);
							}
						}
						tempBundle = new Bundle();
						tempBundle.putSerializable("content", cdb);
						tempBundle.putBoolean("issucced", true);
						tempBundle.putString("msg", "");
						tempBundle.putString("cityname", cityname);
						tempBundle.putInt("type", type);
						tempBundle.putFloat("curr", curr);
						tempBundle.putFloat("high", high);
						tempBundle.putFloat("low", low);
						tempBundle.putString("unit", degreeunit);
						// With unit 1, the stored record is delivered only when mode is 0 or less.
						// Otherwise it is delivered only when the configured city's getDay value
						// equals the record's city id, ignoring case.
						boolean isAutomatic = WeatherDatabase.getUnit(getContext()) == 1;
						boolean isAuto = WeatherDatabase.getMode(getContext()) > 0;
						if (isAutomatic) {
							if (!isAuto) {
								dispatchWeatherUpdate(tempBundle);
							}
						} else {
							if (WeatherDatabase.getCityInfo(getContext()).getDay().equalsIgnoreCase(cdb.getmCityId())) {
								dispatchWeatherUpdate(tempBundle);
							}
						}
					}
					// The service is started whether or not a stored record existed.
					Intent serviceIntent = new Intent();
					serviceIntent.setClass(getContext(), WeatherService.class);
					getContext().startService(serviceIntent);
				} else {
					String cityname = bundle.getString("cityname");
					int type = bundle.getInt("weathertype");
					float curr = bundle.getFloat("currtemperature");
					float high = bundle.getFloat("hightemperature");
					float low = bundle.getFloat("lowtemperature");
					String degreeunit = "℉";
					int state = WeatherDatabase.getState(getContext());
					if (state == 2 || (state == 0 && !Locale.getDefault().getLanguage().equalsIgnoreCase("en"))) {
						curr = TemperatureConverter.toCelsius(curr);
						high = TemperatureConverter.toCelsius(high);
						low = TemperatureConverter.toCelsius(low);
						degreeunit = "℃";
					}
					tempBundle = new Bundle();
					tempBundle.putString("cityname", cityname);
					tempBundle.putInt("type", type);
					tempBundle.putFloat("curr", curr);
					tempBundle.putFloat("high", high);
					tempBundle.putFloat("low", low);
					tempBundle.putString("unit", degreeunit);
					dispatchWeatherUpdate(tempBundle);
				}
			}
		}
		
	}

	/**
	 * Converts the three temperatures in place; a null bean is skipped.
	 */
	static void convertToCelsius(WeatherDataBean bean) {
		if (bean != null) {
			bean.setmWeatherCurrT(TemperatureConverter.toCelsius(bean.getmWeatherCurrT()));
			bean.setmWeatherHighT(TemperatureConverter.toCelsius(bean.getmWeatherHighT()));
			bean.setmWeatherLowT(TemperatureConverter.toCelsius(bean.getmWeatherLowT()));
		}
	}

	// Celsius when chosen explicitly (2) or when automatic (0) on a non-English locale
	static boolean usesCelsius(int state) {
		return state == 2 || (state == 0 && !Locale.getDefault().getLanguage().equalsIgnoreCase("en"));
	}

	/**
	 * Each ViewLifecycle child gets onDestroy, which for MarTextView locks focus.
	 */
	public void onResume() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) {
				((ViewLifecycle) child).onDestroy();
			}
		}

	}

	public void onPause() {
		// Broadcasts a non-forced weather refresh, then gives each child onResume, which for
		// MarTextView unlocks focus.
		reflushWeatherInfo(false);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) {
				((ViewLifecycle) child).onResume();
			}
		}
	}

	public void onStop() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) {
				((ViewLifecycle) child).onStart();
			}
		}
	}

	/**
	 * Clears the shared typefaces and releases the util WeatherDataStore singleton, a different
	 * class from the weather.util store used in onStart. Because the receiver is unregistered
	 * here, this must run only once.
	 */
	public void onDestroy() {
		ThemeConfig.mainTypeface = null;
		ThemeConfig.secondaryTypeface = null;
		com.evrotia.goscreenlock.theme.boxes.getjar.util.WeatherDataStore.getInstance().release();
		getContext().unregisterReceiver(weatherReceiver);
		Intent serviceIntent = new Intent();
		serviceIntent.setClass(getContext(), WeatherService.class);
		getContext().stopService(serviceIntent);

		int count = getChildCount();
		ViewLifecycle cycleChild;
		// Children get onPause last, after the service stop; SwitchPanelView and TimeTickView
		// unregister their receivers there.
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof ViewLifecycle) {
				cycleChild = (ViewLifecycle) child;
				cycleChild.onPause();
			}
		}
	}

	/**
	 * Each ViewLifecycle child receives the weather bundle through onRestoreState.
	 */
	void dispatchWeatherUpdate(Bundle bundle) {
		ViewLifecycle cycleChild;
		for (int i = 0; i < getChildCount(); ++i) {
			Object child = getChildAt(i);
			if (child instanceof ViewLifecycle) {
				cycleChild = (ViewLifecycle) child;
				cycleChild.onRestoreState(bundle);
			}
		}
	}

	/**
	 * Broadcasts the refresh action with weather_isforce_reflush set to the argument; onPause
	 * passes false.
	 */
	public void reflushWeatherInfo(boolean iscashreflush) {
		Intent interuptIntent = new Intent("com.evrotia.goscreenlock.theme.boxes.getjar.weatherreflush");
		Bundle interuptBundle = new Bundle();
		interuptBundle.putBoolean("weather_isforce_reflush", iscashreflush);
		interuptIntent.putExtras(interuptBundle);
		getContext().sendBroadcast(interuptIntent);
	}
}
