/*
 * Feeds a list widget with DocumentItem rows, each inflated from popup_depart_item and presented
 * by a UnitTreeItemView that also holds the RequestCodeHandler. When a row is first inflated, its
 * UnitTreeItemView is stored as the view's tag. Recycled rows reuse that tag and only need bind
 * with the item and its position.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.DocumentItem;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.more.UnitTreeItemView;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class DepartAdapter extends BaseAdapter {
    RequestCodeHandler callback;
    Context context;
    List items;
    LayoutInflater inflater;

    public DepartAdapter(Context context, List list, RequestCodeHandler requestCodeHandler) {
        this.context = context;
        this.callback = requestCodeHandler;
        this.items = list;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        List list = this.items;
        // A null or empty list counts as zero rows, so the adapter can be created before data
        // arrives.
        return (list == null || list.size() <= 0) ? 0 : this.items.size();
    }

    public Object getItem(int i) {
        if (this.items.get(i) != null) {
            return this.items.get(i);
        }
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        UnitTreeItemView unitTreeItemView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.popup_depart_item, null);
            unitTreeItemView = new UnitTreeItemView(this.context, view, this.callback);
            view.setTag(unitTreeItemView);
        } else {
            unitTreeItemView = (UnitTreeItemView) view.getTag();
        }
        // Null elements are not bound; non-null ones are cast to DocumentItem, so any other
        // element type fails here.
        if (getItem(i) != null) {
            unitTreeItemView.bind((DocumentItem) getItem(i), i);
        }
        return view;
    }

}
