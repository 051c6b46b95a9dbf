/*
 * On a tap in the attachment list, takes the SummaryRecord at that position from the task's
 * listAttachTask and starts a FileDownloader with the record's three values and the mission log
 * type label.
 */
package com.jalrolix.voffice.work;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.FileDownloader;

class DetailSourceLogClickListener implements LinearListView.OnItemClickListener {

    final DetailSourceOrientedTask task;

    DetailSourceLogClickListener(DetailSourceOrientedTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {

        // listAttachTask is untyped, so this cast requires every tapped position to hold a
        // SummaryRecord.
        SummaryRecord r = (SummaryRecord) task.listAttachTask.get(position);
        FileDownloader downloader = new FileDownloader(task.activity, r
                .getFirst(), r.getSecond(), task.activity.getResources()
                .getString(R.string.log_type_nhiemvu), r.getThird());
        downloader.startDownload();
    }
}
