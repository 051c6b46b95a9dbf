/*
 * Calls the popup's loadUsers when the list is scrolled to its last item. Each call is guarded by
 * the popup's hasMore and requesting flags, and it also turns on searchMode, loading and the
 * spinner.
 */
package com.jalrolix.popup;

import android.view.View;
import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final UserPickerPopup outer;

    LoadMoreScrollListener(UserPickerPopup outer) {
        this.outer = outer;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last item; an empty list never qualifies. Example:
        // rows 10 to 14 visible gives 10 + 5 == 15 with 15 items.
        boolean shouldLoad = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0;
        if (shouldLoad && !outer.hasMore && !outer.requesting) {
            outer.searchMode = true;
            outer.loading = true;
            outer.loadUsers();
            // requesting is set after loadUsers returns, and while it stays true further scroll
            // events make no new call.
            outer.requesting = true;
            if (outer.loadingSpinner != null) {
                outer.loadingSpinner.setVisibility(View.VISIBLE);
            }
        }
    }
}
