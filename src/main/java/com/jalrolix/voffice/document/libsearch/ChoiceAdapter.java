/*
 * Shows a list of ChoiceItem titles in which at most one row, the one at selectedPosition, has its
 * check icon visible. Rows are reused through a ChoiceViewHolder kept as the row tag. Changing the
 * selection only stores the new index, and a row picks it up the next time getView runs for it.
 */
package com.jalrolix.voffice.document.libsearch;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

public class ChoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items;
    private int selectedPosition;

    public ChoiceAdapter(Activity a, int selectedPosition, ArrayList objs) {
        this.items = objs;
        this.selectedPosition = selectedPosition;
        inflater = LayoutInflater.from(a);

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Call notifyDataSetChanged after this so visible rows are redrawn with the new mark; a value
     * outside 0..getCount()-1 leaves every row unchecked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        ChoiceViewHolder holder;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.layout_item_choose_status, viewGroup, false);
            holder = new ChoiceViewHolder(this);
            holder.titleView = (TextView) rowView.findViewById(R.id.title_item_choose);
            holder.checkIcon = (ImageView) rowView.findViewById(R.id.img_item_choose);
            rowView.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) rowView.getTag();
        }
        // Items must be ChoiceItem instances, or this cast throws.
        holder.titleView.setText(((ChoiceItem) items.get(i)).getTitle());
        if (selectedPosition == i) {
            holder.checkIcon.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE keeps the icon's space in the layout, which GONE would not.
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        return rowView;
    }


}
