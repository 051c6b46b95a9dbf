/*
 * Lists recipients held in parallel lists: names for display, ids as the items, and an optional
 * extras list. Each row shows a numbered name and a delete icon. The icon's
 * RecipientRemoveListener removes the same index from every list and asks the AssignTaskActivity
 * to refresh the list height.
 */
package com.jalrolix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.AssignTaskActivity;

import java.util.List;

public class RecipientAdapter extends BaseAdapter {
    /**
     * The row count comes from ids, so names must have at least as many entries as ids for getView
     * to succeed.
     */
    List ids;
    List extras;
    List names;
    AssignTaskActivity activity;
    LayoutInflater inflater;

    public RecipientAdapter(List names, List ids, List extras, AssignTaskActivity activity) {
        this.names = names;
        this.ids = ids;
        this.extras = extras;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int i) {
        return ids.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        RecipientViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_send, viewGroup, false);
            holder = new RecipientViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_comment1);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.icon_delete);
            convertView.setTag(holder);
        } else {
            holder = (RecipientViewHolder) convertView.getTag();
        }
        // The format arguments are the 1-based position and the name, so index 2 is shown with
        // number 3.
        holder.nameText.setText(activity.getResources().getString(R.string.recipient_name, position + 1, names.get(position)));
        // The listener is replaced on each bind so a recycled row deletes the index it now shows.
        holder.deleteIcon.setOnClickListener(new RecipientRemoveListener(this, position));
        return convertView;
    }

}
