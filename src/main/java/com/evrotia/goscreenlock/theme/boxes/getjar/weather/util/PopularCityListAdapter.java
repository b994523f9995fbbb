/*
 * Feeds the popular-city list from the activity's cityList, which it reads afresh on each call.
 * Every row is an inflated weather_addcity_list_item_layout. Its title shows the entry's
 * getHumidity() text and its more icon is hidden.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class PopularCityListAdapter extends BaseAdapter {
    final PopularcityActivity	activity;

    PopularCityListAdapter(PopularcityActivity popularCityActivity){
        activity = popularCityActivity;
    }

    public final int getCount(){
        return activity.cityList == null ? 0 : activity.cityList.size();
    }

    /**
     * Gives back the position, not the city, so the entry has to be reached through cityList.
     */
    public final Object getItem(int i) {
        return i;
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (activity.cityList == null || activity.cityList.size() <= 0)
            view = null;
        else {
            // Recycled rows are reused as they are. Their title and icon are still looked up on
            // every call, because no holder is kept in the tag.
            if (view == null) view = activity.inflater
                    .inflate(R.layout.weather_addcity_list_item_layout, viewGroup, false);
            DayForecast dayforecast = (DayForecast) activity.cityList.get(i);
            TextView textview = (TextView) view.findViewById(R.id.addcity_list_item_title);
            ImageView imageview = (ImageView) view.findViewById(R.id.addcity_list_item_more);
            textview.setText(dayforecast.getHumidity());
            imageview.setVisibility(View.GONE);
        }
        return view;
    }
}
