/*
 * Lists the StaffItem entries of an ImageListHolder through the same StatisticRowBinder and
 * statistic_list_item layout as StatisticAdapter. It binds with a null TextItem, the StaffItem and
 * the flag true. Binders are created once per inflated row and kept as the view's tag.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.ImageListHolder;
import com.jalrolix.model.StaffItem;
import com.jalrolix.tree.StatisticRowBinder;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

public class StatisticDetailAdapter extends BaseAdapter {

    Context context;
    Activity activity;
    ImageListHolder details = new ImageListHolder();
    LayoutInflater inflater;
    RequestCodeHandler listener;

    public StatisticDetailAdapter(Context context, Activity activity, ImageListHolder details, RequestCodeHandler listener) {
        this.context = context;
        this.details = details;
        this.listener = listener;
        this.activity = activity;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null holder or an empty list gives 0 rows.
        if (details != null && details.getItems().size() > 0)
            return details.getItems().size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (details.getItems().get(position) != null)
            return details.getItems().get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        // The id is the trimmed chief id parsed as a long, so " 17 " gives 17. Blank text skips
        // parsing, and a parse failure prints its stack trace; both leave the id at 0.
        if (details.getItems().get(position) != null && ((StaffItem) details.getItems().get(position)).getChiefId().trim().length() > 0) {
            try {
                id = Long.parseLong(((StaffItem) details.getItems().get(position)).getChiefId().trim());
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
            view = inflater.inflate(R.layout.statistic_list_item, null);
            binder = new StatisticRowBinder(context, activity, view, listener);
            view.setTag(binder);
        } else {
            binder = (StatisticRowBinder) view.getTag();
        }

        // A null entry makes getItem return null, and the row is then returned without binding.
        if (getItem(position) != null)
            binder.bind(null, (StaffItem) getItem(position), position, true);
        return view;
    }

}
