/*
 * Passes a tapped LinearListView row to RequestDetailHandler as action "7", together with the
 * SummaryRecord at that row.
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.adapter.FileAttachAdapter;
import com.jalrolix.model.SummaryRecord;

class ProcessItemClickListener implements LinearListView.OnItemClickListener {
    final RequestDetailHandler owner;
    final FileAttachAdapter adapter;

    ProcessItemClickListener(RequestDetailHandler requestDetailHandler, FileAttachAdapter fileAttachAdapter) {
        owner = requestDetailHandler;
        adapter = fileAttachAdapter;
    }
    @Override
    public void onItemClick(LinearListView linearListView, View view, int i, long l) {
        // The position indexes the adapter given here, whose items must be SummaryRecord or the
        // cast fails.
        SummaryRecord item= (SummaryRecord) adapter.getItem(i);
        owner.handleItemAction("7",item);
    }
}
