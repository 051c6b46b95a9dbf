package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.document.detail.Group;

/**
 * Opens group detail unless groups are locked; position must match groupList order.
 */
class RejectErItemClickListener implements AdapterView.OnItemClickListener {
    final DocumentRejectDetailActivity activity;

    RejectErItemClickListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        if (!activity.isLockedGroup) {
            DocumentRejectDetailActivity.showGroupDetail(activity, (Group) activity.groupList.get(position));
        }
    }
}
