/*
 * Handles taps in CardAssignActivity's attachment LinearListView. The tapped position indexes
 * fileAttachments directly, with no header offset.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.model.SummaryRecord;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;

/**
 * Downloads the tapped task file; a file without a path cannot be fetched.
 */
class AttachmentClickListener implements LinearListView.OnItemClickListener {
    final CardAssignActivity activity;

    AttachmentClickListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView linearListView, View view, int position, long id) {
        SummaryRecord record = (SummaryRecord) activity.fileAttachments.get(position);
        // Records whose third field is non-empty go to downloadFile with type "2"; the rest only
        // get a toast.
        if (record.getThird().length() > 0) {
            activity.downloadFile("2", record);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_file_attath),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
