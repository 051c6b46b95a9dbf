/*
 * Displays the main document row of a signing detail screen: the file name, a PDF icon showing
 * whether a local copy exists, and a pages-and-size line that starts as a loading text. bindData
 * derives the local path, picks the icon and requests file info from the server; bindStatistic
 * formats pages and size from values already stored on the attachment. Tapping the row or the
 * comment text opens or downloads the file through FileDownloader2, forwarding signAllowed and
 * fileKey. A tap is ignored while another download is in progress.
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

public class DocumentExtendMainView extends RelativeLayout implements View.OnClickListener {

    /**
     * Passed unchanged to FileDownloader2.
     */
    boolean signed;
    WorkItem signer;
    private View itemView;
    Activity activity;
    private TextView titleView;
    Context context;
    @SuppressLint("HandlerLeak")
    private final Handler handler = new MainViewHandler(this);
    String fileSize = "";
    String pages = "";
    TextView sizeView;
    private TableRow rowView;
    private TextView commentView;
    private ImageView iconView;
    private String remark = "";
    /**
     * Forwarded to FileDownloader2 on each download; it stays false until setSignAllowed is
     * called.
     */
    boolean signAllowed = false;

    /**
     * Copied into the shared DocumentSignDetailItemActivity.isActive flag after each download
     * request.
     */
    boolean forceOpen = false;
    private Toast errorToast;
    private Toast noInternetToast;

    /**
     * Passed to FileDownloader2 in the argument slot where the item view passes its file name.
     */
    String fileKey;
    String signerName;
    Attachment document;
    int position;

    /**
     * Reads the name from mSigner, so a null signer throws here; the seven-argument constructor
     * takes the name separately instead.
     */
    public DocumentExtendMainView(Activity mActivity, String fileKey, boolean signed, FlagListener resultListener, WorkItem mSigner, int position) {
        super(mActivity);

        this.context = mActivity.getApplicationContext();
        this.activity = mActivity;

        // This static field is shared across all views, so each construction replaces the listener
        // held by PdfViewFragment.
        PdfViewFragment.resultListener = resultListener;

        this.fileKey = fileKey;
        this.signed = signed;
        this.signer = mSigner;
        this.signerName = mSigner.getFullName();
        this.position = position;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        itemView = inflater.inflate(R.layout.layout_item_document_extends_main, this);
        titleView = itemView.findViewById(R.id.tvDocumentExtend);
        commentView = itemView.findViewById(R.id.tvFileComment);
        commentView.setVisibility(View.GONE);
        sizeView = itemView.findViewById(R.id.tvFileSize);
        // The size line shows the _en or _vn loading text, chosen by the english_text preference,
        // until a bind or info reply replaces it.
        sizeView.setText(AppUtils2.getBooleanPref(activity, getResources().getString(R.string.english_text), false) ?
                context.getResources().getString(R.string.LOADING_en) :
                context.getResources().getString(R.string.LOADING_vn));
        iconView = itemView.findViewById(R.id.ivDocumentExtend);
        rowView = (TableRow) itemView.findViewById(R.id.tbDocumentExtend);


        // Wires both the row and the comment text, though the comment view starts hidden.
        bindClickListeners();
    }

    /**
     * Same as the six-argument constructor, but mSigner is never dereferenced here, so it may be
     * null as long as signerName is supplied.
     */
    public DocumentExtendMainView(Activity mActivity, String fileKey, boolean signed, FlagListener resultListener, WorkItem mSigner, String signerName, int position) {
        super(mActivity);

        this.context = mActivity.getApplicationContext();
        this.activity = mActivity;

        PdfViewFragment.resultListener = resultListener;

        this.fileKey = fileKey;
        this.signed = signed;
        this.signerName = signerName;
        this.signer = mSigner;
        this.position = position;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        itemView = inflater.inflate(R.layout.layout_item_document_extends_main, this);
        titleView = (TextView) itemView.findViewById(R.id.tvDocumentExtend);
        commentView = (TextView) itemView.findViewById(R.id.tvFileComment);
        commentView.setVisibility(GONE);
        sizeView = (TextView) itemView.findViewById(R.id.tvFileSize);
        sizeView.setText(AppUtils2.getBooleanPref(activity, getResources().getString(R.string.english_text), false) ?
                context.getResources().getString(R.string.LOADING_en) :
                context.getResources().getString(R.string.LOADING_vn));
        iconView = (ImageView) itemView.findViewById(R.id.ivDocumentExtend);
        rowView = (TableRow) itemView.findViewById(R.id.tbDocumentExtend);

        bindClickListeners();
    }

    public String getRemark() {
        return remark;
    }

    public void setIcon(ImageView icon) {
        this.iconView = icon;
    }

    /**
     * Unlike the item view, the local path always appends the attachment's size field to the base
     * directory. For example, base "docs/", size "123" and path "/x/y.pdf" give "docs/123xy.pdf".
     */
    public void bindData(Attachment model) {
        this.document = model;
        titleView.setText(document.getFileName());

        String filePath;
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
            filePath = GlobalInfo.fileSubDir + document.getSize();
        else
            filePath = GlobalInfo.attachmentSubDir + document.getSize();

        filePath += document.getPath().replace("/", "");
        // local file name: characters not allowed in file names are replaced or removed
        filePath =
                filePath.replaceAll("\\?", "hoic").replaceAll("\\*", "s").replaceAll("\\:", "haic")
                        .replaceAll("\\\\", "").replaceAll("\\|", "").replaceAll("\\<", "").replaceAll("\\>", "");

        if (AppUtils2.fileExistsInFolder(filePath)) {
            iconView.setImageResource(R.drawable.ic_pdf_down);
        } else {
            iconView.setImageResource(R.drawable.ic_pdf_03);
        }

        // The MIME type and path go to FileInfoResponseHandler along with this view.
        fetchFileInfo(document.getFileName(), document.getPath(), document.getSize(), document.getMimeType());

    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void fetchFileInfo(String mFileName, String mFilePath, String mFileId, String mFileType) {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(0);

        Map<String, String> params = new HashMap<>();

        params.put("type", "0");
        params.put("fileName", mFileName);
        params.put("filePath", mFilePath);
        params.put("documentId", mFileId);


        // The request and parameters match the item view's fetch; only the reply handler differs.
        request.executeRequest(activity, params, "Files.getInfoFile",
                new FileInfoResponseHandler(this, mFileType, mFilePath));
    }

    public void setSignAllowed(boolean signAllowed) {
        this.signAllowed = signAllowed;
    }

    public ImageView getIcon() {
        return iconView;
    }

    /**
     * Same title and icon steps as bindData, but no request is sent: pages and size come from the
     * attachment's url and author fields.
     */
    public void bindStatistic(Attachment model) {
        this.document = model;
        titleView.setText(document.getFileName());

        String filePath;
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
            filePath = GlobalInfo.fileSubDir + document.getSize();
        else
            filePath = GlobalInfo.attachmentSubDir + document.getSize();

        filePath += document.getPath().replace("/", "");
        filePath =
                filePath.replaceAll("\\?", "hoic").replaceAll("\\*", "s").replaceAll("\\:", "haic")
                        .replaceAll("\\\\", "").replaceAll("\\|", "").replaceAll("\\<", "").replaceAll("\\>", "");

        if (AppUtils2.fileExistsInFolder(filePath)) {
            iconView.setImageResource(R.drawable.ic_pdf_down);
        } else {
            iconView.setImageResource(R.drawable.ic_pdf_03);
        }

        pages = model.getUrl();

        // A non-numeric author throws NumberFormatException to the caller. For example, author
        // "524288" is stored as "524288.0" and shows as "0.5" (524288 / 1048576).
        Float f = Float.valueOf(model.getAuthor());
        model.setAuthor(String.valueOf(f));
        f = f / (1024 * 1024);
        float result;
        if (f <= 0)
            result = (float) 0.0;
        else
            result = f;

        // Uses the default locale's decimal separator, so the text can differ from the
        // handler-formatted version.
        DecimalFormat df = new DecimalFormat("0.###");
        String size = df.format(result);

        sizeView.setText(activity.getResources().getString(R.string.title_file_attack, pages, size));

    }

    public void onPagesUpdated(String result) {

    }

    public void bindClickListeners() {
        rowView.setOnClickListener(this);
        commentView.setOnClickListener(this);
    }

    /**
     * Returns silently while FileDownloader2 reports a download in progress, so repeated taps do
     * not start parallel downloads.
     */
    protected void downloadFile(Attachment model) {
        if (FileDownloader2.isDownloading) {
            return;
        }

        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showError(-1, "", context);
            return;
        }
        String filePath = model.getPath().toString().trim();
        // The request name is the last path segment, e.g. "/docs/2/report.pdf" gives "report.pdf";
        // a path without '/' is used whole.
        String[] arrayPath = filePath.split("/");
        String name = arrayPath[arrayPath.length - 1];

        Map<String, String> params = new HashMap<String, String>();
        params.put(RequestKeys.FileType, "0");
        params.put(RequestKeys.FileNameRequest, name);
        params.put(RequestKeys.FilePath, model.getPath());
        params.put(RequestKeys.FileId, model.getSize());
        if (model.getLabel() != null && model.getLabel().length() > 0)
            params.put("storage", model.getLabel());

        // The attachment's file name is passed as the display name, separately from the
        // path-derived request name, and signAllowed is forwarded.
        FileDownloader2 downloader =
                new FileDownloader2(activity, params, name, fileKey, signed, signer,
                        signAllowed, model.getFileName(), position, model.getPath(), getResources().getString(R.string.log_type_vanban));
        downloader.openOrDownload("Files.DownloadContentFile");


        // The shared activity flag is overwritten on every tap from forceOpen.
        if (forceOpen)
            DocumentSignDetailItemActivity.isActive = true;
        else
            DocumentSignDetailItemActivity.isActive = false;

    }

    public boolean isSignAllowed() {
        return signAllowed;
    }

    @Override
    public void onClick(View v) {
        // The row and the comment text share one handler.
        switch (v.getId()) {
            case R.id.tbDocumentExtend:
            case R.id.tvFileComment:
                try {
                    if (AppUtils2.isNetworkAvailable((Context) activity)) {
                        // Within this class pages is set only by bindStatistic. parseInt throws on
                        // non-numeric text, and the catch below shows the read-file toast instead
                        // of downloading.
                        if (document != null && pages.length() > 0) {
                            AppUtils2.loadTextNotes(activity, "", document.getMimeType(), Integer.parseInt(pages), false);
                        }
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

}
