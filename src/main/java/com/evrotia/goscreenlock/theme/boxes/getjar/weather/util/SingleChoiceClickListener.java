/*
 * Handles a tap in a single-choice dialog list. It stores the position as the builder's
 * selectedIndex and redraws the adapter so only that row's radio button is checked. It then
 * forwards the position to itemClickListener, which must be set. The dialog stays open.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.view.View;
import android.widget.AdapterView;

final class SingleChoiceClickListener implements AdapterView.OnItemClickListener {
    private DialogBuilder builder;
    private TouchCancelDialog dialog;
    private SingleChoiceAdapter adapter;

    SingleChoiceClickListener(DialogBuilder builder, SingleChoiceAdapter adapter, TouchCancelDialog dialog) {
        this.builder = builder;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView parent, View view, int which, long id) {
        builder.selectedIndex = which;
        // 转发
        this.adapter.notifyDataSetChanged();
        builder.itemClickListener.onClick(dialog, builder.selectedIndex);
    }
}
