/*
 * Holds the title and trailing icon views of one city row. It is attached as the row's tag so that
 * recycled rows skip the view lookups.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    private BrowseCityActivity activity;

    ViewHolder(BrowseCityActivity activity) {
        this.activity = activity;
    }

    TextView title;
    ImageView moreIcon;
}
