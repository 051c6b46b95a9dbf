/*
 * Click listener that opens FillterDocActivity through ReceivedDocumentListFragment's static
 * activity field and expects a result back.
 */
package com.jalrolix.voffice.document;

import android.content.Intent;
import android.view.View;

import com.jalrolix.voffice.doc.fillter.FillterDocActivity;

class FilterClickListener implements View.OnClickListener {
    FilterClickListener(ReceivedDocumentListFragment docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ReceivedDocumentListFragment.activity, FillterDocActivity.class);
        // Request code 3030 lets the activity's onActivityResult tell the result of the filter
        // screen apart from others.
        ReceivedDocumentListFragment.activity.startActivityForResult(intent, 3030);

    }
    final ReceivedDocumentListFragment owner;
}
