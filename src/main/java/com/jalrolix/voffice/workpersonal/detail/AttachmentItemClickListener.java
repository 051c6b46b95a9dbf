/*
 * Downloads the tapped entry of the activity's attachmentList with mode "3". When the record's
 * fourth field is empty, it shows the "no file" toast instead.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.view.View;
import android.widget.Toast;

import com.linearlistview.LinearListView;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.mb.R;

class AttachmentItemClickListener implements LinearListView.OnItemClickListener{

    final TaskPersionDetaiActivity activity;

    AttachmentItemClickListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // The position indexes attachmentList directly, so the list view must be bound to that
        // same list in the same order.
        SummaryRecord record = (SummaryRecord) activity.attachmentList.get(position);

        // An empty fourth field skips the download entirely.
        if(record.getFourth().length() > 0) {
            activity.downloadAttachment("3", record);
        } else{
            Toast.makeText(activity.context, activity.context.getResources().getString(R.string.no_file_attath), Toast.LENGTH_SHORT).show();
        }
    }
}
