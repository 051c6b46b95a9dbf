/*
 * Lists Mission objects, each row rendered by a MissionFormView that is created once per inflated
 * row and kept in an ItemDataHolder stored as the view's tag. On every bind the mission is given
 * its list position and the holder as its parent, and then the form view shows it. The
 * WorkItemListener passed in is handed to each form view.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.voffice.callback.WorkItemListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.MissionFormView;
import com.jalrolix.voffice.work.Mission;

import java.util.List;

public class MissionListAdapter extends BaseAdapter {
    private List missions;
    private Activity activity;
    private LayoutInflater inflater;
    private WorkItemListener callback;

    public MissionListAdapter(List missions, Activity activity, WorkItemListener callback) {
        this.missions = missions;
        this.activity = activity;
        this.callback = callback;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return missions.size();
    }

    @Override
    public Object getItem(int i) {
        return missions.get(i);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ItemDataHolder holder;
        // A recycled row keeps its MissionFormView, so that form view is reused for whichever
        // mission is bound next.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_mission, viewGroup, false);
            holder = new ItemDataHolder(this);
            holder.data = new MissionFormView(activity, convertView, callback);
            convertView.setTag(holder);
        } else {
            holder = (ItemDataHolder) convertView.getTag();
        }
        ((Mission) missions.get(position)).setPosition(position);
        ((Mission) missions.get(position)).setParent(holder);
        // Position and parent are set on the Mission first, so each rebind points the mission at
        // the holder now showing it.
        holder.data.showMission((Mission) missions.get(position), position);
        return convertView;
    }
}
