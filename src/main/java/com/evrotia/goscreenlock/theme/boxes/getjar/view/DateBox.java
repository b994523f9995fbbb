/*
 * Builds a date box: a vertical column with today's day of month over its month name, placed
 * beside a second column that holds the inherited badge above a secondary text line. The two
 * columns share one horizontal row centred in the box. Both date strings are formatted once in the
 * constructor from the current time, so nothing shown here updates them later. The badge and
 * secondary text are created empty, so their content must be set elsewhere. Sizes go through
 * ThemeConfig.scale, so ThemeConfig must already hold the real screen width.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.DateFormatter;

import java.util.Date;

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
    
    // Clears any children the superclass constructor added, so only the row built below is shown.
    removeAllViews();
    
		this.dateText = new TextView(getContext());
		this.dateText.setText(DateFormatter.format("dd", new Date(), context).toString());
		this.dateText.setTextColor(Color.WHITE);
		this.dateText.setTypeface(ThemeConfig.mainTypeface);
		// Size is given in pixels, not sp, so it follows only the scaled screen width: 60 becomes
		// 90 px on a 1080 px wide screen.
		this.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(60));
		this.dateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Centres the day horizontally within its column.
		this.dateParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.dateText.setLayoutParams(this.dateParams);
		this.monthText = new TextView(getContext());
		this.monthText.setText(DateFormatter.format("MMMM", new Date(), context).toString());
		this.monthText.setTextColor(Color.WHITE);
		this.monthText.setTypeface(ThemeConfig.mainTypeface);
		this.monthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(25));
		this.monthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.monthParams.gravity = Gravity.CENTER_HORIZONTAL;
		this.monthText.setLayoutParams(this.monthParams);
		this.dateColumn = new LinearLayout(getContext());
		this.dateColumn.setOrientation(LinearLayout.VERTICAL);
		this.dateColumnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Centring vertically lines up the taller date column and the shorter text column on their
		// middles within the row.
		this.dateColumnParams.gravity = Gravity.CENTER_VERTICAL;
		this.dateColumn.setLayoutParams(this.dateColumnParams);
		// Left padding of 30 scaled pixels separates the date column from the column placed before
		// it in the row.
		this.dateColumn.setPadding(ThemeConfig.scale(30), 0, 0, 0);
		this.dateColumn.addView(this.dateText);
		this.dateColumn.addView(this.monthText);
		// badge and badgeParams are inherited fields, given a new view here after the children
		// were cleared.
		this.badge = new TextView(getContext());
		this.badge.setTextColor(Color.WHITE);
		this.badge.setTypeface(ThemeConfig.mainTypeface);
		this.badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(20));
		this.badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		this.badgeParams.gravity = Gravity.TOP | Gravity.RIGHT;
		this.badge.setLayoutParams(this.badgeParams);
		this.secondaryText = new TextView(getContext());
		this.secondaryText.setTextColor(Color.WHITE);
		this.secondaryText.setTypeface(ThemeConfig.mainTypeface);
		this.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(20));
		this.secondaryTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.secondaryText.setLayoutParams(this.secondaryTextParams);
		this.rightColumn = new LinearLayout(getContext());
		this.rightColumn.setOrientation(LinearLayout.VERTICAL);
		this.rightColumnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.rightColumnParams.gravity = Gravity.CENTER_VERTICAL;
		this.rightColumn.setLayoutParams(this.rightColumnParams);
		this.rightColumn.addView(this.badge);
		this.rightColumn.addView(this.secondaryText);
		this.rootRow = new LinearLayout(getContext());
		this.rootRow.setOrientation(LinearLayout.HORIZONTAL);
		this.rootRowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		this.rootRowParams.gravity = Gravity.CENTER;
		this.rootRow.setLayoutParams(this.rootRowParams);
		// Add order decides position: the right column goes in first, so it sits to the left of
		// the date column in this horizontal row.
		this.rootRow.addView(this.rightColumn);
		this.rootRow.addView(this.dateColumn);
		addView(this.rootRow);
}
}
