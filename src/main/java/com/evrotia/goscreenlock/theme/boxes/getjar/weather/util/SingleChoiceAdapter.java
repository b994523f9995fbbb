/*
 * Supplies the rows of a single-choice dialog list, one radio-button row per entry in the
 * builder's items. Which row is checked depends only on the builder's selectedIndex. A click must
 * therefore update that index and call notifyDataSetChanged for the radio buttons to move. getItem
 * and getItemId return fixed values, so callers work by position only.
 */
package com.evrotia.goscreenlock.theme.boxes.getjar.weather.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.boxes.getjar.R;

final class SingleChoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private DialogBuilder builder;

    public SingleChoiceAdapter(DialogBuilder builder, TouchCancelDialog dialog) {
        this.builder = builder;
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
        // Recycled rows keep their views; only the text and checked state are rewritten below.
        if (view == null) {
            view = (LinearLayout) inflater.inflate(R.layout.weather_dialog_single_choice_item, null);
        }
        TextView itemText = (TextView) view.findViewById(R.id.single_item_text);
        RadioButton itemButton = (RadioButton) view.findViewById(R.id.single_item_ratiobutton);
        itemText.setText(builder.items[position]);

        // An index outside 0 to items.length - 1 leaves every row unchecked.
        if (position == builder.selectedIndex) {
            itemButton.setChecked(true);
        } else {
            itemButton.setChecked(false);
        }

        return view;
    }
}
