/*
 * Backs a mission list with WorkItem rows inflated from item_of_conclusion. Each row view is
 * reused through an AssignTaskViewHolder kept in the view's tag. selectedPosition is stored by
 * setSelectedPosition or a, and read back by getPosition or getCurrentFilter. updateName or filter
 * then edits the WorkItem at a given position. The list is held by reference, so changes the
 * caller makes appear after notifyDataSetChanged.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.linearlistview.LinearListView;

import java.util.List;

/**
 * Lists WorkItem missions, each numbered from 1: the mission name, its start - end dates, the
 * assigning unit and the performing unit. It remembers the row last opened, so the detail
 * screen's new deadline can be written back to that row. The mode argument (the tab's view
 * mode) does not change the rows.
 */
public class TaskAdapter extends BaseAdapter {
    final Activity activity;
    final LayoutInflater inflater;
    List items;
    /**
     * -1 means no row has been chosen yet; getPosition returns -1 until a row is set.
     */
    int selectedPosition = -1;

    public TaskAdapter(List items, Activity activity, int mode) {
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * For a LinearListView, which lays its rows out again on notifyDataSetChanged by itself.
     */
    public TaskAdapter(List items, Activity activity, int mode, LinearListView listView) {
        this(items, activity, mode);
    }

    public List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown. getItem and getView still need a
        // non-null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void a(int position) {
        setSelectedPosition(position);
    }

    public int getPosition() {
        return selectedPosition;
    }

    public int getCurrentFilter() {
        return selectedPosition;
    }

    /**
     * Writes the deadline the detail screen reports into the row at position and redraws.
     */
    public void updateName(int position, String deadline) {
        // An out-of-range position, including the default -1, returns without touching data or
        // redrawing.
        if (position < 0 || position >= getCount()) return;
        ((WorkItem) items.get(position)).setDateComplete(deadline);
        notifyDataSetChanged();
    }

    public void filter(int position, String deadline) {
        updateName(position, deadline);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssignTaskViewHolder holder;
        // A row is inflated only when there is no recycled view. Otherwise the holder stored in
        // the tag is reused, so each row's findViewById lookups run only once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_of_conclusion, parent, false);
            holder = new AssignTaskViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitleMeeting);
            holder.fromTimeView = (TextView) convertView.findViewById(R.id.tvFromtime);
            holder.peopleView = (TextView) convertView.findViewById(R.id.tvPeople);
            holder.meetingTypeView = (TextView) convertView.findViewById(R.id.tvMeetingType);
            convertView.setTag(holder);
        } else {
            holder = (AssignTaskViewHolder) convertView.getTag();
        }
        WorkItem item = (WorkItem) items.get(position);
        // Numbering starts at 1: position 0 shows "1. " before the mission name, which is passed
        // through truncateWords with 70.
        holder.titleView.setText((position + 1) + ". " + AppUtils2.truncateWords(item.getMissionName(), 70));
        holder.fromTimeView.setText(item.getDateStart() + " - " + item.getDateComplete());
        holder.peopleView.setText(item.getOrgAssignName());
        holder.meetingTypeView.setText(item.getOrgPerformName());
        return convertView;
    }
}
