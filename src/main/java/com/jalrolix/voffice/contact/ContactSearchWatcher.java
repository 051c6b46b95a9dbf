/*
 * Reacts to every change in the search field. Non-empty text turns the side icon into a
 * 10dp-padded clear button. Empty text shows the 8dp info icon, and on every empty change except
 * the first it also clears the keyword and refills staffList. The refill copies the cached
 * allStaffList, or calls loadEmployees when there is no cache or it is empty. firstLoad is shared
 * with the fragment and set false after each empty change.
 */
package com.jalrolix.voffice.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

class ContactSearchWatcher implements TextWatcher {

    final ContactListFragment owner;

    ContactSearchWatcher(ContactListFragment fragment) {
        this.owner = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.searchEdit.getText().toString().length() > 0) {
            int topBottomPadding;

            owner.clearSearchIcon.setVisibility(View.VISIBLE);
            ((View) owner.clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
            owner.clearSearchIcon.setImageResource(R.drawable.ic_cancel_03);
            // dpToPx converts the density-independent padding to pixels, so the icon looks the
            // same size on every screen.
            topBottomPadding = AppUtils2.dpToPx(10, owner.activity);
            owner.clearSearchIcon.setPadding(topBottomPadding, topBottomPadding, topBottomPadding, topBottomPadding);
        }else{

            // The first empty notification skips the reset, so no reload or list swap happens
            // then.
            if (owner.firstLoad == false) {
                if (owner.adapter != null) {
                    // When adapter.isLoading() returns true, multi-select is exited before the
                    // list is replaced.
                    if(owner.adapter.isLoading()) {
                        owner.exitMultiSelect();
                    }
                }

                owner.searchKeyword = "";
                owner.staffList.getItems().clear();

                if (owner.allStaffList != null) {
                    if (owner.allStaffList.getItems().size() > 0) {
                        owner.staffList.getItems().addAll(owner.allStaffList.getItems());
                        // The offset equals the number of rows now shown; for example, 40 cached
                        // staff give an offset of 40.
                        owner.currentOffset = owner.staffList.getItems().size();
                    }
                    else {
                        owner.currentOffset = 0;
                        // With nothing cached, paging restarts at offset 0 and the empty state is
                        // shown.
                        owner.loadEmployees();
                        DialogUtils.showEmptyState(owner.activity, true);
                    }
                }
                else {
                    owner.currentOffset = 0;
                    owner.loadEmployees();
                    DialogUtils.showEmptyState(owner.activity, true);
                }

                if (owner.adapter != null) {
                    owner.adapter.notifyDataSetChanged();
                }
                // Recomputing from the cache gives the same offset set above in each case, for
                // example 40 for 40 cached rows and 0 for an empty cache.
                if (owner.allStaffList != null) {
                    owner.currentOffset = owner.allStaffList.getItems().size();
                }
            }

            int iconPadding;

            owner.clearSearchIcon.setVisibility(View.VISIBLE);
            ((View) owner.clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
            owner.clearSearchIcon.setImageResource(R.drawable.icon_info);
            iconPadding = AppUtils2.dpToPx(8, owner.activity);
            owner.clearSearchIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

            owner.firstLoad = false;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
