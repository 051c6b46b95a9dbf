/*
 * Binds TaskProcessItem records to the same row layout as the process-history list, showing a
 * numbered creator name, created date, process type text and task result. The name view gets a new
 * ProcessItemClickListener on each bind. Tapping it searches contacts for that item's enforcement
 * email, using this adapter's package-visible activity field.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class TaskProcessAdapter extends BaseAdapter {
    /**
     * Package-visible so ProcessItemClickListener can read it as the search context.
     */
    Activity activity;
    private LayoutInflater inflater;
    private ArrayList items;

    public TaskProcessAdapter(ArrayList items, Activity activity) {
        super();
        this.items = items;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskProcessViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_task_persion_item_update_process_history, parent, false);
            holder = new TaskProcessViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name_perform_persion);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date_update_process_persion);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_ststus_persion);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_action_persion);
            convertView.setTag(holder);
        } else {
            holder = (TaskProcessViewHolder) convertView.getTag();
        }

        // Throws ClassCastException if the list holds anything but TaskProcessItem.
        final TaskProcessItem info = (TaskProcessItem) items.get(position);
        holder.nameView.setTypeface(null, Typeface.NORMAL);
        // Uses the _link template variant, unlike the history adapter's plain name template. The
        // number is position + 1, e.g. position 2 shows 3.
        holder.nameView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_perform_name_link, (position + 1), info.getCreatedBy())));
        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // item's email.
        holder.nameView.setOnClickListener(new ProcessItemClickListener (this, info));

        holder.dateView.setTypeface(null, Typeface.NORMAL);
        holder.dateView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_date_update_process, info.getCreatedDate())));
        holder.statusView.setTypeface(null, Typeface.NORMAL);
        holder.statusView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_tas_persion_process, info.getProcessTypeText())));
        holder.actionView.setTypeface(null, Typeface.NORMAL);

        // An empty task result falls back to the text_data_xml string.
        String actionvl = activity.getResources().getString(R.string.text_data_xml);
        if (info.getTaskResult().length() > 0) {
            actionvl = info.getTaskResult();
        }
        // The result is formatted and truncated with a limit of 45, then passed through
        // AppUtils2.escapeSpaces, a step the history adapter does not take.
        holder.actionView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_action_submissions, AppUtils2.escapeSpaces(AppUtils2.truncateWords(AppUtils2.formatDisplayText(actionvl), 45)))));
        return convertView;
    }


}
