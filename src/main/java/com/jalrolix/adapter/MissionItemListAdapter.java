/*
 * Binds each Mission in items to a row through a MissionItemView kept in an ItemHolder, which is
 * reused when the view is recycled. On every bind it attaches a MissionClickListener to the delete
 * button and a MissionMoreClickListener to the row, each given this adapter and the row's
 * position. The edit path later writes back into the same list element through
 * MissionUpdateListener and then refreshes this adapter.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.voffice.callback.WorkItemListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.Mission;
import com.jalrolix.voffice.work.MissionItemView;

import java.util.List;

/**
 * Lists Mission items through MissionItemView; the delete button reports the index and tapping the
 * row opens the edit dialog.
 */
public class MissionItemListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Shared with the click listeners, which index into it by position; every element must be a
     * Mission.
     */
    List items;
    private LayoutInflater inflater;
    WorkItemListener listener;
    /**
     * multiSelect is passed on to EditMissionDialog.
     */
    Boolean multiSelect = false;

    public MissionItemListAdapter(List items, Activity activity,
            WorkItemListener listener, Boolean multiSelect) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.multiSelect = multiSelect;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            // Inflated only when no recycled view is offered.
            convertView = inflater.inflate(R.layout.item_lst_new_mission,
                    parent, false);

            // Creates a holder wrapping the item views we want to bind
            // data to.
            holder = new ItemHolder(this);

            // The holder wraps a MissionItemView made once per inflated view and reused after
            // that.
            holder.data = new MissionItemView(activity, convertView);
            convertView.setTag(holder);
        } else {
            // Get the ItemHolder back to get fast access to the
            // views.
            holder = (ItemHolder) convertView.getTag();
        }

        holder.data.bindMission((Mission) items.get(position), position);
        // Listeners are replaced on every bind so they hold the current position, not the one from
        // before recycling.
        holder.data.deleteButton.setOnClickListener(new MissionClickListener(this, position));
        holder.data.itemLayout.setOnClickListener(new MissionMoreClickListener(this, position));
        return convertView;
    }
}
