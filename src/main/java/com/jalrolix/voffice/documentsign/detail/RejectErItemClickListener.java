package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.document.detail.Group;

/**
 * Loads the tapped personal group's members unless a group load is running; position must match
 * groupRecipients order.
 */
class RejectErItemClickListener implements AdapterView.OnItemClickListener {
    final DocumentRejectDetailActivity activity;

    RejectErItemClickListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        if (!activity.groupLoading) {
            activity.loadPersonalGroupUsers((Group) activity.groupRecipients.get(position));
        }
    }
}
