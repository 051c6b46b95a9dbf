/*
 * Handles the server reply to FileItemHolder.fetchFileInfo. It parses the JSON data, shows the
 * page count and the size in megabytes on the holder's size line, and writes the byte count and
 * page text back into holder.item so a later bind can format them without another request. When
 * the size exceeds 1000 bytes and the page count is a positive integer, it also records both
 * through AppUtils2.updateFilePageInfo. A non-200 code or a parse failure shows a zero line
 * instead.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class FileItemInfoCallback implements ItemChangeListener {
    final FileItemHolder holder;
    /**
     * This receives the file id that fetchFileInfo passes in, and forwards it with filePath to
     * updateFilePageInfo.
     */
    final String documentId;
    final String filePath;

    FileItemInfoCallback(FileItemHolder holder, String documentId, String filePath) {
        this.holder = holder;
        this.documentId = documentId;
        this.filePath = filePath;
    }

    @Override
    public void onItemChanged(int position, ServiceResult result) {
        if (result.getCode() != 200) {
            holder.sizeTextView.setText(holder.adapter.activity.getResources().getString(R.string.title_file_attack, "0", "0.000"));
            return;
        }
        try {
            JSONObject resultObject = new JSONObject(result.getData());
            long fileSizeNumber = 0;
            String fileSize = "0.000";
            String filePage = "0";
            int numberOfPage = 0;
            // When fileSize is missing or "0", the line shows "0.000" and item's size is left
            // untouched.
            if (resultObject.has("fileSize") && !resultObject.getString("fileSize").equals("0")) {
                try {
                    // If getLong fails, fileSizeNumber stays 0, which blocks the page-info update
                    // below but not the displayed size.
                    fileSizeNumber = resultObject.getLong("fileSize");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Float size = Float.valueOf(resultObject.getString("fileSize"));
                // The size is stored as the Float's text, so 2097152 becomes "2097152.0", which
                // bind can parse again.
                holder.item.setFileSize(String.valueOf(size));
                Float size2 = size / (1024f * 1024f);//1 MB = 1024 * 1024 bytes
                if (size2 <= 0) {
                    size2 = 0.0f;
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.###");
                fileSize = decimalFormat.format(size2);
            }
            // Non-zero page text replaces item's fileExtension, the field that carries the page
            // count.
            if (resultObject.has("filePage") && !resultObject.getString("filePage").equals("0")) {
                filePage = resultObject.getString("filePage");
                try {
                    numberOfPage = resultObject.getInt("filePage");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.item.setFileExtension(filePage);
            }

            holder.sizeTextView.setText(holder.adapter.activity.getResources().getString(R.string.title_file_attack, filePage, fileSize));
            // For example, 2097152 bytes with 12 pages passes, while a 500-byte file or a
            // non-numeric page text, which leaves numberOfPage at 0, does not.
            if (fileSizeNumber > 1000 && numberOfPage > 0) {
                AppUtils2.updateFilePageInfo(holder.adapter.activity, "1", documentId, filePath, numberOfPage, fileSizeNumber);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            holder.sizeTextView.setText(holder.adapter.activity.getResources().getString(R.string.title_file_attack, "0", "0.000"));
        }
    }
}
