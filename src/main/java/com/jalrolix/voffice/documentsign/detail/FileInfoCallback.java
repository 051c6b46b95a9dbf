package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the Files.getInfoFile reply for a DocumentExtendItemView and turns it into the row's
 * pages-and-size line. Non-zero fileSize and filePage values are stored back on the owner's
 * attachment as author and url, which bindStatistic reads later. When the size exceeds 1000 bytes
 * and a page count arrived, the values are also saved through AppUtils2.updateFilePageInfo.
 */
class FileInfoCallback implements ItemChangeListener {

    final DocumentExtendItemView owner;
    final String filePath;
    /**
     * fetchFileInfo passes the MIME type into this slot, and it is forwarded to
     * updateFilePageInfo.
     */
    final String remoteKey;

    FileInfoCallback(DocumentExtendItemView owner, String remoteKey, String filePath) {
        this.owner = owner;
        this.remoteKey = remoteKey;
        this.filePath = filePath;
    }

    @Override
    public void onItemChanged(int code, ServiceResult rs) {
        // These defaults are shown when the reply code is not 200, a field is missing or "0", or
        // parsing fails.
        String page = "0";
        String fileResult = "0.000";
        long fileCheckSize = 0;
        int filePage = 0;
        if (rs.getCode() == 200) {

            try {
                JSONObject responseJson = new JSONObject(rs.getData());
                // getLong throws JSONException on non-numeric text; that skips the rest of the
                // parsing, but the view is still updated below.
                if (responseJson.has("fileSize") && !responseJson.getString("fileSize").equals("0")) {
                    fileCheckSize = responseJson.getLong("fileSize");
                    Float f = Float.valueOf(responseJson.getString("fileSize"));
                    owner.document.setAuthor(String.valueOf(f));
                    // For example, 1572864 bytes / 1048576 = 1.5, which shows as "1.5".
                    f = f / (1024 * 1024);
                    float sizeFile = f;
                    if (f <= 0)
                        sizeFile = 0;
                    DecimalFormat df = new DecimalFormat("0.###");
                    fileResult = df.format(sizeFile);
                }

                if (responseJson.has("filePage") && !responseJson.getString("filePage").equals("0")) {
                    filePage = responseJson.getInt("filePage");
                    page = responseJson.getString("filePage");
                    owner.document.setUrl(page);
                }

                // For example, 2048 bytes with 3 pages is saved, while 800 bytes is not.
                if (fileCheckSize > 1000 && filePage > 0) {
                    AppUtils2.updateFilePageInfo(owner.activity, "0", remoteKey, filePath, filePage, fileCheckSize);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        owner.sizeView.setText(owner.activity.getResources().getString(R.string.title_file_attack, page, fileResult));
    }
}
