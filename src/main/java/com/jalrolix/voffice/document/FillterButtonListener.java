/*
 * Opens FillterDocActivity from the shared host activity with REQUEST_FILLTER, so the result is
 * delivered to that activity's onActivityResult, not to the fragment's.
 */
package com.jalrolix.voffice.document;

import android.content.Intent;
import android.view.View;

import com.jalrolix.voffice.doc.fillter.FillterDocActivity;

class FillterButtonListener implements View.OnClickListener {
    final DocListFragment owner;

    FillterButtonListener(DocListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(DocListFragment.activity, FillterDocActivity.class);
        DocListFragment.activity.startActivityForResult(intent, DocListFragment.REQUEST_FILLTER);
    }
}
