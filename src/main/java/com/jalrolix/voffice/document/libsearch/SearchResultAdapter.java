/*
 * Fills a list with SearchItem rows, each showing a 1-based number with the title, the time, and a
 * style chosen by read status. setItems swaps the backing list and asks the list to redraw, and
 * getCount turns a null or empty list into zero rows. getView reuses rows through a
 * SearchResultViewHolder kept as the row tag.
 */
package com.jalrolix.voffice.document.libsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    List items;
    LayoutInflater inflater;
    int selectedPosition;
    Context context;

    public SearchResultAdapter(Context context, List objs) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = objs;
    }

    /**
     * The list is kept by reference, so later changes to it show up after the next
     * notifyDataSetChanged.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return items.get(i) != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id stays tied to an item only while the order is
        // unchanged.
        return i;
    }

    @Override
    public View getView(final int i, final View view, ViewGroup viewGroup) {
        View rowView = view;
        SearchResultViewHolder holder;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_of_search, null);
            holder = new SearchResultViewHolder(this);
            holder.titleView = (TextView) rowView.findViewById(R.id.tvTitleMeeting);
            holder.timeView = (TextView) rowView.findViewById(R.id.tvFromtime);
            holder.layoutContainer = (LinearLayout) rowView.findViewById(R.id.ll_item_search);
            rowView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) rowView.getTag();
        }

        // Position 0 shows as "1. " before the title.
        holder.titleView.setText((i + 1) + ". " + ((SearchItem) items.get(i)).getTitle());
        holder.timeView.setText(((SearchItem) items.get(i)).getTime());
        // Both branches set the background and the text color, so a reused row never keeps the
        // previous item's style. A read status of "0" gets the gray background and the common
        // title color; any other value, "" included, gets white and black.
        if (((SearchItem) items.get(i)).getReadStatus().equals("0")) {
            holder.layoutContainer.setBackgroundResource(R.color.COLOR_gray);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.TextColorTitleCommon));
        } else {
            holder.layoutContainer.setBackgroundResource(R.color.WHITE_COLOR);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }
        return rowView;
    }

}
