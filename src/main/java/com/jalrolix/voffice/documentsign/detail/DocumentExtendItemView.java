/*
 * Displays one attachment row of the signing detail screen: a title, a PDF icon that shows whether
 * a local copy exists, a pages-and-size line and an optional delete icon. bindData derives the
 * local file path, picks the icon and asks the server for page and size info. FileInfoCallback
 * writes that info into sizeView and stores it back on the attachment as author and url.
 * bindStatistic skips the request and formats pages and size from those stored fields. Tapping the
 * row opens or downloads the file through FileDownloader2, and tapping the delete icon reports
 * this row's position to the RemoveItemCallback.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.pdfview.PdfViewFragment;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class DocumentExtendItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set by the six-argument constructor and handed unchanged to FileDownloader2.
     */
    boolean signed;
    WorkItem signer;
    TextView recipientView;
    View itemView;
    Activity activity;
    Context context;
    @SuppressLint("HandlerLeak")
    private final Handler handler = new FileSizeHandler(this);
    /**
     * Raw byte count text read by FileSizeHandler, where the value "-1" selects the missing-file
     * message instead of numbers.
     */
    String fileSize = "";
    /**
     * Page count as text, filled within this class only by bindStatistic; while it stays empty,
     * onClick skips loadTextNotes.
     */
    String pages = "";
    TableRow rowView;
    TextView commentView;
    TextView sizeView;
    String fileName;
    RemoveItemCallback listener;
    public ImageView deleteIcon;
    /**
     * Row index reported to listener.removeAt and passed to FileDownloader2; setPosition keeps it
     * current when rows are removed or shifted.
     */
    int position;
    String remark = "";
    public ImageView icon;
    /**
     * Copied into the shared DocumentSignDetailItemActivity.isActive flag after each download
     * request from this row.
     */
    boolean pending = false;
    /**
     * The last toasts shown are kept so that a new tap cancels the old one rather than queueing
     * another behind it.
     */
    private Toast errorToast;
    private Toast noInternetToast;
    String key;
    /**
     * Attachment from the last bind call; it is null until bindData or bindStatistic runs.
     */
    Attachment document;

    /**
     * Inflates the standard row and wires only the row click, so the delete icon is found but gets
     * no listener here. signer stays null, so the bind methods build the local path from the
     * attachment's size field.
     */
    public DocumentExtendItemView(Activity mActivity, String Key) {
        super(mActivity);
        this.context = mActivity.getApplicationContext();
        this.activity = mActivity;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.layout_item_document_extends, this);
        recipientView = itemView.findViewById(R.id.tvDocumentExtend);
        commentView = itemView.findViewById(R.id.tvFileComment);
        commentView.setVisibility(View.GONE);

        sizeView = itemView.findViewById(R.id.tvFileSize);

        icon = itemView.findViewById(R.id.ivDocumentExtend);
        deleteIcon = itemView.findViewById(R.id.imgDeleTeFileAttach);
        rowView = (TableRow) itemView.findViewById(R.id.tbDocumentExtend);
        rowView.setOnClickListener(this);
        this.key = Key;
    }

    /**
     * Uses the statistic layout and does not read statisticTag. deleteIcon is never looked up, so
     * it stays null for views built this way and bindClickListeners must not be called on them.
     */
    public DocumentExtendItemView(Activity mActivity, String Key, String statisticTag) {
        super(mActivity);
        this.context = mActivity.getApplicationContext();
        this.activity = mActivity;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        itemView = inflater.inflate(R.layout.layout_item_document_extends_statistic, this);
        commentView = itemView.findViewById(R.id.tvFileComment);
        commentView.setVisibility(View.GONE);
        recipientView = itemView.findViewById(R.id.tvDocumentExtend);
        sizeView = itemView.findViewById(R.id.tvFileSize);
        icon = itemView.findViewById(R.id.ivDocumentExtend);
        rowView = (TableRow) itemView.findViewById(R.id.tbDocumentExtend);
        rowView.setOnClickListener(this);
        this.key = Key;
    }

    /**
     * mSigner may be null, in which case key becomes empty and the bind methods fall back to the
     * attachment-based local path.
     */
    public DocumentExtendItemView(Activity mActivity, String fileName, boolean signed, FlagListener resultListener, WorkItem mSigner, int position) {
        super(mActivity);

        this.context = mActivity.getApplicationContext();
        this.activity = mActivity;

        // This is a static field shared by all rows, so each construction replaces it and the
        // listener of the last row built is the one PdfViewFragment holds.
        PdfViewFragment.resultListener = resultListener;

        this.fileName = fileName;
        this.signed = signed;
        this.position = position;
        // The rejected-before detail has no list item and passes null.
        this.key = mSigner == null ? "" : mSigner.getFullName();
        this.signer = mSigner;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        itemView = inflater.inflate(R.layout.layout_item_document_extends, this);
        commentView = itemView.findViewById(R.id.tvFileComment);
        commentView.setVisibility(View.GONE);
        recipientView = itemView.findViewById(R.id.tvDocumentExtend);
        sizeView = itemView.findViewById(R.id.tvFileSize);
        icon = itemView.findViewById(R.id.ivDocumentExtend);
        rowView = (TableRow) itemView.findViewById(R.id.tbDocumentExtend);
        deleteIcon = itemView.findViewById(R.id.imgDeleTeFileAttach);

        bindClickListeners();
    }

    public RemoveItemCallback getListener() {
        return listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIcon(ImageView icon) {
        this.icon = icon;
    }

    /**
     * Without network it shows an error dialog and returns before building any request. A null
     * model throws on getPath, and onClick catches that and shows the read-file toast.
     */
    protected void downloadFile(Attachment model) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showError(-1, "", context);
            return;
        }
        String filePath = model.getPath().toString().trim();
        String name = model.getFileName();

        Map<String, String> params = new HashMap<>();

        params.put(RequestKeys.FileType, "0");
        params.put(RequestKeys.FileNameRequest, name);
        params.put(RequestKeys.FilePath, model.getPath());
        // The attachment's size field is sent as the file id, the same value fetchFileInfo sends
        // as documentId.
        params.put(RequestKeys.FileId, model.getSize());
        // The storage key is added only when the label is non-empty.
        if (model.getLabel() != null && model.getLabel().length() > 0)
            params.put("storage", model.getLabel());

        // Here both the request name and the display name are the attachment's file name, and
        // false is passed where DocumentExtendMainView passes signAllowed.
        FileDownloader2 downloader =
                new FileDownloader2(activity, params, name, fileName, signed, signer,
                        false, name, position, model.getPath(), getResources().getString(R.string.log_type_vanban));
        downloader.openOrDownload("Files.DownloadContentFile");

        // The shared activity flag is overwritten on every tap with this row's pending value.
        if (pending) {
            DocumentSignDetailItemActivity.isActive = true;
        } else {
            DocumentSignDetailItemActivity.isActive = false;
        }

    }

    @Override
    public void onClick(View v) {
        // Each case fires only if the matching listener was set, which depends on the constructor
        // used.
        switch (v.getId()) {
            case R.id.imgDeleTeFileAttach:
                if (listener != null) {
                    listener.removeAt(position);
                }
                break;
            case R.id.tbDocumentExtend:
                try {
                    // Network is checked twice: here the failure shows a toast, while downloadFile
                    // checks again and shows a dialog.
                    if (AppUtils2.isNetworkAvailable((Context) activity)) {
                        // Integer.parseInt throws on non-numeric pages text; the catch below then
                        // shows the read-file toast and the download is skipped.
                        if (document != null && pages.length() > 0)
                            AppUtils2.loadTextNotes(activity, "", document.getMimeType(), Integer.parseInt(pages), false);
                        downloadFile(document);
                    } else {
                        if (noInternetToast != null) {
                            noInternetToast.cancel();
                        }
                        noInternetToast = Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT);
                        noInternetToast.show();
                    }
                } catch (Exception e) {
                    // Every exception in the block lands here, including a null document reaching
                    // downloadFile.
                    e.printStackTrace();
                    if (errorToast != null) {
                        errorToast.cancel();
                    }
                    errorToast = Toast.makeText(context,
                            context.getResources().getString(R.string.document_alert_error_readfile),
                            Toast.LENGTH_SHORT);
                    errorToast.show();
                }

                break;
        }
    }

    /**
     * Sets the title from index and file name, picks the icon from whether the derived local file
     * exists, then starts the info request whose reply FileInfoCallback writes to sizeView.
     */
    public void bindData(Attachment model, int index) {
        this.document = model;
        recipientView.setText(activity.getResources().getString(R.string.recipient_name, index, document.getFileName()));
        String filePath;
        // The base is fileSubDir when non-empty, else attachmentSubDir. It is followed by the
        // signer's department, or by the attachment's size field when no signer is set.
        if (signer != null) {
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
                filePath = GlobalInfo.fileSubDir + signer.getDepartment();
            else
                filePath = GlobalInfo.attachmentSubDir + signer.getDepartment();
        } else {
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
                filePath = GlobalInfo.fileSubDir + document.getSize();
            else
                filePath = GlobalInfo.attachmentSubDir + document.getSize();
        }

        // The path's slashes are dropped before appending, e.g. base "docs/HR" and path "/a/b.pdf"
        // give "docs/HRab.pdf".
        filePath += document.getPath().replace("/", "");
        // local file name: characters not allowed in file names are replaced or removed
        filePath =
                filePath.replaceAll("\\?", "hoic").replaceAll("\\*", "s").replaceAll("\\:", "haic")
                        .replaceAll("\\\\", "").replaceAll("\\|", "").replaceAll("\\<", "").replaceAll("\\>", "");

        // A file already at the derived path gets the downloaded icon variant.
        if (AppUtils2.fileExistsInFolder(filePath)) {
            icon.setImageResource(R.drawable.ic_pdf_down);
        } else {
            icon.setImageResource(R.drawable.ic_pdf_03);
        }

        // The size field goes out as the file id, and the MIME type becomes the key
        // FileInfoCallback passes to updateFilePageInfo.
        fetchFileInfo(document.getFileName(), document.getPath(), document.getSize(), document.getMimeType());

    }

    public void setListener(RemoveItemCallback listener) {
        this.listener = listener;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * get file info (pages, size)
     */
    public void fetchFileInfo(String mFileName, String mFilePath, String mFileId, String mFileType) {
        // Sends request code 0 with type "0", file name, path and file id to Files.getInfoFile.
        // The reply is handled by FileInfoCallback bound to this view.
        ServerRequest request = new ServerRequest();
        request.setRequestCode(0);

        Map<String, String> params = new HashMap<>();

        params.put("type", "0");
        params.put("fileName", mFileName);
        params.put("filePath", mFilePath);
        params.put("documentId", mFileId);


        request.executeRequest(activity, params, "Files.getInfoFile",
                new FileInfoCallback(this, mFileType, mFilePath));
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Uses the same title and icon steps as bindData but sends no request. Pages and size come
     * from the attachment's url and author fields, which FileInfoCallback fills after an earlier
     * fetch.
     */
    public void bindStatistic(Attachment model, int index) {
        this.document = model;
        recipientView.setText(activity.getResources().getString(R.string.recipient_name, index, document.getFileName()));

        String filePath;
        if (signer != null) {
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
                filePath = GlobalInfo.fileSubDir + signer.getDepartment();
            else
                filePath = GlobalInfo.attachmentSubDir + signer.getDepartment();
        } else {
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
                filePath = GlobalInfo.fileSubDir + document.getSize();
            else
                filePath = GlobalInfo.attachmentSubDir + document.getSize();
        }
        filePath += document.getPath().replace("/", "");
        filePath =
                filePath.replaceAll("\\?", "hoic").replaceAll("\\*", "s").replaceAll("\\:", "haic")
                        .replaceAll("\\\\", "").replaceAll("\\|", "").replaceAll("\\<", "").replaceAll("\\>", "");

        if (AppUtils2.fileExistsInFolder(filePath)) {
            icon.setImageResource(R.drawable.ic_pdf_down);
        } else {
            icon.setImageResource(R.drawable.ic_pdf_03);
        }


        pages = model.getUrl();

        // Float.valueOf throws NumberFormatException out of this method if author is not numeric.
        // Author is rewritten in float form, e.g. "2621440" becomes "2621440.0".
        Float f = Float.valueOf(model.getAuthor());
        model.setAuthor(String.valueOf(f));
        // Converts bytes to MiB: 2621440 / 1048576 = 2.5, which shows as "2.5". A zero or negative
        // size shows "0".
        f = f / (1024 * 1024);
        float result;
        if (f <= 0)
            result = (float) 0.0;
        else
            result = f;

        // This format uses the default locale's decimal separator, unlike the two Handler classes,
        // which force '.'.
        DecimalFormat df = new DecimalFormat("0.###");
        String size = df.format(result);

        sizeView.setText(activity.getResources().getString(R.string.title_file_attack, pages, size));

    }

    public void onPagesUpdated(String result) {

    }

    public ImageView getIcon() {
        return icon;
    }

    /**
     * Requires deleteIcon to have been looked up first, as the six-argument constructor does
     * before calling this.
     */
    public void bindClickListeners() {
        rowView.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
    }

    public int getPosition() {
        return position;
    }
}
