/*
 * Binds RecipientInfo rows for picking one recipient, each showing a title, email and phone and a
 * check icon on the row at selectedPosition. Row 0 is handled apart: its title is the bare name,
 * and when it has neither email nor phone those two views are removed from the layout. Rows are
 * recycled through a RecipientViewHolder kept in the view tag.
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

public class RecipientChooseAdapter extends BaseAdapter {
    /**
     * Index of the row showing the check icon; the setter only stores it, so the list needs
     * notifyDataSetChanged to redraw.
     */
    private int selectedPosition;
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList items;
    /**
     * When true, no row shows the check icon, whatever selectedPosition holds.
     */
    private boolean hideChecks = false;
    public RecipientChooseAdapter(Activity activity, int selectedPosition, ArrayList items) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
    public void setHideChecks(boolean hide) {
        this.hideChecks = hide;
    }

    public boolean isHideChecks() {
        return this.hideChecks;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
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

    public View getView(final int position, View view, ViewGroup viewGroup) {
        final RecipientViewHolder viewHolder;
        if (view != null) {
            viewHolder = (RecipientViewHolder) view.getTag();
        } else {
            view = this.inflater.inflate(R.layout.layout_item_choose_personal, viewGroup, false);
            viewHolder = new RecipientViewHolder(this);
            viewHolder.titleView = (TextView) view.findViewById(R.id.title_item_choose);
            viewHolder.emailView = (TextView) view.findViewById(R.id.tv_email);
            viewHolder.phoneView = (TextView) view.findViewById(R.id.tv_sdt);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.img_item_choose);
            view.setTag(viewHolder);
        }
        // The first row shows the name only, the others are numbered
        if (position == 0) {
            viewHolder.titleView.setText(((RecipientInfo) this.items.get(position)).getName());
        } else {
            // Other rows number the name with the item's stored position field, not the list
            // index, so the shown number follows whatever was set on each RecipientInfo.
            viewHolder.titleView.setText(activity.getResources().getString(R.string.recipient_name, new Object[] {((RecipientInfo) this.items.get(position)).getPosition(), ((RecipientInfo) this.items.get(position)).getName()}));
        }
        viewHolder.emailView.setText(((RecipientInfo) this.items.get(position)).getEmail());
        viewHolder.phoneView.setText(((RecipientInfo) this.items.get(position)).getPhone());
        // Example: selectedPosition 2 with hideChecks off shows the icon on row 2 only, and
        // INVISIBLE keeps the icon's space so the row layout does not shift.
        if (this.hideChecks || this.selectedPosition != position) {
            viewHolder.iconView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }
        if (position == 0 && ((RecipientInfo) this.items.get(position)).getEmail().equalsIgnoreCase("") && ((RecipientInfo) this.items.get(position)).getPhone().equalsIgnoreCase("")) {
            viewHolder.emailView.setVisibility(View.GONE);
            viewHolder.phoneView.setVisibility(View.GONE);
        } else {
            // Visibility is set back here because a recycled view may come from a row 0 where both
            // views were hidden.
            viewHolder.emailView.setVisibility(View.VISIBLE);
            viewHolder.phoneView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
