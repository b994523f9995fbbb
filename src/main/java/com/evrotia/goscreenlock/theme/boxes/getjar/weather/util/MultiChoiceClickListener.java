/*
 * Toggles one item of a multi-choice dialog list. The new state is the inverse of the tapped row's
 * checkbox; it is stored in the builder's checkedItems and pushed back to the checkbox. The
 * position and new state are then forwarded to the builder's multiChoiceListener, which must be
 * set. The dialog stays open.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

final class MultiChoiceClickListener implements AdapterView.OnItemClickListener {
    private DialogBuilder builder;
    private TouchCancelDialog dialog;

    MultiChoiceClickListener(DialogBuilder builder, TouchCancelDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView parent, View view, int which, long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.multi_item_checkbox);
        builder.checkedItems[which] = !checkBox.isChecked();
        checkBox.setChecked(builder.checkedItems[which]);
        // 转发
        builder.multiChoiceListener.onClick(dialog, which, builder.checkedItems[which]);
    }
}
