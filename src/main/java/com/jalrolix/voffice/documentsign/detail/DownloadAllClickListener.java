/*
 * Download-all button of a reject-detail dialog: it closes the dialog first, then, with network
 * available, builds a FileDownloader2 from the activity's document id and file lists, starts the
 * first download and loads attachment comments. Without network it shows a short toast instead.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.FileDownloader2;

class DownloadAllClickListener implements View.OnClickListener {
    final DocumentRejectDetailActivity activity;
    final Dialog dialog;

    DownloadAllClickListener(DocumentRejectDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if (AppUtils2.isNetworkAvailable(activity)) {
            FileDownloader2 fileDownloader2;

            if (AppUtils2.equalsIgnoreCaseText(activity.signType, "4") || AppUtils2.equalsIgnoreCaseText(activity.signType, "3") || AppUtils2.equalsIgnoreCaseText(activity.signType, "27")) {
                // documentId is turned into a string by concatenation with "", so an id of 42
                // becomes "42".
                fileDownloader2 = new FileDownloader2(activity, "" + activity.documentId, activity.docIds, activity.filePaths, activity.fileNames,
                        activity.folderNames, activity.storages, activity.draftIds, null, 0, activity.draftFiles, activity.groupAdapter, "DownloadAllFileSign");

            } else {
                fileDownloader2 = new FileDownloader2(activity, "" + activity.documentId, activity.docIds, activity.filePaths, activity.fileNames,
                        activity.folderNames, activity.storages, activity.draftIds, null, 0, activity.draftFiles, activity.groupAdapter, "DownloadAllFileSign");

            }
            //filedownload
            fileDownloader2.downloadNextFile();

            // Comment loading is started right after the first download begins, not after the
            // whole set finishes.
            AppUtils2.loadAttachmentComments(activity, null, activity.receiverList, activity.departGroupItems);

        } else {
            // Any toast still showing is cancelled before a new one is made, so repeated taps
            // without network do not queue toasts; the new toast is kept on the activity for the
            // next tap.
            if (activity.toast != null) {
                activity.toast.cancel();
            }
            activity.toast = Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT);
            activity.toast.show();
        }
    }
}
