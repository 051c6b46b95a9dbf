/*
 * Click handler that empties the fragment's search box and resets the shared static search text.
 */
package com.jalrolix.voffice.document;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final DocumentFragment owner;

    ClearSearchListener(DocumentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // This runs before the static reset below, so SearchTextWatcher still sees the old query
        // and reloads the current tab without a filter.
        this.owner.searchEditText.setText("");
        DocumentFragment.searchText = "";
    }
}
