/*
 * Holds the views of one attachment row together with the row's actions. bind fills the numbered
 * name and formats the size when both the page text and the size are present; otherwise it calls
 * fetchFileInfo, whose FileItemInfoCallback later fills the size line and writes the values back
 * into item. openOrDownload picks a path from the adapter's documentId: with an id it makes a
 * document download through FileDownloader2, after deleting a saved copy when storageType is "0";
 * without one it makes an attachment download through FileDownloader. Every resource, request and
 * dialog goes through the adapter's activity.
 */
package com.jalrolix.voffice.document.detail;

import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.FileDownloader;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

class FileItemHolder {

    TextView extendTextView;
    TextView sizeTextView, commentTextView;
    ImageView iconImageView;
    final FileAttachAdapter adapter;
    /**
     * The row's current file. bind and the attachment branch of openOrDownload set it, and
     * FileItemInfoCallback writes into it, so it must be set before fetchFileInfo's reply arrives.
     */
    FileItem item;

    FileItemHolder(FileAttachAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(FileItem item, int position) {
        this.item = item;
        extendTextView
                .setText(String.valueOf(position + 1) + ". " + this.item.getFileName());
        // Both values must be non-empty to skip the request. For example, page text "12" with size
        // "2097152" shows a size of "2", because 2097152 / 1048576 = 2.0.
        if (item.getFileExtension().length() > 0 && item.getFileSize().length() > 0) {
            Float size = Float.valueOf(item.getFileSize()) / (1024f * 1024f);//1 MB = 1024 * 1024 bytes

            // Negative byte counts are shown as 0.
            if (size <= 0) {
                size = 0.0f;
            }
            // Unlike FileAttachAdapter, no separator is forced here, so the device locale decides
            // the decimal mark and 1.5 MB may appear as "1,5".
            DecimalFormat decimalFormat = new DecimalFormat("0.###");
            String sizeText = decimalFormat.format(size);
            String extension = item.getFileExtension();
            sizeTextView.setText(adapter.activity.getResources().getString(R.string.title_file_attack, extension, sizeText));
        } else {
            fetchFileInfo(item.getFileName(), item.getFilePath(), item.getDocumentId(), item.getFileId());
        }

    }

    public void fetchFileInfo(String fileName, String filePath, String documentId, String fileId) {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(0);
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("fileName", fileName);
        params.put("filePath", filePath);
        params.put("documentId", documentId);
        // The callback keeps fileId and filePath so it can report page info once the reply
        // arrives; the row's size line stays as it was until then.
        request.executeRequest(adapter.activity, params, "Files.getInfoFile", new FileItemInfoCallback(this, fileId, filePath));
    }

    public void openOrDownload(FileItem file, int position) {

        // A non-empty documentId on the adapter selects the document download; otherwise the file
        // is fetched as an attachment by its fileId.
        if (adapter.documentId.length() > 0) {
            if (adapter.storageType.equals("0")) {
                // With storageType "0", any existing saved copy under VOfficeFiles on external
                // storage is deleted. This happens before the busy and network checks below, so
                // the deletion also occurs when the tap then goes no further.
                File sdCard = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
                if (!sdCard.isDirectory() || !sdCard.exists()) {
                    sdCard.mkdirs();
                }
                // The prefix falls back to attachmentSubDir when fileSubDir is null or empty.
                String fileSubPath = GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0 ? GlobalInfo.fileSubDir : GlobalInfo.attachmentSubDir;
                // Every "/" is removed from the server path and the result is appended to the
                // prefix; the replacements below then apply to the whole name. For example, prefix
                // "x_" with path "/docs/a:b.pdf" gives "x_docsa:b.pdf" and then
                // "x_docsahaicb.pdf".
                String fileName = fileSubPath + file.getFilePath().replace("/", "");
                fileName = fileName
                        .replaceAll("\\?", "hoic")
                        .replaceAll("\\*", "s")
                        .replaceAll("\\:", "haic")
                        .replaceAll("\\\\", "")
                        .replaceAll("\\|", "")
                        .replaceAll("\\<", "")
                        .replaceAll("\\>", "");
                File fileSaved = new File(sdCard, fileName);
                fileSaved.delete();
            }
            // While a FileDownloader2 download is running, further taps are ignored.
            if (FileDownloader2.isDownloading) {
                return;
            }
            // Without a network, a message is shown through DialogUtils and no request is made.
            if (!AppUtils2.isNetworkAvailable(adapter.activity)) {
                DialogUtils.showMessage(-1, "", adapter.activity);
                return;
            }
            // The last path segment becomes the file name sent to the server, so "/docs/a.pdf"
            // gives "a.pdf". Because split drops trailing empty strings, "/docs/" gives "docs",
            // and an empty path gives "".
            String[] parts = file.getFilePath().toString().trim().split("/");
            String extend = parts[parts.length - 1];
            Map<String, String> fileMap = new HashMap<>();
            fileMap.put(RequestKeys.type, "0");
            fileMap.put(RequestKeys.fileName, extend);
            fileMap.put(RequestKeys.filePath, file.getFilePath());
            fileMap.put(RequestKeys.documentId, adapter.documentId);

            if (file.getStorage() != null && file.getStorage().length() > 0) {
                fileMap.put("storage", file.getStorage());
            }

            FileDownloader2 fileOrFolderDownloader = new FileDownloader2(adapter.activity, fileMap, extend, "3", false, null, false, file.getFileName(), position, file.getFilePath(), adapter.activity.getResources().getString(R.string.log_type_vanban));
            fileOrFolderDownloader.openOrDownload("Files.DownloadContentFile");
        } else {
            // The row is rebound to the tapped file, updating item and the numbered name, before
            // the attachment download starts.
            item = file;
            extendTextView
                    .setText(String.valueOf(position + 1) + ". " + item.getFileName());
            new FileDownloader(adapter.activity, item.getFileId(), item.getFileName(),
                    adapter.activity.getResources().getString(R.string.log_type_bienbanhop),
                    file.getFilePath()).startDownload();
        }

    }

}
