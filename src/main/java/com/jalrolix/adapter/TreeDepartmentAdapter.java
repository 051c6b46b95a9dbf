/*
 * Binds DepartNode items to treedepartment_item rows, each handled by a DepartmentTreeItemView
 * created once per inflated view and reused through the view tag. Every bind passes the node, the
 * adapter-wide checkable flag, the position and selectListener. The two constructors differ only
 * in whether selectListener is set.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.DepartNode;
import com.jalrolix.tree.DepartmentTreeItemView;
import com.jalrolix.voffice.callback.ItemClickListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Department tree list whose rows, through DepartmentTreeItemView, report to the callback and the
 * optional select listener.
 */
public class TreeDepartmentAdapter extends BaseAdapter {

   Context context;
    /**
     * The initial empty list is replaced by the constructor argument; if that is null, getCount
     * reports zero rows.
     */
    List items = new ArrayList();
    RequestCodeHandler callback;
    LayoutInflater inflater;
    /**
     * Set from the constructor's checkable argument; every row is bound with this value.
     */
    Boolean checkable = false;
    /**
     * Stays null when the four-argument constructor is used, and rows are then bound with a null
     * listener.
     */
    ItemClickListener selectListener;

    public TreeDepartmentAdapter(Context context, RequestCodeHandler callback, List items, Boolean checkable) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.checkable = checkable;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public TreeDepartmentAdapter(Context context, RequestCodeHandler callback, List items, Boolean checkable, ItemClickListener selectListener) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        this.checkable = checkable;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows instead of an exception.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // A null element is returned as null, and getView then skips binding, so a recycled row
        // keeps its earlier content.
        if (items.get(position) != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentTreeItemView holder;
        if (convertView == null) {
            // Inflated with no parent, so layout params declared on the item's root are not
            // applied.
            convertView = inflater.inflate(R.layout.treedepartment_item, null);
            // callback is fixed for each holder at creation, so all rows report to the same
            // handler.
            holder = new DepartmentTreeItemView(context, convertView, callback);
            convertView.setTag(holder);
        } else {
            holder = (DepartmentTreeItemView) convertView.getTag();
        }
        if (getItem(position) != null) {
            // The same checkable value applies to every row; it cannot vary per item.
            holder.bindDepartment((DepartNode) getItem(position), checkable, position, selectListener);
        }
        return convertView;
    }

}
