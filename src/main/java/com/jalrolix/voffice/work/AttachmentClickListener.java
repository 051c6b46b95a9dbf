/*
 * Builds a FileDownloader for the tapped SummaryRecord and starts it at once; each tap makes a new
 * downloader.
 */
package com.jalrolix.voffice.work;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.FileDownloader;

/**
 * Downloads and opens the tapped attachment of the mission.
 */
class AttachmentClickListener implements LinearListView.OnItemClickListener {

    final TaskDitailActivity activity;

    AttachmentClickListener(TaskDitailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // position indexes attachItems, so the list view must show that same list.
        SummaryRecord r = (SummaryRecord) activity.attachItems.get(position);
        // The record's first, second and third values go in unchanged, with the mission log-type
        // string placed before the third.
        FileDownloader downloader = new FileDownloader(activity.activity, r
                .getFirst(), r.getSecond(), activity.getResources()
                .getString(R.string.log_type_nhiemvu), r.getThird());
        downloader.startDownload();
    }
}
