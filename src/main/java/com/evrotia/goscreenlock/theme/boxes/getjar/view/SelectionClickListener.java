/*
 * Handles clicks on the settings selection button by calling the static ColorThemes.nextPalette.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.view.View;

final class SelectionClickListener implements View.OnClickListener {
    final BoxSettingView owner;

    SelectionClickListener(BoxSettingView view) {
        owner = view;
    }

    public final void onClick(View view) {
        ColorThemes.nextPalette();
    }
}
