/*
 * Downloads a document over HTTP into the VOfficeFiles folder on external storage while a
 * non-cancelable dialog shows progress, then opens it. The constructor cleans the file name,
 * builds the dialog and registers a screen-state receiver. startDownload then starts a
 * DownloadTask, which writes the bytes and reports progress back through updateProgress. When the
 * task finishes, it calls completeDownload, which either hands a PDF to AppUtils2.preparePdfFile
 * with callbacks or opens any other file with an external viewer. Transfer state such as the file
 * name, the key, the speed samples and the dialog views lives in this object's fields, which the
 * task reads and writes directly.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.pdfview.ViewPDFActivity;
import com.jalrolix.voffice.workpersonal.RatingWorkSignItem;

import java.io.File;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DownloadManager extends AsyncTask<String, String, String> {
    /**
     * Bytes read as of the latest progress update; DownloadTask.finishDownload takes 0 to mean the
     * download failed.
     */
    int downloadResult;
    private BroadcastReceiver screenReceiver = null;

    Activity activity = null;
    File downloadedFile;
    /** The file of the current download, handed on when its decrypted copy opens. */
    File currentFile;
    private Toast toast;
    public static final int STATUS_IDLE = 0;
    AsyncTask downloadTask;
    public Dialog progressDialog = null;
    /**
     * Static flag, so it is shared by every manager; set on construction and cleared by
     * completeDownload or by the failure branch of DownloadTask.finishDownload.
     */
    public static boolean downloading = false;

    String fileName;
    /**
     * Filled by startDownload from AppUtils2.getOrCreateFilePassword; DownloadTask encrypts a
     * downloaded PDF with it only when it is non-empty.
     */
    String decryptKey = "";
    /**
     * completeDownload reads skipOpen to leave the file unopened, and reads paused to hold back
     * the error toast when no file was written.
     */
    boolean paused = false;
    boolean skipOpen = false;
    boolean finished = false;
    private String docType;
    RatingWorkSignItem documentInfo;

    String sessionId = "";
    String sessionToken = "";
    String parentId = "";

    String ownerId = "";
    String defaultOwnerId = "";

    private View popupView;
    TextView speedText;

    ProgressBar progressBar;

    ProgressWheel progressWheel;

    /**
     * Set by DownloadTask just before the response is read. In MB/s mode it is never moved, so
     * speed is averaged from that moment. In Mbps mode it moves at each sample.
     */
    long lastUpdateTime = 0L;
    private long lastBytes = 0L;
    /**
     * Holds the last ten Mbps samples at most; DownloadTask clears it in onPreExecute so a new
     * transfer does not average in old ones.
     */
    List<Double> speedSamples = new ArrayList<>();

    public DownloadManager(
            Activity activity,
            String fileName,
            String docType,
            RatingWorkSignItem documentInfo,
            String parentId,
            String ownerID,
            String defaultOwnerId
    )
    {

        // The folder must exist before DownloadTask opens its FileOutputStream on
        // VOfficeFiles/fileName.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
        if (!folder.exists()) {
            folder.mkdir();
        }


        this.activity = activity;
        this.fileName = fileName;
        // The name becomes a file in VOfficeFiles. "?", "*" and ":" are replaced by fixed text,
        // and "\", "/", "|", "<" and ">" are removed. For example, "a/b?.pdf" becomes
        // "abhoic.pdf".
        this.fileName = this.fileName.replaceAll("\\?", "hoic");
        this.fileName = this.fileName.replaceAll("\\*", "s");
        this.fileName = this.fileName.replaceAll("\\:", "haic");
        this.fileName = this.fileName.replaceAll("\\\\","");
        this.fileName = this.fileName.replaceAll("/","");
        this.fileName = this.fileName.replaceAll("\\|","");
        this.fileName = this.fileName.replaceAll("\\<","");
        this.fileName = this.fileName.replaceAll("\\>","");

        this.docType = docType;
        this.documentInfo = documentInfo;
        this.downloading = true;
        // Must run before the three setVisibility calls, because createProgressDialog is the only
        // place that assigns those view fields.
        createProgressDialog();
        this.progressWheel.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.speedText.setVisibility(View.GONE);
        this.paused = false;
        this.downloadResult = 0;
        registerScreenReceiver();
        this.skipOpen = false;
        this.finished = false;
        // Taken once per manager and passed to every logFileOperation call, while sessionToken is
        // renewed for each request.
        this.sessionId = AppUtils2.getCurrentTimestamp();
        this.parentId = parentId;
        this.ownerId = ownerID;
        this.defaultOwnerId = defaultOwnerId;
    }


    /**
     * Speed in MB/s averaged since lastUpdateTime. Bytes times 1000 over elapsed milliseconds
     * gives bytes per second, and dividing by 1024 twice gives MB/s. For example, 5242880 bytes
     * after 2000 ms gives 2621440 B/s, or 2.5.
     */
    private double computeCurrentSpeed(long downloadedBytes) {
        double averageSpeed = (double) (downloadedBytes * 1000) / (System.currentTimeMillis() - lastUpdateTime); //Byte/s
        averageSpeed =  averageSpeed / 1024 / 1024;
        DecimalFormat df = null;
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
        otherSymbols.setDecimalSeparator('.');
        // The symbols force '.' as the separator, so Double.valueOf can parse the "#.##" text
        // whatever the device locale; if parsing throws, the unrounded value is returned.
        df = new DecimalFormat("#.##", otherSymbols);
        Object showAverageSpeed = averageSpeed;
        try {
            showAverageSpeed = Double.valueOf(df.format(averageSpeed));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Double) showAverageSpeed;
    }

    /**
     * Speed in Mbit/s over the bytes gained since the previous sample, then averaged over up to
     * ten samples. For example, 262144 new bytes in 250 ms give 262144*8000/1048576/250 = 8.
     */
    private double computeAverageSpeed(long downloadedBytes, long downloadTime) {
        double averageSpeed = (downloadedBytes - lastBytes) * 1000 * 8; //Bit/s
        averageSpeed =  averageSpeed / 1024 / 1024 / downloadTime;

        lastBytes = downloadedBytes;

        // Dropping the oldest sample once the list holds 11 keeps a moving window of ten.
        speedSamples.add(averageSpeed);
        if (speedSamples.size() > 10)
            speedSamples.remove(0);
        averageSpeed = 0;
        for (int i=0;i< speedSamples.size();i++)
            averageSpeed+=speedSamples.get(i);
        averageSpeed = averageSpeed / speedSamples.size();

        DecimalFormat df = null;
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
        otherSymbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.##", otherSymbols);
        Object showAverageSpeed = averageSpeed;
        try {
            showAverageSpeed = Double.valueOf(df.format(averageSpeed));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (Double) showAverageSpeed;
    }

    /**
     * Builds the dialog only once; a second call returns early and keeps the existing views.
     */
    private void createProgressDialog()
    {
        if(progressDialog != null)
        {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int windowWidth = 0;
        // Portrait gets 90% of the screen width and landscape 50%; for example, 1080 px portrait
        // gives 972 px.
        if (metrics.widthPixels < metrics.heightPixels) {
            windowWidth = metrics.widthPixels * 90 / 100;
        } else {
            windowWidth = metrics.widthPixels * 50 / 100;
        }

        popupView = LayoutInflater.from(activity).inflate(R.layout.popupdownload_speed, null);
        progressDialog = new Dialog(activity, R.style.MyDialogTheme);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(popupView);
        // The dialog cannot be dismissed by back or by tapping outside, and the key listener also
        // gets to handle keys, so the tv_skip view's listener is the visible way out.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.getWindow().setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setOnCancelListener(new DownloadCancelListener2(this));
        progressDialog.setOnKeyListener(new DialogKeyBlocker(this));

        TextView dialogCancel = popupView.findViewById(R.id.tv_skip);
        dialogCancel.setOnClickListener(new DialogCancelClickListener2(this));
        this.speedText = popupView.findViewById(R.id.tv_percentdownload);
        this.progressBar = popupView.findViewById(R.id.progressbarloadding);
        this.progressWheel = popupView.findViewById(R.id.progressloadding);
    }
    /**
     * Called on the UI thread by DownloadTask with the cumulative byte count and a percentage. The
     * unit setting picks the MB/s or the Mbps formula, and the bar always moves.
     */
    void updateProgress(int downloadedBytes, int progress){
        // The setting key is the file subdirectory, or the attachment subdirectory when that is
        // empty, followed by "unit_download"; "Mbps" is the default.
        if (AppUtils2.loadString(activity, (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() >0 ? GlobalInfo.fileSubDir : GlobalInfo.attachmentSubDir) + "unit_download", "Mbps").equals("MB/s"))
        {
            double averageSpeed = computeCurrentSpeed(downloadedBytes);
            String textSpeed = averageSpeed + " MB/s";
            this.speedText.setText(textSpeed);
        }else {
            // Samples are taken only when more than 200 ms have passed, so the text changes at
            // most about five times a second.
            long currentTime = System.currentTimeMillis();
            long downloadTime = currentTime - lastUpdateTime;
            //Cập nhật tốc độ 200ms 1 lần
            if (downloadTime > 200)
            {
                lastUpdateTime = currentTime;
                double averageSpeed = computeAverageSpeed(downloadedBytes, downloadTime);
                String textSpeed = averageSpeed + " Mbps";
                this.speedText.setText(textSpeed);
            }
        }
        this.progressBar.setProgress(progress);
    }

    final void hideProgressViews() {
        this.speedText.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs on the UI thread after the task has written, and for PDFs encrypted, the file. It marks
     * the transfer finished, closes the dialog and opens the result unless skipOpen is set.
     */
    final void completeDownload() {
        finished = true;
        dismissDialog();
        File folder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
        if (!folder.isDirectory() || !folder.exists()) {
            folder.mkdirs();
        }
        downloadedFile = new File(folder, fileName);
        currentFile = downloadedFile;
        // A missing or empty file means nothing usable arrived, so nothing is opened.
        if (downloadedFile.exists() && downloadedFile.length() > 0) {
            if (!skipOpen) {
                String name = downloadedFile.getName();
                // PDFs are opened through AppUtils2.preparePdfFile with a ready callback and a
                // decrypt-error callback, not directly. Other types go straight to
                // openDownloadedFile.
                if (name.substring(name.length() - 4, name.length()).equalsIgnoreCase(".pdf")) {
                    AppUtils2.preparePdfFile(activity, downloadedFile.getAbsolutePath(), "",
                            new FileReadyCallback(this), new DecryptErrorCallback(this));
                } else {
                    openDownloadedFile(downloadedFile);
                }
            }
        } else if (!paused) {
            // A paused transfer leaves no file without being an error, so the toast is shown only
            // when not paused.
            showToast(activity.getString(R.string.document_alert_error_downloadfile));
        }
        downloading = false;
    }

    final void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /**
     * PDFs open in ViewPDFActivity, which gets the document info, name and type as extras. Other
     * files are sent to any app that handles ACTION_VIEW. Exceptions are printed and swallowed.
     */
    void openDownloadedFile(final File fileToOpen) {
        try {
            long fileSize = fileToOpen.length();
            if (fileToOpen.exists() && fileSize > 0) {
                String fileExtension = fileName.substring(fileName.length() - 4, fileName.length());
                if (fileExtension.equals(".pdf")) {
                    unregisterScreenReceiver();
                    Bundle res=new Bundle();
                    res.putSerializable("oject2", documentInfo);
                    Intent intent = new Intent(activity, ViewPDFActivity.class);
                    res.putString("fileName",fileName);
                    res.putString("title",fileName);
                    res.putString("type", docType);
                    intent.putExtras(res);
                    activity.startActivity(intent);
                } else {
                    unregisterScreenReceiver();
                    String fileurl = fileToOpen.getName();
                    String mimetype;
                    mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileurl));
                    if (mimetype == null) {
                        mimetype = "*/*";
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The content URI comes from the FileProvider whose authority is the package
                    // name plus ".provider", and the read flag lets the receiving app open it.
                    intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", fileToOpen), mimetype);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry that lets code holding only a manager reference open its encrypted file.
     */
    static void openEncryptedFileFor(DownloadManager manager, File fileToOpen, File relatedFile) {
        manager.openEncryptedFile(fileToOpen, relatedFile);
    }

    // Opens the encrypted copy of the downloaded file; the second file is not used.
    void openEncryptedFile(final File fileToOpen, final File relatedFile) {
        try {
            long fileSize = fileToOpen.length();
            if (fileToOpen.exists() && fileSize > 0) {
                String name = fileToOpen.getName();
                // The viewer gets both the prepared file's name and the path of the encrypted
                // download. The later fileName put replaces the earlier one.
                String encryptedPath = downloadedFile.getAbsolutePath();
                if (name.substring(name.length() - 4, name.length()).equals(".pdf")) {
                    unregisterScreenReceiver();
                    Bundle res=new Bundle();
                    res.putSerializable("oject2", documentInfo);
                    Intent intent = new Intent(activity, ViewPDFActivity.class);
                    res.putString("fileName",fileName);
                    res.putBoolean("isEncrypt", true);
                    res.putString("fileName", name);
                    res.putString("EncryptfilePath", encryptedPath);
                    res.putString("title",fileName);
                    res.putString("type", docType);
                    intent.putExtras(res);
                    activity.startActivity(intent);
                } else {
                    unregisterScreenReceiver();
                    // For non-PDF files, the downloaded file itself is shared, not fileToOpen.
                    String fileurl = downloadedFile.getName();
                    String mimetype;
                    mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileurl));
                    if (mimetype == null) {
                        mimetype = "*/*";
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", downloadedFile), mimetype);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any toast still showing, so quick messages replace each other and do not queue.
     */
    void showToast(final String message) {
        if (this.toast != null)
            toast.cancel();
        this.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        this.toast.show();
    }

    /**
     * Listens on the application context, so the receiver outlives the activity until
     * unregisterScreenReceiver runs when a file is opened.
     */
    private void registerScreenReceiver() {
        // Trong trường hợp tắt màn hình.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenStateReceiver4(this);
        activity.getApplicationContext().registerReceiver(screenReceiver, filter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that case is caught and the field cleared.
     */
    private void unregisterScreenReceiver() {
        if (Build.VERSION.SDK_INT >= 7) {
            try {
                activity.getApplicationContext().unregisterReceiver(screenReceiver);
            } catch (IllegalArgumentException e) {
                screenReceiver = null;
            }
        } else {
            activity.getApplicationContext().unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    /**
     * Call once per transfer, after construction. It returns the running task so the caller can
     * cancel it.
     */
    public AsyncTask startDownload(final Map params, final String path) {


        // The key must be ready before the task starts, because finishDownload reads it to encrypt
        // a PDF.
        decryptKey = AppUtils2.getOrCreateFilePassword(activity);
        //Request all other downloads to pause
        Intent intent = new Intent(AppConstants.PAUSE_DOWNLOAD);
        // Other downloads listening for PAUSE_DOWNLOAD stop first; the task sends RESUME_DOWNLOAD
        // when it finishes, fails or is cancelled.
        activity.sendBroadcast(intent);
        //Xoá tác vụ cũ
        if (downloadTask != null){
            // Cancelling the previous task first means two tasks never write the same file through
            // one manager.
            downloadTask.cancel(true);
        }
        progressDialog.show();
        downloadTask = new DownloadTask(this, params, path);

        // On API 11 and up, plain execute runs tasks one after another, so the thread pool is used
        // to avoid waiting behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= 11) {
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            downloadTask.execute(new String[0]);
        }
        return downloadTask;
    }

    /**
     * A missing header gives null, and Long.parseLong(null) throws NumberFormatException, so
     * absent and non-numeric headers both return defaultValue.
     */
    public long parseHeaderLong(URLConnection conn, String headerName, int defaultValue){
        try {
            return Long.parseLong(conn.getHeaderField(headerName));
        } catch (NumberFormatException numberFormatException) {
            return defaultValue;
        }
    }


    /**
     * The manager's own AsyncTask step does no work and yields null; the transfer runs in the
     * DownloadTask created by startDownload.
     */
    protected String runBackground(String... data) {
        return null;
    }

    @Override
    protected String doInBackground(String... data) {
        return runBackground(data);
    }

    /**
     * Adds bytes to a running total kept per network type and calendar day. The key is the network
     * text, then the day of the month, then the 1-based month, so 5 March adds "53".
     */
    public void saveDownloadedBytes(long bytes){
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;;
        long loadedBytes = Long.valueOf(AppUtils2.getStoredValue(AppUtils2.getNetworkTypeText(activity) + Calendar.getInstance().get(Calendar.DATE) + month));
        loadedBytes += bytes;
        AppUtils2.saveSetting(AppUtils2.getNetworkTypeText(activity) + Calendar.getInstance().get(Calendar.DATE) + month, loadedBytes + "");
    }
}
