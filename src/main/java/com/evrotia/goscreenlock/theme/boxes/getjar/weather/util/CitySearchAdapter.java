/*
 * Turns the activity's topEntries into list rows. When cityGroup is set and entries exist,
 * navigation rows frame them: "previous page" at position 0 when the group has a parent, and "next
 * page" after the entries when the group is expanded. getView removes the previous-page offset
 * before indexing topEntries. Recycled views keep their widgets in a CityItemHolder stored in the
 * tag.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

final class CitySearchAdapter extends BaseAdapter {
	private final AddCityActivity activity;

	CitySearchAdapter(AddCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		int total = activity.topEntries.size();
		// Example: 5 entries in an expanded group with no parent give 6 rows. With no entries the
		// count is 0, whatever the group.
		if (activity.cityGroup != null
				&& activity.topEntries.size() != 0) {
			if (activity.cityGroup.isExpanded()) {
				++total;
			}
			if (activity.cityGroup.getParent() != null) {
				++total;
			}
		}
		return total;
	}

	@Override
	public final Object getItem(int position) {
		// getItem indexes topEntries directly, without the previous-page offset that getView
		// applies.
		return activity.topEntries != null ? activity.topEntries.get(position)
				: null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityItemHolder holder;
		if (convertView == null) {
			convertView = activity.inflater.inflate(
					R.layout.weather_addcity_list_item_layout, parent, false);
			holder = new CityItemHolder(activity);
			holder.title = (TextView) convertView
					.findViewById(R.id.addcity_list_item_title);
            holder.more = (ImageView) convertView
                    .findViewById(R.id.addcity_list_item_more);
			convertView.setTag(holder);
		} else {
			holder = (CityItemHolder) convertView.getTag();
		}
		holder.more.setVisibility(View.GONE);
		// Without a parent, the position maps straight to topEntries. Otherwise row 0 is the
		// previous-page row, and later rows shift down by one.
		if (activity.cityGroup == null || activity.cityGroup.getParent() == null);
		else if (position == 0) {
			holder.title.setText(R.string.previous_page);
			holder.title.setGravity(Gravity.CENTER);
			return convertView;
		} else
			--position;
		if (position >= 0 && position < activity.topEntries.size()) {
			holder.title
					.setText((CharSequence) activity.topEntries.get(position));
			// Entry rows are left-aligned, while the navigation rows are centered.
			holder.title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else if (position == activity.topEntries.size()
				&& activity.topEntries.size() != 0) {
			holder.title.setText(R.string.next_page);
			holder.title.setGravity(Gravity.CENTER);
		}
		return convertView;
	}
}
