/*
 * Adapts the hosting activity's cityList into list rows, one title per entry. It reads the list on
 * every call, so the count and the rows follow whatever the activity holds at that moment. getView
 * reuses recycled rows through a ViewHolder kept as the row tag, and hides the trailing icon
 * whenever the activity's mode is 4.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

final class CityListAdapter extends BaseAdapter {
    private BrowseCityActivity activity;

    CityListAdapter(BrowseCityActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.cityList.size();
    }

    public Object getItem(int position) {
        // Positions outside the list yield the Integer 0 instead of an entry.
        if (position >= 0 && position < activity.cityList.size())
            return activity.cityList.get(position);
        return 0;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its views looked up. A recycled row brings its
        // holder back through the tag, so the two findViewById calls run once per row view.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.weather_addcity_list_item_layout, parent, false);
            holder = new ViewHolder(activity);
            holder.title = (TextView) convertView.findViewById(R.id.addcity_list_item_title);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.addcity_list_item_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position >= 0 && position < activity.cityList.size()) {
            // The cast assumes every cityList entry is a CharSequence.
            holder.title.setText((CharSequence) activity.cityList.get(position));
            if (activity.mode == 4) {
                holder.moreIcon.setVisibility(View.GONE);
            } else {
                holder.moreIcon.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }
}
