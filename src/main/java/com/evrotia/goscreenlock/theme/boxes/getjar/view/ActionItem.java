/*
 * A flippable shortcut tile: a centered icon, a bold label at bottom-left and a count badge at
 * top-right, over a colored face. ShortcutGrid and SecondaryShortcutRow create tiles and call bind
 * to set the content, face color, action and palette slot. applyTheme later recolors the face from
 * the palette chosen by mode and index. When the tile is opened, the bound action is launched. The
 * badge for messaging and phone tiles shows ThemeConfig.smsMode or callMode, which onSaveState can
 * update from a bundle.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.unlocker.Action;
import com.evrotia.goscreenlock.theme.boxes.getjar.unlocker.ActionLauncher;

public class ActionItem extends CubeFlipView {
    protected ImageView icon;
    protected TextView label, badge;
    protected FrameLayout.LayoutParams iconParams, labelParams, badgeParams;
    public Action action;
    /**
     * mode and index pick the palette and the entry that applyTheme reads; they start as the
     * primary palette, entry 0.
     */
    public int mode = ActionItem.PRIMARY, index = 0;

    public ActionItem(Context context) {
        super(context);
        // Relies on createViews having already created icon, label and badge; otherwise these
        // calls would add null views. Adding the badge last draws it on top.
        this.addView(icon);
        this.addView(label);
        this.addView(badge);
        int padding = ThemeConfig.scale(13);
        // The extra scale(33) above and below matches ShortcutGrid, which makes each tile
        // scale(66) taller than its row and raises it by scale(33). The visible content therefore
        // stays inside the row.
        this.setPadding(padding, padding + ThemeConfig.scale(33), padding, padding + ThemeConfig.scale(33));
    }

    @Override
    protected final void createViews() {
        icon = new ImageView(getContext());
        iconParams = new FrameLayout.LayoutParams(ThemeConfig.scale(80), ThemeConfig.scale(96), Gravity.CENTER);
        // The bottom padding lifts the icon clear of the bottom-left label.
        icon.setPadding(0, 0, 0, ThemeConfig.scale(20));
        icon.setLayoutParams(iconParams);
        label = new TextView(getContext());
        label.setTextColor(Color.WHITE);
        label.setTypeface(ThemeConfig.mainTypeface);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(20));
        label.getPaint().setFakeBoldText(true);
        labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        label.setLayoutParams(labelParams);
        badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTypeface(ThemeConfig.mainTypeface);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeConfig.scale(30));
        badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        badgeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        badge.setLayoutParams(badgeParams);
    }

    /**
     * Binds to a function.
     *
     * @param iconResourceId
     * the icon resource id
     * @param labelResourceId
     * the label resource id
     * @param faceColor
     * the face color, -1 to keep the current one
     * @param action
     * the action
     * @param mode
     * the palette to use
     * @param index
     * the index
     */
    public final void bind(int iconResourceId, int labelResourceId, int faceColor, Action action, int mode, int index) {
        // A negative id leaves the current icon or label in place. ShortcutGrid passes -1 for
        // DateBox and WeatherView. An id of 0 still passes this check.
        if (0 <= iconResourceId) {
            icon.setImageResource(iconResourceId);
        }
        if (0 <= labelResourceId) {
            label.setText(labelResourceId);
        }
        if (-1 != faceColor) {
            setFaceColor(faceColor);
        }
        this.action = action;
        this.mode = mode;
        this.index = index;
        // The badge shows the count only when it is nonzero: smsMode 3 gives "3", and 0 gives an
        // empty badge. Tiles with other actions keep their badge text unchanged.
        if (Action.MESSAGING == this.action) {
            badge.setText(0 != ThemeConfig.smsMode ? ("" + ThemeConfig.smsMode) : "");
        } else if (Action.PHONE == this.action) {
            badge.setText(0 != ThemeConfig.callMode ? ("" + ThemeConfig.callMode) : "");
        }
    }

    @Override
    protected final void onOpened() {
        // Opening the tile runs whatever action bind stored, using this tile's context.
        ActionLauncher.launchAction(getContext(), action);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // A PRIMARY mode reads primaryPalettes and any other mode reads secondaryPalettes, both
        // for the current theme. index must lie inside that palette array. The result replaces the
        // face color given to bind.
        setFaceColor(ActionItem.PRIMARY == mode ? ((int[]) ColorThemes.primaryPalettes[ColorThemes.index])[index] :
                     ((int[]) ColorThemes.secondaryPalettes[ColorThemes.index])[index]);
    }

    @Override
    public final void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        // The bundle carries a "type" and a "param". For example, type "sms" with param 2 on the
        // messaging tile sets the shared smsMode to 2 and the badge to "2". A param of 0 clears
        // the badge. Any other type, or a type sent to a tile with a different action, changes
        // nothing.
        if (null != bundle) {
            String type = bundle.getString("type");
            if ((Action.MESSAGING == action) &&
                    type.equals("sms")) {
                ThemeConfig.smsMode = bundle.getInt("param");
                badge.setText(0 != ThemeConfig.smsMode ? ("" + ThemeConfig.smsMode) : "");
            } else if ((Action.PHONE == action) && type.equals("call")) {
                ThemeConfig.callMode = bundle.getInt("param");
                badge.setText(0 != ThemeConfig.callMode ? ("" + ThemeConfig.callMode) : "");
            }
        }
    }

    /**
     * Values for mode: PRIMARY selects the primary palettes and SECONDARY the secondary ones.
     */
    public static final int PRIMARY = 0, SECONDARY = 1;
}
