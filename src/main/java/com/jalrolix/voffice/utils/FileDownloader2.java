/*
 * Downloads document files from the service into a VOfficeFiles folder on external storage, shows
 * a dialog with a progress bar and speed readout, and then opens the result or starts a background
 * task for multi-file runs. Each constructor creates the base folder, stores its inputs, builds
 * the dialog through initDialog and registers a screen-state receiver. Callers then start work
 * with openOrDownload for one file, or with downloadNextFile or downloadFolderFiles for a list.
 * Requests go through one static DownloadManager as form-encoded POST bodies that carry the
 * parameters as JSON, encrypted when a tenant id is set. The list methods walk filePaths from
 * startIndex, skip files already cached, queue the first missing one and return, so they must be
 * called again to advance; once nothing is missing they start an AsyncTask.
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
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.network.TextUtils2;
import com.jalrolix.voffice.pdfview.ViewPDFActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FileDownloader2 {

    /**
     * Initial readMode. openOrDownload treats every value other than 1 the same way, so only 1
     * switches it to the "afterRead" broadcast.
     */
    public static final int modeDefault = 0;
    /**
     * Static, so every instance shares it. Four of the constructors set it true, and it is cleared
     * by openCachedFile or when building or queuing a request throws.
     */
    public static boolean isDownloading = false;
    /**
     * Shared by all instances. postDownloadRequest and openOrDownload create it on first use and
     * call reset() on it before each later request.
     */
    static DownloadManager downloadManager;
    long lastTime;
    WorkItem documentInfo;
    String networkInfo = "";
    boolean suppressOpen = false;
    String rootDir = "";
    long byteCount = 0L;
    boolean fileReady = false;
    long downloadedBytes;
    String label = "";
    long totalSize = 0L;
    boolean isSilent = false;
    /**
     * Index of the current file in a multi-file run. refreshProgress multiplies it by each file's
     * share of the bar to get the starting offset; it starts at 0.
     */
    int fileIndex = 0;
    /**
     * Routes the first reading in refreshProgress through calculateFirstSpeed; later readings go
     * through calculateSpeed.
     */
    boolean firstSample = true;
    File targetFile;
    boolean cancelled = false;
    Activity activity;
    TextView speedText;
    ProgressBar progressBar;
    public Dialog dialog = null;
    private View dialogView;
    private String signStatus;
    boolean isReviewing;
    private int index;
    private boolean isSign;
    private String title;
    String remark = "";
    /**
     * Time in ms of the last speed sample. The list methods reset it to 0 for each file, and
     * calculateTotalSpeed measures elapsed time from it.
     */
    long lastUpdateTime = 0;
    /**
     * Byte count at the last sample. Both speed-sample methods subtract it from the current count
     * and then store the current count here.
     */
    private long lastBytes = 0;
    private AsyncTask asyncTask;
    /**
     * Rolling window of Mbps readings that calculateSpeed trims to at most 10 and averages. The
     * list methods clear it before each file.
     */
    List speedSamples = new ArrayList<>();
    ArrayList folderNames;
    ProgressWheel progressWheel;
    private Map params;
    /**
     * Path relative to the VOfficeFiles folder where the current file is written by the download
     * request and looked up again before opening.
     */
    String localPath;
    ArrayList filePaths;
    private ArrayList docIds;
    private ArrayList draftIds;
    private ArrayList draftFiles;
    String documentId;
    String outputName;
    /**
     * Per-file lists indexed like filePaths. names feeds extraInfo, and storages adds a "storage"
     * request parameter when its entry is non-empty.
     */
    private ArrayList names, storages;
    private List tasks;
    int readMode = modeDefault;
    /**
     * File or folder names queued by the list methods, joined with ";", e.g. "a.pdf" after one
     * file and "a.pdf;b.pdf" after two.
     */
    String extraInfo = "";
    private Toast toast;
    private BroadcastReceiver screenReceiver = null;
    DocumentActionListener listener;
    String storageRoot = "";
    /**
     * Position in filePaths where downloadNextFile and downloadFolderFiles resume scanning on
     * their next call.
     */
    int startIndex = 0;
    /**
     * Id returned by downloadManager.add. Its status is checked before another request is queued.
     */
    int requestId;
    String groupName = "";
    String fileName = "";

    /**
     * Single-file constructor for a WorkItem. openOrDownload then builds localPath from the
     * WorkItem's department and fileName. The listener is left null, so a cache hit sends no
     * listener callback.
     */
    public FileDownloader2(Activity activity, Map params, String localPath, String signStatus, boolean isReviewing, WorkItem documentInfo, boolean isSign, String title, final int index, String fileName, String groupName) {

        // mkdir creates only this one folder level, and its result is not checked.
        File oldmyPath = new File(Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + "/VOfficeFiles");
        if (!oldmyPath.exists()) oldmyPath.mkdir();

        this.documentInfo = documentInfo;

        rootDir = AppUtils2.getCurrentTimestamp();

        this.activity = activity;

        this.isSign = isSign;
        this.title = title;

        this.index = index;
        this.signStatus = signStatus;
        this.isReviewing = isReviewing;

        // Set as soon as the object is built, before any request is queued.
        isDownloading = true;

        this.params = params;

        this.localPath = localPath;
        this.localPath = localPath.replaceAll("\\?", "hoic");
        this.localPath = localPath.replaceAll("\\*", "s");
        this.localPath = localPath.replaceAll("\\:", "haic");
        this.localPath = localPath.replaceAll("\\\\", "");
        this.localPath = localPath.replaceAll("\\|", "");
        this.localPath = localPath.replaceAll("\\<", "");
        this.localPath = localPath.replaceAll("\\>", "");

        // initDialog has to run before the next three lines because it is what assigns
        // progressWheel, progressBar and speedText.
        initDialog();
        // The dialog starts in indeterminate mode: the wheel is shown and the bar and speed text
        // stay hidden until progress arrives.
        progressWheel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        speedText.setVisibility(View.GONE);

        this.downloadedBytes = 0;

        this.cancelled = false;
        this.listener = null;

        this.requestId = 0;
        // Registered on the application context; the open paths undo this through
        // unregisterScreenReceiver.
        registerScreenReceiver();

        suppressOpen = false;

        isSilent = true;
        fileReady = false;
        this.fileName = fileName;
        this.groupName = groupName;
    }

    /**
     * Constructor for files spread across folders. Only this one fills folderNames, which
     * downloadFolderFiles uses both as the path prefix and as the DOCUMENT_ID parameter, so that
     * method depends on it. listener and names stay null.
     */
    public FileDownloader2(Activity activity, ArrayList docIds, ArrayList folderNames, ArrayList filePaths, ArrayList storages, String outputName, boolean isSign, String title, final int index, String groupName) {

        File oldmyPath = new File(Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + "/VOfficeFiles");
        if (!oldmyPath.exists()) oldmyPath.mkdir();
        // postDownloadRequest appends each queued request id to this list, so any constructor used
        // with the list methods has to create it.
        tasks = new ArrayList<>();
        this.docIds = docIds;
        this.filePaths = filePaths;
        this.folderNames = folderNames;
        this.storages = storages;
        this.outputName = outputName;
        this.documentInfo = null;

        rootDir = AppUtils2.getCurrentTimestamp();
        this.activity = activity;

        this.isSign = isSign;
        this.title = title;

        this.index = index;

        isDownloading = true;

        initDialog();
        progressWheel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        speedText.setVisibility(View.GONE);

        this.downloadedBytes = 0;

        this.cancelled = false;

        this.requestId = 0;
        registerScreenReceiver();

        suppressOpen = false;

        isSilent = true;
        fileReady = false;
        this.groupName = groupName;
    }

    /**
     * Constructor for a document's attachment list with optional draft entries, used with
     * downloadNextFile. When draftIds and draftFiles are both non-null, they change which
     * parameters each file's request sends.
     */
    public FileDownloader2(Activity activity, ArrayList docIds, ArrayList filePaths, ArrayList names, ArrayList storages, String outputName, boolean isSign, String title, final int index, DocumentActionListener listener, String documentId, String groupName, ArrayList draftIds, ArrayList draftFiles) {

        File oldmyPath = new File(Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + "/VOfficeFiles");
        if (!oldmyPath.exists()) oldmyPath.mkdir();
        tasks = new ArrayList<>();
        this.docIds = docIds;
        this.filePaths = filePaths;
        this.outputName = outputName;
        this.names = names;
        this.storages = storages;
        this.documentInfo = null;

        this.draftIds = draftIds;
        this.draftFiles = draftFiles;

        rootDir = AppUtils2.getCurrentTimestamp();
        this.documentId = documentId;
        this.activity = activity;
        this.isSign = isSign;
        this.title = title;

        this.index = index;
        this.listener = listener;

        isDownloading = true;

        initDialog();
        progressWheel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        speedText.setVisibility(View.GONE);

        this.downloadedBytes = 0;

        this.cancelled = false;

        this.requestId = 0;
        registerScreenReceiver();

        suppressOpen = false;

        isSilent = true;
        fileReady = false;
        this.groupName = groupName;
    }

    /**
     * Single-file constructor with a listener and a readMode. Because documentInfo is null here,
     * openOrDownload builds the path from documentId and fileName, and readMode picks how a cache
     * hit is reported.
     */
    public FileDownloader2(Activity activity, Map params, String localPath, boolean isSign, String title, final int index, DocumentActionListener listener, String documentId, String fileName, String groupName, final int readMode) {

        File oldmyPath = new File(Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + "/VOfficeFiles");
        if (!oldmyPath.exists()) oldmyPath.mkdir();

        this.readMode = readMode;

        this.documentInfo = null;

        rootDir = AppUtils2.getCurrentTimestamp();

        this.documentId = documentId;

        this.activity = activity;

        this.isSign = isSign;
        this.title = title;

        this.index = index;
        this.listener = listener;

        isDownloading = true;

        this.params = params;

        this.localPath = localPath;
        this.localPath = localPath.replaceAll("\\?", "hoic");
        this.localPath = localPath.replaceAll("\\*", "s");
        this.localPath = localPath.replaceAll("\\:", "haic");
        this.localPath = localPath.replaceAll("\\\\", "");
        this.localPath = localPath.replaceAll("\\|", "");
        this.localPath = localPath.replaceAll("\\<", "");
        this.localPath = localPath.replaceAll("\\>", "");

        initDialog();
        progressWheel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        speedText.setVisibility(View.GONE);

        this.downloadedBytes = 0;

        this.cancelled = false;

        this.requestId = 0;
        registerScreenReceiver();

        suppressOpen = false;

        isSilent = true;
        fileReady = false;
        this.fileName = fileName;
        this.groupName = groupName;
    }

    /**
     * Deletes any cached copies of the listed files before preparing the dialog, so a later
     * downloadNextFile run fetches every file again. The title comes from the WorkItem's full
     * name, or is empty when it is null.
     */
    public FileDownloader2(Activity activity, String documentId, ArrayList docIds, ArrayList filePaths, ArrayList names, ArrayList storages, String signStatus, boolean isReviewing, final WorkItem documentInfo, final int index, String outputName, boolean isSign, String groupName) {

        File oldmyPath = new File(Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + "/VOfficeFiles");
        if (!oldmyPath.exists()) oldmyPath.mkdir();

        this.docIds = docIds;
        this.filePaths = filePaths;
        this.draftIds = null;
        this.draftFiles = null;
        this.names = names;
        this.storages = storages;
        tasks = new ArrayList<>();

        rootDir = AppUtils2.getCurrentTimestamp();
        this.documentId = documentId;
        this.activity = activity;
        this.signStatus = signStatus;
        this.isReviewing = isReviewing;
        this.index = index;
        this.documentInfo = documentInfo;

        // The loop runs over docIds but reads filePaths.get(i), so filePaths needs at least as
        // many entries as docIds.
        for (int i = 0; i < docIds.size(); i++) {
            boolean isExisted = false;
            String path = "";
            if (documentInfo != null) {
                // Example: uploadDir "U/", documentId "D", i 1 and filePath "a/b.pdf" give
                // "U/D1ab.pdf", which is the same name downloadNextFile computes for that index.
                if (GlobalInfo.uploadDir != null && GlobalInfo.uploadDir.length() > 0)
                    path = GlobalInfo.uploadDir + documentId + i + filePaths.get(i).toString().replace("/", "");
                else
                    path = GlobalInfo.attachmentSubDir + documentId + i + filePaths.get(i).toString().replace("/", "");
            } else {
                if (GlobalInfo.uploadDir != null && GlobalInfo.uploadDir.length() > 0)
                    path = GlobalInfo.uploadDir + documentId + i + filePaths.get(i).toString().replace("/", "");
                else
                    path = GlobalInfo.attachmentSubDir + documentId + i + filePaths.get(i).toString().replace("/", "");
            }
            path = path.replaceAll("\\?", "hoic");
            path = path.replaceAll("\\*", "s");
            path = path.replaceAll("\\:", "haic");
            path = path.replaceAll("\\\\", "");
            path = path.replaceAll("\\|", "");
            path = path.replaceAll("\\<", "");
            path = path.replaceAll("\\>", "");

            // fileExistsInFolder and deleteSharedFile take the same relative path, and only files
            // found by the first call are deleted.
            isExisted = AppUtils2.fileExistsInFolder(path);
            if (isExisted)
                AppUtils2.deleteSharedFile(path);
        }

        this.title = documentInfo != null ? documentInfo.getFullName() : "";
        this.outputName = outputName;

        // Unlike the four constructors above, this one leaves the wheel, bar and speed text at
        // their layout visibility.
        initDialog();

        this.downloadedBytes = 0;
        this.cancelled = false;
        this.requestId = 0;
        registerScreenReceiver();
        // This constructor sets isSilent to false; the other list and single-file constructors set
        // it to true.
        isSilent = false;

        fileReady = false;
        this.isSign = isSign;
        this.fileName = "";
        this.groupName = groupName;
    }

    /**
     * Constructor for a plain list of files under docId with a caller-supplied title. index is 0,
     * signStatus is empty and isReviewing is false, so the openers pass those values on to the
     * viewer.
     */
    public FileDownloader2(Activity activity, String docId, ArrayList docsIds, ArrayList filePaths,
                           String outputName, boolean isSign, String title) {

        File oldmyPath = new File(Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + "/VOfficeFiles");
        if (!oldmyPath.exists()) oldmyPath.mkdir();

        this.docIds = docsIds;
        this.filePaths = filePaths;
        this.draftIds = null;
        this.draftFiles = null;
        tasks = new ArrayList<>();

        rootDir = AppUtils2.getCurrentTimestamp();
        this.documentId = docId;
        this.activity = activity;
        this.signStatus = "";
        this.isReviewing = false;
        this.index = 0;
        this.documentInfo = null;

        for (int i = 0; i < docsIds.size(); i++) {

            boolean isExisted = false;
            String path = "";
            if (documentInfo != null) {
                if (GlobalInfo.uploadDir != null && GlobalInfo.uploadDir.length() > 0)
                    path = GlobalInfo.uploadDir + documentInfo.getDepartment() + fileName.replace("/", "");
                else
                    path = GlobalInfo.attachmentSubDir + documentInfo.getDepartment() + fileName.replace("/", "");
            } else {
                // Uses the same naming as downloadNextFile, which reads documentId, set just above
                // to docId, so listed files already cached are removed before the run starts.
                if (GlobalInfo.uploadDir != null && GlobalInfo.uploadDir.length() > 0)
                    path = GlobalInfo.uploadDir + docId + i + filePaths.get(i).toString().replace("/", "");
                else
                    path = GlobalInfo.attachmentSubDir + docId + i + filePaths.get(i).toString().replace("/", "");
            }
            path = path.replaceAll("\\?", "hoic");
            path = path.replaceAll("\\*", "s");
            path = path.replaceAll("\\:", "haic");
            path = path.replaceAll("\\\\", "");
            path = path.replaceAll("\\|", "");
            path = path.replaceAll("\\<", "");
            path = path.replaceAll("\\>", "");

            isExisted = AppUtils2.fileExistsInFolder(path);
            if (isExisted)
                AppUtils2.deleteSharedFile(path);
        }

        this.title = title;
        this.outputName = outputName;

        initDialog();

        this.downloadedBytes = 0;
        this.cancelled = false;
        this.requestId = 0;
        registerScreenReceiver();
        isSilent = false;

        fileReady = false;
        this.isSign = isSign;
        this.fileName = "";
        this.groupName = "";
    }

    /**
     * Turns the bytes received since the last sample into megabits per second. Example: lastBytes
     * 1,048,576, current 2,097,152 and timeDiff 1,000 ms give 1,048,576 × 8 × 1000 / 1000 =
     * 8,388,608 bits/s, and dividing by 1,048,576 gives 8.0.
     */
    private double calculateSpeed(long current, long timeDiff) {
        double speedVal = ((current - lastBytes) * 8 * 1000) / (double) timeDiff;
        lastBytes = current;
        speedVal = speedVal / (1024 * 1024);
        // When an 11th sample is added, the oldest is removed, so the displayed value is the mean
        // of at most the last 10 readings.
        speedSamples.add(speedVal);
        if (speedSamples.size() > 10)
            speedSamples.remove(0);
        double totalSpeed = 0;
        for (int i = 0; i < speedSamples.size(); i++)
            totalSpeed = totalSpeed + (double) speedSamples.get(i);
        speedVal = totalSpeed / speedSamples.size();
        // Fixing '.' as the decimal separator lets Double.valueOf parse the formatted text on
        // devices whose locale uses a comma. "#.##" keeps at most two decimals, e.g. 8.3456
        // becomes "8.35".
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
        otherSymbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        try {
            // If parsing fails, the exception is printed and the unrounded average is returned.
            speedVal = Double.valueOf(df.format(speedVal));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speedVal;
    }

    /**
     * Updates the dialog for a single-file download. The unit comes from a stored preference keyed
     * by uploadDir, or by attachmentSubDir when uploadDir is empty, plus "unit_download", and
     * defaults to "Mbps". percent is passed straight to the bar.
     */
    void updateProgress(long downloadSize, int percent) {
        String downloadUnit = GlobalInfo.uploadDir == null || GlobalInfo.uploadDir.length() <= 0 ? AppUtils2.loadString(activity, GlobalInfo.attachmentSubDir + "unit_download", "Mbps") : AppUtils2.loadString(activity, GlobalInfo.uploadDir + "unit_download", "Mbps");
        // In the "MB/s" unit the text is recomputed on every call from the total size; the Mbps
        // branch below samples instead.
        if (downloadUnit.equals("MB/s"))
            speedText.setText(calculateTotalSpeed(downloadSize) + " MB/s");
        else {
            long currentTime = System.currentTimeMillis();

            long timeDiff = currentTime - lastUpdateTime;
            // A new Mbps reading is taken only when more than 200 ms have passed; between readings
            // the speed text keeps its old value while the bar still moves.
            if (timeDiff > 200) {
                lastUpdateTime = currentTime;
                double speed = calculateSpeed(downloadSize, timeDiff);
                speedText.setText(speed + " Mbps");
            }
        }
        progressBar.setProgress(percent);
    }

    /**
     * Opens a downloaded file only when it exists and is non-empty. The PDF test reads the last
     * four characters of localPath, so a shorter localPath throws, and the catch swallows the
     * exception without opening anything.
     */
    void openDocument(File targetFile) {
        try {
            long totalSize = targetFile.length();
            if (targetFile.exists() && totalSize > 0) {
                Intent myIntent;

                // PDFs open in ViewPDFActivity inside the app. Sign status and the review flag are
                // added to the bundle only when isSign is true.
                if (localPath.substring(localPath.length() - 4, localPath.length()).equals(".pdf")) {

                    // The screen receiver is unregistered before another activity is started, in
                    // both the PDF and the other-file branch.
                    unregisterScreenReceiver();

                    Bundle bundle = new Bundle();
                    // The WorkItem goes under the key "oject", so the viewer has to read it with
                    // that exact spelling.
                    bundle.putSerializable("oject", documentInfo);
                    myIntent = new Intent(activity, ViewPDFActivity.class);
                    bundle.putString("title", title);
                    bundle.putBoolean("isSign", isSign);
                    bundle.putString("fileName", localPath);
                    bundle.putInt("index", index);
                    if (isSign) {
                        bundle.putString("statusSign", signStatus);
                        bundle.putBoolean("isReviewing", isReviewing);
                    }
                    myIntent.putExtras(bundle);
                    activity.startActivity(myIntent);
                } else {
                    unregisterScreenReceiver();

                    String url = targetFile.getName();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                    String type = mime.getMimeTypeFromExtension(ext);
                    if (type == null)
                        type = "*/*";
                    myIntent = new Intent(Intent.ACTION_VIEW);
                    // The content URI's authority is the package name plus ".provider", which has
                    // to match a FileProvider declared for the app. FLAG_GRANT_READ_URI_PERMISSION
                    // lets the receiving app read the file.
                    Uri data = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", targetFile);
                    myIntent.setDataAndType(data, type);
                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(myIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like openDocument, but tests the target file's own name case-insensitively and passes
     * isEncrypt and the encrypted file's absolute path, so the viewer is pointed at that copy.
     * Failures are also shown to the user as a toast with the exception message.
     */
    void openEncryptedFile(File targetFile, File encryptedFile) {
        try {
            long totalSize = targetFile.length();
            String encryptedPath = encryptedFile.getAbsolutePath();
            String name = targetFile.getName();
            if (targetFile.exists() && totalSize > 0) {
                Intent myIntent;

                // This test can also throw on names shorter than four characters; the catch then
                // shows the exception message.
                if (name.substring(name.length() - 4, name.length()).equalsIgnoreCase(".pdf")) {

                    unregisterScreenReceiver();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("oject", documentInfo);
                    myIntent = new Intent(activity, ViewPDFActivity.class);
                    bundle.putString("title", title);
                    bundle.putBoolean("isSign", isSign);
                    bundle.putBoolean("isEncrypt", true);
                    bundle.putString("fileName", name);
                    bundle.putString("EncryptfilePath", encryptedPath);
                    bundle.putInt("index", index);
                    if (isSign) {
                        bundle.putString("statusSign", signStatus);
                        bundle.putBoolean("isReviewing", isReviewing);
                    }
                    myIntent.putExtras(bundle);
                    activity.startActivity(myIntent);
                    if (documentId != null) {
                        String docId = documentId;
                    }
                } else {
                    unregisterScreenReceiver();

                    String url = targetFile.getName();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                    String type = mime.getMimeTypeFromExtension(ext);
                    if (type == null)
                        type = "*/*";
                    myIntent = new Intent(Intent.ACTION_VIEW);
                    Uri data = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", targetFile);
                    myIntent.setDataAndType(data, type);
                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(myIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queues a download of one file for the list methods. The file is written to localPath under
     * VOfficeFiles, so the caller must set localPath before calling.
     */
    private void postDownloadRequest(Map params, String downloadURL) {
        if (downloadManager != null)
            downloadManager.reset();
        else
            downloadManager = new DownloadManager("", 2);
        try {
            // A LinkedHashMap keeps insertion order, so an encrypted body reads
            // "isSecurity=1&data=...", and a plain one reads only "data=...".
            Map paramsData = new LinkedHashMap<>();
            String encrypted = "";
            // When tenantId is set, the parameters are turned into JSON and encrypted with
            // tenantId and tenantCode. If encryption throws, encrypted stays an empty string and
            // "isSecurity" is still added.
            if (GlobalInfo.tenantId != null) {
                try {
                    encrypted = new CryptoHelper().encrypt(TextUtils2.mapToJson(params), GlobalInfo.tenantId, GlobalInfo.tenantCode);
                } catch (InvalidKeyException e) {
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                        }

                    });
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                        }

                    });
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                        }

                    });
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                        }

                    });
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                        }

                    });
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                        }

                    });
                    e.printStackTrace();
                }
                paramsData.put("isSecurity", "1");
            } else {
                // Without a tenant id, the JSON goes out unencrypted and no "isSecurity" field is
                // sent.
                encrypted = TextUtils2.mapToJson(params);
            }
            paramsData.put("data", encrypted);

            // Dots in the method name become path separators: "Files.DownloadContentFile" is
            // requested at activeServiceUrl + "Files/DownloadContentFile".
            String url = ServerUrls.activeServiceUrl + downloadURL.replace(".", "/");
            // Each key and value is URL-encoded as UTF-8 and the pairs are joined with '&'.
            // Content-Length is taken from the encoded bytes, so it matches the body that is sent.
            StringBuilder bodyBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) paramsData.entrySet()) {
                if (bodyBuilder.length() != 0) bodyBuilder.append('&');
                bodyBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                bodyBuilder.append('=');
                bodyBuilder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            byte[] bytes = bodyBuilder.toString().getBytes("UTF-8");
            // The destination is an absolute path on external storage, built from the same base
            // folder the constructors create.
            Uri destinationURI = Uri.parse(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + localPath);
            DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(url))
                    .addHeader(GlobalInfo.COOKIE_HEADER, GlobalInfo.tenantName)
                    .addHeader("Connection", "Keep-Alive")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("Content-Length", String.valueOf(bytes.length))
                    .setBody(bytes)
                    .setRetryPolicy(new RetryPolicy(30000, 1, 1.0F))
                    .setDestinationUri(destinationURI)
                    .setPriority(DownloadPriority.HIGH)
                    .setListener(new DownloadProgressListener(this));
            // A new request is only queued, and the dialog only shown, when
            // downloadManager.getStatus(requestId) returns 64. Otherwise nothing is sent.
            if (downloadManager.getStatus(requestId) == DownloadManager.STATUS_NOT_FOUND) {
                requestId = downloadManager.add(downloadRequest);
                // Each queued id is recorded in tasks, so tasks must not be null here; the list
                // constructors create it.
                tasks.add(requestId);
                dialog.show();
            }
        } catch (Exception error) {
            // Any exception while building or queuing clears the shared flag and shows a download
            // error toast; no request is queued in that case.
            error.printStackTrace();
            isDownloading = false;
            this.showToast(activity.getString(R.string.document_alert_error_downloadfile));
        }
    }

    /**
     * First reading of a multi-file run. Unlike calculateSpeed, it does not divide by elapsed time
     * or trim the window. Its value is added to speedSamples, so the next calculateSpeed average
     * includes it.
     */
    private double calculateFirstSpeed(long current) {
        double speedVal = (current - lastBytes) * 8 * 1000;
        lastBytes = current;
        speedVal = speedVal / (1024 * 1024);
        speedSamples.add(speedVal);
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
        otherSymbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        try {
            speedVal = Double.valueOf(df.format(speedVal));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speedVal;
    }

    /**
     * Updates the dialog during a multi-file run, using the same unit preference as
     * updateProgress. The bar shows overall progress across all files rather than the current
     * file's percent.
     */
    final void refreshProgress(long downloadSize, int percent) {
        String downloadUnit = GlobalInfo.uploadDir == null || GlobalInfo.uploadDir.length() <= 0 ? AppUtils2.loadString(activity, GlobalInfo.attachmentSubDir + "unit_download", "Mbps")
                : AppUtils2.loadString(activity, GlobalInfo.uploadDir + "unit_download", "Mbps");
        if (downloadUnit.equals("MB/s"))
            speedText.setText(calculateTotalSpeed(downloadSize) + " MB/s");
        else {
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastUpdateTime;
            // The first call after construction always produces a reading, whatever the elapsed
            // time; later calls sample only after more than 200 ms.
            if (firstSample) {
                firstSample = false;
                double speed = calculateFirstSpeed(downloadSize);
                speedText.setText(speed + " Mbps");
            } else if (timeDiff > 200) {
                lastUpdateTime = currentTime;
                double speed = calculateSpeed(downloadSize, timeDiff);
                speedText.setText(speed + " Mbps");
            }
        }
        // Integer division: with 3 files, fileIndex 1 and percent 60, the offset is 100/3 = 33 and
        // the share is 60/3 = 20, so the bar shows 53. An empty filePaths would throw
        // ArithmeticException here.
        float initPro = (float) (100 / filePaths.size()) * fileIndex;
        progressBar.setProgress((int) (initPro + (int) (percent / filePaths.size())));
    }

    /**
     * Opens the output of a multi-file run; for PDFs the viewer gets outputName as the file name
     * with isEncrypt set. If the target is missing or empty, downloadNextFile is called instead,
     * so the list resumes from startIndex.
     */
    void openDownloadedFile(File targetFile) {
        try {
            long totalSize = targetFile.length();
            if (targetFile.exists() && totalSize > 0) {
                Intent myIntent;

                if (localPath.substring(localPath.length() - 4, localPath.length()).equals(".pdf")) {
                    unregisterScreenReceiver();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("oject", documentInfo);
                    myIntent = new Intent(activity, ViewPDFActivity.class);
                    bundle.putString("title", title);
                    bundle.putBoolean("isSign", isSign);
                    bundle.putBoolean("isEncrypt", true);
                    bundle.putString("fileName", outputName);
                    bundle.putInt("index", index);
                    if (isSign) {
                        bundle.putString("statusSign", signStatus);
                        bundle.putBoolean("isReviewing", isReviewing);
                    }
                    myIntent.putExtras(bundle);
                    activity.startActivity(myIntent);
                } else {
                    unregisterScreenReceiver();

                    String url = targetFile.getName();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                    String type = mime.getMimeTypeFromExtension(ext);
                    if (type == null)
                        type = "*/*";
                    myIntent = new Intent(Intent.ACTION_VIEW);
                    Uri data = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", targetFile);
                    myIntent.setDataAndType(data, type);
                    myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(myIntent);
                }
            } else {
                downloadNextFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the previous toast before showing a new one, so rapid messages replace each other
     * instead of queuing up.
     */
    void showToast(String message) {
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Average rate in MB/s since lastUpdateTime: 5,242,880 bytes over 2,000 ms give 5,242,880 ×
     * 1000 / 2000 / 1,048,576 = 2.5. Rounding follows the same locale-independent format as
     * calculateSpeed.
     */
    private double calculateTotalSpeed(long totalSize) {
        double speedVal = (totalSize * 1000) / (double) (System.currentTimeMillis() - lastUpdateTime);
        speedVal = speedVal / (1024 * 1024);
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en", "en"));
        otherSymbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.##", otherSymbols);
        try {
            speedVal = Double.valueOf(df.format(speedVal));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speedVal;
    }

    /**
     * Builds the progress dialog once per instance; later calls return at once because dialog is
     * already set.
     */
    private void initDialog() {
        if (this.dialog != null) return;
        int dialogWidth;
        DisplayMetrics metrics = this.activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Portrait screens get 90% of the width and landscape screens 50%, e.g. 1080 × 1920 gives
        // 972 px and 1920 × 1080 gives 960 px.
        if (width < height) dialogWidth = width * 90 / 100;
        else dialogWidth = width * 50 / 100;
        this.dialogView = LayoutInflater.from(activity).inflate(R.layout.popupdownload_speed, null);
        this.dialog = new Dialog(activity, R.style.MyDialogTheme);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(dialogView);
        // Not cancelable, so back presses and outside taps do not close it; a key listener and a
        // cancel listener are also attached.
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        this.dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialog.setOnCancelListener(new DownloadCancelListener(this));
        this.dialog.setOnKeyListener(new BlockBackKeyListener(this));
        // The tv_skip view gets CancelClickListener2 as its click handler.
        TextView cancelText = (TextView) dialogView.findViewById(R.id.tv_skip);
        cancelText.setOnClickListener(new CancelClickListener2(this));
        speedText = (TextView) dialogView.findViewById(R.id.tv_percentdownload);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.progressbarloadding);
        progressWheel = (ProgressWheel) dialogView.findViewById(R.id.progressloadding);
    }

    /**
     * Opens the downloaded file at localPath and clears the static download flag. If the file is
     * missing or empty, an error toast is shown unless cancelled is set.
     */
    final void openCachedFile() {
        // The flag is cleared and the dialog dismissed before the file is checked, so both happen
        // even when the file turns out to be missing.
        isDownloading = false;
        fileReady = true;
        dismissDialog();

        File fileDir = new File(Environment
                .getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles");
        // mkdirs also creates any missing parent folders.
        if (!fileDir.isDirectory() || (!fileDir.exists())) {
            fileDir.mkdirs();
        }
        // The opened file is kept in the targetFile field instead of a local variable.
        targetFile = new File(fileDir, localPath);
        final String fp = targetFile.getAbsolutePath();
        if (targetFile.exists() && targetFile.length() > 0) {
            // With suppressOpen set, the method stops here: the state above has been updated, but
            // nothing is opened.
            if (suppressOpen) return;
            if (localPath.substring(localPath.length() - 4, localPath.length()).equals(".pdf")) {
                // On SDK level 28 and above the PDF opens through openDocument; below that, the
                // path goes to runProcessTask with completion and error callbacks bound to this
                // instance.
                if (AppUtils2.getSdkVersion() >= 28) {
                    openDocument(targetFile);
                } else
                    AppUtils2.runProcessTask(activity, targetFile.getAbsolutePath(), "",
                        new DownloadCompleteCallback2(this), new DownloadErrorCallback2(this));
            } else {
                // Other file types open through a system chooser titled "Open file with" instead
                // of a direct ACTION_VIEW.
                unregisterScreenReceiver();

                String url = targetFile.getName();
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                String type = mime.getMimeTypeFromExtension(ext);
                if (type == null)
                    type = "*/*";
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                Uri data = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", targetFile);
                myIntent.setDataAndType(data, type);
                myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(myIntent, "Open file with"));
            }
        } else {
            // A cancelled download ends quietly; only other failures show the error toast.
            if (!cancelled)
                this.showToast(activity.getString(R.string.document_alert_error_downloadfile));
        }
    }

    final void dismissDialog() {
        if (this.dialog != null) this.dialog.dismiss();
    }

    /**
     * Sets storageRoot to a fresh timestamp and networkInfo to the file password before
     * DecryptAndMergeTask starts. THREAD_POOL_EXECUTOR lets the task run alongside other
     * AsyncTasks instead of waiting on the serial default executor.
     */
    private void runBackgroundTask() {
        storageRoot = AppUtils2.getCurrentTimestamp();
        networkInfo = AppUtils2.getOrCreateFilePassword(activity);
        asyncTask = new DecryptAndMergeTask(this);
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * The receiver is registered on the application context, so it stays registered beyond the
     * activity until unregisterScreenReceiver is called.
     */
    private void registerScreenReceiver() {

        final IntentFilter theFilter = new IntentFilter();
        /** System Defined Broadcast */
        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Listens for screen on, screen off and user-present broadcasts; ScreenStateReceiver gets
        // this instance.
        theFilter.addAction(Intent.ACTION_USER_PRESENT);

        screenReceiver = new ScreenStateReceiver(this);
        activity.getApplicationContext().registerReceiver(screenReceiver, theFilter);

    }

    /**
     * Calling this more than once does not throw, because the IllegalArgumentException raised for
     * a receiver that is not registered is caught. After a successful unregister it returns early.
     */
    final void unregisterScreenReceiver() {
        if (Build.VERSION.SDK_INT >= 7)
            try {
                activity.getApplicationContext().unregisterReceiver(screenReceiver);
                return;
            } catch (IllegalArgumentException e) {
                // receiver was not registered
            }
        else
            activity.getApplicationContext().unregisterReceiver(screenReceiver);
        screenReceiver = null;
    }

    /**
     * Starts MergeFilesTask on the thread pool after a folder-list run, with a fresh storageRoot
     * timestamp and without fetching the file password.
     */
    private void startBackgroundTask() {
        storageRoot = AppUtils2.getCurrentTimestamp();
        asyncTask = new MergeFilesTask(this);
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Finds the first file from startIndex that is not yet cached, queues its download and
     * returns. When every remaining file is already present, it starts runBackgroundTask instead.
     */
    public void downloadNextFile() {
        // A "pausedownloadbackground" broadcast is sent before any file is checked.
        Intent myIntent = new Intent("pausedownloadbackground");
        this.activity.sendBroadcast(myIntent);
        for (int i = startIndex; i < filePaths.size(); i++) {
            String path = "";
            if (GlobalInfo.uploadDir != null && GlobalInfo.uploadDir.length() > 0)
                path = GlobalInfo.uploadDir + documentId + i + filePaths.get(i).toString().replace("/", "");
            else
                path = GlobalInfo.attachmentSubDir + documentId + i + filePaths.get(i).toString().replace("/", "");
            // localPath is rebuilt for every index, so when the loop returns it names the file
            // being downloaded, which is the path postDownloadRequest writes to.
            localPath = path;
            localPath = localPath.replaceAll("\\?", "hoic");
            localPath = localPath.replaceAll("\\*", "s");
            localPath = localPath.replaceAll("\\:", "haic");
            localPath = localPath.replaceAll("\\\\", "");
            localPath = localPath.replaceAll("\\|", "");
            localPath = localPath.replaceAll("\\<", "");
            localPath = localPath.replaceAll("\\>", "");

            boolean isExisted = AppUtils2.fileExistsInFolder(localPath);
            // startIndex is stored before the request, so the next call rechecks this index; if
            // the file is cached by then, the loop moves past it.
            startIndex = i;
            // Speed state is reset for each file, so readings do not mix byte counts from
            // different files.
            lastUpdateTime = 0;
            lastBytes = 0;
            speedSamples.clear();
            if (!isExisted) {
                String link = filePaths.get(i).toString().trim();
                // The last path segment becomes the file name, e.g. "docs/2/report.pdf" gives
                // "report.pdf".
                String[] separated = link.split("/");
                final String fileName = separated[separated.length - 1];

                Map urlParams = new HashMap<>();
                urlParams.put(Constants.TYPE, "0");
                urlParams.put(Constants.DOCUMENT_ID, documentId);
                // "storage" is sent only when the list has an entry for this index and that entry
                // is non-empty.
                if (storages != null && storages.size() > i && ((String) storages.get(i)).length() > 0)
                    urlParams.put("storage", storages.get(i));
                // With both draft lists set and non-empty entries at i, FILE_NAME is docIds[i],
                // FILE_PATH is draftIds[i] and "fileCommentDraffId" is draftFiles[i]. The bounds
                // check covers only draftFiles, so draftIds must be at least as long.
                if (draftIds != null && draftFiles != null) {
                    if (draftFiles.size() > i && ((String) draftIds.get(i)).length() > 0 && ((String) draftFiles.get(i)).length() > 0) {
                        urlParams.put(Constants.FILE_NAME, docIds.get(i));
                        urlParams.put(Constants.FILE_PATH, draftIds.get(i));
                        urlParams.put("fileCommentDraffId", draftFiles.get(i));
                    } else {
                        // Without a draft entry, only FILE_PATH is sent and FILE_NAME is omitted,
                        // unlike the branch for a plain list.
                        urlParams.put(Constants.FILE_PATH, filePaths.get(i));
                    }
                } else {
                    urlParams.put(Constants.FILE_NAME, fileName);
                    urlParams.put(Constants.FILE_PATH, filePaths.get(i));
                }
                // Only one request is queued per call; the return below stops the loop until the
                // method is called again.
                postDownloadRequest(urlParams, "Files.DownloadContentFile");

                // The file's display name is appended to extraInfo only when names was supplied.
                if (names != null) {
                    if (extraInfo.length() > 0)
                        extraInfo = extraInfo + ";" + names.get(i);
                    else
                        extraInfo = (String) names.get(i);
                }
                return;
            }
        }
        // Reached only when no remaining file needs downloading, including a list in which every
        // file was already cached.
        runBackgroundTask();
    }

    /**
     * Adds receivedSize to a stored per-day counter whose key is the network type text, then the
     * day of month, then the month. Example: 5 March gives type + "5" + "3".
     */
    public void accumulateDailyBytes(long receivedSize) {

        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        month = month + 1;

        // The stored value must parse as a long; anything else makes Long.valueOf throw, and the
        // exception leaves this method.
        receivedSize += Long.valueOf(AppUtils2.getStoredValue(AppUtils2.getNetworkTypeText(activity) + Calendar.getInstance().get((Calendar.DAY_OF_MONTH)) + month));
        AppUtils2.saveSetting(AppUtils2.getNetworkTypeText(activity) + Calendar.getInstance().get((Calendar.DAY_OF_MONTH)) + month, receivedSize + "");
    }

    /**
     * Opens the file at once if it is cached; otherwise queues its download with a file password
     * and shows the dialog.
     */
    public void openOrDownload(String downloadUrl) {
        speedSamples.clear();
        // With a WorkItem, the path is prefix + department + fileName without slashes, e.g. "A/" +
        // "K" + "x/y.pdf" gives "A/Kxy.pdf".
        if (this.documentInfo != null)
            localPath = (GlobalInfo.uploadDir == null || GlobalInfo.uploadDir.length() <= 0 ? GlobalInfo.attachmentSubDir : GlobalInfo.uploadDir) + documentInfo.getDepartment() + fileName.replace("/", "");
        else
            localPath = (GlobalInfo.uploadDir == null || GlobalInfo.uploadDir.length() <= 0 ? documentId == null ? GlobalInfo.attachmentSubDir : GlobalInfo.attachmentSubDir + documentId : documentId == null ? GlobalInfo.uploadDir : GlobalInfo.uploadDir + documentId) + fileName.replace("/", "");

        localPath = localPath.replaceAll("\\?", "hoic");
        localPath = localPath.replaceAll("\\*", "s");
        localPath = localPath.replaceAll("\\:", "haic");
        localPath = localPath.replaceAll("\\\\", "");
        localPath = localPath.replaceAll("\\|", "");
        localPath = localPath.replaceAll("\\<", "");
        localPath = localPath.replaceAll("\\>", "");
        boolean isExisted = AppUtils2.fileExistsInFolder(localPath);
        // On a cache hit, openCachedFile runs first and the caller is notified afterwards.
        if (isExisted) {
            openCachedFile();
            // readMode 1 sends an "afterRead" broadcast carrying docID; any other mode calls
            // listener.onProgress, but only when a listener was given.
            if (readMode != 1) {
                if (listener != null)
                    listener.onProgress(20451804, "");
            } else {
                Intent myIntent = new Intent("afterRead");
                myIntent.putExtra("docID", documentId);
                activity.sendBroadcast(myIntent);
            }
        } else {
            // "pausedownloadbackground" is broadcast before the download starts; each failure path
            // below broadcasts "resumedownloadbackground".
            Intent myIntent = new Intent("pausedownloadbackground");
            this.activity.sendBroadcast(myIntent);
            if (downloadManager != null)
                downloadManager.reset();
            else
                downloadManager = new DownloadManager("", 2);
            try {
                Map paramsData = new LinkedHashMap<>();
                String encrypted = "";
                // Each encryption exception posts its own runnable to the UI thread and broadcasts
                // a resume. The request is still built afterwards, with an empty "data" value and
                // "isSecurity" set.
                if (GlobalInfo.tenantId != null) {
                    try {
                        encrypted = new CryptoHelper().encrypt(TextUtils2.mapToJson(this.params), GlobalInfo.tenantId, GlobalInfo.tenantCode);
                    } catch (InvalidKeyException e) {
                        activity.runOnUiThread(new ErrorToastRunnable2(this));
                        e.printStackTrace();
                        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
                        this.activity.sendBroadcast(resumeDownloadIntent);
                    } catch (InvalidAlgorithmParameterException e) {
                        activity.runOnUiThread(new TemplateDownloadErrorRunnable(this));
                        e.printStackTrace();
                        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
                        this.activity.sendBroadcast(resumeDownloadIntent);
                    } catch (IllegalBlockSizeException e) {
                        activity.runOnUiThread(new SignatureDownloadErrorRunnable(this));
                        e.printStackTrace();
                        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
                        this.activity.sendBroadcast(resumeDownloadIntent);
                    } catch (BadPaddingException e) {
                        activity.runOnUiThread(new ScanDownloadErrorRunnable(this));
                        e.printStackTrace();
                        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
                        this.activity.sendBroadcast(resumeDownloadIntent);
                    } catch (NoSuchAlgorithmException e) {
                        activity.runOnUiThread(new DownloadErrorRunnable(this));
                        e.printStackTrace();
                        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
                        this.activity.sendBroadcast(resumeDownloadIntent);
                    } catch (NoSuchPaddingException e) {
                        activity.runOnUiThread(new DownloadErrorFallbackRunnable(this));
                        e.printStackTrace();
                        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
                        this.activity.sendBroadcast(resumeDownloadIntent);
                    }
                    paramsData.put("isSecurity", "1");
                } else {
                    encrypted = TextUtils2.mapToJson(params);
                }
                paramsData.put("data", encrypted);
                String url = ServerUrls.activeServiceUrl + downloadUrl.replace(".", "/");

                StringBuilder bodyBuilder = new StringBuilder();
                for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) paramsData.entrySet()) {
                    if (bodyBuilder.length() != 0) bodyBuilder.append('&');
                    bodyBuilder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    bodyBuilder.append('=');
                    bodyBuilder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
                byte[] bytes = bodyBuilder.toString().getBytes("UTF-8");
                // The file password is kept in networkInfo and attached to the request with
                // setFilePassword.
                networkInfo = AppUtils2.getOrCreateFilePassword(activity);
                Uri destinationURI = Uri.parse(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles/" + localPath);
                DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(url))
                        .addHeader(GlobalInfo.COOKIE_HEADER, GlobalInfo.tenantName)
                        .addHeader("Connection", "Keep-Alive")
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Content-Length", String.valueOf(bytes.length))
                        .setBody(bytes)
                        .setRetryPolicy(new RetryPolicy(30000, 1, 1.0F))
                        .setDestinationUri(destinationURI)
                        .setPriority(DownloadPriority.HIGH)
                        .setDownloadContext(activity)
                        .setFilePassword(networkInfo)
                        .setDownloadContext(activity)
                        .setListener(new DownloadCallbackListener(this, downloadUrl));
                // This uses the same rule as postDownloadRequest: the request is only queued when
                // getStatus(requestId) returns 64.
                if (downloadManager.getStatus(requestId) == DownloadManager.STATUS_NOT_FOUND) {

                    // Unlike postDownloadRequest, the id is not added to tasks; tasks is null for
                    // the single-file constructors.
                    requestId = downloadManager.add(downloadRequest);
                    dialog.show();
                }
            } catch (Exception error) {
                // A failure while building or queuing clears the shared flag, shows the error
                // toast and broadcasts a resume, so the "pausedownloadbackground" sent above is
                // matched.
                error.printStackTrace();
                isDownloading = false;
                this.showToast(activity.getString(R.string.document_alert_error_downloadfile));
                Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
                this.activity.sendBroadcast(resumeDownloadIntent);
            }
        }
    }

    /**
     * Appends every page of each input, in list order, to one PDF written to output. Every list
     * element must be an InputStream, and the caller owns output.
     */
    public void mergePdfs(List pdfs, OutputStream output) throws DocumentException, IOException {
        Document document = new Document();
        PdfCopy copy = new PdfCopy(document, output);
        document.open();
        for (int i = 0; i < pdfs.size(); i++) {
            PdfReader reader = new PdfReader((InputStream) pdfs.get(i));
            PdfReader.unethicalreading = true;
            // PdfReader page numbers start at 1, so the loop runs from 1 to getNumberOfPages
            // inclusive.
            for (int j = 1; j <= reader.getNumberOfPages(); j++) {
                copy.addPage(copy.getImportedPage(reader, j));
            }
        }
        // Closing the Document completes the PDF written to output.
        document.close();
    }

    /**
     * Folder counterpart of downloadNextFile. Each file's folder name serves as its path prefix
     * and its DOCUMENT_ID, and the run ends with startBackgroundTask once nothing remains to
     * download.
     */
    public void downloadFolderFiles() {
        Intent myIntent = new Intent("pausedownloadbackground");
        this.activity.sendBroadcast(myIntent);
        for (int i = startIndex; i < filePaths.size(); i++) {
            String path = "";
            // Example: uploadDir "U/", folder "F9" and filePath "a/b.pdf" give "U/F9ab.pdf".
            if (GlobalInfo.uploadDir != null && GlobalInfo.uploadDir.length() > 0)
                path = GlobalInfo.uploadDir + folderNames.get(i) + filePaths.get(i).toString().replace("/", "");
            else
                path = GlobalInfo.attachmentSubDir + folderNames.get(i) + filePaths.get(i).toString().replace("/", "");
            localPath = path;
            localPath = localPath.replaceAll("\\?", "hoic");
            localPath = localPath.replaceAll("\\*", "s");
            localPath = localPath.replaceAll("\\:", "haic");
            localPath = localPath.replaceAll("\\\\", "");
            localPath = localPath.replaceAll("\\|", "");
            localPath = localPath.replaceAll("\\<", "");
            localPath = localPath.replaceAll("\\>", "");

            boolean isExisted = AppUtils2.fileExistsInFolder(localPath);
            // As in downloadNextFile, startIndex and the speed state are set before the request so
            // the next call resumes at this file.
            startIndex = i;
            lastUpdateTime = 0;
            lastBytes = 0;
            speedSamples.clear();
            if (!isExisted) {
                String link = filePaths.get(i).toString().trim();
                String[] separated = link.split("/");
                final String fileName = separated[separated.length - 1];

                Map urlParams = new HashMap<>();
                urlParams.put(Constants.TYPE, "0");
                urlParams.put(Constants.FILE_NAME, fileName);
                urlParams.put(Constants.FILE_PATH, filePaths.get(i));
                // Unlike downloadNextFile, the document id sent is this file's folder name, and no
                // storage or draft parameters are added.
                urlParams.put(Constants.DOCUMENT_ID, folderNames.get(i));

                // extraInfo collects folder names here rather than file names.
                if (extraInfo.length() > 0)
                    extraInfo = extraInfo + ";" + folderNames.get(i);
                else
                    extraInfo = (String) folderNames.get(i);
                postDownloadRequest(urlParams, "Files.DownloadContentFile");
                return;
            }
        }
        // Reached once every file from startIndex on already exists locally.
        startBackgroundTask();
    }
}
