/*
 * Downloads a list of DownloadItem files one at a time into a VOfficeFiles folder on external
 * storage. downloadNext scans from currentIndex, builds a local file name, skips files already on
 * disk and hands the first missing one to postRequest. postRequest form-encodes the request data,
 * encrypting it when a tenant id is set, and queues a POST-bodied download on a DownloadManager.
 * DownloadCallback calls downloadNext again when that download ends, so the list advances through
 * callbacks rather than a loop. pause stops further scans, and resume starts one again.
 */
package com.jalrolix.voffice.downloadbackground;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.download.manager.DownloadManager;
import com.download.manager.DownloadPriority;
import com.download.manager.DownloadRequest;
import com.download.manager.RetryPolicy;
import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.network.TextUtils2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;
import com.jalrolix.voffice.utils.ServerUrls;

import java.io.File;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Download file
 */
public class FileDownloadTask {
    Context context;
    private int requestId;
    private String fileName;
    /**
     * Created on the first request and reset before each later one, so one manager is reused for
     * the whole list.
     */
    private DownloadManager requestQueue;
    /**
     * Collects every request id that was queued.
     */
    private List requestIds;
    public final int retryCount = 0;
    /**
     * Each element is cast to DownloadItem in downloadNext.
     */
    private ArrayList files;
    /**
     * Written by DownloadCallback on the first progress event.
     */
    long startTime;
    /**
     * Read by DownloadCallback and by the error path in postRequest before either moves to the
     * next file.
     */
    boolean cancelled = false;
    /**
     * Position where the next scan starts; downloadNext sets it to the file it is handling, and
     * failure paths add one.
     */
    int currentIndex = 0;
    /**
     * Makes downloadNext return at once; it does not touch a download already queued.
     */
    private boolean paused = false;

    public FileDownloadTask(Context context, ArrayList files) {

        // Creates the shared target folder up front; postRequest writes into it under the same
        // path.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()+"/VOfficeFiles");
        if (!dir.exists()) {
            dir.mkdir();
        }
        this.files = files;
        this.context = context;
        requestIds = new ArrayList();
    }

    /**
     * Builds and queues one download for the file whose name downloadNext just stored in fileName,
     * so that field must be set before this call.
     */
    private void postRequest(Map inputData, String url) {

        if (this.requestQueue != null)
            this.requestQueue.reset();
        else
            this.requestQueue = new DownloadManager("", 2);

        try {
            // A LinkedHashMap keeps insertion order, so isSecurity (when present) comes before
            // data in the body.
            Map<String, String> postFields = new LinkedHashMap();
            String inputValue = "";

            // With a tenant id, the JSON is encrypted using the tenant id and code, and
            // isSecurity=1 is sent with it. If encryption throws, the error is printed and
            // inputValue stays empty.
            if (GlobalInfo.tenantId != null) {
                try {
                    CryptoHelper cryptor = new CryptoHelper();
                    inputValue = cryptor.encrypt(TextUtils2.mapToJson(inputData), GlobalInfo.tenantId, GlobalInfo.tenantCode);
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                }
                postFields.put("isSecurity", "1");

            } else {
                inputValue = TextUtils2.mapToJson(inputData);
            }
            postFields.put("data", inputValue);

            // Dots in the method name become path separators: "Files.DownloadContentFile" is
            // appended as "Files/DownloadContentFile".
            String URL = ServerUrls.activeServiceUrl + url.replace(".", "/");

            StringBuilder postData = new StringBuilder();
            String key = "";
            // Builds a form body such as "isSecurity=1&data=<encoded>", with an ampersand only
            // between pairs and both keys and values URL-encoded as UTF-8.
            for (Map.Entry<String, String> param : postFields.entrySet()) {
                if (postData.length() != 0) postData.append('&');
                key = param.getKey();
                postData.append(URLEncoder.encode(key, "UTF-8"));
                postData.append('=');
                postData.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            // The UTF-8 byte length of this body is sent as Content-Length.
            byte[] data = postData.toString().getBytes("UTF-8");


            Uri downloadUri = Uri.parse(URL);
            Uri destinationUri = Uri.parse(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + fileName);

            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .addHeader(GlobalInfo.COOKIE_HEADER, GlobalInfo.tenantName)
                    .addHeader("Connection", "Keep-Alive")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("Content-Length", String.valueOf(data.length))
                    .setBody(data)
                    .setRetryPolicy(new RetryPolicy(30000, 1, 1.0F))
                    .setDestinationUri(destinationUri)
                    .setPriority(DownloadPriority.HIGH)
                    .setListener(new DownloadCallback(FileDownloadTask.this));

            // Queues the request only when the manager has no entry for the previous requestId;
            // the new id then replaces it and is recorded in requestIds.
            if (this.requestQueue.getStatus(requestId) == DownloadManager.STATUS_NOT_FOUND) {
                requestId = this.requestQueue.add(downloadRequest);
                requestIds.add(requestId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup error, move on unless cancelled. currentIndex is advanced, so the scan
            // starts from the next file.
            currentIndex++;
            if (!cancelled)  downloadNext();
        }
    }

    /**
     * Scans forward from currentIndex and requests the first file not already on disk, then stops.
     * The next call comes from DownloadCallback. If every remaining file exists, the loop ends
     * with nothing queued.
     */
    public void downloadNext() {

        if (paused) return;

        for (int i = currentIndex; i < files.size(); i++) {

            // Local name is the prefix, then the file id, then the file name with its slashes
            // removed. fileSubDir is used when non-empty; otherwise attachmentSubDir is used.
            // Example: prefix "a/", id "12", name "x/y?.pdf" gives "a/12xy?.pdf" here and
            // "a/12xyhoic.pdf" after the next steps.
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
                fileName = GlobalInfo.fileSubDir + ((DownloadItem) files.get(i)).getFileId() + ((DownloadItem) files.get(i)).getFileName().replaceAll("/", "");
            else
                fileName = GlobalInfo.attachmentSubDir + ((DownloadItem) files.get(i)).getFileId() + ((DownloadItem) files.get(i)).getFileName().replaceAll("/", "");

            // Rewrites characters not allowed in file names. "?" becomes "hoic", "*" becomes "s"
            // and ":" becomes "haic". Backslash, "|", "<" and ">" are dropped. Slashes in the
            // prefix are kept.
            fileName = fileName.replaceAll("\\?", "hoic");
            fileName = fileName.replaceAll("\\*", "s");
            fileName = fileName.replaceAll("\\:","haic");
            fileName = fileName.replaceAll("\\\\","");
            fileName = fileName.replaceAll("\\|","");
            fileName = fileName.replaceAll("\\<","");
            fileName = fileName.replaceAll("\\>","");

            boolean exists = AppUtils2.fileExistsInFolder(fileName);
            // Set before the existence check, so after the loop the index points at the file just
            // requested or at the last one scanned.
            currentIndex = i;
            if (!exists) {
                Map inputMap = new HashMap();

                inputMap.put(RequestKeys.type, "0");
                inputMap.put(RequestKeys.fileName, ((DownloadItem) files.get(i)).getLink());
                inputMap.put(RequestKeys.filePath, ((DownloadItem) files.get(i)).getFileName());
                inputMap.put(RequestKeys.documentId, ((DownloadItem) files.get(i)).getFileId());

                // Break keeps at most one request in flight per scan.
                postRequest(inputMap, "Files.DownloadContentFile");
                break;
            }
        }
    }

    /**
     * Clears the pause and rescans from currentIndex at once.
     */
    public void resume() {
        paused = false;
        downloadNext();
    }

    public void pause(){
        paused = true;
    }
}
