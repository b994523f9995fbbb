/*
 * Supplies the rows of a multi-choice dialog list from the builder's items and checkedItems
 * arrays, one checkbox row per item, inflated with the dialog's own inflater. getItem and
 * getItemId return fixed values, so callers work by position only.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

final class MultiChoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private DialogBuilder builder;
    TouchCancelDialog dialog;

    public MultiChoiceAdapter(DialogBuilder builder, TouchCancelDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
        this.inflater = dialog.getLayoutInflater();
    }

    public int getCount() {
        return builder.items.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled row is reused as it is. Its text and checked state are rewritten on every
            // call, so a reused row never shows the previous item's state.
            view = (LinearLayout) inflater.inflate(R.layout.weather_dialog_multi_choice_item, null);
        }
        TextView itemText = (TextView) view.findViewById(R.id.multi_item_text);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.multi_item_checkbox);
        itemText.setText(builder.items[position]);
        // Reads checkedItems at the same position as items, so the two arrays must line up.
        checkBox.setChecked(builder.checkedItems[position]);

        return view;
    }
}
