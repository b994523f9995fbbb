/*
 * Caches a row's title and more views, so ChinaCitySearchAdapter can reuse a recycled row without
 * looking them up again.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultHolder {
	private final AddChinaCityActivity activity;
	TextView title;
	ImageView more;
	
	SearchResultHolder(AddChinaCityActivity activity) {
		this.activity = activity;
	}
}
