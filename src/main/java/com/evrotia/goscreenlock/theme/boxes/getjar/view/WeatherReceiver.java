/*
 * Broadcast receiver that turns a weather broadcast into a Bundle for RootView. It reads status,
 * city, type and temperatures from the extras, converts them to Celsius when the stored setting or
 * the locale calls for it, and lets a serialized WeatherDataBean override the scalar values. It
 * passes the bundle to dispatchWeatherUpdate only when the broadcast reports success.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.util.WeatherDatabase;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 天气的广播接收器
 */
final class WeatherReceiver extends BroadcastReceiver {

	final RootView owner;

	WeatherReceiver(RootView view) {
		super();
		this.owner = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Every other action is ignored.
		if ("com.evrotia.goscreenlock.theme.boxes.getjar.weatherdfilter".equals(intent.getAction())) {
			// 获取广播接收回来的信息
			boolean succeeded = intent.getExtras().getBoolean("issucced");
			String msg = intent.getExtras().getString("msg");
			String cityname = intent.getExtras().getString("cityname");
			int type = intent.getExtras().getInt("type");

			float curr = intent.getExtras().getFloat("curr");

			float high = intent.getExtras().getFloat("high");

			float low = intent.getExtras().getFloat("low");

			// 摄氏度、华氏度
			String unit = "℉";
			// Incoming temperatures are treated as Fahrenheit; setting 2, or setting 0 with a
			// non-English language such as German, gives Celsius, and any other value keeps
			// Fahrenheit.
			int state = WeatherDatabase.getState(owner.getContext());
			// 摄氏度的转换处理
			if (state == 2 || (state == 0 && !Locale.getDefault().getLanguage().equalsIgnoreCase("en"))) {
				curr = TemperatureConverter.toCelsius(curr);
				high = TemperatureConverter.toCelsius(high);
				low = TemperatureConverter.toCelsius(low);
				unit = "℃";
			}

			WeatherDataBean weatherdata = (WeatherDataBean) intent.getExtras().getSerializable("content");
			// The bean is used only when it carries its forecast list; then its own fields replace
			// the scalar extras.
			if (weatherdata != null && weatherdata.getWeaterThemePreList() != null) {
				// 天气切换的
				if (RootView.usesCelsius(state)) {
					// Converts the bean and each forecast entry in place when RootView.usesCelsius
					// says so; the unit label stays as chosen above.
					RootView.convertToCelsius(weatherdata);
					for (WeatherDataBean data : (ArrayList<WeatherDataBean>) weatherdata.getWeaterThemePreList()) {
						RootView.convertToCelsius(data);
					}
				}

				cityname = weatherdata.getmCityName();
				type = weatherdata.getmWeatherType();
				curr = weatherdata.getmWeatherCurrT();
				high = weatherdata.getmWeatherHighT();
				low = weatherdata.getmWeatherLowT();
			}

			// 传递数据
			Bundle bundle = new Bundle();
			// The bean is passed on even when null.
			bundle.putSerializable("content", weatherdata);
			bundle.putBoolean("issucced", succeeded);
			bundle.putString("msg", msg);
			bundle.putString("cityname", cityname);
			bundle.putInt("type", type);
			bundle.putFloat("curr", curr);
			bundle.putFloat("high", high);
			bundle.putFloat("low", low);
			bundle.putString("unit", unit);

			if (succeeded) {
				// 刷新天气的View
				owner.dispatchWeatherUpdate(bundle);
			}
		}
	}
}
