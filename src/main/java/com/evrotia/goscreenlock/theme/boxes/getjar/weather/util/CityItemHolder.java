package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a world-picker row, kept as the row view's tag so recycled rows skip findViewById.
 */
final class CityItemHolder {
	private final AddCityActivity activity;
	/**
	 * title and more stay null until code outside this class sets them.
	 */
	TextView title;
	ImageView more;
	
	CityItemHolder(AddCityActivity activity) {
		this.activity = activity;
	}
}
