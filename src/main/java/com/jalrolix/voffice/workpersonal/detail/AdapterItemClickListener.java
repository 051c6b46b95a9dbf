/*
 * Turns a tap on a row of an attachment list into a download. The row's record is read from the
 * adapter passed in at construction and handed to the activity with mode "3".
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.adapter.FileAttachAdapter;
import com.jalrolix.model.SummaryRecord;

class AdapterItemClickListener implements LinearListView.OnItemClickListener {

    final TaskPersionDetaiActivity activity;
    final FileAttachAdapter adapter;

    AdapterItemClickListener(TaskPersionDetaiActivity activity, FileAttachAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // The cast assumes the adapter holds SummaryRecord items, and any other item type throws
        // ClassCastException here.
        SummaryRecord record = (SummaryRecord) adapter.getItem(position);
        activity.downloadAttachment("3", record);
    }
}
