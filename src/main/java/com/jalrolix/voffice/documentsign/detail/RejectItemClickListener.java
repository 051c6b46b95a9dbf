package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.document.detail.Recipient;

/**
 * Loads the tapped department's staff unless a staff load is running; position indexes
 * departList directly.
 */
class RejectItemClickListener implements AdapterView.OnItemClickListener {

    final DocumentRejectDetailActivity activity;

    RejectItemClickListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        if (!activity.userLoading) {
            activity.loadGroupUsers((Recipient) activity.departList.get(position));
        }
    }
}
