/*
 * Holds the views of one attachment row plus the FileItem last bound to it, and fills or acts on
 * them for AttachmentAdapter. bind writes the numbered title and the extension-and-size text,
 * falling back to loadFileInfo when either value is missing; the request's callback later writes
 * into this holder's views and file. openFile either downloads by file id or, for a document, may
 * clear a cached copy under VOfficeFiles and hands the request to FileDownloader2.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Context;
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

class AttachmentViewHolder {
    final AttachmentAdapter adapter;
    TextView commentView;
    ImageView iconView;
    FileItem file;
    ImageView resetView;
    TextView sizeView;
    TextView titleView;

    AttachmentViewHolder(AttachmentAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(FileItem fileItem, int i) {
        this.file = fileItem;
        this.titleView.setText(String.valueOf(i + 1) + ". " + this.file.getFileName());
        // Either an empty extension or an empty size triggers a server lookup and leaves the size
        // text for the callback to set.
        if (fileItem.getFileExtension().length() <= 0 || fileItem.getFileSize().length() <= 0) {
            loadFileInfo(fileItem.getFileName(), fileItem.getFilePath(), fileItem.getDocumentId(), fileItem.getFileId());
            return;
        }
        // Bytes to megabytes: 524288 gives 0.5, formatted "0.5"; non-positive results are shown as
        // 0.
        Float sizeMb = Float.valueOf(Float.valueOf(fileItem.getFileSize()) / 1048576.0f);
        String sizeText = new DecimalFormat("0.###").format(sizeMb.floatValue() <= 0.0f ? Float.valueOf(0.0f) : sizeMb);
        String fileExtension = fileItem.getFileExtension();
        this.sizeView.setText(this.adapter.activity.getResources().getString(R.string.title_file_attack, new Object[]{fileExtension, sizeText}));
    }

    public void loadFileInfo(String fileName, String filePath, String documentId, String fileId) {
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(0);
        // The file id is not sent; it and the path travel to the callback instead.
        Map map = new HashMap();
        map.put("type", "0");
        map.put("fileName", fileName);
        map.put("filePath", filePath);
        map.put("documentId", documentId);
        // Large lists load their file info one request at a time
        if (this.adapter.items.size() + this.adapter.extraItems.size() > 40) {
            // For example 30 items plus 11 extra items exceed 40 and use executeSerial.
            serverRequest.executeSerial(this.adapter.activity, map, "Files.getInfoFile", new FileInfoResponseHandler(this, fileId, filePath));
        } else {
            serverRequest.executeRequest(this.adapter.activity, map, "Files.getInfoFile", new FileListInfoCallback(this, fileId, filePath));
        }
    }

    public void openFile(FileItem fileItem, int i) {
        String subDir;
        // Without a document id the file is fetched by its id and this holder's title is
        // refreshed; the block further down is then skipped because it also needs a document id.
        if (this.adapter.documentId.length() <= 0) {
            this.file = fileItem;
            this.titleView.setText(String.valueOf(i + 1) + ". " + this.file.getFileName());
            new FileDownloader(this.adapter.activity, this.file.getFileId(), this.file.getFileName(), this.adapter.activity.getResources().getString(R.string.log_type_bienbanhop), fileItem.getFilePath()).startDownload();
        } else if (this.adapter.storageType.equals("0")) {
            // Remove the cached copy so the file is downloaded again
            File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
            if (!cacheDir.isDirectory() || !cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // A non-empty fileSubDir is used, otherwise attachmentSubDir; ShowUsersDialogListener
            // picks its key the same way.
            if (GlobalInfo.fileSubDir == null || GlobalInfo.fileSubDir.length() <= 0) {
                subDir = GlobalInfo.attachmentSubDir;
            } else {
                subDir = GlobalInfo.fileSubDir;
            }
            // The cached name is the sub-directory plus the path with slashes removed and a fixed
            // set of characters replaced or stripped.
            new File(cacheDir, (subDir + fileItem.getFilePath().replace("/", "")).replaceAll("\\?", "hoic").replaceAll("\\*", "s").replaceAll("\\:", "haic").replaceAll("\\\\", "").replaceAll("\\|", "").replaceAll("\\<", "").replaceAll("\\>", "")).delete();
        }
        // Runs for every storage type; nothing starts while FileDownloader2 reports a download in
        // progress, and without a network only an error dialog is shown.
        if (this.adapter.documentId.length() > 0 && !FileDownloader2.isDownloading) {
            if (!AppUtils2.isNetworkAvailable((Context) this.adapter.activity)) {
                DialogUtils.showError(-1, "", this.adapter.activity);
                return;
            }
            // The last path segment becomes the file name: "docs/report.pdf" yields "report.pdf".
            String[] split = fileItem.getFilePath().toString().trim().split("/");
            String fileName = split[split.length - 1];
            Map hashMap = new HashMap();
            hashMap.put(RequestKeys.type, "0");
            hashMap.put(RequestKeys.fileName, fileName);
            hashMap.put(RequestKeys.filePath, fileItem.getFilePath());
            hashMap.put(RequestKeys.documentId, this.adapter.documentId);
            // storage is sent only when the item has a non-empty value.
            if (fileItem.getStorage() != null && fileItem.getStorage().length() > 0) {
                hashMap.put("storage", fileItem.getStorage());
            }
            new FileDownloader2(this.adapter.activity, hashMap, fileName, "3", false, null, false, fileItem.getFileName(), i, fileItem.getFilePath(), this.adapter.activity.getResources().getString(R.string.log_type_vanban)).openOrDownload("Files.DownloadContentFile");
        }
    }
}
