/*
 * Lists the TextItem entries of a TextListHolder. Each row is bound by a StatisticRowBinder that
 * is created once per inflated row and kept in the view's tag. The same binder class also serves
 * StatisticDetailAdapter; here it gets the TextItem, a null StaffItem and the flag false.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.TextItem;
import com.jalrolix.model.TextListHolder;
import com.jalrolix.tree.StatisticRowBinder;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

public class StatisticAdapter extends BaseAdapter {

    Context context;
    Activity activity;
    TextListHolder statistics = new TextListHolder();
    LayoutInflater inflater;
    RequestCodeHandler listener;

    public StatisticAdapter(Context context, Activity activity, TextListHolder items, RequestCodeHandler listener) {
        this.listener = listener;
        this.context = context;
        this.statistics = items;
        this.activity = activity;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null holder and an empty list both give a count of 0.
        if (statistics != null && statistics.getItems().size() > 0)
            return statistics.getItems().size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (statistics.getItems().get(position) != null)
            return statistics.getItems().get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {

        long id = 0L;
        // The id is the item's trimmed date text read as an int. " 42 " gives 42 and blank text
        // gives 0, while text such as "abc" throws, prints the stack trace and also gives 0.
        if (statistics.getItems().get(position) != null && ((TextItem) statistics.getItems().get(position)).getDate().trim().length() > 0) {
            try {
                id = Integer.parseInt(((TextItem) statistics.getItems().get(position)).getDate().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StatisticRowBinder binder;
        View view = convertView;
        if (view == null) {
            // With a null parent, the layout root's own layout parameters are not applied from a
            // parent.
            view = inflater.inflate(R.layout.statistic_list_item, null);
            binder = new StatisticRowBinder(context, activity, view, listener);
            view.setTag(binder);
        } else {
            binder = (StatisticRowBinder) view.getTag();
        }

        // A null entry makes getItem return null, and the row is then returned without binding.
        if (getItem(position) != null)
            binder.bind((TextItem) getItem(position), null, position, false);
        return view;
    }
}
