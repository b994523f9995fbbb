/*
 * Fills the bottom-right slot of ShortcutGrid with two secondary tiles placed side by side. They
 * use entries 4 and 5 of the grid's second-row icon, label and action tables and of the current
 * secondary palette. Each tile is scale(613)/4 wide and rowHeight tall, pinned to the left and
 * right edges.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

final class SecondaryShortcutRow extends BaseContainer {
    final ShortcutGrid grid;
    /**
     * The height of both tiles; ShortcutGrid passes its padded box height here.
     */
    final int rowHeight;

    SecondaryShortcutRow(ShortcutGrid grid, Context context, int rowHeight) {
        super(context);
        this.grid = grid;
        this.rowHeight = rowHeight;
        // added here, not in the build hook, which runs before this field is set
        addChildren();
    }

    private void addChildren() {
        ActionItem leftBox = new ActionItem(getContext());
        // Index 4 also becomes the tile's palette slot, so applyTheme recolors it from the same
        // entry. The secondary palette therefore needs at least six entries.
        leftBox.bind(grid.secondRowIcons[4], grid.secondRowLabels[4],
                     ((int[]) ColorThemes.secondaryPalettes[ColorThemes.index])[4], grid.secondRowActions[4], ActionItem.SECONDARY, 4);
        ActionItem rightBlock = new ActionItem(getContext());
        rightBlock.bind(grid.secondRowIcons[5], grid.secondRowLabels[5],
                        ((int[]) ColorThemes.secondaryPalettes[ColorThemes.index])[5], grid.secondRowActions[5], ActionItem.SECONDARY, 5);
        FrameLayout.LayoutParams leftParam = new FrameLayout.LayoutParams(ThemeConfig.scale(613) / 4, rowHeight, Gravity.LEFT | Gravity.TOP);
        FrameLayout.LayoutParams rightParam = new FrameLayout.LayoutParams(ThemeConfig.scale(613) / 4, rowHeight, Gravity.RIGHT | Gravity.TOP);
        addView(leftBox, leftParam);
        addView(rightBlock, rightParam);
    }
}
