/*
 * Handles a tap on a row of the activity's attached-file list. The row index picks a SummaryRecord
 * from activity.attachedFiles, and the record's fourth value decides between starting a download
 * through the activity and showing a short toast.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.Toast;

import com.linearlistview.LinearListView;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.mb.R;

class RatingWorkAttachmentClickListener implements
        LinearListView.OnItemClickListener {

    private final RatingWorkActivity activity;

    RatingWorkAttachmentClickListener(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public void onItemClick(LinearListView linearListView,
                  View view, int i, long l) {
        // The tapped index is used directly on attachedFiles, so that list must be in the same
        // order as the rows shown.
        SummaryRecord summaryRecord = (SummaryRecord) activity.attachedFiles.get(i);
        // A fourth value of length 0 has nothing to download, so the toast branch is taken.
        if (summaryRecord.getFourth().length() > 0) {
            activity.downloadFile("2", summaryRecord);
            return;
        } else {
            Toast.makeText(activity, activity.getResources().
                    getString(R.string.no_file_attath), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
