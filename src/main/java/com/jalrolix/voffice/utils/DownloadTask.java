/*
 * Runs one HTTP download for a DownloadManager on a background thread and reports back to it on
 * the UI thread. doInBackground posts the request parameters as JSON, encrypted when a tenant is
 * set, to the path turned into a URL. It then streams the response into VOfficeFiles/fileName and
 * publishes a percentage for each chunk. onProgressUpdate pushes the byte count and percentage
 * into the owner's views and downloadResult. onPostExecute checks the permission header and the
 * byte count, encrypts a PDF in place with the owner's key, calls the owner's completeDownload,
 * and logs the result; errors and cancellation broadcast RESUME_DOWNLOAD so paused downloads can
 * carry on.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.network.TextUtils2;
import com.jalrolix.voffice.mb.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class DownloadTask extends AsyncTask<String, String, String> {
    final DownloadManager owner;
    final Map params;
    final String path;

    DownloadTask(final DownloadManager owner, final Map params, final String path) {
        this.owner = owner;
        this.params = params;
        this.path = path;
    }
    /**
     * Set by onCancelled and read by finishDownload to hold back the error toast.
     */
    private boolean cancelled = false;

    /**
     * Returns null in every case; the outcome travels through bytesRead, responseCode,
     * filePermission and the file on disk rather than through the return value.
     */
    protected String downloadInBackground(String... data) {
        if (!isCancelled()) {
            try {
                responseCode = -1;
                String encryptedString = "";
                // A LinkedHashMap keeps insertion order, so isSecurity, when present, comes before
                // data in the form body.
                Map finalParams = new LinkedHashMap<String, String>();

                // With a tenant set, the JSON is encrypted with tenantId and tenantCode and
                // flagged with isSecurity=1. Each crypto failure shows its own toast on the UI
                // thread, and all but BadPaddingException also broadcast RESUME_DOWNLOAD.
                if (GlobalInfo.tenantId != null) {
                    try {
                        encryptedString = new CryptoHelper().encrypt(TextUtils2.mapToJson(params), GlobalInfo.tenantId, GlobalInfo.tenantCode);
                    } catch (InvalidKeyException e) {
                        owner.activity.runOnUiThread(new InvalidKeyToastRunnable(DownloadTask.this));
                        e.printStackTrace();
                        Intent intent = new Intent(AppConstants.RESUME_DOWNLOAD);
                        owner.activity.sendBroadcast(intent);
                    } catch (InvalidAlgorithmParameterException e) {
                        owner.activity.runOnUiThread(new InvalidParamToastRunnable(DownloadTask.this));
                        e.printStackTrace();
                        Intent intent = new Intent(AppConstants.RESUME_DOWNLOAD);
                        owner.activity.sendBroadcast(intent);
                    } catch (IllegalBlockSizeException e) {
                        owner.activity.runOnUiThread(new BlockSizeToastRunnable(DownloadTask.this));
                        e.printStackTrace();
                        Intent intent = new Intent(AppConstants.RESUME_DOWNLOAD);
                        owner.activity.sendBroadcast(intent);
                    } catch (BadPaddingException e) {
                        owner.activity.runOnUiThread(new PaddingToastRunnable(DownloadTask.this));
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        owner.activity.runOnUiThread(new AlgorithmToastRunnable(DownloadTask.this));
                        e.printStackTrace();
                        Intent intent = new Intent(AppConstants.RESUME_DOWNLOAD);
                        owner.activity.sendBroadcast(intent);
                    } catch (NoSuchPaddingException e) {
                        owner.activity.runOnUiThread(new DownloadErrorNotifier(DownloadTask.this));
                        e.printStackTrace();
                        Intent intent = new Intent(AppConstants.RESUME_DOWNLOAD);
                        owner.activity.sendBroadcast(intent);
                    }
                    finalParams.put("isSecurity", "1");
                } else {
                    encryptedString = TextUtils2.mapToJson(params);
                }

                finalParams.put("data", encryptedString);

                // Dots in the path become slashes under the active service URL; for example,
                // "doc.download" ends in "doc/download".
                String localURL = ServerUrls.activeServiceUrl + path.replace(".", "/");
                URL url = new URL(localURL);

                StringBuilder postData = new StringBuilder();
                // Builds an application/x-www-form-urlencoded body, with each key and value UTF-8
                // URL-encoded and pairs joined by '&'.
                for (Map.Entry<String, Object> param : ((Set<Map.Entry<String, Object>>) finalParams.entrySet())) {
                    if (postData.length() != 0) postData.append('&');
                    postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                    postData.append('=');
                    postData.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                }
                byte[] postDataBytes = postData.toString().getBytes("UTF-8");

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Content-Length is the byte count of the encoded body, not its character count.
                urlConnection.setRequestProperty("Content-Length", String.valueOf(postDataBytes.length));
                urlConnection.setRequestProperty("Cookie", GlobalInfo.tenantName);

                urlConnection.setDoOutput(true);
                urlConnection.getOutputStream().write(postDataBytes);

                urlConnection.setConnectTimeout(5000);

                // Reading a header makes the connection wait for the response. A missing filesize
                // header gives -1, which the read loop swaps for a fallback size.
                this.fileSize = (int) owner.parseHeaderLong(urlConnection, "filesize", -1);
                owner.sessionToken = AppUtils2.getCurrentTimestamp();
                // Fixes the starting time for the owner's speed figures and a fresh token for this
                // request's log entries.
                owner.lastUpdateTime  = System.currentTimeMillis();

                this.filePermission = owner.parseHeaderLong(urlConnection, "filePermission", 1); //Nếu không trả về header filePermission, ứng dụng sẽ tự tải file.
                responseCode = urlConnection.getResponseCode();

                // Any status other than 200 skips the copy, leaving bytesRead at 0, so
                // finishDownload reports failure.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = urlConnection.getInputStream();
                    outputStream = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + owner.fileName);

                    while (true) {
                        if (!isCancelled())
                        {
                            byte[] buffer = new byte[4 * 1024];

                            int length = inputStream.read(buffer);
                            // End of stream and cancellation both leave the loop by returning
                            // null; onPostExecute then runs unless the task was cancelled.
                            if (length == -1)
                                return null;
                            // An unknown size is taken as 11 MiB (11534336 bytes) so the
                            // percentage can still be worked out.
                            if (fileSize <= 0) {
                                fileSize = 11 * 1024 * 1024;
                            }
                            bytesRead += length;

                            // The multiplication is done in long so it cannot overflow; for
                            // example, 5767168 bytes of 11534336 gives 50.
                            int progresspercent = (int) (bytesRead * 100L / fileSize);
                            publishProgress(progresspercent + "");
                            outputStream.write(buffer, 0, length);
                        }else
                        {
                            return null;
                        }
                    }
                }

            } catch (SocketTimeoutException err) {
                // SocketTimeoutException is a kind of IOException, so its catch has to come first
                // to be reached.
                err.printStackTrace();
                owner.activity.runOnUiThread(new DownloadErrorNotifierSecond(DownloadTask.this));
                //Gửi broadcast mở đóng chế độ tải background
                Intent intent = new Intent(AppConstants.RESUME_DOWNLOAD);
                owner.activity.sendBroadcast(intent);


                // The status argument is the document's status when documentInfo is set and
                // defaultOwnerId otherwise; "0" records the attempt as failed.
                if (owner.documentInfo != null){
                    AppUtils2.logFileOperation(
                            owner.activity,
                            owner.sessionId,
                            AppUtils2.getCurrentTimestamp(),
                            this.path,
                            owner.sessionToken,
                            owner.ownerId,
                            owner.documentInfo.getStatus(),
                            "" + bytesRead,
                            AppUtils2.getNetworkTypeText(owner.activity),
                            "0",
                            owner.parentId
                    );
                }else{
                    AppUtils2.logFileOperation(
                            owner.activity,
                            owner.sessionId,
                            AppUtils2.getCurrentTimestamp(),
                            this.path,
                            owner.sessionToken,
                            owner.ownerId,
                            owner.defaultOwnerId,
                            "" + bytesRead,
                            AppUtils2.getNetworkTypeText(owner.activity),
                            "0",
                            owner.parentId
                    );
                }

            } catch (IOException ignore) {
                ignore.printStackTrace();
                // Any other I/O failure gets its own toast, the same resume broadcast and the same
                // failed-attempt log.
                owner.activity.runOnUiThread(new DownloadErrorNotifierThird(DownloadTask.this));
                //Gửi broadcast mở đóng chế độ tải background
                Intent intent = new Intent(AppConstants.RESUME_DOWNLOAD);
                owner.activity.sendBroadcast(intent);

                if (owner.documentInfo != null)
                    AppUtils2.logFileOperation(
                            owner.activity,
                            owner.sessionId,
                            AppUtils2.getCurrentTimestamp(),
                            this.path,
                            owner.sessionToken,
                            owner.ownerId,
                            owner.documentInfo.getStatus(),
                            "" + bytesRead,
                            AppUtils2.getNetworkTypeText(owner.activity),
                            "0",
                            owner.parentId
                    );
                else
                    AppUtils2.logFileOperation(
                            owner.activity,
                            owner.sessionId,
                            AppUtils2.getCurrentTimestamp(),
                            this.path,
                            owner.sessionToken,
                            owner.ownerId,
                            owner.defaultOwnerId,
                            "" + bytesRead,
                            AppUtils2.getNetworkTypeText(owner.activity),
                            "0",
                            owner.parentId
                    );

            }
        }
        return null;
    }
    /**
     * Reset to -1 at the start of each request, then set to the HTTP status.
     */
    int responseCode = -1;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    /**
     * Total bytes written so far; progress updates copy it into the owner's downloadResult, and
     * each log call records it.
     */
    private int bytesRead = 0;
    /**
     * Set from the filesize header, or -1 when it is absent; the read loop then replaces values of
     * 0 or less with 11 MiB.
     */
    long fileSize = 0l;
    /**
     * Stays 1 when the header is absent; 0 makes finishDownload show a no-permission toast and
     * skip everything else.
     */
    long filePermission = 1l;

    @Override
    protected void onPreExecute() {
        // Runs before the transfer starts, so the Mbps average starts empty.
        owner.speedSamples.clear();
        super.onPreExecute();
    }

    /**
     * Updating progress bar
     */
    protected void handleProgressUpdate(String... progress) {
        // setting progress percentage
        if (this.fileSize < Long.MAX_VALUE){
            // On the first update the indeterminate wheel is swapped for the percentage bar and
            // the speed text.
            if (this.owner.progressBar.getVisibility() != View.VISIBLE)
            {
                owner.progressBar.setVisibility(View.VISIBLE);
                owner.progressWheel.setVisibility(View.GONE);
                owner.speedText.setVisibility(View.VISIBLE);
            }
            owner.updateProgress(bytesRead, Integer.parseInt(progress[0]));
        }else{
            owner.hideProgressViews();
        }
        // Keeping the owner's count current lets finishDownload tell a transfer that got data from
        // one that got none.
        owner.downloadResult = bytesRead;

    }

    @Override
    protected String doInBackground(String... objects) {
        return downloadInBackground(objects);
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancel, so the resume broadcast sent
        // here is the only cleanup for a cancelled transfer.
        cancelled = true;
        //Gửi broadcast mở đóng chế độ tải background
        Intent intent = new Intent(AppConstants.RESUME_DOWNLOAD);
        owner.activity.sendBroadcast(intent);
        super.onCancelled();
    }

    /**
     * After completing background task, handle the downloaded file
     */
    protected void finishDownload(String fileUrl) {

        super.onPostExecute(fileUrl);

        String status = "";

        // With filePermission at 0, the method returns after the toast, before the resume
        // broadcast and the log entry.
        if (this.filePermission == 0){
            owner.showToast(owner.activity.getString(R.string.error_no_permission_read));
            return;
        }else {
            // Any non-zero byte count is treated as success and logged with status "1", even when
            // the file check below fails.
            if (owner.downloadResult != 0) {
                status = "1";

                File folder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
                if (!folder.isDirectory() || !folder.exists()) {
                    folder.mkdirs();
                }

                // Points the owner at the same path the read loop wrote, so completeDownload and
                // the open methods find it.
                owner.downloadedFile = new File(folder, owner.fileName);

                //Check file after completely download.
                if (owner.downloadedFile.exists() && owner.downloadedFile.length() > 0) {
                    //Encrypt file if in pdf format.
                    String fileExtension = owner.downloadedFile.getName();
                    fileExtension = fileExtension.substring(fileExtension.length() - 4, fileExtension.length());
                    if (fileExtension.equalsIgnoreCase(".pdf")) {
                        // Only PDFs are encrypted, and only when the owner's key is non-empty;
                        // other types stay as downloaded.
                        if (owner.decryptKey != null && owner.decryptKey.length() > 0) {
                            try {
                                FileOutputStream fileOutput = new FileOutputStream(owner.downloadedFile, true);
                                byte[] keyBytes = AppUtils2.deriveAesKey(owner.decryptKey);
                                // The whole file is read into memory, so the array size is the
                                // file length cast to int.
                                byte[] bytes = new byte[(int) owner.downloadedFile.length()];
                                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(owner.downloadedFile));
                                DataInputStream dis = new DataInputStream(buf);
                                dis.readFully(bytes);
                                // Opening without append truncates the file, so the encrypted
                                // bytes replace the plain ones. An empty read writes nothing,
                                // leaving the file empty.
                                FileOutputStream fos = new FileOutputStream(owner.downloadedFile, false);
                                if (bytes.length > 0) {
                                    byte[] encryptedBytes = AppUtils2.encryptAes(keyBytes, bytes);
                                    fos.write(encryptedBytes);
                                }
                                fos.close();
                                dis.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs only after encryption, so the PDF that completeDownload prepares is
                    // already in its encrypted form.
                    owner.completeDownload();
                } else if (!cancelled) {
                    owner.showToast(owner.activity.getString(R.string.document_alert_error_downloadfile));
                }
                // Records the bytes against today's network-type total even when the file check
                // failed.
                owner.saveDownloadedBytes(owner.downloadResult);
            } else {
                // No bytes arrived: the dialog is closed and the flag cleared here, since
                // completeDownload is not called.
                status = "0";
                owner.dismissDialog();
                owner.downloading = false;
                owner.showToast(owner.activity.getString(R.string.document_alert_error_downloadfile));
            }
        }
        // Lets downloads paused by startDownload's PAUSE_DOWNLOAD carry on, once the outcome is
        // known.
        Intent intent = new Intent(AppConstants.RESUME_DOWNLOAD);
        owner.activity.sendBroadcast(intent);
        // Logs the result with the status worked out above: "1" when bytes arrived, "0" when none
        // did.
        if (owner.documentInfo != null)
            AppUtils2.logFileOperation(
                    owner.activity,
                    owner.sessionId,
                    AppUtils2.getCurrentTimestamp(),
                    this.path,
                    owner.sessionToken,
                    owner.ownerId,
                    owner.documentInfo.getStatus(),
                    "" + bytesRead,
                    AppUtils2.getNetworkTypeText(owner.activity),
                    status,
                    owner.parentId
            );
        else
            AppUtils2.logFileOperation(
                    owner.activity,
                    owner.sessionId,
                    AppUtils2.getCurrentTimestamp(),
                    this.path,
                    owner.sessionToken,
                    owner.ownerId,
                    owner.defaultOwnerId,
                    "" + bytesRead,
                    AppUtils2.getNetworkTypeText(owner.activity),
                    status,
                    owner.parentId
            );
    }

    @Override
    protected void onProgressUpdate(String... objects) {
        // Runs on the UI thread for each publishProgress call from the read loop.
        handleProgressUpdate(objects);
    }

    @Override
    protected void onPostExecute(String o) {
        // Not called when the task is cancelled; AsyncTask runs onCancelled instead.
        finishDownload(o);
    }
}
