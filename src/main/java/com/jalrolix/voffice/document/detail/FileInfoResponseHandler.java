/*
 * Handles the getInfoFile response used when AttachmentViewHolder loads info serially, writing the
 * filePage value and size into the holder's size text and FileItem. A non-200 code or a parse
 * failure shows the fallback "0" and "0.000". When both a byte count over 1000 and a positive page
 * count are read, they are also saved through AppUtils2.saveFileInfo.
 */
package com.jalrolix.voffice.document.detail;

import android.content.res.Resources;
import android.widget.TextView;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class FileInfoResponseHandler implements ItemChangeListener {
    final AttachmentViewHolder holder;
    final String fileId;
    final String filePath;

    FileInfoResponseHandler(AttachmentViewHolder attachmentViewHolder, String fileId, String filePath) {
        this.holder = attachmentViewHolder;
        this.fileId = fileId;
        this.filePath = filePath;
    }

    @Override
    public void onItemChanged(int i, ServiceResult serviceResult) {
        TextView textView;
        Resources resources;
        Object[] objArr;
        // Fallback arguments are collected here and applied by the single setText at the end.
        if (serviceResult.getCode() != 200) {
            textView = this.holder.sizeView;
            resources = this.holder.adapter.activity.getResources();
            objArr = new Object[]{"0", "0.000"};
        } else {
            try {
                String pageText = "0";
                String sizeText = "0.000";
                JSONObject jSONObject = new JSONObject(serviceResult.getData());
                long sizeBytes = 0;
                // A missing size or the string "0" keeps the "0.000" default.
                if (jSONObject.has("fileSize") && !jSONObject.getString("fileSize").equals("0")) {
                    try {
                        // If getLong fails, sizeBytes stays 0 and the info is not cached, though the float
                        // size is still shown.
                        sizeBytes = jSONObject.getLong("fileSize");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Float fileSize = Float.valueOf(jSONObject.getString("fileSize"));
                    // The stored size is the float's text, e.g. "524288.0", which bind can parse
                    // again.
                    this.holder.file.setFileSize(String.valueOf(fileSize));
                    Float sizeMb = Float.valueOf(fileSize.floatValue() / 1048576.0f);
                    // 524288 bytes gives 0.5 MB, shown as "0.5"; 500 bytes rounds to "0".
                    sizeText = new DecimalFormat("0.###").format(sizeMb.floatValue() <= 0.0f ? Float.valueOf(0.0f) : sizeMb);
                }
                int pageCount;
                if (jSONObject.has("filePage") && !jSONObject.getString("filePage").equals("0")) {
                    try {
                        pageCount = jSONObject.getInt("filePage");
                    } catch (Exception e) {
                        e.printStackTrace();
                        pageCount = 0;
                    }
                    pageText = jSONObject.getString("filePage");
                    // The filePage text is stored as the item's extension, so a later bind finds
                    // both fields filled and formats them without a new request.
                    this.holder.file.setFileExtension(pageText);
                } else {
                    pageCount = 0;
                }
                this.holder.sizeView.setText(this.holder.adapter.activity.getResources().getString(R.string.title_file_attack, new Object[]{pageText, sizeText}));
                // For example 500 bytes with 3 pages is shown but not saved; 524288 bytes with 3
                // pages is saved.
                if (sizeBytes > 1000 && pageCount > 0) {
                    AppUtils2.saveFileInfo(this.holder.adapter.activity, "1", this.fileId, this.filePath, pageCount, sizeBytes);
                }
                return;
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                textView = this.holder.sizeView;
                resources = this.holder.adapter.activity.getResources();
                objArr = new Object[]{"0", "0.000"};
            }
        }
        textView.setText(resources.getString(R.string.title_file_attack, objArr));
    }
}
