package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

import java.util.List;

/**
 * Keeps the select-all checkbox in step with the adapter by comparing the selected count with the
 * list size on each change.
 */
class SelectAllCheckListener implements SelectionCountListener {
    final DetailDialogs owner;
    final List users;

    SelectAllCheckListener(DetailDialogs owner, List users) {
        this.owner = owner;
        this.users = users;
    }

    @Override
    public void onCountChanged(int count) {
        // With 5 users, a count of 5 checks the box and a count of 4 unchecks it; allSelected
        // follows the icon.
        if (users.size() == count) {
            owner.allSelected = true;
            owner.selectAllImage.setImageResource(R.drawable.ic_check);
        } else {
            owner.allSelected = false;
            owner.selectAllImage.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
