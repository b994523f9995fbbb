/*
 * Click handler for the lone button. It calls singleButtonListener, if set, with
 * DialogInterface.BUTTON1, the same code the positive button reports, and then always dismisses
 * the dialog.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.content.DialogInterface;
import android.view.View;

final class SingleButtonClickListener implements View.OnClickListener {
    final TouchCancelDialog dialog;
    final DialogBuilder builder;

    SingleButtonClickListener(DialogBuilder builder, TouchCancelDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (builder.singleButtonListener != null) {
            builder.singleButtonListener.onClick(dialog, DialogInterface.BUTTON1);
        }
        dialog.dismiss();
    }
}
