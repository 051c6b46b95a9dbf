/*
 * Flips the popup's select-all state on each click, updates the checkbox icon, and tells the
 * adapter to select or clear every row.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class SelectAllToggleListener implements View.OnClickListener {
    final DetailDialogs owner;

    SelectAllToggleListener(DetailDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        boolean isSelectAll;
        // SelectAllCheckListener also sets allSelected, so the toggle starts from the state the
        // adapter last reported.
        if (owner.allSelected == true) {
            isSelectAll = false;
            owner.allSelected = false;
            owner.selectAllImage.setImageResource(R.drawable.ic_uncheck);
        } else {
            isSelectAll = true;
            owner.allSelected = true;
            owner.selectAllImage.setImageResource(R.drawable.ic_check);
        }
        owner.userAdapter.selectAll(isSelectAll);
    }
}
