/*
 * Handles a file-info reply for an AttachmentViewHolder, in the same way FileItemInfoCallback does
 * for FileItemHolder. It parses the JSON data, shows the page count and the size in megabytes on
 * owner.sizeView, and writes the byte count and page text back into owner.file. When the size
 * exceeds 1000 bytes and the page count is a positive integer, it records them with
 * AppUtils2.updateFilePageInfo, keyed by fileId and filePath. Non-200 codes and parse failures
 * display a zero line.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class FileListInfoCallback implements ItemChangeListener {
    final AttachmentViewHolder owner;
    final String fileId;
    final String filePath;

    FileListInfoCallback(AttachmentViewHolder owner, String fileId, String filePath) {
        this.owner = owner;
        this.fileId = fileId;
        this.filePath = filePath;
    }

    @Override
    public void onItemChanged(int position, ServiceResult result) {
        if (result.getCode() != 200) {
            // The zero line uses "0" pages and "0.000" MB, the same text the defaults below
            // produce when both keys are absent.
            owner.sizeView.setText(owner.adapter.activity.getResources().getString(R.string.title_file_attack, "0", "0.000"));
            return;
        }
        try {
            JSONObject resultObject = new JSONObject(result.getData());
            long fileSizeNumber = 0;
            String fileSize = "0.000";
            String filePage = "0";
            int numberOfPage = 0;
            // For example, fileSize "524288" is shown as 0.5 MB ("0.5", with the device locale's
            // decimal mark), and owner.file stores "524288.0".
            if (resultObject.has("fileSize") && !resultObject.getString("fileSize").equals("0")) {
                try {
                    fileSizeNumber = resultObject.getLong("fileSize");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Float size = Float.valueOf(resultObject.getString("fileSize"));
                owner.file.setFileSize(String.valueOf(size));

                Float size2 = size / (1024f * 1024f);//1 MB = 1024 * 1024 bytes
                if (size2 <= 0) {
                    size2 = 0.0f;
                }
                DecimalFormat decimalFormat = new DecimalFormat("0.###");
                fileSize = decimalFormat.format(size2);
            }
            // When filePage is absent or "0", the line shows "0" pages and owner.file keeps its
            // previous page text.
            if (resultObject.has("filePage") && !resultObject.getString("filePage").equals("0")) {
                filePage = resultObject.getString("filePage");
                try {
                    numberOfPage = resultObject.getInt("filePage");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                owner.file.setFileExtension(filePage);
            }

            owner.sizeView.setText(owner.adapter.activity.getResources().getString(R.string.title_file_attack, filePage, fileSize));
            // Both counts are needed, so a reply with only a size updates the screen and
            // owner.file's size but records nothing through updateFilePageInfo.
            if (fileSizeNumber > 1000 && numberOfPage > 0) {
                AppUtils2.updateFilePageInfo(owner.adapter.activity, "1", fileId, filePath, numberOfPage, fileSizeNumber);
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            owner.sizeView.setText(owner.adapter.activity.getResources().getString(R.string.title_file_attack, "0", "0.000"));
        }
    }
}
