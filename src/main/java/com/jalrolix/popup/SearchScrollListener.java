/*
 * Starts the next staff-page load when the list is scrolled to its last item and no load is
 * already marked as running.
 */
package com.jalrolix.popup;

import android.view.View;
import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final UserPickerDialog dialog;

    SearchScrollListener(UserPickerDialog userPickerDialog) {
        this.dialog = userPickerDialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reached the bottom of the list: load the next page
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !this.dialog.hasMore && !this.dialog.searching) {
            this.dialog.searchMode = true;
            this.dialog.loading = true;
            this.dialog.loadStaffPage();
            // The flag is set after the load call, so further scroll callbacks at the bottom do
            // nothing until it is reset to false.
            this.dialog.searching = true;
            if (this.dialog.loadingBar != null) {
                this.dialog.loadingBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
