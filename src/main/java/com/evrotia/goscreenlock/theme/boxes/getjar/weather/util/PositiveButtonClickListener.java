/*
 * Click handler for the positive button. It calls the builder's positiveListener, if set, with the
 * dialog and DialogInterface.BUTTON1, the older name for BUTTON_POSITIVE. It then always dismisses
 * the dialog, so listeners need not do so.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;
import android.view.View;

final class PositiveButtonClickListener implements View.OnClickListener {
    final TouchCancelDialog dialog;
    final DialogBuilder builder;

    PositiveButtonClickListener(DialogBuilder builder, TouchCancelDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (builder.positiveListener != null) {
            builder.positiveListener.onClick(dialog, DialogInterface.BUTTON1);
        }
        dialog.dismiss();
    }
}
