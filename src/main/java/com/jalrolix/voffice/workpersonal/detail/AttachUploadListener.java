/*
 * Handles an action by downloading the task's own attached file with mode "1". When the task
 * detail carries no file id, it shows a short "no file" toast instead.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.widget.Toast;

import com.app.resources.ActionCallback;
import com.app.resources.ActionSource;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.mb.R;

class AttachUploadListener implements ActionCallback{

    final TaskPersionDetaiActivity activity;

    AttachUploadListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAction(ActionSource source) {
        // An empty file id means there is no attachment. activity.taskDetail must already be set,
        // and its file id non-null, or this line throws.
        if(activity.taskDetail.getFileId().length() > 0) {
            // A one-off record packs the file id, path and name into the first, third and second
            // slots, then is passed to the download.
            SummaryRecord summaryRecordTemp = new SummaryRecord();
            summaryRecordTemp.setFirst(activity.taskDetail.getFileId());
            summaryRecordTemp.setThird(activity.taskDetail.getFilePath());
            summaryRecordTemp.setSecond(activity.taskDetail.getFileName());
            activity.downloadAttachment("1", summaryRecordTemp);
        } else{
            Toast.makeText(activity.context, activity.context.getResources().getString(R.string.no_file_attath), Toast.LENGTH_SHORT).show();
        }
    }
}
