/*
 * Dismiss callback for a search fragment dialog. Its body is empty, so dismissing triggers no
 * further work.
 */
package com.jalrolix.voffice.document.libsearch;

import android.content.DialogInterface;

class SearchDismissListener implements DialogInterface.OnDismissListener {
    final SearchDocumentFragment activity;

    SearchDismissListener(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dlg) {
    }
}
