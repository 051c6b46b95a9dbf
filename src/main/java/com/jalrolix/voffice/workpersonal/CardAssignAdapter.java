package com.jalrolix.voffice.workpersonal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;

import java.util.List;

/**
 * Lists recipient entries for CardAssignActivity; each row shows a numbered name, a time line and
 * an approve or reject action.
 */
public class CardAssignAdapter extends BaseAdapter {
    CardAssignActivity activity;
    private LayoutInflater inflater;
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

    /**
     * The listView argument is accepted but not stored.
     */
    public CardAssignAdapter(CardAssignActivity activity, List items, LinearListView listView, RecipientInfo listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public int getCount() {
        // Throws if items is null; setItems must never be given null.
        return this.items.size();
    }

    public Object getItem(int arg0) {
        return this.items.get(arg0);
    }

    public long getItemId(int arg0) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int arg0, View arg1, ViewGroup arg2) {
        CardAssignHolder holder;
        // A recycled row already carries its CardAssignHolder as its tag, so findViewById runs
        // only on fresh inflation.
        if (arg1 == null) {
            arg1 = this.inflater.inflate(R.layout.layout_item_card_assign_child, arg2, false);
            holder = new CardAssignHolder(this);
            holder.nameView = (TextView) arg1.findViewById(R.id.tv_item_work1);
            holder.timeView = (TextView) arg1.findViewById(R.id.tv_item_work2);
            holder.actionView = (TextView) arg1.findViewById(R.id.tv_item_work3);
            arg1.setTag(holder);
        } else {
            holder = (CardAssignHolder) arg1.getTag();
        }
        WorkQueryParams obj = (WorkQueryParams) this.items.get(arg0);
        holder.nameView.setText(this.activity.getResources().getString(R.string.recipient_name,
                new Object[]{Integer.valueOf(arg0 + 1), obj.getStatus()}));
        holder.timeView.setText(activity.getResources()
                .getString(R.string.task_time, new Object[]{obj.getAssignee(), obj.getFromDate()}));
        // The action label follows the includeDone flag that SubmitCommentListener sets from the
        // approve choice.
        if (obj.getIncludeDone()) {
            holder.actionView.setText(this.activity.getResources().getString(R.string.text_approve_2));
        } else {
            holder.actionView.setText(this.activity.getResources().getString(R.string.str_btn_reject_task2));
        }
        holder.actionView.setTextColor(this.activity.getResources().getColor(R.color.BLUE));
        // A new listener is bound on every bind so a recycled row opens the dialog for its current
        // position, not the old one.
        holder.actionView.setOnClickListener(new AssignClickListener(this, arg0));
        return arg1;
    }
}
