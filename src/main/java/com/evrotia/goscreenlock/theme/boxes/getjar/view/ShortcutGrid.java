/*
 * Lays out the main shortcut grid as five rows of two columns, sized from the screen height. The
 * left column holds primary tiles built from the first-row tables. The right column holds
 * secondary tiles from the second-row tables, with three exceptions: row 0 is a DateBox, row 1 a
 * WeatherView, and row 4 a SecondaryShortcutRow that splits its slot between entries 4 and 5. Each
 * tile's table position also serves as its palette slot.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.unlocker.Action;

public final class ShortcutGrid extends BaseContainer {
    private static final int[] firstRowIcons = {
    R.drawable.boxes_message,
    R.drawable.boxes_image,
    R.drawable.boxes_phone,
    R.drawable.boxes_contact,
    R.drawable.boxes_unlock
    };
    /**
     * Six entries: slots 0 to 3 feed the right column and slots 4 and 5 feed SecondaryShortcutRow,
     * which reads these package-visible tables.
     */
    static final int[] secondRowIcons = {
    R.drawable.boxes_camera,
    R.drawable.boxes_message,
    R.drawable.boxes_music,
    R.drawable.boxes_camera,
    R.drawable.boxes_settings,
    R.drawable.boxes_map
    };
    private static final int[] firstRowLabels = {
    R.string.boxes_message,
    R.string.boxes_photos,
    R.string.boxes_phone,
    R.string.boxes_contact,
    R.string.boxes_unlock
    };
    static final int[] secondRowLabels = {
    R.string.boxes_message,
    R.string.boxes_message,
    R.string.boxes_music,
    R.string.boxes_camera,
    R.string.boxes_setting,
    R.string.boxes_map
    };
    private static final Action[] firstRowActions = {
    Action.MESSAGING,
    Action.GALLERY,
    Action.PHONE,
    Action.CONTACT,
    Action.HOME
    };
    static final Action[] secondRowActions = {
    Action.CALENDAR,
    Action.WEATHER,
    Action.MUSIC,
    Action.CAMERA,
    Action.SETTINGS,
    Action.MAPS
    };

    public ShortcutGrid(Context context) {
        super(context);
    }

    @Override
    protected final void createViews() {
        // row spacing.
        int space = ThemeConfig.scale(10);
        // screen height minus the reserved area and 7 row spacings, divided among 5 rows.
        int rowHeight = (ThemeConfig.screenHeight - ThemeConfig.scale(432) - space * 7) / 5;
        // Adds the scale(33) padding that ActionItem puts above and below its content, giving 221
        // with the numbers above.
        int boxHeight = rowHeight + ThemeConfig.scale(66);
        ActionItem left;
        BaseContainer right;
        for (int i = 0; i < 5; i++) {
            left = new ActionItem(getContext());
            right = new ActionItem(getContext());
            left.bind(firstRowIcons[i], firstRowLabels[i],
                      ((int[]) ColorThemes.primaryPalettes[ColorThemes.index])[i], firstRowActions[i], ActionItem.PRIMARY, i);
            // Row 4 replaces the tile with a nested pair. It needs no bind here because
            // SecondaryShortcutRow binds its own tiles.
            if (i == 4) {
                right = new SecondaryShortcutRow(this, getContext(), boxHeight);
            } else if (i == 0) {
                // DateBox and WeatherView get -1 for icon and label, so bind keeps their own
                // content and sets only the color, action and slot.
                right = new DateBox(getContext());
                ((ActionItem) right).bind(-1, -1, ((int[]) ColorThemes.secondaryPalettes[ColorThemes.index])[i], secondRowActions[i], ActionItem.SECONDARY, i);
            } else if (i == 1) {
                right = new WeatherView(getContext());
                ((ActionItem) right).bind(-1, -1, ((int[]) ColorThemes.secondaryPalettes[ColorThemes.index])[i], secondRowActions[i], ActionItem.SECONDARY, i);
            } else {
                ((ActionItem) right).bind(secondRowIcons[i], secondRowLabels[i],
                           ((int[]) ColorThemes.secondaryPalettes[ColorThemes.index])[i], secondRowActions[i], ActionItem.SECONDARY, i);
            }
            FrameLayout.LayoutParams leftParam = new FrameLayout.LayoutParams(ThemeConfig.scale(643) / 2, boxHeight, Gravity.LEFT | Gravity.TOP);
            // Each row moves down by one space plus all earlier rows, minus scale(33) to cancel
            // the tile's top padding. With the numbers above, row 0 sits at 10 - 33 = -23 and row
            // 1 at 20 + 155 - 33 = 142.
            leftParam.topMargin = space * (i + 1) + rowHeight * i - ThemeConfig.scale(33);
            FrameLayout.LayoutParams rightParam = new FrameLayout.LayoutParams(ThemeConfig.scale(643) / 2, boxHeight, Gravity.RIGHT | Gravity.TOP);
            rightParam.topMargin = space * (i + 1) + rowHeight * i - ThemeConfig.scale(33);
            addView(left, leftParam);
            addView(right, rightParam);
        }
    }
}
