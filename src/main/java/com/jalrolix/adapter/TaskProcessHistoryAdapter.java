/*
 * Lists ContactRecord entries as process-history rows showing performer, update date, status and
 * action, each inserted into an HTML string resource. Views are cached in a ProcessHistoryHolder
 * attached as the row tag, and a ProcessClickListener on the performer name searches contacts for
 * that record's title. The fields come from region for the performer, phone for the date, fax for
 * the status and label for the action.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.model.ContactRecord;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class TaskProcessHistoryAdapter extends BaseAdapter {
    /**
     * Left package-visible because ProcessClickListener reads it to start the contact search.
     */
    Activity activity;
    private ArrayList items;
    private LayoutInflater inflater;

    public TaskProcessHistoryAdapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProcessHistoryHolder holder;
        if (convertView == null) {
            // Inflated against parent for layout params but not attached; the list view attaches
            // the row.
            convertView = inflater.inflate(
                    R.layout.layout_task_item_update_process_history, parent,
                    false);

            // Creates a ViewHolder and store references to the children
            // views we want to bind data to.
            holder = new ProcessHistoryHolder(this);

            holder.performName = (TextView) convertView
                    .findViewById(R.id.tv_name_perform);

            holder.updateDate = (TextView) convertView
                    .findViewById(R.id.tv_date_update_process);

            holder.status = (TextView) convertView
                    .findViewById(R.id.tv_ststus);

            holder.action = (TextView) convertView
                    .findViewById(R.id.tv_action);

            convertView.setTag(holder);
        } else {
            // Get the ProcessHistoryHolder back to get fast access to the
            // TextViews.
            holder = (ProcessHistoryHolder) convertView.getTag();
        }

        // Every element must be a ContactRecord; any other type fails this cast.
        ContactRecord staff = (ContactRecord) items.get(position);
        String companyText = staff.getRegion();
        String stat = staff.getPhone();
        String statusText = staff.getFax();
        String actionText = staff.getLabel();

        // Each field's typeface is reset to normal on every bind, overriding any style the layout
        // sets for these views.
        holder.performName.setTypeface(null, Typeface.NORMAL);
        // The one-based number and the performer text fill the format string, so position 0 is
        // shown as 1.
        holder.performName.setText(Html.fromHtml(activity.getResources()
                .getString(R.string.str_task_tv_perform_name_lick,
                        (position + 1), companyText)));

        // A new listener is set on every bind, so a recycled row searches for its current record
        // rather than the one it showed before.
        holder.performName.setOnClickListener(new ProcessClickListener(this,staff));

        holder.updateDate.setTypeface(null, Typeface.NORMAL);
        holder.updateDate
                .setText(Html.fromHtml(activity.getResources().getString(
                        R.string.str_task_tv_date_update_process, stat)));
        holder.status.setTypeface(null, Typeface.NORMAL);
        holder.status.setText(Html.fromHtml(activity.getResources().getString(
                R.string.str_task_tv_status_submissions, statusText)));
        holder.action.setTypeface(null, Typeface.NORMAL);
        // The action is cut to 45 by AppUtils2.truncateWords and then formatted, so long actions
        // are shortened before they are put into the HTML string.
        actionText = AppUtils2
                .formatDisplayText(AppUtils2.truncateWords(actionText, 45));
        holder.action.setText(Html.fromHtml(activity.getResources().getString(
                R.string.str_task_tv_action_submissions, actionText)));
        return convertView;
    }


}
