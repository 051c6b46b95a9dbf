/*
 * Supplies rows for a list of WorkPersonalItem tasks and reuses inflated rows through a
 * WorkPersonalHolder tag. Each row shows a numbered name, a chair line, a time line, and a
 * progress bar with its percentage. The chair line names the leader when expanded is set and the
 * assigner otherwise. getView also sets click listeners on the mail, SMS and call icons. When the
 * adapter was built with a LinearListView, getView also sets that list's item listener so taps
 * open the task detail screen.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class WorkPersonalAdapter extends BaseAdapter {
    /**
     * Package-visible so WorkItemClickListener can start the detail activity from it.
     */
    Activity activity;
    private List items;
    /**
     * Null when the two-argument constructor is used, which turns off the item-click setup in
     * getView.
     */
    private LinearListView listView;
    private int position;
    private LayoutInflater inflater;
    /**
     * Chooses which person the chair line names; rows already bound keep their old text until
     * notifyDataSetChanged makes them rebind.
     */
    private boolean expanded = false;

    public void setPosition(int posn) {
        this.position = posn;
    }

    public void checkItems(int posn, String resultData) {
        List lst = this.items;
        if (lst.size() > 0) {
        }
    }

    public void setExpanded(boolean value) {
        expanded = value;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public List getItems() {
        return items;
    }

    public int getPosition() {
        return this.position;
    }

    public WorkPersonalAdapter(List items, Activity activity, LinearListView listView) {
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.listView = listView;
    }

    public WorkPersonalAdapter(List items, Activity activity) {
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WorkPersonalHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.layout_item_work_personal, parent, false);
            holder = new WorkPersonalHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_work1);
            holder.chairView = (TextView) convertView.findViewById(R.id.tv_item_work2);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_work3);
            holder.progressText = (TextView) convertView.findViewById(R.id.tv_item_work4);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbarloadding);
            holder.mailIcon = (ImageView) convertView.findViewById(R.id.img_mail);
            holder.smsIcon = (ImageView) convertView.findViewById(R.id.img_sms);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.img_call);
            convertView.setTag(holder);
        } else {
            holder = (WorkPersonalHolder) convertView.getTag();
        }
        // Numbering starts at 1, so the first task shows 1 before its name.
        holder.nameView.setText(this.activity.getResources().getString(R.string.recipient_name,
                new Object[]{Integer.valueOf(position + 1), ((WorkPersonalItem) this.items.get(position)).getName()}));
        if (expanded) {
            // In expanded mode, chairType 1 picks title_chair_html2 and every other value picks
            // title_chair_html1; both are filled with the leader.
            if (((WorkPersonalItem) this.items.get(position)).getChairType() == 1) {
                holder.chairView
                        .setText(Html.fromHtml(this.activity.getResources().getString(R.string.title_chair_html2,
                                new Object[]{((WorkPersonalItem) this.items.get(position)).getLeader()})));
            } else {
                holder.chairView
                        .setText(Html.fromHtml(this.activity.getResources().getString(R.string.title_chair_html1,
                                new Object[]{((WorkPersonalItem) this.items.get(position)).getLeader()})));
            }
        } else {
            holder.chairView.setText(Html.fromHtml(this.activity.getResources().getString(R.string.title_chair_html,
                    new Object[]{((WorkPersonalItem) this.items.get(position)).getAssigner()})));
        }
        // Only statuses 1 and 2 can use the red time string, and only when the extension is not
        // "-1". For example, status 2 with extension "3" uses time_execu_red, while status 2 with
        // "-1", or status 0, uses time_execu.
        if (((WorkPersonalItem) this.items.get(position)).getStatus() == 1
                || ((WorkPersonalItem) this.items.get(position)).getStatus() == 2) {
            if (!((WorkPersonalItem) this.items.get(position)).getExtension().equals("-1")) {
                // The times are passed here as varargs and as an Object array in the other
                // branches; getString receives the same arguments either way.
                holder.timeView.setText(Html.fromHtml(this.activity.getResources().getString(R.string.time_execu_red,
                        ((WorkPersonalItem) this.items.get(position)).getStartTime(),
                        ((WorkPersonalItem) this.items.get(position)).getEndTime())));
            } else {
                holder.timeView.setText(Html.fromHtml(this.activity.getResources().getString(R.string.time_execu,
                        new Object[]{((WorkPersonalItem) this.items.get(position)).getStartTime(),
                                ((WorkPersonalItem) this.items.get(position)).getEndTime()})));
            }
        } else {
            holder.timeView
                    .setText(Html.fromHtml(this.activity.getResources().getString(R.string.time_execu, new Object[]{
                            ((WorkPersonalItem) this.items.get(position)).getStartTime(),
                            ((WorkPersonalItem) this.items.get(position)).getEndTime()})));
        }

        // progress is read from the field directly, so a value of 45 sets the bar to 45 and the
        // text to 45%.
        holder.progressBar.setProgress(((WorkPersonalItem) this.items.get(position)).progress);
        holder.progressText.setText(((WorkPersonalItem) this.items.get(position)).progress + "%");
        // New listeners are created on every bind and replace any left on a recycled row.
        holder.mailIcon.setOnClickListener(new MailClickListener(this));
        holder.smsIcon.setOnClickListener(new SmsClickListener(this));
        holder.callIcon.setOnClickListener(new CallClickListener(this));
        // Each getView call sets this item listener again, replacing the previous one with an
        // equivalent listener.
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new WorkItemClickListener(this));
        }
        return convertView;
    }
}
