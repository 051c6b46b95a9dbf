/*
 * Lists StaffBrief entries as sub-mission rows showing performer, date range, status and action
 * through HTML string resources. Views and their normal typeface are set up once per inflated row
 * and cached in a SubMissionHolder tag; each getView call rebinds only the text. The fields come
 * from position for the performer, city and region for the two dates, note for the status and
 * level for the action.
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

import com.jalrolix.model.StaffBrief;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class TaskSubmissionAdapter extends BaseAdapter {
    private ArrayList items;
    private Activity activity;
    private LayoutInflater inflater;

    public TaskSubmissionAdapter(ArrayList items, Activity activity) {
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
        SubMissionHolder holder;
        if (convertView == null) {
            // Inflated against parent for layout params but not attached; the list view attaches
            // the row.
            convertView = inflater.inflate(R.layout.layout_item_sub_missions,
                    parent, false);

            // Creates a ViewHolder and store references to the children
            // views we want to bind data to.
            holder = new SubMissionHolder(this);

            holder.performName = (TextView) convertView
                    .findViewById(R.id.tv_perform_name);
            // Typefaces are set only at inflation, because a recycled row keeps them and getView
            // never changes them.
            holder.performName.setTypeface(null, Typeface.NORMAL);

            holder.submissionName = (TextView) convertView
                    .findViewById(R.id.tv_name_submissions);

            holder.submissionName.setTypeface(null, Typeface.NORMAL);

            holder.status = (TextView) convertView
                    .findViewById(R.id.tv_status_submissions);
            holder.status.setTypeface(null, Typeface.NORMAL);

            holder.action = (TextView) convertView
                    .findViewById(R.id.tv_action_submissions);
            holder.action.setTypeface(null, Typeface.NORMAL);
            convertView.setTag(holder);
        } else {
            // Get the SubMissionHolder back to get fast access to the
            // TextViews.
            holder = (SubMissionHolder) convertView.getTag();
        }

        // Every element must be a StaffBrief; any other type fails this cast.
        StaffBrief staff = (StaffBrief) items.get(position);
        String staffName = staff.getPosition();
        String fromDate = staff.getCity();
        String toDate = staff.getRegion();
        String status = staff.getNote();
        String action = staff.getLevel();
        // The performer name is cut to 45 by truncateWords and numbered from one, so position 0 is
        // shown as 1.
        holder.performName.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_perform_name,
                (position+1) , AppUtils2.truncateWords(staffName, 45))));
        // Both dates fill str_task_date_to_date as its two arguments, in from-then-to order.
        holder.submissionName.setText(Html.fromHtml(activity
                .getResources().getString(R.string.str_task_date_to_date,
                        fromDate, toDate)));
        holder.status.setText(Html.fromHtml(activity.getResources().getString(
                R.string.str_task_tv_status_submissions, status)));
        // The action is cut to 45 and passed through formatDisplayText before it is inserted into
        // the HTML string.
        String isOutDate = AppUtils2
                .formatDisplayText(AppUtils2.truncateWords(action, 45));
        holder.action.setText(Html.fromHtml(activity.getResources().getString(
                R.string.str_task_tv_action_submissions, isOutDate)));
        return convertView;
    }
}
