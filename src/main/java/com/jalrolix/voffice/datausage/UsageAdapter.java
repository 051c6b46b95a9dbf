/*
 * Turns a list of UsageRow objects into item_data_usage rows for a ListView, and caches each row's
 * four text views in a ViewHolder kept as the view's tag. The activity also calls getView(0)
 * directly to measure a row before the list is laid out.
 */
package com.jalrolix.voffice.datausage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.List;

public class UsageAdapter extends BaseAdapter {

    private List rows;
    private Context context;
    private LayoutInflater inflater;

    public UsageAdapter(List rows, Context context) {

        this.rows = rows;
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always gives null and getItemId always gives 0; getView reads rows straight from
        // the list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {

            // Only a new view is inflated and has its text views looked up; a recycled view takes
            // its holder straight from the tag.
            convertView = inflater.inflate(R.layout.item_data_usage, null);
            viewHolder = new ViewHolder(this);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.tvDate);
            viewHolder.wifiText = (TextView) convertView.findViewById(R.id.tvDataWifi);
            viewHolder.mobileText = (TextView) convertView.findViewById(R.id.tvData3G);
            viewHolder.roamingText = (TextView) convertView.findViewById(R.id.tvDataRoaming);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each element must be a UsageRow, or the cast throws ClassCastException.
        viewHolder.dateText.setText(((UsageRow) rows.get(position)).getDate());
        viewHolder.wifiText.setText(((UsageRow) rows.get(position)).getWifi());
        viewHolder.mobileText.setText(((UsageRow) rows.get(position)).getMobile());
        viewHolder.roamingText.setText(((UsageRow) rows.get(position)).getRoaming());
        return convertView;
    }
}
