/*
 * Supplies rows for a list of WorkQueryParams entries and reuses inflated rows through a
 * CardAssignHolder stored as the view tag. Each row shows a numbered label with the entry's
 * status, its assignee and from-date, and an approve or reject label chosen by getIncludeDone.
 * Tapping that label opens the activity's change-state dialog through AssignClickListener. The
 * items list is held by reference, so changes made to its entries elsewhere appear after
 * notifyDataSetChanged.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class CardAssignAdapter extends BaseAdapter {
    CardAssignActivity activity;
    private LayoutInflater inflater;
    /**
     * Read directly by AssignClickListener, which casts each element to WorkQueryParams.
     */
    List items;
    private RecipientInfo listener;
    private int position;

    public List getItems() {
        return items;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public int getPosition() {
        return this.position;
    }

    public CardAssignAdapter(CardAssignActivity activity, List items, LinearListView listView, RecipientInfo listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CardAssignHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.layout_item_card_assign_child, parent, false);
            holder = new CardAssignHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_work1);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_work2);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_item_work3);
            convertView.setTag(holder);
        } else {
            holder = (CardAssignHolder) convertView.getTag();
        }
        WorkQueryParams entry = (WorkQueryParams) this.items.get(position);
        // Labels are numbered from 1, so the first entry shows 1 followed by its status.
        holder.nameView.setText(this.activity.getResources().getString(R.string.recipient_name,
                new Object[]{Integer.valueOf(position + 1), entry.getStatus()}));
        holder.timeView.setText(activity.getResources()
                .getString(R.string.task_time, new Object[]{entry.getAssignee(), entry.getFromDate()}));
        // getIncludeDone holds the approve flag that SubmitCommentListener stores, so approved
        // entries show the approve text and all others the reject text.
        if (entry.getIncludeDone()) {
            holder.actionView.setText(this.activity.getResources().getString(R.string.text_approve_2));
        } else {
            holder.actionView.setText(this.activity.getResources().getString(R.string.str_btn_reject_task2));
        }
        holder.actionView.setTextColor(this.activity.getResources().getColor(R.color.BLUE));
        // A fresh listener on each bind keeps the click tied to the current position even when the
        // row view is recycled.
        holder.actionView.setOnClickListener(new AssignClickListener(this, position));
        return convertView;
    }
}
