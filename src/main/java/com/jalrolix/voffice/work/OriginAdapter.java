/*
 * List adapter that shows each CodeValuePair in the list as a numbered origin row. Each row has a
 * title built from the pair's name and a value text taken from the pair's value. Rows are recycled
 * through a view holder kept in the row's tag. Every bind attaches a fresh click listener that
 * carries the row position.
 */
package com.jalrolix.voffice.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.model.CodeValuePair;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class OriginAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List items;
    Context context;

    public OriginAdapter(List _items, Context _context) {
        this.items = _items;
        this.context = _context;
        this.inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OriginViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_origin, parent, false);
            holder = new OriginViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitleOrigin);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvOriginName);
            convertView.setTag(holder);
        } else {
            holder = (OriginViewHolder) convertView.getTag();
        }

        // The name selects the title string: each of "1" to "5" maps to one resource, prefixed by
        // the 1-based row number. For example, position 2 with name "3" shows "3. ", then
        // str_title_follow_meeting, then ": ". Any other name sets no title, so a recycled row
        // keeps its earlier text.
        if (((CodeValuePair) items.get(position)).getName().equals("1")) {
            holder.titleView.setText((position + 1) + ". " + context.getResources().getString(R.string.str_title_follow_orther) + ": ");
        } else if (((CodeValuePair) items.get(position)).getName().equals("2")) {
            holder.titleView.setText((position + 1) + ". " + context.getResources().getString(R.string.str_title_follow_doc) + ": ");
        } else if (((CodeValuePair) items.get(position)).getName().equals("3")) {
            holder.titleView.setText((position + 1) + ". " + context.getResources().getString(R.string.str_title_follow_meeting) + ": ");
        } else if (((CodeValuePair) items.get(position)).getName().equals("4")) {
            holder.titleView.setText((position + 1) + ". " + context.getResources().getString(R.string.str_title_follow_plan) + ": ");
        } else if (((CodeValuePair) items.get(position)).getName().equals("5")) {
            holder.titleView.setText((position + 1) + ". " + context.getResources().getString(R.string.str_title_follow_oriented) + ": ");
        }

        holder.nameView.setText(((CodeValuePair) items.get(position)).getValue());

        // Name "1" rows use TextColorContenCommon and all other rows use text_color. The color is
        // set on every bind because recycled rows keep their last color.
        if (((CodeValuePair) items.get(position)).getName().equals("1")) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.TextColorContenCommon));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color));
        }

        // A new listener on each bind captures the current position, so a recycled view never acts
        // on the row it showed before.
        holder.nameView.setOnClickListener(new OriginClickListener(this, position));

        return convertView;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed here; the click listener reads items directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
