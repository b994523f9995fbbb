/*
 * Builds a weather box: a fixed-size icon beside a column holding a large temperature over a short
 * description, with the row centred in the box. It starts with placeholder text and the cloudy
 * icon. updateWeather later fills the temperature from the "curr" and "unit" entries and picks
 * both the icon and the description from the "type" code, each through its own switch. Sizes go
 * through ThemeConfig.scale.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

public final class WeatherView extends ActionItem
{
	FrameLayout.LayoutParams temperatureParams;
	ImageView icon;
	FrameLayout.LayoutParams iconParams;
	TextView description;
	FrameLayout.LayoutParams descriptionParams;
	LinearLayout textColumn;
	FrameLayout.LayoutParams textColumnParams;
	LinearLayout rootRow;
	FrameLayout.LayoutParams rootRowParams;
	TextView temperature;
	
	
  public WeatherView(Context context)
  {
    super(context);

    // Clears whatever the superclass constructor added, so only the row built below is shown.
    removeAllViews();
    
    
    this.temperature = new TextView(getContext());
    this.temperature.setText("N/A");
    this.temperature.setTextColor(Color.WHITE);
    this.temperature.setTypeface(ThemeConfig.mainTypeface);
    this.temperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(60));
    this.temperatureParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    this.temperature.setLayoutParams(this.temperatureParams);
    
 		this.description = new TextView(getContext());
 		this.description.setText("N/A");
 		this.description.setTextColor(Color.WHITE);
 		this.description.setTypeface(ThemeConfig.mainTypeface);
 		this.description.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(20));
 		this.descriptionParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
 		this.description.setLayoutParams(this.descriptionParams);
 		this.textColumn = new LinearLayout(getContext());
 	    this.textColumn.setOrientation(LinearLayout.VERTICAL);
 	    this.textColumnParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
 	    // Centres the column vertically beside the icon.
 	    this.textColumnParams.gravity = Gravity.CENTER_VERTICAL;
 	    this.textColumn.setLayoutParams(this.textColumnParams);
 	    this.textColumn.setPadding(ThemeConfig.scale(30), 0, 0, 0);
 	    this.textColumn.addView(this.temperature);
 	    this.textColumn.addView(this.description);
 	   
    this.icon = new ImageView(getContext());
 		this.icon.setImageResource(R.drawable.boxes_cloudy);
 	    // 84 by 82 scaled pixels; at 1080 px width that is 126 by 123.
 	    this.iconParams = new FrameLayout.LayoutParams(ThemeConfig.scale(84), ThemeConfig.scale(82));
 	    this.iconParams.gravity = Gravity.CENTER_VERTICAL;
 	    this.icon.setLayoutParams(this.iconParams);
 	    this.rootRow = new LinearLayout(getContext());
 		this.rootRow.setOrientation(LinearLayout.HORIZONTAL);
 		this.rootRowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
 		// Centres the whole row in this box.
 		this.rootRowParams.gravity = Gravity.CENTER;
 		this.rootRow.setLayoutParams(this.rootRowParams);
 		// The icon is added before the text column, so it sits on the left.
 		this.rootRow.addView(this.icon);
 	    this.rootRow.addView(this.textColumn);
 	    addView(this.rootRow);
  }

  
  @Override
  public final void updateWeather(Bundle bundle)
  {
    // A null bundle leaves every view as it was.
    if (bundle != null)
    {
      // The cast truncates toward zero: 21.7 becomes 21 and -3.9 becomes -3; Bundle.getFloat gives
      // 0 for a missing key.
      int currentTemp = (int)bundle.getFloat("curr");
      String unit = bundle.getString("unit");
      if (this.temperature != null)
        this.temperature.setText(currentTemp + unit);

      bundle.getString("cityname");

      // A missing type reads as 0 and falls to the default cases, giving the sunny icon and text.
      int weatherCode = bundle.getInt("type");
      if (this.icon != null)
      {
        // codes 7 and 8 keep the rainy icon
        int iconId = R.drawable.boxes_rainy;
        // Codes 3 and 4 share the cloudy icon while the description below tells them apart as
        // cloudy and overcast; codes 7 and 8 likewise differ only in text.
        switch (weatherCode)
        {
          case 2:
            iconId = R.drawable.boxes_sunny;
            break;
          case 3:
            iconId = R.drawable.boxes_cloudy;
            break;
          case 4:
            iconId = R.drawable.boxes_cloudy;
            break;
          case 5:
            iconId = R.drawable.boxes_snown;
            break;
          case 6:
            iconId = R.drawable.boxes_fog;
            break;
          case 7:
          case 8:
            break;
          default:
            iconId = R.drawable.boxes_sunny;
            break;
        }
        this.icon.setImageResource(iconId);
      }
      if (this.description != null)
      {
        TextView tv = this.description;
        Resources resources = getResources();
        int rid;
        // Every code not listed, including 0 and negative values, reads as sunny, matching the
        // icon switch's default.
        switch (weatherCode)
        {
          case 2:
            rid = R.string.weather_sunny;
            break;
          case 3:
            rid = R.string.weather_cloudy;
            break;
          case 4:
            rid = R.string.weather_overcast;
            break;
          case 5:
            rid = R.string.weather_snowy;
            break;
          case 6:
            rid = R.string.weather_fog;
            break;
          case 7:
            rid = R.string.weather_rainy;
            break;
          case 8:
            rid = R.string.weather_thunderstorm;
            break;
          default:
            rid = R.string.weather_sunny;
            break;
        }
        String text = resources.getString(rid);
        tv.setText(text);
      }
    }
  }
}
