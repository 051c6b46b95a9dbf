/*
 * Binds a single-choice list of CodeName items, showing each item's code as the title and a check
 * icon on the row at selectedPosition. Rows are recycled through a SimpleViewHolder held in the
 * view tag, and every bind sets both the text and the icon's visibility so no stale state carries
 * over.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

public class SimpleChooseAdapter extends BaseAdapter {
    private int selectedPosition;
    private LayoutInflater inflater;
    private ArrayList items;

    public SimpleChooseAdapter(Activity activity, int selectedPosition, ArrayList items) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.inflater = LayoutInflater.from(activity);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Only stores the index, so call notifyDataSetChanged afterwards for the check icon to move.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        SimpleViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.layout_item_choose_status, parent, false);
            viewHolder = new SimpleViewHolder(this);
            viewHolder.titleView = (TextView) view.findViewById(R.id.title_item_choose);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.img_item_choose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SimpleViewHolder) view.getTag();
        }
        // Items must be CodeName instances, or this cast fails.
        viewHolder.titleView.setText(((CodeName) this.items.get(position)).getCode());
        // Example: a selectedPosition of -1, or any index past the end, matches no row, so every
        // icon stays hidden.
        if (this.selectedPosition == position) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iconView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
