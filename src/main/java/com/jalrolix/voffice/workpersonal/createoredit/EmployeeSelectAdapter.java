/*
 * ListView adapter over a shared list of OrgUnit entries that shows each one as a numbered name
 * with a check or uncheck icon. getView inflates a row once, caches its child views in an
 * ItemViewHolder stored as the view tag, and rebinds that holder when the row is reused. Each bind
 * attaches a fresh CheckClickListener for the row's position. deselectAll clears every entry's
 * flag in the list passed to the constructor, so the caller must trigger notifyDataSetChanged to
 * redraw.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.OrgUnit;

import java.util.List;

/**
 * adapter for add employee for work personal
 */
public class EmployeeSelectAdapter extends BaseAdapter {
    /**
     * Every element must be an OrgUnit, because each access casts to it.
     */
    List items;
    int layoutMode;
    private Context context;
    private LayoutInflater inflater;
    final int typeEmployee = 1;
    final int typeHeader = 2;

    public EmployeeSelectAdapter(List items, Context context) {
        this.layoutMode = 1;
        this.items = items;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    /**
     * Changes only the data; rows already on screen keep their old icons until the adapter is
     * notified.
     */
    public void deselectAll() {
        for (int i = 0; i < this.items.size(); ++i) {
            ((OrgUnit) this.items.get(i)).setSelected(false);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            // when load item first
            convertView = this.inflater.inflate(R.layout.item_emplyee_select_user_work_persional, null);
            viewHolder = new ItemViewHolder(this);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tvEmployeeName);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.tvEmployeePosition);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.imgSelect);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.tvEmployeeEmail);
            convertView.setTag(viewHolder);
        } else {
            // reuse view when scrolling
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        // setting data
        viewHolder.subtitleView.setVisibility(View.GONE);
        // Both secondary lines are hidden on every bind, so a recycled row never shows stale
        // position or email text.
        viewHolder.detailView.setVisibility(View.GONE);
        // Numbering is 1-based: position 0 shows as "1. " followed by the name.
        int i2 = position + 1;
        viewHolder.titleView.setText(i2 + ". " + ((OrgUnit) this.items.get(position)).getName());
        ImageView imageView;
        int resource;
        // The icon is set in both branches because a recycled row would otherwise keep the
        // previous row's image.
        if (((OrgUnit) this.items.get(position)).isSelected()) {
            imageView = viewHolder.iconView;
            resource = R.drawable.ic_check;
        } else {
            imageView = viewHolder.iconView;
            resource = R.drawable.ic_uncheck;
        }
        imageView.setImageResource(resource);
        // A new listener on each bind ties the icon to this position and replaces the one left
        // from the row's earlier use.
        viewHolder.iconView.setOnClickListener(new CheckClickListener(this, position));
        return convertView;
    }

}
