/*
 * Handles clicks on the settings back button by calling revealBottomPanel on the static
 * ColorThemes listener.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final BoxSettingView owner;

    BackClickListener(BoxSettingView view) {
        owner = view;
    }

    public final void onClick(View view) {
        ColorThemes.listener.revealBottomPanel();
    }
}
