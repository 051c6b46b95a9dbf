/*
 * Handles taps in the rejected-before LinearListView by starting DocumentRejectDetailActivity with
 * the tapped entry as an extra.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.Intent;
import android.view.View;

import com.linearlistview.LinearListView;

/**
 * Opens the detail of the tapped "rejected before" entry.
 */
class RejectTextItemClickListener implements LinearListView.OnItemClickListener {
    final DocumentSignDetailItemActivity activity;

    RejectTextItemClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DocumentRejectDetailActivity.class);
        // The position indexes attachmentList directly, so that list must be in the same order as
        // the shown rows; each element must be a RejectItem or the cast throws.
        intent.putExtra("rejectObj", (RejectItem) activity.attachmentList.get(position));
        activity.startActivity(intent);
    }
}
