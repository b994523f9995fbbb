/*
 * Backs a grid of cities with the activity's currentList, which it reads afresh on every call, so
 * the grid follows whatever list the activity holds once a data-set change is signalled. Each cell
 * is an inflated weather_grid_city_item whose text view shows the entry's getHigh() value.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.weather.model.DayForecast;

final class CityGridAdapter extends BaseAdapter
{
    final AddChinaCityActivity	activity;

    CityGridAdapter(AddChinaCityActivity addChinaCityActivity){
        activity = addChinaCityActivity;
    }

    public final int getCount(){
        return activity.currentList == null ? 0 : activity.currentList.size();
    }

    /**
     * Returns the position itself, not the list entry, so callers that need the DayForecast must
     * index currentList with it.
     */
    public final Object getItem(int i){
        return i;
    }

    public final long getItemId(int i){
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup){
        if(activity.currentList == null || activity.currentList.size() <= 0)
        {
            view = null;
        } else
        {
            TextView textview;
            // A new cell stores its TextView as the view tag, so a recycled cell reuses it without
            // another lookup.
            if(view == null)
            {
                view = activity.inflater.inflate(R.layout.weather_grid_city_item, viewGroup, false);
                textview = (TextView)view.findViewById(R.id.text);
                view.setTag(textview);
            } else
            {
                textview = (TextView)view.getTag();
            }
            textview.setText(((DayForecast)activity.currentList.get(i)).getHigh());
        }
        return view;
    }
}
