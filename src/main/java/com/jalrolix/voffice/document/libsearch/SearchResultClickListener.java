/*
 * Opens SearchDetailActivity for a tapped search result, passing the SearchItem as a serializable
 * extra under BUNDLE_DATA_ITEM_TASK, the key that activity's onCreate reads.
 */
package com.jalrolix.voffice.document.libsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchDocumentFragment activity;

    SearchResultClickListener(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity.activity,
                SearchDetailActivity.class);
        // Subtracts one because the list position counts a header row in front of the adapter
        // items, so position 1 maps to item 0.
        SearchItem item = (SearchItem) activity.listAdapter
                .getItem(position - 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_DATA_ITEM_TASK", item);
        intent.putExtras(bundle);
        activity.activity.startActivity(intent);
    }
}
