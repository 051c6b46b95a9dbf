/*
 * Feeds a list view with DepartNode entries, inflating treedepartment_item rows and binding each
 * through a StaffTreeItemView holder kept in the row's tag. The RequestCodeHandler goes to each
 * holder when its row is first inflated; the node, the checkbox flag, the position and the
 * optional ItemClickListener are passed to bindNodeWithPosition on every bind.
 */
package com.jalrolix.voffice.document;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.DepartNode;
import com.jalrolix.voffice.callback.ItemClickListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class TreeDepartmentAdapter extends BaseAdapter {
    List items;
    LayoutInflater inflater;
    Context context;
    RequestCodeHandler itemListener;
    Boolean showCheckbox;
    ItemClickListener checkListener;

    /**
     * The list is used as given; the empty list and true flag assigned first are replaced right
     * away. This constructor leaves checkListener null, and that null is what bindNodeWithPosition
     * receives.
     */
    public TreeDepartmentAdapter(Context context, RequestCodeHandler itemListener, List items, Boolean showCheckbox){
        this.items = new ArrayList();
        this.showCheckbox = true;
        this.context=context;
        this.items = items;
        this.showCheckbox=showCheckbox;
        this.itemListener=itemListener;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public TreeDepartmentAdapter(Context context, RequestCodeHandler itemListener, List items, Boolean showCheckbox, ItemClickListener lastFilterListener){
        this.items = new ArrayList();
        this.showCheckbox = true;
        this.context=context;
        this.items = items;
        this.showCheckbox=showCheckbox;
        this.itemListener=itemListener;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.checkListener = lastFilterListener;
    }

    /**
     * A null or empty list counts as zero rows.
     */
    public int getCount() {
        if (this.items == null || this.items.size() <= 0) {
            return 0;
        }
        return this.items.size();
    }

    public Object getItem(int position) {
        // Returns the stored entry, null included.
        if (this.items.get(position) != null) {
            return this.items.get(position);
        }
        return null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View View, ViewGroup viewGroup) {
        StaffTreeItemView viewHolder;
        // Recycled rows reuse the holder from their tag; new rows are inflated without a parent
        // and get a new holder.
        if (View == null) {
            View = this.inflater.inflate(R.layout.treedepartment_item, null);
            viewHolder = new StaffTreeItemView(this.context, View, this.itemListener);
            View.setTag(viewHolder);
        } else {
            viewHolder = (StaffTreeItemView) View.getTag();
        }
        // A null entry leaves the row unbound, so a recycled row keeps its earlier content.
        if (getItem(i) != null) {
            viewHolder.bindNodeWithPosition((DepartNode) getItem(i), this.showCheckbox, i, this.checkListener);
        }
        return View;
    }
}
