package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.DateFormatter;

import java.util.Date;

/**
 * Date box: a column for the badge and secondary text on the left and the day number over the
 * month name on the right.
 */
public final class DateBox extends ActionItem
{
	TextView dateText;
  LinearLayout.LayoutParams dateParams;
  TextView monthText;
  LinearLayout.LayoutParams monthParams;
  LinearLayout dateColumn;
  LinearLayout.LayoutParams dateColumnParams;
  TextView secondaryText;
  LinearLayout.LayoutParams secondaryTextParams;
  LinearLayout rightColumn;
  LinearLayout.LayoutParams rightColumnParams;
  LinearLayout rootRow;
  FrameLayout.LayoutParams rootRowParams;
  
  public DateBox(Context context)
  {
    super(context);
    
    // Drops the inherited children before this layout is built.
    removeAllViews();
    
		this.dateText = new TextView(getContext());
		// Day and month are formatted once, at construction, and are not updated when the date
		// changes.
		this.dateText.setText(DateFormatter.format("dd", new Date(), context).toString());
		this.dateText.setTextColor(-1);
		this.dateText.setTypeface(ThemeConfig.mainTypeface);
		this.dateText.setTextSize(0, ThemeConfig.scale(60));
		this.dateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Gravity 1 centres the day horizontally within its column.
		this.dateParams.gravity = 1;
		this.dateText.setLayoutParams(this.dateParams);
		this.monthText = new TextView(getContext());
		this.monthText.setText(DateFormatter.format("MMMM", new Date(), context).toString());
		this.monthText.setTextColor(-1);
		this.monthText.setTypeface(ThemeConfig.mainTypeface);
		this.monthText.setTextSize(0, ThemeConfig.scale(25));
		this.monthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.monthParams.gravity = 1;
		this.monthText.setLayoutParams(this.monthParams);
		this.dateColumn = new LinearLayout(getContext());
		this.dateColumn.setOrientation(1);
		this.dateColumnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.dateColumnParams.gravity = 16;
		this.dateColumn.setLayoutParams(this.dateColumnParams);
		// 30 px at 720 px wide separates the date column from the right column.
		this.dateColumn.setPadding(ThemeConfig.scale(30), 0, 0, 0);
		this.dateColumn.addView(this.dateText);
		this.dateColumn.addView(this.monthText);
		// The badge field comes from the inherited class; it gets new layout params of frame type,
		// even though its parent here is a vertical linear layout.
		this.badge = new TextView(getContext());
		this.badge.setTextColor(-1);
		this.badge.setTypeface(ThemeConfig.mainTypeface);
		this.badge.setTextSize(0, ThemeConfig.scale(20));
		this.badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Gravity 53 is top and right.
		this.badgeParams.gravity = 53;
		this.badge.setLayoutParams(this.badgeParams);
		this.secondaryText = new TextView(getContext());
		this.secondaryText.setTextColor(-1);
		this.secondaryText.setTypeface(ThemeConfig.mainTypeface);
		this.secondaryText.setTextSize(0, ThemeConfig.scale(20));
		this.secondaryTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.secondaryText.setLayoutParams(this.secondaryTextParams);
		this.rightColumn = new LinearLayout(getContext());
		this.rightColumn.setOrientation(1);
		this.rightColumnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.rightColumnParams.gravity = 16;
		this.rightColumn.setLayoutParams(this.rightColumnParams);
		this.rightColumn.addView(this.badge);
		this.rightColumn.addView(this.secondaryText);
		this.rootRow = new LinearLayout(getContext());
		this.rootRow.setOrientation(0);
		this.rootRowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		this.rootRowParams.gravity = 17;
		this.rootRow.setLayoutParams(this.rootRowParams);
		// Added before the date column, so it sits to the left of it.
		this.rootRow.addView(this.rightColumn);
		this.rootRow.addView(this.dateColumn);
		addView(this.rootRow);
}
}
