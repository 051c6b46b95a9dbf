/*
 * Downloads every attachment of all DocumentItem entries in the activity's attachFolowItems. It
 * first closes the dialog and collects the files. If a network is available, it builds a
 * destination path and starts one of two downloaders, chosen by AppUtils2.confirmFlag. If no
 * network is available, it shows a no_internet toast in place of any earlier one.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.FileDownloadManager;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;

class DownloadAttachmentsClickListener implements View.OnClickListener {

    final DocumentDetailActivity activity;
    final Dialog dialog;

    DownloadAttachmentsClickListener(DocumentDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        // These four lists are parallel: index k in each refers to the same file. For example,
        // items with 2 and 1 attachments give 3 entries, and the first two come from item 0.
        ArrayList<String> fileNames = new ArrayList<String>();
        ArrayList<String> filePaths = new ArrayList<String>();
        ArrayList<String> documentIds = new ArrayList<String>();
        ArrayList<String> storages = new ArrayList<String>();
        for (int i = 0; i < activity.attachFolowItems.size(); i++) {
            for (int j = 0; j < ((DocumentItem) activity.attachFolowItems.get(i)).getAttachments()
                    .size(); j++) {
                fileNames.add(((FileItem) ((DocumentItem) activity.attachFolowItems.get(i)).getAttachments()
                        .get(j)).getFileName());
                filePaths.add(((FileItem) ((DocumentItem) activity.attachFolowItems.get(i)).getAttachments()
                        .get(j)).getFilePath());
                documentIds.add(((FileItem) ((DocumentItem) activity.attachFolowItems.get(i)).getAttachments()
                        .get(j)).getDocumentId());
                storages.add(((FileItem) ((DocumentItem) activity.attachFolowItems.get(i)).getAttachments()
                        .get(j)).getStorage());
            }
        }
        if (AppUtils2.isNetworkAvailable(activity)) {
            String destPath;
            // GlobalInfo.fileSubDir is used when it is non-null and non-empty; otherwise
            // attachmentSubDir is used. The parts are joined with no separator, so prefix "d/", id
            // "12" and code "A" give "d/12Adoc_attach_combine.pdf".
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
                destPath = GlobalInfo.fileSubDir + activity.documentId
                        + activity.detailModel.getDocumentCode() + "doc_attach_combine.pdf";
            else
                destPath = GlobalInfo.attachmentSubDir + activity.documentId
                        + activity.detailModel.getDocumentCode() + "doc_attach_combine.pdf";
            // When confirmFlag is true, FileDownloadManager.startDownloads runs. When it is false,
            // FileDownloader2.downloadFolderFiles runs. Both receive the same lists in the same
            // order.
            if (AppUtils2.confirmFlag) {
                FileDownloadManager downloadTask = new FileDownloadManager(activity, fileNames,
                        documentIds, filePaths, storages, destPath, false, activity.detailModel.getDocumentCode(), 0, activity.getResources().getString(R.string.log_type_congvan));
                downloadTask.startDownloads();
            } else {
                FileDownloader2 downloadTask2 = new FileDownloader2(activity, fileNames, documentIds,
                        filePaths, storages, destPath, false, activity.detailModel.getDocumentCode(), 0,
                        "DownloadAllFileAttachedDocuments");
                downloadTask2.downloadFolderFiles();
            }
        } else {
            // Any earlier toast is cancelled before the new one is shown, so repeated taps do not
            // queue messages.
            if (activity.toast != null) {
                activity.toast.cancel();
            }
            activity.toast = Toast.makeText(activity, activity.getString(R.string.no_internet),
                    Toast.LENGTH_SHORT);
            activity.toast.show();
        }
    }
}
