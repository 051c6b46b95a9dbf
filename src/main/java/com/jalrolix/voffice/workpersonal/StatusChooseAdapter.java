/*
 * Binds a single-choice list of WorkPersonalInfo statuses, each row showing the title, with the
 * content appended in parentheses when it is not empty, and a check icon on the row at
 * selectedPosition. Row views are recycled through a StatusViewHolder in the view tag.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

public class StatusChooseAdapter extends BaseAdapter {
    private int selectedPosition;
    private LayoutInflater inflater;
    private ArrayList items;

    public StatusChooseAdapter(Activity activity, int selectedPosition, ArrayList items) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.inflater = LayoutInflater.from(activity);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Stores the index only, and the list redraws after notifyDataSetChanged.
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
        StatusViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.layout_item_choose_status, parent, false);
            viewHolder = new StatusViewHolder(this);
            viewHolder.titleView = (TextView) view.findViewById(R.id.title_item_choose);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.img_item_choose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (StatusViewHolder) view.getTag();
        }
        // Items must be WorkPersonalInfo with non-null title and content.
        String statusName = ((WorkPersonalInfo) this.items.get(position)).getTitle();
        // Example: title "Done" with content "4" shows "Done (4)", while an empty content leaves
        // just "Done".
        if (((WorkPersonalInfo) this.items.get(position)).getContent().length() > 0) {
            statusName += " (" + ((WorkPersonalInfo) this.items.get(position)).getContent() + ")";
        }
        viewHolder.titleView.setText(statusName);
        // Visibility is set on every bind since a recycled row may still show the icon from its
        // previous position, and INVISIBLE keeps the icon's space.
        if (this.selectedPosition == position) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iconView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
