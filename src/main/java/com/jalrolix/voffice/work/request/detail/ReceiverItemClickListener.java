/*
 * Handles a tap on an attachment row: it takes the SummaryRecord at that position from the
 * activity's attachAdapter and passes it to downloadFile with the fixed first argument "7".
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.model.SummaryRecord;

/**
 * @see {@link NewRequestActivity}
 */

class ReceiverItemClickListener implements LinearListView.OnItemClickListener {
    final NewRequestActivity owner;

    ReceiverItemClickListener(NewRequestActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(LinearListView linearListView, View view, int i, long l) {
        SummaryRecord fileModel = (SummaryRecord) owner.attachAdapter.getItem(i);
        owner.downloadFile("7", fileModel);
    }
}
