/*
 * Handles the "download all files to sign" option. The menu dialog is closed first; when a network
 * is present, a FileDownloader2 is built from the detail activity's document, assignment,
 * attachment and signing state and starts on its first file, and the attachment comments are then
 * requested. When offline, a short no-internet toast replaces any toast still showing.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.FileDownloader2;

class DownloadAllSignFilesClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;
    final Dialog d;

    DownloadAllSignFilesClickListener(DocumentSignDetailItemActivity activity, Dialog d) {
        this.activity = activity;
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the network check, so the menu closes whether or not a download starts.
        d.dismiss();
        if (AppUtils2.isNetworkAvailable((Context) activity)) {
            FileDownloader2 down;
            // Action codes 3, 4 and 27 take the first branch; both branches pass the same activity
            // state and the tag "DownloadAllFileSign".
            if (AppUtils2.equalsIgnoreCaseText(activity.actionCode, "4")
                    || AppUtils2.equalsIgnoreCaseText(activity.actionCode,
                        "3")
                    || AppUtils2.equalsIgnoreCaseText(activity.actionCode,
                        "27")) {
                // The numeric document id becomes a string by concatenation with "", e.g. 42
                // becomes "42".
                down = new FileDownloader2(
                        activity,
                        activity.documentInfo.getId() + "",
                        activity.assignedUserIds,
                        activity.assignedGroupIds,
                        activity.attachAttachmentIds,
                        activity.attachAttachments,
                        activity.currentState,
                        activity.isLoading,
                        activity.documentInfo,
                        activity.attachType,
                        activity.currentFileName,
                        activity.canSign,
                        "DownloadAllFileSign");
            } else {
                down = new FileDownloader2(
                        activity,
                        activity.documentInfo.getId() + "",
                        activity.assignedUserIds,
                        activity.assignedGroupIds,
                        activity.attachAttachmentIds,
                        activity.attachAttachments,
                        activity.currentState,
                        activity.isLoading,
                        activity.documentInfo,
                        activity.attachType,
                        activity.currentFileName,
                        activity.canSign,
                        "DownloadAllFileSign");
            }
            // Only the first download is started here; the downloader holds the state needed for
            // the files after it.
            down.downloadNextFile();
            // Called straight after the download starts, without waiting for it, with null as the
            // second argument.
            AppUtils2.loadAttachmentComments(activity, null,
                    activity.attachIdList, activity.attachPages);
        } else {
            // Cancelling the previous toast keeps repeated taps from queuing several messages.
            if (activity.toast != null) {
                activity.toast.cancel();
            }
            activity.toast = Toast.makeText(activity,
                    activity.getString(R.string.no_internet),
                    Toast.LENGTH_SHORT);
            activity.toast.show();
        }
    }
}
