/*
 * Downloads one file through a shared download queue behind a modal progress dialog, then decrypts
 * the file and opens it. The constructor sanitizes the file name, builds the dialog and registers
 * a screen-state receiver. startDownload pauses background downloads by broadcast, posts the
 * request data as a form body and enqueues the request. FileDownloadListener then calls
 * updateProgress and onDownloadComplete. onDownloadComplete decrypts the saved file into a cache
 * folder and opens it in the PDF viewer or another app. The helper listener classes share state
 * through package-private fields, and isDownloading is static, so it spans instances.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.download.manager.DownloadManager;
import com.download.manager.DownloadPriority;
import com.download.manager.DownloadRequest;
import com.download.manager.RetryPolicy;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.pdfview.ViewPDFActivity;
import com.jalrolix.voffice.network.CryptoHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The AsyncTask background step only delegates to runTask, which returns null. The transfer itself
 * is run by the download manager.
 */
public class FileDownloader extends AsyncTask<String, Integer, String> {

    public Dialog dialog = null;
    /**
     * Request id held before anything is enqueued. startDownload checks the queue status for this
     * id before adding the request.
     */
    public static final int INITIAL_STATE = 0;
    TextView percentView;
    ProgressBar loadingBar;
    ProgressWheel loadingWheel;
    /**
     * Shared by every instance: a new download first calls queue.reset() on the existing queue and
     * creates one only when none exists yet.
     */
    static DownloadManager queue;
    private String networkInfo = "";
    /**
     * Set by CancelListener. It suppresses error toasts and keeps the listener from running the
     * completion path.
     */
    boolean cancelled = false;
    private BroadcastReceiver screenReceiver = null;

    /**
     * Set by ScreenStateReceiver3 when the screen turns off and cleared on a later unlock. While
     * it is set, onDownloadComplete leaves the saved file unopened.
     */
    boolean screenOff = false;
    boolean downloadFinished = false;

    /**
     * Static, so it reflects the latest downloader. It is set true in the constructor and false on
     * completion, failure or cancellation.
     */
    public static boolean isDownloading = false;
    String requestData;
    String fileName;
    String remoteFileName = "";
    Activity activity;
    int requestId;
    /**
     * Last downloaded byte count reported by onProgress. Zero at completion means nothing arrived.
     */
    long bytesReceived;
    String sessionKey = "";
    String docTitle = "";

    /**
     * Set in onDownloadComplete to the saved file in the download folder, and null until then.
     */
    File downloadedFile;
    /**
     * First reported total size, written to the operation log and reset to zero after each log
     * entry.
     */
    long totalBytes = 0;
    /**
     * Byte count at the previous speed sample, so computeSpeed measures only the bytes of the
     * latest interval.
     */
    private long lastBytes = 0;
    String extraInfo = "";

    /**
     * Prepares state for one download without starting it. It creates the download folder if
     * missing, takes a timestamp as the logging session key, sanitizes the file name, builds the
     * dialog and registers the screen receiver. startDownload must be called afterwards.
     */
    public FileDownloader(Activity activity, String requestData, String fileName, String extraInfo, String docTitle) {

        // Tim trong /sdcard thu muc /VOfficefiles, neu khong co tao moi
        File folder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
        if (!folder.exists()) {
            folder.mkdir();
        }
        sessionKey = AppUtils2.getCurrentTimestamp();
        this.activity = activity;
        this.requestData = requestData;
        this.fileName = fileName;

        // Fix loi file khi ten file chua cac ki tu:
        // ? * : \ / |  > <
        this.fileName = this.fileName.replaceAll("\\?", "hoic");
        this.fileName = this.fileName.replaceAll("\\*", "s");
        this.fileName = this.fileName.replaceAll("\\:", "haic");
        this.fileName = this.fileName.replaceAll("\\\\", "");
        this.fileName = this.fileName.replaceAll("/", "");
        this.fileName = this.fileName.replaceAll("\\|", "");
        this.fileName = this.fileName.replaceAll("\\<", "");
        this.fileName = this.fileName.replaceAll("\\>", "");

        isDownloading = true;
        initDialog();

        // Shows the indeterminate wheel until FileDownloadListener.onResponse swaps in the bar and
        // percent text.
        loadingWheel.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        percentView.setVisibility(View.GONE);

        bytesReceived = 0;

        cancelled = false;

        // Resetting to INITIAL_STATE makes startDownload ask the queue about that id before
        // enqueuing.
        requestId = INITIAL_STATE;

        registerScreenReceiver();
        screenOff = false;
        downloadFinished = false;
        this.docTitle = docTitle;

        this.extraInfo = extraInfo;
    }

    /**
     * Returns the average of the last ten speed samples, rounded to two decimals. Each sample is
     * 8000 times the bytes since the previous call, divided by 1024 squared and by the elapsed
     * milliseconds. For example, 1,048,576 new bytes in 1000 ms gives 8.0. timeSpent must be
     * positive, which updateProgress ensures with its 200 ms gap.
     */
    private double computeSpeed(long bytesReceived, long timeSpent) {
        /*
		 * return smoothed speed: megabits per second
		 */

        long bytesFrameReceived = 8000 * (bytesReceived - lastBytes);
        double latestSpeed = (double) bytesFrameReceived / (1024.0 * 1024.0)
                / timeSpent;
        lastBytes = bytesReceived;

        // kalman filter-like, smooth the measurements

        int maxSamples = 10;

        speedSamples.add(latestSpeed);
        // Dropping the oldest entry keeps a moving window of at most ten samples.
        if (speedSamples.size() > maxSamples) {
            speedSamples.remove(0);
        }

        double sum = 0;
        for (int i = 0; i < speedSamples.size(); i++) {
            sum += (Double) speedSamples.get(i);
        }

        sum = sum / (double) speedSamples.size();

        // smoothed speed
        double measuredSpeed = sum;

        // Force the decimal to '.'
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
        // Formatting with a forced dot separator and parsing the result back rounds to two
        // decimals. If parsing fails, the catch keeps the unrounded average.
        otherSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#.##", otherSymbols);
        try {
            measuredSpeed =
                    Double.valueOf(decimalFormat.format(Double.valueOf(measuredSpeed).doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return measuredSpeed;
    }

    /**
     * Zero until the first server response. After that it holds the time of the last speed sample
     * and serves as the reference time for both rate methods.
     */
    long lastUpdateTime = 0;
    /**
     * Raw list of Double speed samples, cleared at the start of each startDownload.
     */
    List speedSamples = new ArrayList();

    /**
     * Updates the progress bar and the rate text. The unit is read from saved settings under a key
     * built from fileSubDir when that is non-empty, otherwise from attachmentSubDir, and defaults
     * to Mbps. MB/s shows the average rate since lastUpdateTime. Any other unit shows the smoothed
     * Mbps value, refreshed at most every 200 ms.
     */
    void updateProgress(long bytesReceived, int progress) {

        String activeUnit;
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            activeUnit = AppUtils2.loadString(activity,
                    GlobalInfo.fileSubDir + "unit_download", "Mbps");
        } else {
            activeUnit = AppUtils2.loadString(activity,
                    GlobalInfo.attachmentSubDir + "unit_download", "Mbps");
        }

        if (activeUnit.equals("MB/s")) {
            percentView.setText(calculateRate(bytesReceived) + " MB/s");
        } else {

            long currentTime = System.currentTimeMillis();
            long deltaTime = currentTime - lastUpdateTime;
            // The 200 ms gap keeps the divisor in computeSpeed above zero and throttles text
            // updates. The bar below still updates on every call.
            if (deltaTime > 200) {
                lastUpdateTime = currentTime;
                double speed = computeSpeed(bytesReceived, deltaTime);

                percentView.setText(speed + " Mbps");
            }
        }
        loadingBar.setProgress(progress);
    }

    /**
     * Opens a decrypted copy produced by asynchronous processing. PDFs go to ViewPDFActivity with
     * the decrypted name and the encrypted path. Other types get a VIEW intent with a FileProvider
     * URI and read permission. A missing or empty copy returns silently, and exceptions are only
     * printed.
     */
    void openEncryptedFile(File destinationFile, File outputFile) {

        try {
            long fileSize = destinationFile.length();
            String encryptedFilePath = outputFile.getAbsolutePath();
            String destPath = destinationFile.getName();
            if (!destinationFile.exists() || fileSize <= 0)
                return;
            // The extension check uses the last four characters, so it matches only three-letter
            // extensions such as .pdf. A name shorter than four characters throws and ends in the
            // catch.
            String extension = fileName.substring(fileName.length() - 4, fileName.length());
            if (extension.equals(".pdf")) {

                unregisterScreenReceiver();

                Bundle bundle = new Bundle();
                Intent intent = new Intent(activity, ViewPDFActivity.class);
                bundle.putString("title", destinationFile.getName());
                bundle.putBoolean("isSign", false);
                bundle.putBoolean("isEncrypt", true);
                bundle.putString("fileName", destPath);
                bundle.putString("EncryptfilePath", encryptedFilePath);
                intent.putExtras(bundle);
                activity.startActivity(intent);

            } else {
                unregisterScreenReceiver();
                Intent install = new Intent("android.intent.action.VIEW");
                String fileExtension = MimeTypeMap
                        .getFileExtensionFromUrl(destinationFile.getName());
                String type = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(fileExtension);
                if (type == null) {
                    type = "*/*";
                }
                install.setDataAndType(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", destinationFile), type);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                activity.startActivity(install);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Toast toast;

    /**
     * Cancels the previous toast first, so rapid messages replace each other instead of queueing.
     */
    void showToast(String message) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Returns megabytes per second over the whole time since lastUpdateTime, rounded to two
     * decimals. For example, 5,242,880 bytes after 2000 ms gives 2.5. When no time has passed the
     * division is not finite, formatting cannot be parsed back, and the raw value is returned.
     */
    private double calculateRate(long progress) {
        long time = (System.currentTimeMillis() - lastUpdateTime);
        double record = (double) (progress * 1000) / (1024.0 * 1024.0) / (double) time;
        // Force the decimal to '.'
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
        otherSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#.##", otherSymbols);
        try {
            return
                    Double.valueOf(decimalFormat.format(Double.valueOf(record).doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return record;
    }

    /**
     * Opens a file decrypted synchronously in onDownloadComplete. PDFs go to ViewPDFActivity with
     * the decrypted file name, the sanitized name as title and the encrypted path. Other types get
     * a VIEW intent typed from the decrypted name, with a FileProvider URI built for
     * downloadedFile.
     */
    private void openDownloadedFile(File destinationFile, File outputFile) {

        try {
            long fileSize = destinationFile.length();
            Log.d("LOG_FILE_NAME", fileName);
            if (!destinationFile.exists() || fileSize <= 0)
                return;
            String extension = fileName
                    .substring(fileName.length() - 4, fileName.length());

            if (extension.equals(".pdf")) {
                unregisterScreenReceiver();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(activity, ViewPDFActivity.class);
                bundle.putString("fileName", destinationFile.getName());
                bundle.putString("title", fileName);
                bundle.putBoolean("isEncrypt", true);
                bundle.putString("EncryptfilePath", outputFile.getAbsolutePath());
                intent.putExtras(bundle);
                activity.startActivity(intent);

            } else {
                unregisterScreenReceiver();
                Intent install = new Intent("android.intent.action.VIEW");
                String fileExtension = MimeTypeMap
                        .getFileExtensionFromUrl(destinationFile.getName());
                String type = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(fileExtension);
                if (type == null) {
                    type = "*/*";
                }

                install.setDataAndType(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", downloadedFile), type);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(install);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog once per downloader, and later calls return early. Width is 90% of the
     * screen in portrait and 50% in landscape, for example 648 px on a 720-px-wide portrait
     * screen. Touch and keys cannot cancel it, so only the skip button cancels it, through
     * CancelListener.
     */
    private void initDialog() {

        if (dialog != null)

            return;
        DisplayMetrics displaymetrics = activity.getResources()
                .getDisplayMetrics();
        int dialogwidth = 0;
        if (displaymetrics.widthPixels < displaymetrics.heightPixels) {
            dialogwidth = (displaymetrics.widthPixels * 90) / 100;
        } else {
            dialogwidth = (displaymetrics.widthPixels * 50) / 100;
        }
        popupView = LayoutInflater.from(activity).inflate(R.layout.popupdownload_speed,
                null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupView);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(dialogwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnCancelListener(new CancelListener(this));
        dialog.setOnKeyListener(new BackKeyBlocker2(this));

        ((TextView) popupView.findViewById(R.id.tv_skip))
                .setOnClickListener(new SkipClickListener(this));
        percentView = ((TextView) popupView.findViewById(R.id.tv_percentdownload));
        loadingBar = (ProgressBar) popupView.findViewById(R.id.progressbarloadding);
        loadingWheel = (ProgressWheel) popupView.findViewById(R.id.progressloadding);
    }

    final void hideProgress() {
        percentView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Called by the listener after a non-cancelled download that received bytes. It dismisses the
     * dialog and locates the saved file, then decrypts and opens it unless the screen is off. PDFs
     * on SDK 28 and above, and all non-PDF files, are decrypted here into the cache folder. PDFs
     * on older SDKs go to runProcessTask with DecryptCallback and DownloadErrorCallback. A missing
     * or empty file produces an error toast unless cancelled.
     */
    final void onDownloadComplete() {

        downloadFinished = true;

        dismissDialog();

        File folderDir = new File(Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + "/VOfficeFiles");
        // mkdirs recreates the folder if it disappeared after the constructor made it.
        if (!folderDir.isDirectory() || !folderDir.exists()) {
            folderDir.mkdirs();
        }
        downloadedFile = new File(folderDir, fileName);
        if (downloadedFile.exists() && downloadedFile.length() > 0) {
            // With the screen off, the file stays saved but is not opened.
            if (!screenOff)
                try {
                    String extension = fileName.substring(fileName.length() - 4, fileName.length());
                    if (extension.equals(".pdf")) {
                        if (AppUtils2.getSdkVersion() >= 28) {
                            String tenantId = GlobalInfo.tenantId;
                            String tenantCode = GlobalInfo.tenantCode;
                            BufferedInputStream input = new BufferedInputStream(new FileInputStream(downloadedFile));
                            File folderCache = AppUtils2.getCacheFolder(activity, activity.getString(R.string.dir_decrypt_name));
                            File destinationFile = new File(folderCache, System.currentTimeMillis() + fileName);
                            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(destinationFile));
                            new CryptoHelper().decrypt(input, output, tenantId, tenantCode);
                            openDownloadedFile(destinationFile, downloadedFile);

                        } else {
                            AppUtils2.runProcessTask(activity, downloadedFile.getAbsolutePath(), "", new DecryptCallback(this), new DownloadErrorCallback(this));
                        }
                    } else {
                        String tenantId = GlobalInfo.tenantId;
                        String tenantCode = GlobalInfo.tenantCode;
                        BufferedInputStream input = new BufferedInputStream(new FileInputStream(downloadedFile));
                        File folderCache = AppUtils2.getCacheFolder(activity, activity.getString(R.string.dir_decrypt_name));
                        File destinationFile = new File(folderCache, System.currentTimeMillis() + fileName);
                        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(destinationFile));
                        new CryptoHelper().decrypt(input, output, tenantId, tenantCode);
                        unregisterScreenReceiver();
                        Intent install = new Intent("android.intent.action.VIEW");
                        String fileExtension = MimeTypeMap
                                .getFileExtensionFromUrl(destinationFile.getName());
                        String type = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(fileExtension);
                        if (type == null) {
                            type = "*/*";
                        }
                        Uri apkURI = FileProvider.getUriForFile(activity, activity
                                .getApplicationContext()
                                .getPackageName() + ".provider", destinationFile);
                        install.setDataAndType(apkURI, type);
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        activity.startActivity(Intent.createChooser(install, "Open file with"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } else {
            if (!cancelled) {
                showToast(activity
                        .getString(R.string.document_alert_error_downloadfile));
            }
        }
        isDownloading = false;
    }

    final void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    // Track screen on/off and unlock events while the download dialog is shown
    private void registerScreenReceiver() {

        IntentFilter theFilter = new IntentFilter();
        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);
        theFilter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is registered on the application context, so unregistering must use that
        // same context.
        this.screenReceiver = new ScreenStateReceiver3(this);
        activity.getApplicationContext().registerReceiver(screenReceiver,
                theFilter);
    }

    /**
     * Called on completion, on failure and before opening a file. Repeat calls are tolerated
     * because the IllegalArgumentException for an unregistered receiver is caught.
     */
    final void unregisterScreenReceiver() {
        if (Build.VERSION.SDK_INT >= 7) {

            try {
                activity.getApplicationContext().unregisterReceiver(
                        screenReceiver);
                return;
            } catch (IllegalArgumentException ignore) {
                // Receiver not registered.
            }
        } else {
            activity.getApplicationContext().unregisterReceiver(screenReceiver);
        }

        this.screenReceiver = null;
    }

    private View popupView;

    /**
     * Background step of the AsyncTask. It does no work and returns null.
     */
    protected String runTask(String... args) {
        return null;
    }

    /**
     * Clears the speed samples, broadcasts a pause to background downloads and prepares the shared
     * queue. It then builds a form-encoded POST carrying the request data under the key data. The
     * request gets the app's file password, a destination in the download folder and a new
     * FileDownloadListener. The dialog appears only when the request is actually enqueued.
     */
    public void startDownload() {

        speedSamples.clear();


        // Pause background download
        Intent pauseDownloadIntent = new Intent("pausedownloadbackground");
        activity.sendBroadcast(pauseDownloadIntent);
        // The queue is static and reused across downloaders; it is created only on first use.
        if (queue != null) {
            queue.reset();
        } else {
            queue = new DownloadManager("", 2);
        }

        Uri downloadUri = Uri.parse(android.os.Environment
                .getExternalStorageDirectory().getAbsoluteFile()
                + "/VOfficeFiles" + "/" + fileName);

        String serverUrl = ServerUrls.activeServiceUrl
                + "Files/Download/";

        DownloadRequest request = null;


        String postData = requestData;
        Map postParams = new LinkedHashMap();

        postParams.put("data", postData);
        StringBuilder postBody = new StringBuilder();
        byte[] body = null;

        try {
            // With its single entry the loop yields data= followed by the URL-encoded request
            // data, for example data=a%26b for a&b.
            for (Map.Entry<String, String> param : ((Set<Map.Entry<String, String>>) postParams.entrySet())) {
                if (postBody.length() != 0) postBody.append('&');
                postBody.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                postBody.append('=');
                postBody.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }

            // Encode
            body = postBody.toString().getBytes("UTF-8");

        } catch (Exception e) {
            // Resume background download
            e.printStackTrace();
            Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
            activity.sendBroadcast(resumeDownloadIntent);
        }
        networkInfo = AppUtils2.getOrCreateFilePassword(activity);
        // Content-Length is the byte length of the UTF-8 body, and the destination is the
        // sanitized name inside the download folder.
        request = new DownloadRequest(Uri.parse(serverUrl))
                .addHeader(GlobalInfo.COOKIE_HEADER, GlobalInfo.tenantName)
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Content-Length", String.valueOf(body.length))
                .setBody(body)
                .setRetryPolicy(new RetryPolicy(30000, 1, 1F))
                .setDestinationUri(downloadUri)
                .setPriority(DownloadPriority.HIGH)
                .setFilePassword(networkInfo)
                .setDownloadContext(activity)
                .setListener(new FileDownloadListener(this)); // Set a download listener.

        // Enqueue only when the queue reports status 64 for the current request id
        if (queue.getStatus(requestId) == DownloadManager.STATUS_NOT_FOUND) {

            // queue.add returns the id that the listener later compares in onDownloadComplete.
            requestId = queue.add(request);
            dialog.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return runTask(params);
    }

    /**
     * Adds bytes to a per-day counter in settings. The key joins the network type text, the day of
     * the month and the 1-based month, so day 5 of March ends in 53. The stored value must parse
     * as a long, or Long.valueOf throws.
     */
    public void addDailyUsage(long bytesReceived) {
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        // Update

        String key = AppUtils2.getNetworkTypeText(activity) + c.get(Calendar.DAY_OF_MONTH) + month;
        long traffic = Long.valueOf(AppUtils2.getStoredValue(key));
        traffic += bytesReceived;
        AppUtils2.saveSetting(key, "" + traffic);
    }
}
