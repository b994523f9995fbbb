/*
 * Click handler for the negative button. It calls the builder's negativeListener, if set, with the
 * dialog and DialogInterface.BUTTON2, the older name for BUTTON_NEGATIVE. It then always dismisses
 * the dialog, so listeners need not do so.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;
import android.view.View;

final class NegativeButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final TouchCancelDialog dialog;

    NegativeButtonClickListener(DialogBuilder builder, TouchCancelDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (builder.negativeListener != null) {
            builder.negativeListener.onClick(dialog, DialogInterface.BUTTON2);
        }
        dialog.dismiss();
    }
}
