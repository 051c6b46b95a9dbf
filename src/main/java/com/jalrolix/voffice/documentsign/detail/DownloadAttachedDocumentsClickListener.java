/*
 * Downloads every attachment of the documents attached to the signing item into one combined PDF
 * path. Four parallel lists are filled first, one entry per attachment and in the same order, so
 * index i in each list describes the same file. When online, the target path is built and either
 * FileDownloadManager or FileDownloader2 receives the lists, chosen by AppUtils2.confirmFlag; when
 * offline only a toast is shown.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.document.detail.FileItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.FileDownloadManager;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;

class DownloadAttachedDocumentsClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;
    final Dialog d;

    DownloadAttachedDocumentsClickListener(DocumentSignDetailItemActivity activity, Dialog d) {
        this.activity = activity;
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        d.dismiss();

        FileDownloadManager down;
        String path;

        ArrayList<String> fileNames = new ArrayList<String>();
        ArrayList<String> filePaths = new ArrayList<String>();
        ArrayList<String> documentIds = new ArrayList<String>();
        ArrayList<String> storages = new ArrayList<String>();

        // Walks each document, then each of its attachments; two documents with 2 and 1
        // attachments give four lists of size 3.
        for (int indexItem = 0; indexItem < activity.fileItems.size(); indexItem++) {
            for (int indexA = 0; indexA < ((DocumentItem) activity.fileItems
                    .get(indexItem)).getAttachments().size(); indexA++) {
                fileNames.add(((FileItem) ((DocumentItem) activity.fileItems.get(indexItem)).getAttachments()
                        .get(indexA)).getFileName());
                filePaths.add(((FileItem) ((DocumentItem) activity.fileItems.get(indexItem)).getAttachments()
                        .get(indexA)).getFilePath());
                documentIds.add(((FileItem) ((DocumentItem) activity.fileItems.get(indexItem)).getAttachments()
                        .get(indexA)).getDocumentId());
                storages.add(((FileItem) ((DocumentItem) activity.fileItems.get(indexItem)).getAttachments()
                        .get(indexA)).getStorage());

            }
        }

        // The lists are built before this check, so they are filled even when no download follows.
        if (AppUtils2.isNetworkAvailable((Context) activity)) {
            // fileSubDir is used only when it is non-null and non-empty; otherwise
            // attachmentSubDir is the base directory.
            if (GlobalInfo.fileSubDir != null
                    && GlobalInfo.fileSubDir.length() > 0) {
                // Id, item code and suffix are joined with no separator: id 42 and code "AB" give
                // fileSubDir + "42ABdoc_attach_combine.pdf".
                path = GlobalInfo.fileSubDir + activity.documentInfo.getId()
                        + activity.detailItem.getCode()
                        + "doc_attach_combine.pdf";
            } else {
                path = GlobalInfo.attachmentSubDir
                        + activity.documentInfo.getId()
                        + activity.detailItem.getCode()
                        + "doc_attach_combine.pdf";
            }

            // The same value, 0, is passed to both downloaders.
            int mobi = 0;
            // confirmFlag set starts downloads through FileDownloadManager; clear,
            // FileDownloader2.downloadFolderFiles takes the same arguments.
            if (AppUtils2.confirmFlag) {
                down = new FileDownloadManager(activity, fileNames,
                        documentIds, filePaths, storages, path, false,
                        activity.detailItem.getCode(), mobi,
                        "DownloadAllFileAttachedDocuments");
                down.startDownloads();
            } else {
                FileDownloader2 downloader = new FileDownloader2(activity, fileNames,
                        documentIds, filePaths, storages, path, false,
                        activity.detailItem.getCode(), mobi,
                        "DownloadAllFileAttachedDocuments");
                downloader.downloadFolderFiles();
            }
        } else {
            // Any earlier toast is cancelled so only one no-internet message shows.
            if (activity.toast != null) {
                activity.toast.cancel();
            }
            activity.toast = Toast.makeText(activity,
                    activity.getString(R.string.no_internet), Toast.LENGTH_SHORT);
            activity.toast.show();
        }
    }
}
