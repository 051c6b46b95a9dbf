/*
 * Downloads an APK into the app's private files directory while a non-cancelable dialog shows the
 * percentage, then hands the file to the system installer. The constructor builds the dialog, and
 * onPreExecute shows it and binds its views. doInBackground streams the file and publishes
 * progress strings, which onProgressUpdate parses, and onPostExecute starts the install intent.
 * Cancellation comes from the dialog's cancel listener or from onDismiss. The number of bytes
 * downloaded is added to a per-day usage setting whatever the outcome.
 */
package com.jalrolix.voffice.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Calendar;

public class ApkDownloadTask extends AsyncTask implements SearchManager.OnDismissListener {
    
    public static final int RESULT_OK = 0;
    public AlertDialog dialog = null;
    View contentView;
    ProgressBar progressBar;
    TextView percentText;
    Context context;
    String downloadUrl;
    String apkFileName = "VOffice.apk";
    /**
     * Running total of bytes read over the whole download; it drives both the progress percentage
     * and the usage figure saved at the end.
     */
    private long downloadedBytes = 0;
    int counter = 0;
    
    /**
     * Created on the constructing thread, so failure messages sent from the background thread are
     * handled on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new ApkDownloadHandler(this);
    
    public ApkDownloadTask(Context context) {
        this.context = context;
        this.initDialog(context);
    }
    
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    private void setProgressValue(int value) {
        progressBar.setProgress(value);
        // The text is capped at 100 because the fallback file size can be smaller than the real
        // download, which lets the computed percentage go past 100.
        if (value >= 100) {
            setPercentText("100");
        } else {
            setPercentText(String.valueOf(value));
        }
    }
    
    private void initDialog(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(R.layout.popupdownload, null);
        
        ContextThemeWrapper contextwrapper = new ContextThemeWrapper(context, R.style.CustomDialogTheme);        
        AlertDialog.Builder dialogBuilder  = new AlertDialog.Builder(contextwrapper);
        dialog = dialogBuilder.create();
        // With both flags false, the cancel listener runs only when cancel() is called in code,
        // not on an outside touch or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        
        dialog.setOnCancelListener(new ApkDownloadCancelListener(this, context));
        dialog.setView(contentView);
    }
    
    private void bindViews(View contentView) {
        progressBar = (ProgressBar)contentView.findViewById(R.id.sb_pecentcomplate);
        percentText = (TextView)contentView.findViewById(R.id.tv_percentdownload);
    }
    
    private void setPercentText(String percentText) {
        this.percentText.setText(percentText + " %");
    }
    
    protected String downloadApk(String params[]) {
        if (!isCancelled()) {
            try {
                // Html.fromHtml turns entities such as &amp; back into plain characters before the
                // URL is parsed.
                String apkDownloadUrl = Html.fromHtml(params[0]).toString();
                if (!apkFileName.equals("SmartOffice.apk")) {
                    // For any file name except SmartOffice.apk, the real target is whatever
                    // follows the last url= marker, so a link ending in url=X yields X; without
                    // the marker, lastIndexOf gives -1, index becomes 3 and the first three
                    // characters are dropped.
                    int index     = apkDownloadUrl.lastIndexOf("url=") + 4;
                    apkDownloadUrl = apkDownloadUrl.substring(index);
                }
                // A target without a plain http: scheme is treated as percent-encoded and decoded
                // once.
                if (!apkDownloadUrl.contains("http:")) {
                    apkDownloadUrl = URLDecoder.decode(apkDownloadUrl);
                }
                URL url                     = new URL(apkDownloadUrl);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                // getContentLength returns -1 when the server sends no length, and the fallback
                // inside the loop handles that case.
                long fileSize               = urlConnection.getContentLength();
                // The data comes through a second stream opened by url.openStream, while
                // urlConnection only supplies the length.
                InputStream inputStream     = new BufferedInputStream(url.openStream());
                // MODE_WORLD_READABLE throws SecurityException from Android 7 (the manifest's target).
                int mode                    = Context.MODE_PRIVATE;
                FileOutputStream fileOutputStream = context.openFileOutput(apkFileName, mode);
                byte buffer[] = new byte[1024];
                do {
                    // Checking isCancelled before each 1024-byte read lets a cancel stop the loop
                    // within one chunk.
                    if (isCancelled()) {
                        break;
                    }
                    long readedBytes = inputStream.read(buffer);
                    if (readedBytes == -1) {
                        break;
                    }
                    if (fileSize <= 0) {
                        // Fallback size when the server reports no content length
                        fileSize = 11534336L;
                    }
                    this.downloadedBytes += readedBytes;
                    // Example: 524288 bytes read of a 1048576-byte file gives 524288*100/1048576 =
                    // 50; the multiplication is done in long, so it does not overflow for large
                    // files.
                    int progress = (int)(downloadedBytes * 100 / fileSize);
                    // Passing a String[] as the varargs array keeps the cast in onProgressUpdate
                    // valid.
                    this.publishProgress(new String[] { Integer.toString(progress) });
                    fileOutputStream.write(buffer, 0, (int)readedBytes);
                } while (true);
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (Exception e) {
                // Any failure, from a malformed URL to a broken stream, only triggers the
                // alert_connect toast, and the method still goes on to record usage and return
                // null.
                handler.sendEmptyMessage(1);
            }
        }
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        
        // The usage key is the network type text followed by the day of the month and the 1-based
        // month, so the 5th of March gives the type text plus 53; the stored value must parse as a
        // long.
        String downloadUsage = AppUtils2.getStoredValue(AppUtils2.getNetworkTypeText(context) + calendar.get(Calendar.DATE) + month);
        long newUsage = downloadedBytes + Long.valueOf(downloadUsage);
        AppUtils2.saveSetting(AppUtils2.getNetworkTypeText(context) + calendar.get(Calendar.DATE) + month, Long.toString(newUsage));
        return null;
    }
    
    @Override
    public void onDismiss() {
        cancel(true);
    }
    
    public void setApkFileName(String apkFileName) {
        this.apkFileName = apkFileName;
    }
    
    /**
     * Called from onPostExecute, so it runs only when the task was not cancelled, and it gets null
     * as its argument.
     */
    protected void installApk(String result) {
        dismissDialog();
        
        String fileName = this.apkFileName;
        Intent intent   = new Intent("android.intent.action.VIEW");// bat dau tac vu xem noi dung cua file
        // The file is exposed through a FileProvider whose authority is the package name plus
        // .provider, and the read grant lets the installer open it even though it lives in private
        // storage.
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(context.getFilesDir(), fileName));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
        bindViews(contentView);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The dialog width is 90% of the screen width, so a 1080-pixel screen gives 972 pixels;
        // the layout is set after show().
        int finalWidth = 90 * width / 100;
        dialog.getWindow().setLayout(finalWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    
    protected void handleProgressUpdate(String progress[]) {
        try {
            // A value that is not numeric is logged and ignored, and the bar stays where it was.
            setProgressValue(Integer.parseInt(progress[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }    
    @Override
    protected Object doInBackground(Object params[]) {
        return downloadApk((String[])params);
    }
    @Override
    protected void onPostExecute(Object result) {
        installApk((String) result);
    }
    @Override
    protected void onProgressUpdate(Object values[]) {
        handleProgressUpdate((String[])values);
    }
    
    
}
