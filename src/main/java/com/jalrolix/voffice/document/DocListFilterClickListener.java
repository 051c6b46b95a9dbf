/*
 * Opens the document filter screen when the filter icon is tapped, starting it from the fragment's
 * static host activity with FILTER_REQUEST_CODE so the result goes back to that activity.
 */
package com.jalrolix.voffice.document;

import android.content.Intent;
import android.view.View;

import com.jalrolix.voffice.doc.fillter.FillterDocActivity;

class DocListFilterClickListener implements View.OnClickListener {
    final ProcessingDocListFragment owner;
    DocListFilterClickListener(ProcessingDocListFragment f) { this.owner = f; }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent(ProcessingDocListFragment.activity, FillterDocActivity.class);
        ProcessingDocListFragment.activity.startActivityForResult(intent, ProcessingDocListFragment.FILTER_REQUEST_CODE);
    }
}
