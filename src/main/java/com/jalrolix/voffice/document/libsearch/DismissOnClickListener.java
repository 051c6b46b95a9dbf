/*
 * Click listener that only dismisses the search fragment's filter dialog.
 */
package com.jalrolix.voffice.document.libsearch;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final SearchDocumentFragment activity;

    DismissOnClickListener(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.filterDialog.dismiss();
    }
}
