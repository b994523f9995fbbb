/*
 * Builds four switch rows for the owning SwitchPanelView, each with an icon, an upper-case label
 * and an on/off toggle image, and turns toggle taps into switch broadcasts. Row i pairs
 * iconNames[i] and labelNames[i] with owner.switchTypes[i], which is stored as the toggle's tag. A
 * tap sends that type through the owner, flips the owner's switchStates entry and redraws its
 * icon, so the owner's arrays need at least four entries in the same order.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;

final class SwitchButtonGrid extends BaseBoxView implements View.OnClickListener {
	final SwitchPanelView owner;
	private String[] iconNames = { "gprs", "wifi", "blue", "gps" };
	private String[] labelNames = { "data", "wifi", "bluetooth", "gps" };
	/**
	 * Package-visible because SwitchPanelView.refreshSwitchIcon swaps these images; index i
	 * matches switchStates[i].
	 */
	ImageView[] toggleButtons = new ImageView[this.iconNames.length];
	private FrameLayout[] rowLayouts = new FrameLayout[this.iconNames.length];
	private FrameLayout.LayoutParams[] toggleParams = new FrameLayout.LayoutParams[this.iconNames.length];

	public SwitchButtonGrid(SwitchPanelView owner, Context context) {
		super(context);
		this.owner = owner;
		// Fixed at 4 to match the four names; the owner's switchTypes is indexed with the same i.
		for (int i = 0; i < 4; i++) {
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ThemeConfig.scale(559), ThemeConfig.scale(48));

			rowParams.gravity = Gravity.CENTER_HORIZONTAL;
			rowParams.topMargin = ThemeConfig.scale(15);

			rowLayouts[i] = new FrameLayout(getContext());
			rowLayouts[i].setBackgroundResource(R.drawable.boxes_switch_bg);

			rowLayouts[i].setLayoutParams(rowParams);

			FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ThemeConfig.scale(37), ThemeConfig.scale(37));
			iconParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			iconParams.leftMargin = ThemeConfig.scale(15);

			ImageView iconView = new ImageView(getContext());
			// Icons are resolved by name; for example, i = 1 looks up boxes_wifi.
			String str = "boxes_" + this.iconNames[i];
			int resId = PackageUtils.getIconResId(getContext(), str);
			iconView.setImageResource(resId);
			iconView.setLayoutParams(iconParams);

			TextView tv = new TextView(getContext());
			tv.setText(this.labelNames[i].toUpperCase());
			tv.setTextColor(Color.WHITE);
			tv.setTypeface(ThemeConfig.mainTypeface);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(25));

			FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			tvParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			// The label's left margin is the icon margin plus the icon width plus a gap: 15 + 37 +
			// 15, with each term scaled separately.
			int width = iconParams.width;
			int margin = iconParams.leftMargin;
			margin += width;
			margin += ThemeConfig.scale(15);

			tvParams.leftMargin = margin;
			tv.setLayoutParams(tvParams);

			toggleButtons[i] = new ImageView(getContext());
			// Every toggle shows boxes_off until a state broadcast or a tap redraws it.
			toggleButtons[i].setImageResource(PackageUtils.getIconResId(getContext(), "boxes_off"));

			toggleParams[i] = new FrameLayout.LayoutParams(ThemeConfig.scale(77), ThemeConfig.scale(35));
			toggleParams[i].gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			toggleParams[i].rightMargin = ThemeConfig.scale(15);

			toggleButtons[i].setLayoutParams(toggleParams[i]);

			rowLayouts[i].addView(iconView);
			rowLayouts[i].addView(tv);
			rowLayouts[i].addView(toggleButtons[i]);

			// The tag carries the switch type sent on a tap; for example, row 0 is tagged 20 from
			// the owner's array.
			toggleButtons[i].setTag(R.string.theme_name, Integer.valueOf(owner.switchTypes[i]));
			toggleButtons[i].setOnClickListener(this);

			addView(rowLayouts[i]);
		}
	}

	@Override
	public final void applyTheme() {
	}

	@Override
	public final void onClick(View view) {
		Object obj = view.getTag(R.string.theme_name);
		int i = -1;
		if (obj instanceof Integer) {
			// Finds the tapped row by identity; i stays -1 for a view that is not one of the
			// toggles.
			for (int j = 0; j < 4; j++) {
				if (view != this.toggleButtons[j])
					continue;
				i = j;
				break;
			}
			int k = ((Integer) obj).intValue();
			if (obj != null) {
				this.owner.sendSwitchToggle(k);
				if (i >= 0) {
					// The state is flipped locally right after the broadcast; a later state
					// broadcast handled by SwitchStateReceiver overwrites it with the reported
					// value.
					this.owner.switchStates[i] = (!this.owner.switchStates[i]);
					this.owner.refreshSwitchIcon(i);
				}
			}
		}
	}
}
