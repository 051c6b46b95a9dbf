/*
 * Scroll listener that loads another staff page in the StaffPickerDialog when the list is scrolled
 * to its last item.
 */
package com.jalrolix.popup;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final StaffPickerDialog owner;

    ListScrollListener(StaffPickerDialog staffPickerDialog) {
        this.owner = staffPickerDialog;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reached the end of a non-empty list: load the next page
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !this.owner.hasMore && !this.owner.searching) {
            this.owner.showAllStaff = true;
            this.owner.loadingMore = true;
            this.owner.loadStaffPage();
            this.owner.searching = true;
            if (this.owner.loadingBar != null) {
                this.owner.loadingBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
