/*
 * Click handler for the neutral button. It calls the builder's neutralListener, if set, with the
 * dialog and DialogInterface.BUTTON_NEUTRAL. It then always dismisses the dialog, so listeners
 * need not do so.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;
import android.view.View;

final class NeutralButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final TouchCancelDialog dialog;

    NeutralButtonClickListener(DialogBuilder builder, TouchCancelDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (builder.neutralListener != null) {
            builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
        dialog.dismiss();
    }
}
