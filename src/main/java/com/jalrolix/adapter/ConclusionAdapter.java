/*
 * Lists mission details as numbered rows, each showing several text fields plus a progress bar
 * whose value comes from the item's type string. getView inflates layout_item_list_conclusion only
 * when no recycled view is given, caches the child views in a ConclusionHolder stored as the
 * view's tag, and on every call rebinds all fields from the MissionDetail at that position. The
 * list is kept by reference, so the caller's list defines the rows and each element must be a
 * MissionDetail.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.work.MissionDetail;

import java.util.List;

public class ConclusionAdapter extends BaseAdapter {
    private Activity activity;
    private List items;
    private LayoutInflater inflater;

    /**
     * The inflater is obtained from the activity once here and reused for every row.
     */
    public ConclusionAdapter(List items, Activity activity) {
        this.items = items;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is read on every call, so changes to the caller's
        // list show up after the view is refreshed.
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
        ConclusionHolder holder;
        // A null convertView means there is no recycled row; the layout is inflated against parent
        // for its layout params but not attached, since the list view attaches rows itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_list_conclusion,
                    parent, false);

            // Creates a ViewHolder and store references to the children
            // views we want to bind data to.
            holder = new ConclusionHolder(this);

            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.assignDepart = (TextView) convertView
                    .findViewById(R.id.tv_assign_depart);
            holder.receivedDepart = (TextView) convertView
                    .findViewById(R.id.tv_received_depart);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.result = (TextView) convertView.findViewById(R.id.tv_result);
            holder.status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.percent = (TextView) convertView
                    .findViewById(R.id.tv_percent);
            holder.overdate = (TextView) convertView
                    .findViewById(R.id.tv_overdate);
            holder.contentTitle = (TextView) convertView
                    .findViewById(R.id.tv_content_title);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.pr_percent);
            convertView.setTag(holder);
        } else {
            // Get the ConclusionHolder back to get fast access to the
            // views.
            holder = (ConclusionHolder) convertView.getTag();
        }

        // Rows are numbered from one, so position 0 shows "1.".
        holder.title.setText((position + 1) + ".");
        // The code goes through AppUtils2.formatDisplayText and then Html.fromHtml, so it is
        // rendered as HTML markup rather than plain text.
        holder.contentTitle
                .setText(Html.fromHtml(AppUtils2
                        .formatDisplayText(((MissionDetail) items.get(position))
                                .getCode())));
        holder.assignDepart.setText(((MissionDetail) items.get(position))
                .getSubject());
        holder.receivedDepart.setText(((MissionDetail) items.get(position))
                .getNote());
        // Location and priority share one line joined by " - ", so location "A" and priority "B"
        // show as "A - B".
        holder.time.setText(((MissionDetail) items.get(position))
                .getLocation()
                + " - "
                + ((MissionDetail) items.get(position)).getPriority());
        holder.result.setText(((MissionDetail) items.get(position)).getReason());
        holder.status.setText(((MissionDetail) items.get(position)).getCreator());
        // percent starts at 0 and keeps that value when the type string is null or not an integer;
        // for example "75" gives 75, while "abc" gives 0.
        int percent = 0;
        try {
            percent = Integer
                    .valueOf(((MissionDetail) items.get(position)).getType());
        } catch (Exception e) {
        }

        // The same value drives both the bar and its label, so 75 shows the bar at 75 and the text
        // "75%".
        holder.progressBar.setProgress(percent);
        holder.percent.setText(percent +"%");

        return convertView;
    }
}
