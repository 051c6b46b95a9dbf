package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.document.detail.Recipient;

/**
 * Opens a recipient's group detail unless the list is locked; position indexes recipients
 * directly.
 */
class RejectItemClickListener implements AdapterView.OnItemClickListener {

    final DocumentRejectDetailActivity activity;

    RejectItemClickListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        if (!activity.isLocked) {
            DocumentRejectDetailActivity.showCvGroupDetail(activity, (Recipient) activity.recipients.get(position));
        }
    }
}
