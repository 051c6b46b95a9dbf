/*
 * Backs a staff picker list in which each row can be marked To, held in the StaffInfo loaded flag,
 * or Cc, held in the active flag. getView binds a recycled row through a ContactListViewHolder and
 * attaches fresh To, Cc and row-tap listeners that capture the row position. Those listeners
 * change the shared items list, call updateSelectAllTo or updateSelectAllCc to sync the two header
 * checkboxes, and forward the member to the UserPickerDialog. The listeners keep To and Cc
 * exclusive per member, and each header update always unticks the other header box.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.model.StaffInfo;
import com.jalrolix.popup.UserPickerDialog;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {
    /**
     * Package-private so the click listeners can read and change entries directly; the constructor
     * replaces this empty list with the caller's list, holding a reference to it rather than a
     * copy.
     */
    List items = new ArrayList();
    Context context;
    LayoutInflater inflater;
    RequestCodeHandler callback;
    UserPickerDialog selectionListener;
    CheckBox selectAllTo;
    CheckBox selectAllCc;
    private StaffInfo selectedItem;
    private boolean filtered;

    public ContactListAdapter(Context context, List items, RequestCodeHandler callback, UserPickerDialog listener, CheckBox selectAllTo, CheckBox selectAllCc) {
        this.context = context;
        this.callback = callback;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectionListener = listener;
        this.selectAllTo = selectAllTo;
        this.selectAllCc = selectAllCc;
    }

    /**
     * Ticks the To header box only when every item is loaded, stopping at the first that isn't; an
     * empty list leaves allLoaded true and so ticks it. The Cc header box is always unticked.
     */
    final void updateSelectAllTo() {
        boolean allLoaded = true;
        for (int i = 0; i < items.size(); i++) {
            if (!((StaffInfo) items.get(i)).isLoaded()) {
                allLoaded = false;
                break;
            }
        }
        selectAllTo.setChecked(allLoaded);
        selectAllCc.setChecked(false);
    }

    /**
     * Mirror of updateSelectAllTo for the active flag: three items with active true, true, false
     * stop at index 2 and untick the Cc header box, while the To header box is always unticked.
     */
    final void updateSelectAllCc() {
        boolean allActive = true;
        for (int i = 0; i < items.size(); i++) {
            if (!((StaffInfo) items.get(i)).isActive()) {
                allActive = false;
                break;
            }
        }
        selectAllTo.setChecked(false);
        selectAllCc.setChecked(allActive);
    }

    public StaffInfo getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(StaffInfo selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * Every row reports id 0, so ids can't tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ContactListViewHolder holder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_user_to_cc_layout, viewGroup, false);
            holder = new ContactListViewHolder(this);
            holder.fullName = (TextView) convertView.findViewById(R.id.tvFullName);
            holder.department = (TextView) convertView.findViewById(R.id.tvDepartment);
            holder.email = (TextView) convertView.findViewById(R.id.tvEmail);
            holder.phone = (TextView) convertView.findViewById(R.id.tvPhoneNumber);
            holder.selectToLayout = (LinearLayout) convertView.findViewById(R.id.ll_select_to);
            holder.selectCcLayout = (LinearLayout) convertView.findViewById(R.id.ll_select_cc);
            holder.contactLayout = (LinearLayout) convertView.findViewById(R.id.contact_linerlayout);
            holder.selectToCheck = (CheckBox) convertView.findViewById(R.id.ck_select_to);
            holder.selectCcCheck = (CheckBox) convertView.findViewById(R.id.ck_select_cc);
            convertView.setTag(holder);

        } else {
            holder = (ContactListViewHolder) convertView.getTag();
        }

        // Both checkboxes are reset from the model on every bind, since a recycled row still shows
        // the previous item's state.
        if (((StaffInfo) items.get(position)).isLoaded()) {
            holder.selectToCheck.setChecked(true);
        } else {
            holder.selectToCheck.setChecked(false);
        }
        if (((StaffInfo) items.get(position)).isActive()) {
            holder.selectCcCheck.setChecked(true);
        } else {
            holder.selectCcCheck.setChecked(false);
        }


        // The literal text "null" means no name and leaves the field blank. Otherwise the first
        // matching flag, in the order locked, hidden, deleted, checked, picks a format string that
        // receives a 1-based number and the name, so position 0 with name "A" gives "1. A", and
        // the result is rendered as HTML.
        if (!((StaffInfo) items.get(position)).getDisplayName().equals("null")) {
            if (((StaffInfo) items.get(position)).isLocked()) {
                holder.fullName.setText(Html.fromHtml(context.getString(R.string.isMainSign, (position + 1) + ". " + ((StaffInfo) items.get(position)).getDisplayName())));
            } else if (((StaffInfo) items.get(position)).isHidden()) {
                holder.fullName.setText(Html.fromHtml(context.getString(R.string.isReviewSign, (position + 1) + ". " + ((StaffInfo) items.get(position)).getDisplayName())));
            } else if (((StaffInfo) items.get(position)).isDeleted()) {
                holder.fullName.setText(Html.fromHtml(context.getString(R.string.isFlashSign, (position + 1) + ". " + ((StaffInfo) items.get(position)).getDisplayName())));
            } else if (((StaffInfo) items.get(position)).isChecked()) {
                // For checked members, the filtered flag picks between two format strings.
                if (!filtered)
                    holder.fullName.setText(Html.fromHtml(context.getString(R.string.doc_send, (position + 1) + ". " + ((StaffInfo) items.get(position)).getDisplayName())));
                else
                    holder.fullName.setText(Html.fromHtml(context.getString(R.string.nam_trong_danh_sach_loc, (position + 1) + ". " + ((StaffInfo) items.get(position)).getDisplayName())));
            } else {
                // With no flag set, the numbered name is plain text without HTML rendering.
                holder.fullName.setText((position + 1) + ". " + ((StaffInfo) items.get(position)).getDisplayName());
            }
        } else {
            holder.fullName.setText("");
        }

        // As with the name, the text "null" from the model shows as an empty field; the same rule
        // holds for phone and department below.
        if (((StaffInfo) items.get(position)).getEmail().equals("null"))
            holder.email.setText("");
        else
            holder.email.setText(((StaffInfo) items.get(position)).getEmail());

        if (((StaffInfo) items.get(position)).getMobile().equals("null"))
            holder.phone.setText("");
        else
            holder.phone.setText(((StaffInfo) items.get(position)).getMobile());

        if (((StaffInfo) items.get(position)).getOrgName().equals("null"))
            holder.department.setText("");
        else
            holder.department.setText(((StaffInfo) items.get(position)).getOrgName());

        // New listeners are made on each bind so they capture this row's current position and
        // holder, replacing those left by the row's previous item.
        holder.selectToCheck.setOnClickListener(new ContactToClickListener(this, position, holder));
        holder.selectCcCheck.setOnClickListener(new ContactCcClickListener(this, position, holder));
        holder.contactLayout.setOnClickListener(new ContactRowClickListener(this, position, holder));

        return convertView;
    }
}
