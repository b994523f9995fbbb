/*
 * Builds a settings screen made of a back button, a square selection area and an info panel,
 * stacked top to bottom and centered horizontally. createViews creates each child and computes its
 * size and top margin from the one above. The constructor then adds three of them, and applyTheme
 * swaps the selection background to match the current ColorThemes index. Clicks on the back button
 * and on the selection button go to BackClickListener and SelectionClickListener.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;
import com.evrotia.goscreenlock.theme.boxes.getjar.util.PackageUtils;

public final class BoxSettingView extends BaseContainer {
    private ImageView backButton;

    /**
     * Package-visible, like contentView and selectionImage, so other classes in this package can
     * reach them.
     */
    ImageView selectionButton;

    BaseContainer contentView;

    private SwitchPanelView infoView;

    private FrameLayout.LayoutParams backParams;

    private FrameLayout.LayoutParams selectionParams;

    private FrameLayout.LayoutParams infoParams;

    ImageView selectionImage;

    /**
     * addView needs backButton, contentView and infoView to be set already; in the shown code only
     * createViews assigns them, so it must have run before these calls or null views would be
     * added.
     */
    public BoxSettingView(Context context) {
        super(context);
        setBackgroundColor(0xe8000000);
        addView(backButton);
        addView(contentView);
        addView(infoView);
    }

    @Override
    protected final void createViews() {
        backButton = new ImageView(getContext());
        backButton.setImageResource(R.drawable.boxes_setting_back_icon);
        // All sizes go through ThemeConfig.scale, so the layout is specified in one design unit
        // and converted per device.
        backParams = new FrameLayout.LayoutParams(ThemeConfig.scale(77), ThemeConfig
                .scale(106));
        backParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        backParams.topMargin = ThemeConfig.scale(0);
        backButton.setLayoutParams(backParams);
        // The 40-unit top and bottom padding leaves the icon in the middle of the taller 106-unit
        // touch area.
        backButton.setPadding(0, ThemeConfig.scale(40), 0, ThemeConfig.scale(40));
        backButton.setOnClickListener(new BackClickListener(this));
        selectionImage = new ImageView(getContext());
        selectionImage.setBackgroundResource(R.drawable.boxes_selection);
        selectionParams = new FrameLayout.LayoutParams(ThemeConfig.scale(506),
                ThemeConfig.scale(506));
        selectionParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Places the selection area directly under the back button. If scale returned its
        // argument, the top margin would be 106 + 0 + 0 = 106.
        selectionParams.topMargin = backParams.height + backParams.topMargin + ThemeConfig.scale(0);
        selectionImage.setLayoutParams(selectionParams);

        selectionButton = new ImageView(getContext());
        // selectionButton and contentView share this same LayoutParams object with selectionImage,
        // so changing a field on one of them moves all three.
        selectionButton.setLayoutParams(selectionParams);
        selectionButton.setOnClickListener(new SelectionClickListener(this));

        contentView = new TwinIconView(this, getContext());
        contentView.setLayoutParams(selectionParams);
        infoView = new SwitchPanelView(getContext());
        infoParams = new FrameLayout.LayoutParams(ThemeConfig.scale(559),
                ThemeConfig.scale(252), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // Stacks the info panel 40 units below the selection area. With an identity scale this is
        // 506 + 106 + 40 = 652.
        infoParams.topMargin = selectionParams.height + selectionParams.topMargin
                + ThemeConfig.scale(40);
        infoView.setLayoutParams(infoParams);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        selectionButton.setBackgroundResource(PackageUtils.getDrawableId(getContext(), "boxes_selection_"
                + ColorThemes.index));
    }
}
