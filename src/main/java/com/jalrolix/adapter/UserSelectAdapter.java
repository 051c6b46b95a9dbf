/*
 * Shows a list of Staff as selectable rows inflated from selectuser_layout, each drawn by a
 * ContactItemView stored as the row view's tag. Each Staff's checked flag is the source of truth:
 * getView copies it into the row checkbox, and the click listeners attached on every getView
 * change it. The mode field picks how clicks behave, and in MODE_SINGLE the adapter also remembers
 * the chosen Staff in selected.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.Staff;
import com.jalrolix.tree.ContactItemView;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class UserSelectAdapter extends BaseAdapter {
    public static final int MODE_MULTI = 1;
    public static final int MODE_SINGLE = 2;
    /**
     * Read only when a row view is first inflated, so a later change reaches just the rows
     * inflated afterwards.
     */
    private boolean checkEnabled;
    RequestCodeHandler callback;
    Context context;
    List items = new ArrayList();
    /**
     * Starts at 0, which matches neither constant; the listeners treat it like any mode other than
     * MODE_SINGLE and MODE_MULTI.
     */
    int mode = 0;
    String keyword = "";
    LayoutInflater inflater;
    private Staff selected;

    /**
     * Leaves callback null, so rows built through this constructor get a null RequestCodeHandler.
     */
    public UserSelectAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public UserSelectAdapter(Context context, List list, Boolean flag, RequestCodeHandler requestCodeHandler) {
        this.context = context;
        this.callback = requestCodeHandler;
        this.items = list;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Checks only row i and unchecks all others, then records that Staff as selected; for three
     * rows and i = 1 the flags become false, true, false.
     */
    final void selectExclusive(int i) {
        for (int index = 0; index < this.items.size(); index++) {
            if (index == i) {
                ((Staff) this.items.get(index)).setChecked(true);
                this.selected = (Staff) this.items.get(index);
            } else {
                ((Staff) this.items.get(index)).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public Staff getSelected() {
        return this.selected;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelected(Staff staff) {
        this.selected = staff;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCheckEnabled(boolean enabled) {
        this.checkEnabled = enabled;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ContactItemView userSelectItemView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.selectuser_layout, null);
            userSelectItemView = new ContactItemView(this.context, view, this.callback);
            userSelectItemView.setFiltered(this.checkEnabled);
            view.setTag(userSelectItemView);
        } else {
            userSelectItemView = (ContactItemView) view.getTag();
        }
        if (((Staff) this.items.get(i)).isChecked()) {
            userSelectItemView.checkBox.setChecked(true);
            // In MODE_SINGLE, drawing a checked row also updates selected, so selected ends up as
            // the last checked row drawn.
            if (this.mode == MODE_SINGLE) {
                this.selected = (Staff) this.items.get(i);
            }
        } else {
            userSelectItemView.checkBox.setChecked(false);
        }
        userSelectItemView.bind((Staff) getItem(i), i);
        // Listeners are rebuilt on every call because a recycled view may now show another
        // position.
        userSelectItemView.checkBox.setOnClickListener(new UserCheckClickListener(this, i));
        userSelectItemView.contactLayout.setOnClickListener(new UserRowClickListener(this, i));
        return view;
    }

}
