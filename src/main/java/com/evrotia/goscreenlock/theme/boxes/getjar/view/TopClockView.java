/*
 * Top header panel: the current time as HH:mm, beside a column with the city name above the
 * weekday and date. createViews builds the time row and date column, and the constructor attaches
 * them. refresh rewrites the time and date from the clock, and updateWeather fills in the city
 * name. applyTheme swaps the background drawable to match the theme index. The text fields are
 * private, so the displayed time changes only when refresh runs.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;

public final class TopClockView extends BaseBoxView {
	/**
	 * cityText stays empty until updateWeather supplies a name.
	 */
	private TextView timeText, dateText, cityText;
	private LinearLayout.LayoutParams timeParams, dateParams, cityParams,
			timeRowParams, dateColumnParams;
	private LinearLayout timeRow, dateColumn;

	/**
	 * Lays out the clock and the date column side by side; the super constructor must already have
	 * run createViews, since timeRow and dateColumn are added right after it returns.
	 */
	public TopClockView(Context context) {
		super(context);
		// Horizontal layout puts the time row on the left and the date column to its right.
		setOrientation(LinearLayout.HORIZONTAL);
		// When displayDate is off, only the time row is added.
		addView(timeRow);
		if (ThemeConfig.displayDate) {
			addView(dateColumn);
		}
		// The same scale(31) padding on all four sides keeps the text clear of the background
		// drawable's edges.
		int padding = ThemeConfig.scale(31);
		setPadding(padding, padding, padding, padding);
	}

	@Override
	protected final void createViews() {
		timeText = new TextView(getContext());
		timeText.setText(DateTextFormatter.getHourText(getContext()) + ":"
				+ DateTextFormatter.getMinuteText(getContext()));
		timeText.setTextColor(Color.WHITE);
		timeText.setTypeface(ThemeConfig.timeTypeface);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ThemeConfig.scale(105));
		timeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		timeParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		timeText.setLayoutParams(timeParams);

		// The time text is wrapped in its own row so the whole row can be centered within the
		// header.
		timeRow = new LinearLayout(getContext());
		timeRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		timeRowParams.gravity = Gravity.CENTER;
		timeRow.setLayoutParams(timeRowParams);
		timeRow.addView(timeText);

		cityText = new TextView(getContext());
		cityText.setTextColor(Color.WHITE);
		cityText.setTypeface(ThemeConfig.secondaryTypeface);
		cityText.getPaint().setFakeBoldText(true);
		cityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(25));
		cityParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		cityText.setLayoutParams(cityParams);
		cityText.setPadding(0, ThemeConfig.scale(10), 0, ThemeConfig.scale(10));

		// A vertical column that shows the city on top and the date below, in the order the views
		// are added.
		dateColumn = new LinearLayout(getContext());
		dateColumn.setOrientation(LinearLayout.VERTICAL);
		dateColumnParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The scale(40) left margin separates the date column from the time.
		dateColumnParams.leftMargin = ThemeConfig.scale(40);
		dateColumnParams.gravity = Gravity.CENTER;
		dateColumn.setLayoutParams(dateColumnParams);

		dateText = new TextView(getContext());
		// The weekday and the date are joined with two spaces.
		dateText.setText(DateTextFormatter.getWeekdayText(getContext()) + "  "
				+ DateTextFormatter.getDateText(getContext()));
		dateText.setTextColor(Color.WHITE);
		dateText.setTypeface(ThemeConfig.secondaryTypeface);
		dateText.getPaint().setFakeBoldText(true);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(20));
		dateParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		dateText.setLayoutParams(dateParams);
		dateText.setPadding(0, ThemeConfig.scale(10), 0, ThemeConfig.scale(10));

		dateColumn.addView(cityText);
		dateColumn.addView(dateText);
	}

	@Override
	public final void refresh() {
		// When displayDate is off, the column is never attached, but dateText is still updated.
		super.refresh();
		timeText.setText(DateTextFormatter.getHourText(getContext()) + ":"
				+ DateTextFormatter.getMinuteText(getContext()));
		dateText.setText(DateTextFormatter.getWeekdayText(getContext()) + "  "
				+ DateTextFormatter.getDateText(getContext()));
	}

	@Override
	public final void updateWeather(Bundle bundle) {
		// A null bundle is ignored. Otherwise the "cityname" string is shown in upper case.
		if (bundle != null) {
			String str = bundle.getString("cityname");
			if (cityText != null) {
				cityText.setText(str.toUpperCase());
			}
		}
	}

	@Override
	public final void applyTheme() {
		super.applyTheme();
		// The drawable is looked up by name from the theme index; for example, index 2 gives
		// boxes_top_bg_2.
		this.setBackgroundResource(PackageUtils.getDrawableId(getContext(),
				"boxes_top_bg_" + ColorThemes.index));
	}
}
