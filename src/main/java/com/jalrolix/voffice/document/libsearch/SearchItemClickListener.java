/*
 * Handles choosing a status filter in the filter dialog. Tapping the row that is already selected
 * only closes the dialog. Any other row clears the keyword, marks and stores the new selection,
 * closes the dialog, empties the current results, updates the filter label and restarts the search
 * through resetSearch.
 */
package com.jalrolix.voffice.document.libsearch;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDocumentFragment activity;

    SearchItemClickListener(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if (activity.selectedFilterIndex == position) {
            activity.filterDialog.dismiss();
            return;
        }
        activity.keyword = "";
        activity.statusAdapter.setSelectedPosition(position);
        activity.statusAdapter.notifyDataSetChanged();
        activity.selectedFilterIndex = position;
        activity.filterDialog.dismiss();
        if (activity.documents != null) {
            activity.documents.clear();
        }
        if (activity.listAdapter != null) {
            activity.listAdapter.notifyDataSetChanged();
        }
        activity.updateFilterText();
        activity.resetSearch();
    }
}
