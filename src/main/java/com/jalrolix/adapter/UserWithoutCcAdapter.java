/*
 * Shows StaffInfo contacts as rows with a "to" checkbox and a "cc" checkbox, backed by the loaded
 * and active flags of each StaffInfo. Two checkboxes passed in from outside summarize the whole
 * list and are recomputed by syncToCheckBox and syncCcCheckBox, each of which also clears the
 * other box. Row views keep their child views in a MemberViewHolder tag. Every getView copies the
 * model flags into the checkboxes, builds the name text and attaches fresh click listeners for the
 * current position, and contact changes are pushed to the StaffPickerDialog held in updater.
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
import com.jalrolix.popup.StaffPickerDialog;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class UserWithoutCcAdapter extends BaseAdapter {
    RequestCodeHandler callback;
    /**
     * The list-wide cc checkbox; syncCcCheckBox sets it and syncToCheckBox clears it.
     */
    CheckBox ccCheckBox;
    Context context;
    /**
     * Picks how checked rows are labeled in getView: the unnumbered name when false, the
     * nam_trong_danh_sach_loc resource when true.
     */
    private boolean filtered;
    LayoutInflater inflater;
    List items = new ArrayList();
    private StaffInfo selected;
    CheckBox toCheckBox;
    StaffPickerDialog updater;

    public UserWithoutCcAdapter(Context context, List list, RequestCodeHandler requestCodeHandler, StaffPickerDialog staffPickerDialog, CheckBox toCheckBox, CheckBox ccCheckBox) {
        this.context = context;
        this.callback = requestCodeHandler;
        this.items = list;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.updater = staffPickerDialog;
        this.toCheckBox = toCheckBox;
        this.ccCheckBox = ccCheckBox;
    }

    /**
     * Checks toCheckBox only if every StaffInfo is loaded, stopping at the first that is not. An
     * empty list leaves allChecked true, so the box is checked, and the cc box is always cleared.
     */
    final void syncToCheckBox() {
        boolean allChecked = true;
        for (int i = 0; i < this.items.size(); i++) {
            if (!((StaffInfo) this.items.get(i)).isLoaded()) {
                allChecked = false;
                break;
            }
        }
        this.toCheckBox.setChecked(allChecked);
        this.ccCheckBox.setChecked(false);
    }

    /**
     * Same scan on the active flag for ccCheckBox, with toCheckBox always cleared.
     */
    final void syncCcCheckBox() {
        boolean allChecked = true;
        for (int i = 0; i < this.items.size(); i++) {
            if (!((StaffInfo) this.items.get(i)).isActive()) {
                allChecked = false;
                break;
            }
        }
        this.toCheckBox.setChecked(false);
        this.ccCheckBox.setChecked(allChecked);
    }

    public StaffInfo getSelected() {
        return this.selected;
    }

    public void setSelected(StaffInfo staffInfo) {
        this.selected = staffInfo;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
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

    public View getView(final int i, View view, ViewGroup viewGroup) {
        MemberViewHolder memberViewHolder;
        if (view == null) {
            // Passing the parent with attachToRoot false lets the row take its layout params from
            // the list without being added to it.
            view = this.inflater.inflate(R.layout.select_user_without_cc, viewGroup, false);
            // Child views are looked up once per inflated row and cached in the holder for
            // recycled use.
            memberViewHolder = new MemberViewHolder(this);
            memberViewHolder.fullName = (TextView) view.findViewById(R.id.tvFullName);
            memberViewHolder.department = (TextView) view.findViewById(R.id.tvDepartment);
            memberViewHolder.email = (TextView) view.findViewById(R.id.tvEmail);
            memberViewHolder.phone = (TextView) view.findViewById(R.id.tvPhoneNumber);
            memberViewHolder.selectToLayout = (LinearLayout) view.findViewById(R.id.ll_select_to);
            memberViewHolder.selectCcLayout = (LinearLayout) view.findViewById(R.id.ll_select_cc);
            memberViewHolder.contactLayout = (LinearLayout) view.findViewById(R.id.contact_linerlayout);
            memberViewHolder.selectToCheck = (CheckBox) view.findViewById(R.id.ck_select_to);
            memberViewHolder.selectCcCheck = (CheckBox) view.findViewById(R.id.ck_select_cc);
            view.setTag(memberViewHolder);
        } else {
            memberViewHolder = (MemberViewHolder) view.getTag();
        }
        // Both checkboxes are set from the model on each call, since a recycled view still shows
        // the previous row's state.
        if (((StaffInfo) this.items.get(i)).isLoaded().booleanValue()) {
            memberViewHolder.selectToCheck.setChecked(true);
        } else {
            memberViewHolder.selectToCheck.setChecked(false);
        }
        if (((StaffInfo) this.items.get(i)).isActive()) {
            memberViewHolder.selectCcCheck.setChecked(true);
        } else {
            memberViewHolder.selectCcCheck.setChecked(false);
        }
        // The literal text "null" stands for a missing name and blanks the field. Otherwise the
        // first matching flag picks the label, checked in this order: locked, hidden, deleted,
        // unchecked, then checked with or without filtering.
        if (!((StaffInfo) this.items.get(i)).getDisplayName().equals("null")) {
            if (((StaffInfo) this.items.get(i)).isLocked()) {
                TextView textView = memberViewHolder.fullName;
                Context ctx = this.context;
                int resId = R.string.isMainSign;
                Object[] args = new Object[1];
                // The argument is the one-based position, a period and the name; for i = 2 it
                // begins with "3. ". The resource string formats it and Html.fromHtml renders any
                // markup in the result.
                args[0] = (i + 1) + ". " + ((StaffInfo) this.items.get(i)).getDisplayName();
                textView.setText(Html.fromHtml(ctx.getString(resId, args)));
            } else if (((StaffInfo) this.items.get(i)).isHidden()) {
                TextView textView = memberViewHolder.fullName;
                Context ctx = this.context;
                int resId = R.string.isReviewSign;
                Object[] args = new Object[1];
                args[0] = (i + 1) + ". " + ((StaffInfo) this.items.get(i)).getDisplayName();
                textView.setText(Html.fromHtml(ctx.getString(resId, args)));
            } else if (((StaffInfo) this.items.get(i)).isDeleted()) {
                TextView textView = memberViewHolder.fullName;
                Context ctx = this.context;
                int resId = R.string.isFlashSign;
                Object[] args = new Object[1];
                args[0] = (i + 1) + ". " + ((StaffInfo) this.items.get(i)).getDisplayName();
                textView.setText(Html.fromHtml(ctx.getString(resId, args)));
            } else if (!((StaffInfo) this.items.get(i)).isChecked()) {
                TextView textView = memberViewHolder.fullName;
                // Unchecked rows show the numbered name as plain text, without a resource or HTML.
                textView.setText(String.valueOf((i + 1)) + ". " + ((StaffInfo) this.items.get(i)).getDisplayName());
            } else if (!this.filtered) {
                // The only branch without numbering: a checked row when filtered is false.
                memberViewHolder.fullName.setText(((StaffInfo) this.items.get(i)).getDisplayName());
            } else {
                TextView textView = memberViewHolder.fullName;
                Context ctx = this.context;
                int resId = R.string.nam_trong_danh_sach_loc;
                Object[] args = new Object[1];
                args[0] = (i + 1) + ". " + ((StaffInfo) this.items.get(i)).getDisplayName();
                textView.setText(Html.fromHtml(ctx.getString(resId, args)));
            }
        } else {
            memberViewHolder.fullName.setText("");
        }
        // Email, mobile and org name follow the same rule, with the text "null" shown as an empty
        // field.
        if (((StaffInfo) this.items.get(i)).getEmail().equals("null")) {
            memberViewHolder.email.setText("");
        } else {
            memberViewHolder.email.setText(((StaffInfo) this.items.get(i)).getEmail());
        }
        if (((StaffInfo) this.items.get(i)).getMobile().equals("null")) {
            memberViewHolder.phone.setText("");
        } else {
            memberViewHolder.phone.setText(((StaffInfo) this.items.get(i)).getMobile());
        }
        if (((StaffInfo) this.items.get(i)).getOrgName().equals("null")) {
            memberViewHolder.department.setText("");
        } else {
            memberViewHolder.department.setText(((StaffInfo) this.items.get(i)).getOrgName());
        }
        // Each checkbox and the contact row get listeners bound to this position and holder; the
        // row uses ToCheckListener while the "to" checkbox uses ToCheckClickListener.
        memberViewHolder.selectToCheck.setOnClickListener(new ToCheckClickListener(this, i, memberViewHolder));
        memberViewHolder.selectCcCheck.setOnClickListener(new CcCheckListener(this, i, memberViewHolder));
        memberViewHolder.contactLayout.setOnClickListener(new ToCheckListener(this, i, memberViewHolder));
        return view;
    }
}
