package com.jalrolix.voffice.document;

import android.content.Intent;
import android.view.View;

import com.jalrolix.voffice.doc.fillter.FillterDocActivity;

/**
 * Opens the filter screen. The result comes back to the static host activity with
 * FILTER_REQUEST_CODE.
 */
class DocListFilterClickListener implements View.OnClickListener {
    final DocListFragment2 owner;
    DocListFilterClickListener(DocListFragment2 f) { this.owner = f; }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent(DocListFragment2.activity, FillterDocActivity.class);
        DocListFragment2.activity.startActivityForResult(intent, DocListFragment2.FILTER_REQUEST_CODE);
    }
}
