/*
 * Handles a file-info service reply. It parses fileSize and filePage from the JSON body and stores
 * them on the presenter's document and pages field. When both values look valid, it sends them on
 * through AppUtils2.updateFilePageInfo. The page count and the size in megabytes are then shown in
 * presenter.sizeView. On a non-200 code or a parse failure the label is still set, using whatever
 * pages and size were reached by then.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class FileInfoResponseHandler implements ItemChangeListener {
    final DocumentExtendMainView presenter;
    final String fileId;
    final String fileType;

    FileInfoResponseHandler(DocumentExtendMainView presenter, String fileId, String fileType) {
        this.presenter = presenter;
        this.fileId = fileId;
        this.fileType = fileType;
    }

    @Override
    public void onItemChanged(int tag, ServiceResult data) {
        // These defaults are what the label shows when the reply fails or a field is absent or
        // "0".
        String pages = "0";
        String size = "0.000";
        if (data.getCode() == 200) {
            try {
                JSONObject jsonObject = new JSONObject(data.getData());
                long sizeByte = 0;
                if (jsonObject.has("fileSize") && !jsonObject.getString("fileSize").equals("0")) {
                    // If getLong fails, sizeByte stays 0, which blocks the update call later. The
                    // displayed size still comes from the Float parse below.
                    try { sizeByte = jsonObject.getLong("fileSize");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Non-numeric text makes Float.valueOf throw NumberFormatException. The outer
                    // catch takes it, and the page handling below is skipped.
                    Float sizeFileByte = Float.valueOf(jsonObject.getString("fileSize"));
                    presenter.document.setAuthor(String.valueOf(sizeFileByte));
                    // bytes to megabytes
                    Float sizeFileMB = sizeFileByte / (1024 * 1024);
                    // Negative sizes are clamped to zero so the label never shows a negative size.
                    if (sizeFileMB <= 0) sizeFileMB = Float.valueOf(0);
                    // Example: 1572864 bytes / 1048576 = 1.5, formatted as "1.5". The pattern
                    // keeps at most three decimals and drops trailing zeros.
                    DecimalFormat decimalFormat = new DecimalFormat("0.###");
                    size = decimalFormat.format(sizeFileMB);
                }

                int filePage = 0;
                if (jsonObject.has("filePage") && !jsonObject.getString("filePage").equals("0")) {
                   try { filePage = jsonObject.getInt("filePage");
                    } catch (Exception e) {
                       e.printStackTrace();
                   }

                    // The page count is kept as the raw string for display, separately from the
                    // int parse above.
                    pages = jsonObject.getString("filePage");
                    presenter.document.setUrl(pages);
                    presenter.pages = jsonObject.getString("filePage");
                }

                // Example: fileSize 2048 with filePage 3 triggers the update. A size of 1000 bytes
                // or less, or a page count that failed int parsing, skips it.
                if (sizeByte > 1000 && filePage > 0) {
                    AppUtils2.updateFilePageInfo(presenter.activity, "0", fileId, fileType, filePage, sizeByte);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Runs on every outcome, so the label is always refreshed. Both format arguments are
        // strings.
        presenter.sizeView.setText(presenter.activity.getResources().getString(R.string.title_file_attack, pages, size));
    }
}
