/*
 * Adapts the activity's searchResults list of DayForecast entries to list rows. A null list gives
 * no rows. An empty list gives one disabled gray row that invites another search. Otherwise each
 * entry gives one row showing its humidity text with the part after the first ", " shown in gray.
 * Row views are inflated only when no convertView is supplied.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class ChinaCityListAdapter extends BaseAdapter {
	private final AddChinaCityActivity activity;

	ChinaCityListAdapter(AddChinaCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		if (activity.searchResults == null) {
			return 0;
		}
		// Example: 3 results give 3 rows, while 0 results still give 1 placeholder row.
		return (activity.searchResults.size() > 0) ? activity.searchResults
				.size() : 1;
	}

	@Override
	public final Object getItem(int position) {
		// Rows are identified only by position, so getItem returns the index rather than the
		// forecast.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Disables clicks on the placeholder row shown when there are no results.
	 */
	@Override
	public final boolean isEnabled(int position) {
		return !(activity.searchResults == null || activity.searchResults.size() <= 0);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (activity.searchResults == null || activity.searchResults.size() <= 0) {
			if (activity.searchResults != null
					&& activity.searchResults.size() == 0) {
				if (convertView == null) {
					convertView = activity.inflater.inflate(
							R.layout.weather_addcity_list_item_layout, parent,
							false);
				}
				TextView title = (TextView) convertView
						.findViewById(R.id.addcity_list_item_title);
				ImageView more = (ImageView) convertView
						.findViewById(R.id.addcity_list_item_more);
				String none = activity.getString(R.string.none_try_search_again);
				SpannableStringBuilder ssb = new SpannableStringBuilder(none);
				// The whole placeholder message is gray.
				ssb.setSpan(new ForegroundColorSpan(Color.GRAY), 0, none
						.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				title.setText(ssb);
				more.setVisibility(View.GONE);
			} else {
				return null;
			}
		} else {
			if (convertView == null) {
				convertView = activity.inflater.inflate(
						R.layout.weather_china_list_city_item, parent, false);
			}
			DayForecast fe = (DayForecast) activity.searchResults.get(position);
			TextView title = (TextView) convertView
					.findViewById(R.id.addcity_list_item_title);
			ImageView more = (ImageView) convertView
					.findViewById(R.id.addcity_list_item_more);
			// Example: for "Paris, France" the index is 5, so the span runs from 7 to the end and
			// grays "France". Without ", " the index is -1, and graying starts at the second
			// character.
			int index = fe.getHumidity().indexOf(", ");
			SpannableStringBuilder ssb = new SpannableStringBuilder(fe
					.getHumidity());
			ssb.setSpan(new ForegroundColorSpan(Color.GRAY), index + 2, fe
					.getHumidity().length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			title.setText(ssb);
			// The more indicator is hidden on every row, placeholder or not.
			more.setVisibility(View.GONE);
		}
		return convertView;
	}
}
