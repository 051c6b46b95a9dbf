/*
 * Closes the dialog and, if a network is available, downloads the document's attachment files into
 * a single "combine.pdf" path. The download uses the activity's attachment and comment-file lists
 * and its action logger. Without a network, it shows a no_internet toast in place of any earlier
 * one.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.GlobalInfo;

class DownloadCombinedPdfClickListener implements View.OnClickListener {

    final DocumentDetailActivity activity;
    final Dialog dialog;

    DownloadCombinedPdfClickListener(DocumentDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        if (AppUtils2.isNetworkAvailable(activity)) {
            String destPath;
            // The prefix is GlobalInfo.fileSubDir when it is non-null and non-empty, otherwise
            // attachmentSubDir. documentId and documentCode are appended with no separator.
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
                destPath = GlobalInfo.fileSubDir + activity.documentId
                        + activity.detailModel.getDocumentCode() + "combine.pdf";
            else
                destPath = GlobalInfo.attachmentSubDir + activity.documentId
                        + activity.detailModel.getDocumentCode() + "combine.pdf";
            FileDownloader2 downloadTask = new FileDownloader2(activity, activity.attachmentNames,
                    activity.attachmentPaths, activity.attachmentIds, activity.attachmentStorages, destPath, false, activity.detailModel.getDocumentCode(), 0,
                    DocumentDetailActivity.actionLogger, activity.documentId, "DownloadAllFileDocument",
                    activity.commentFileNames, activity.commentFileIds);
            // Attachment comments for commentFileIds are requested before the first file download
            // starts with downloadNextFile.
            AppUtils2.loadAttachmentComments(activity, activity.commentFileIds, null, activity.attachmentPages);
            downloadTask.downloadNextFile();
        } else {
            // Cancelling the earlier toast first keeps repeated taps from stacking messages.
            if (activity.toast != null) {
                activity.toast.cancel();
            }
            activity.toast = Toast.makeText(activity, activity.getString(R.string.no_internet),
                    Toast.LENGTH_SHORT);
            activity.toast.show();
        }
    }
}
