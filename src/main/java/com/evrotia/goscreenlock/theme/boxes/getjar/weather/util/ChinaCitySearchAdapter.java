/*
 * Lists the activity's resultList strings as rows. When searchSource is set and the list is
 * non-empty, navigation rows are added: a "previous page" row first when the source has a parent,
 * and a "next page" row last when the source is expanded. getView shifts the position past the
 * previous-page row before indexing resultList. Row widgets are reused through a
 * SearchResultHolder kept in the view's tag.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

final class ChinaCitySearchAdapter extends BaseAdapter {
	private final AddChinaCityActivity activity;

	ChinaCitySearchAdapter(AddChinaCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		int total = activity.resultList.size();
		// Example: 10 results with an expanded source that has a parent give 12 rows. With no
		// results the count is 0, whatever the source.
		if (activity.searchSource != null
				&& activity.resultList.size() != 0) {
			if (activity.searchSource.isExpanded())
				++total;
			if (activity.searchSource.getParent() != null)
				++total;
		}
		return total;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchResultHolder holder;
		if (convertView == null) {
			convertView = activity.inflater.inflate(
					R.layout.weather_addcity_list_item_layout, parent, false);
			holder = new SearchResultHolder(activity);
			holder.title = (TextView) convertView
					.findViewById(R.id.addcity_list_item_title);
			holder.more = (ImageView) convertView
					.findViewById(R.id.addcity_list_item_more);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultHolder) convertView.getTag();
		}
		holder.more.setVisibility(View.GONE);
		// With no parent there is no previous-page row, so the position already indexes
		// resultList.
		if (activity.searchSource == null
				|| activity.searchSource.getParent() == null)
			;
		else if (position == 0) {
			holder.title.setText(R.string.previous_page);
			holder.title.setGravity(Gravity.CENTER);
			return convertView;
		} else
			--position;
		// After the shift, a position equal to the list size is the trailing next-page row.
		if (position >= 0 && position < activity.resultList.size()) {
			holder.title.setText((CharSequence) activity.resultList
					.get(position));
			holder.title.setGravity(Gravity.CENTER_VERTICAL);
		} else if (position == activity.resultList.size()
				&& activity.resultList.size() != 0) {
			holder.title.setText(R.string.next_page);
			holder.title.setGravity(Gravity.CENTER);
		}
		return convertView;
	}
}
