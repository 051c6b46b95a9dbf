/*
 * Binds one attachment row's label and, on request, fetches that attachment through
 * FileDownloader2 using the owning adapter's activity. bind expects title to be assigned already.
 * download first checks the network and shows a dialog if it is unavailable; otherwise it builds
 * request parameters from the KeyValue and opens or downloads the file.
 */
package com.jalrolix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.model.KeyValue;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.RequestKeys;

import java.util.HashMap;
import java.util.Map;

class FileAttachHolder {
    TextView title;
    ImageView image;
    KeyValue item;
    final FileAttachPopupAdapter adapter;

    FileAttachHolder(FileAttachPopupAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(KeyValue item, int position) {
        this.item = item;
        // Numbered from one: position 2 with label "a.pdf" shows "3. a.pdf".
        title.setText(String.valueOf(position + 1) + ". "
                + this.item.getLabel());
    }

    public void download(KeyValue item, int position) {
        this.item = item;
        boolean network = AppUtils2.isNetworkAvailable(adapter.activity);
        // Without a network the method returns after the dialog, so no request parameters are
        // built and no download starts.
        if (!network) {
            DialogUtils.showDialog(-1, "", adapter.activity);
            return;
        }
        Map params = new HashMap();
        params.put(RequestKeys.type, "8");
        // The label becomes the file name and the value the file path; the note is added as
        // "storage" only when it is non-null and non-empty.
        params.put(RequestKeys.fileName, item.getLabel());
        params.put(RequestKeys.filePath, item.getValue());
        if (item.getNote() != null && item.getNote().length() > 0) {
            params.put("storage", item.getNote());
        }
        FileDownloader2 downloader = new FileDownloader2(adapter.activity,
                params, item.getLabel(), false, item.getLabel(), 0, null,
                item.getKey(), item.getValue(), adapter.activity.getResources()
                        .getString(R.string.log_type_congvan), 0);
        // The request is made under the "Files.DownloadContentFile" name.
        downloader.openOrDownload("Files.DownloadContentFile");
    }
}
