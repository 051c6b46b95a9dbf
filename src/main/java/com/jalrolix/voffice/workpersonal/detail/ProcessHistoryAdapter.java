/*
 * Binds a list of TaskRequestInfo records to process-history rows, rendering each text as HTML
 * from a string resource template. Each row shows a 1-based sequence number with the creator name,
 * the created date, the status text and the receiver comment. Rows are recycled through a
 * ProcessHistoryViewHolder stored in the view tag.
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

public class ProcessHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Raw list. Each element is cast to TaskRequestInfo in getView, so any other type throws
     * ClassCastException when its row is drawn.
     */
    private ArrayList items;

    public ProcessHistoryAdapter(ArrayList items, Activity activity) {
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
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProcessHistoryViewHolder holder;
        // On first use the layout is inflated and the four views are looked up once. Later calls
        // take the holder from the recycled view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_task_persion_item_update_process_history, parent, false);
            holder = new ProcessHistoryViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name_perform_persion);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date_update_process_persion);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_ststus_persion);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_action_persion);
            convertView.setTag(holder);
        } else {
            holder = (ProcessHistoryViewHolder) convertView.getTag();
        }

        TaskRequestInfo info = (TaskRequestInfo) items.get(position);
        // Each view's typeface is set to normal on every bind, whatever a recycled view held
        // before.
        holder.nameView.setTypeface(null, Typeface.NORMAL);
        // position + 1 gives a 1-based number, e.g. the row at position 0 is shown as 1.
        holder.nameView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_perform_name, (position + 1), info.getCreatedName())));
        holder.dateView.setTypeface(null, Typeface.NORMAL);
        holder.dateView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_date_update_process, info.getCreatedDate())));
        holder.statusView.setTypeface(null, Typeface.NORMAL);
        holder.statusView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_status_submissions, info.getStatusText())));
        holder.actionView.setTypeface(null, Typeface.NORMAL);

        // The text_data_xml string is the fallback shown when the receiver comment is empty.
        String actionvl = activity.getResources().getString(R.string.text_data_xml);
        if (info.getReceiverComment().length() > 0) {
            actionvl = info.getReceiverComment();
        }
        // The comment goes through AppUtils2.formatDisplayText, then AppUtils2.truncateWords with
        // a limit of 45, before filling the template.
        holder.actionView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_content_combeni,
                AppUtils2.truncateWords(AppUtils2.formatDisplayText(actionvl), 45))));
        return convertView;
    }
}
