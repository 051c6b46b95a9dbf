package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.document.detail.DetailDialogs;
import com.jalrolix.voffice.document.detail.ReceiverItem;
import com.jalrolix.voffice.document.detail.UserGroupAdapter;
import com.jalrolix.voffice.document.detail.UserSendAdapter;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentSignDetailItemActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        DataLoadListener, ItemChangeListener, ToggleListener, SwitchListener, FlagListener, TaskListener, HttpCallback {

    public static ArrayList documentList;

    public static boolean isActive;

    Activity activity;
    /**
     * thông tin chi tiết văn bản
     */
    WorkItem documentInfo;

    boolean isLoading = false;

    boolean isSmsChecked = false;

    public static int signMode2;
    String actionCode = "";

    ImageButton sendSmsButton;
    private TextView sendSmsText;

    private boolean hasTextMarkSync;
    private boolean isTextMarkChecked;
    ImageButton textMarkSyncButton;
    private TextView textMarkSyncText;

    /**
     * dialog nhập nội dung ý kiến
     */
    Dialog inputDialog;

    /**
     * dialog bỏ phiếu
     */
    private Dialog voteDialog;
    /**
     * dialog load dữ liệu
     */
    CountUpDialog loadingTask;
    /**
     * label hiển thị số kí tự còn lại được nhập
     */
    TextView countText;
    /**
     * trường nhập nội dung ý kiến
     */
    EditText commentEdit;
    /**
     * Button ký phê duyệt
     */
    ImageView btnSign;
    /**
     * Button từ chối
     */
    private ImageView btnReject;

    private ListView lvGroupUserReceived;

    private List receiverList;

    private UserSendAdapter receiverAdapter;

    private List departGroupItems;

    private UserGroupAdapter departGroupAdapter;

    /**
     * Progress bar chờ load dữ liệu
     */
    private ProgressBar loadingBar;

    /**
     * label hiển thị khi không có dữ liệu
     */
    private TextView noDataText;

    private TextView initialSignerCountText;

    private int signMode;

    ServerRequest signRequest;

    String requestId;

    int listIndex;

    String textId = "";

    String currentDocId;

    private boolean isLoading2 = false;

    private boolean isLoadingDetail = false;

    private String isConfidentialText = "";
    /**
     * label hiển thị bỏ phiếu đồng ý
     */
    TextView acceptVoteText;

    /**
     * label hiển thị bỏ phiếu không có ý kiến
     */
    TextView noCommentVoteText;

    /**
     * label hiển thị các kiểu bỏ phiếu khác
     */
    TextView otherVoteText;

    /**
     * label hiển thị bỏ phiếu không đồng ý
     */
    TextView rejectVoteText;

    TextView messageTextView;
    String commentText;
    private String signatureType;
    Dialog loadingDialog;

    /**
     * giá trị vote hoặc từ chối của người ký
     */
    String documentName;

    String currentTitle;

    boolean isLoadingSigners = false;
    boolean isLoadingReceivers = false;

    boolean hasSigned = false;

    boolean isRefreshing = false;

    private RelativeLayout bottomLayout;

    RelativeLayout rootLayout;
    List initialSignerItems;
    private ExpandableLayout expandSubmitter, expandInitialSigner;

    private ImageView btnDelete;
    private ImageView addIcon;

    ImageView imgStateUserReceived;

    ImageView acceptIcon;

    private com.jalrolix.voffice.document.detail.RecipientAdapter groupListAdapter;
    private com.jalrolix.voffice.document.detail.GroupAdapter receivedAdapter;
    List groupItems;
    List groups;

    /**
     * biến nhận biết xem load xong danh sách hay chưa
     */
    private int responseCount = 0;
    private int expectedResponses = 1;

    private String customerInfo;

    private ImageView headerIcon;

    private ImageView approveIcon;

    TextView headerText;

    @Override
    public void onUpdated(String msg, boolean isUpdated) {
        // Cancels the in-flight sign request and suppresses the loading dialog's callback before
        // the result is handled, so a late response cannot run a second completion path on top of
        // this one.
        if (loadingTask != null) {
            loadingTask.dismiss();
            loadingTask.setSuppressCallback(true);
            if (signRequest != null) {
                signRequest.setCancelled(true);
                signRequest = null;
            }
        }
        DialogHelper.dismissCurrent();
        if (isUpdated) {
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(1, msg, true, false, pos);
            // The signing UI is reset only when the stored sign id matches this document's id. A
            // result for another document still broadcasts, but it leaves these buttons alone.
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                btnSign.setVisibility(View.GONE);
                // Marks the item as processed in memory, so the list updated by the broadcast and
                // this screen agree without a reload.
                documentInfo.setPosition("1");
                documentInfo.setName("3");
                btnReject.setVisibility(View.GONE);
                hideLoadingDialog();
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                resetViews();
            }
            // The sign id is cleared on both the success and failure branches. Otherwise a later
            // callback could match a stale id and hide the wrong buttons.
            AppUtils2.clearSignId(this);
        } else {
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(1, msg, false, false, pos);
            AppUtils2.clearSignId(this);
            hideLoadingDialog();
        }
        // Clearing isLoading last re-enables user actions only after all UI resets above have run.
        isLoading = false;
        hideLoadingDialog();
    }

    /**
     * hàm chuyển các phần tử sang dạng receiver
     *
     * @param source nguồn
     * @return danh sách receiver
     */
    protected List parseReceivers(String source) {
        List ids = new ArrayList();
        try {
            // Any JSON error stops parsing and returns the receivers read so far. An invalid
            // source therefore yields an empty or partial list, never null.
            JSONArray test = new JSONArray(source);
            for (int i = 0; i < test.length(); i++) {
                ReceiverItem rc = new ReceiverItem();
                JSONObject inF = test.getJSONObject(i);
                rc.setStatus(inF.has(DocumentConstants.receiverId) ? inF.getString(DocumentConstants.receiverId) : "");
                rc.setTitle(inF.has(DocumentConstants.revcDate) ? inF.getString(DocumentConstants.revcDate) : "");
                // Falls back to the alternate date key when the first key is absent or empty, so
                // the title holds whichever date the server sent.
                if (rc.getTitle().equals("")) {
                    rc.setTitle(inF.has(DocumentConstants.receiveDate) ? inF.getString(DocumentConstants.receiveDate) : "");
                }
                rc.setNote(inF.has("receiverName") ? inF.getString("receiverName") : "");
                rc.setEmail(inF.has("receiverEmail") ? inF.getString("receiverEmail") : "");
                rc.setPosition(inF.has("receiverGroupName") ? inF.getString("receiverGroupName") : "");
                rc.setPhone(inF.has("receiverMobile") ? inF.getString("receiverMobile") : "");
                rc.setDisplayName(inF.has("receiverName") ? inF.getString("receiverName") : "");
                rc.setComment(inF.has(DocumentConstants.commentContent) ? inF.getString(DocumentConstants.commentContent) : "");
                ids.add(rc);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ids;
    }

    public void resetVoteIcons() {
        if (acceptVoteText != null) {
            acceptVoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
        }
        if (rejectVoteText != null) {
            rejectVoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
        }
        if (otherVoteText != null) {
            otherVoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
        }
        if (noCommentVoteText != null) {
            noCommentVoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
        }
    }

    /**
     * Hàm xử lý sau khi load xong danh sách
     *
     * @param sRsp result
     */
    void onSignerListLoaded(ServiceResult sRsp) {
        // Counts completed list responses. The loading dialog hides only when the count equals
        // expectedResponses, which is 1 unless changed.
        responseCount++;
        if (responseCount == expectedResponses) {
            hideLoadingDialog();
        }
        if (sRsp.getCode() != 200) {
            DialogUtils.showServerError(sRsp.getCode(), sRsp.getMessage(), this);
        } else {
            JSONArray datas = null;
            try {
                // If the data is not a JSON array, datas stays null and parseArray's exception is
                // swallowed below. The list is then cleared and shows a count of 0.
                datas = new JSONArray(sRsp.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            com.jalrolix.voffice.document.detail.Group e = new com.jalrolix.voffice.document.detail.Group();
            // The list is cleared before parsing, so a failed parse leaves it empty rather than
            // showing the previous document's signers.
            initialSignerItems.clear();
            try {
                initialSignerItems.addAll(e.parseArray(datas));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            initialSignerCountText.setText(activity.getResources().getString(R.string.count_type_string, initialSignerItems.size()));

            receivedAdapter.notifyDataSetChanged();
            // The list view sits inside a scrolling layout, so its height is set explicitly to the
            // measured height of all rows. This shows every signer without inner scrolling.
            ViewGroup.LayoutParams params = lvGroupUserReceived.getLayoutParams();
            int height = measureListViewHeight(lvGroupUserReceived);
            params.height = height;
            lvGroupUserReceived.setLayoutParams(params);
        }
        hasSigned = false;
        if (!isRefreshing) {
            hideLoadingDialog();
        }
    }

    @Override
    public void onSelected(String docId, boolean result) {
        if (result) {
            int pos = AppUtils2.getSignPosition();
            // Uses -1 as the first broadcast argument, where the update and hide callbacks pass 1,
            // so receivers can tell a selection result from a sign update.
            sendAfterSignBroadcast(-1, docId, true, false, pos);
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                documentInfo.setPosition("1");
                btnReject.setVisibility(View.GONE);
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                AppUtils2.clearSignId(this);
                resetViews();
            } else {
                AppUtils2.clearSignId(this);
                DialogHelper.dismissCurrent();
            }
        } else {
            // The failure branch still broadcasts with success true and only clears the sign id.
            // The buttons stay visible so the user can retry.
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(-1, docId, true, false, pos);
            AppUtils2.clearSignId(this);
        }

        hideLoadingDialog();
        isLoading = false;

    }


    @Override
    public void onFinish() {
        // Called when a background task finishes; refreshes the favourite list to match.
        syncFavouriteList();
    }

    /**
     * hàm xử lý khi load xong danh sách
     *
     * @param sResult result
     */
    void onRecordListLoaded(ServiceResult sResult) {
        // The loading dialog is hidden first on both outcomes. The busy flags at the end are reset
        // even after a server error, so a reload can be started again.
        hideLoadingDialog();
        if (sResult.getCode() != 200) {
            loadingBar.setVisibility(View.GONE);
            DialogUtils.showServerError(sResult.getCode(), sResult.getData(), activity);
        } else {
            JSONArray datas = null;
            try {
                datas = new JSONArray(sResult.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StaffContact e = new StaffContact();
            departGroupItems.clear();
            try {
                departGroupItems.addAll(e.parseStaffArray(datas));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            departGroupAdapter.notifyDataSetChanged();
            loadingBar.setVisibility(View.GONE);
            // The empty-state label is shown only when parsing produced no staff, including when
            // the response was not valid JSON.
            if (departGroupItems.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
            }
        }
        isLoadingReceivers = false;
        isLoadingSigners = false;
    }


    @Override
    public void onHidden(String docId, boolean isUpdated) {
        // Same cancel-then-handle order as onUpdated, to keep a pending sign request from
        // reporting after this result.
        if (loadingTask != null) {
            loadingTask.dismiss();
            loadingTask.setSuppressCallback(true);
            if (signRequest != null) {
                signRequest.setCancelled(true);
                signRequest = null;
            }
        }
        if (isUpdated) {
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(1, docId, true, false, pos);
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                AppUtils2.clearSignId(this);
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                resetViews();
            } else {
                AppUtils2.clearSignId(this);
                DialogHelper.dismissCurrent();
            }
        } else {
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(1, docId, false, false, pos);
            AppUtils2.clearSignId(this);
        }
        hideLoadingDialog();
        isLoading = false;
    }

    /**
     * hàm hiển thị dialog bỏ phiếu
     */
    public void showVoteDialog() {
        // A previous vote dialog is cancelled first, so only one is open and its listeners do not
        // outlive it.
        if (voteDialog != null) {
            voteDialog.cancel();
            voteDialog = null;
        }
        // giá trị bỏ phiếu mặc định là bỏ phiếu đồng ý

        documentName = "1";

        voteDialog = new Dialog(this, R.style.MyDialogTheme);
        // disable title bar
        voteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View fl = inflater.inflate(R.layout.layout_dialog_bophieu, null);
        voteDialog.setContentView(fl);
        voteDialog.setCancelable(true);

        acceptVoteText = (TextView) voteDialog.findViewById(R.id.tvAccep);
        rejectVoteText = (TextView) voteDialog.findViewById(R.id.tvNotAccep);
        otherVoteText = (TextView) voteDialog.findViewById(R.id.tvOther);
        noCommentVoteText = (TextView) voteDialog.findViewById(R.id.tvNocomment);

        acceptVoteText.setOnClickListener(new AcceptVoteClickListener(this));

        rejectVoteText.setOnClickListener(new RejectVoteClickListener(this));

        noCommentVoteText.setOnClickListener(new NoCommentVoteClickListener(this));

        otherVoteText.setOnClickListener(new OtherVoteClickListener(this));

        // Simulates a tap on "accept" so the check icon matches the default vote value set above.
        acceptVoteText.performClick();

        Button btnSubmit = (Button) fl.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) fl.findViewById(R.id.btn_close);
        TextView title = (TextView) fl.findViewById(R.id.document_sign_title);
        countText = (TextView) fl
                .findViewById(R.id.idcountlengthconten);
        commentEdit = (EditText) fl.findViewById(R.id.document_sign_note);
        // Draft comments are stored per document under a key made of a directory prefix, the
        // document id and "COMMENT". fileSubDir is used when non-empty, otherwise
        // attachmentSubDir, and signing must read the same key.
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            commentEdit.setText(AppUtils2.loadString(this, GlobalInfo.fileSubDir + documentInfo.getDepartment() + "COMMENT", ""));
            commentEdit.setSelection(commentEdit.getText().toString().length());
            // The counter shows characters left out of 2000. For example, a saved draft of 150
            // characters shows "(1850)".
            countText.setText("("
                    + (2000 - AppUtils2.loadString(this,
                    GlobalInfo.fileSubDir + documentInfo.getDepartment() + "COMMENT",
                    "").length()) + ")");
        } else {
            commentEdit.setText(AppUtils2.loadString(this, GlobalInfo.attachmentSubDir + documentInfo.getDepartment() + "COMMENT", ""));
            commentEdit.setSelection(commentEdit.getText().toString().length());
            countText.setText("("
                    + (2000 - AppUtils2.loadString(this,
                    GlobalInfo.attachmentSubDir + documentInfo.getDepartment() + "COMMENT",
                    "").length()) + ")");
        }
        InputMethodManager imm = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        ScrollView scrollView = (ScrollView) fl
                .findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new VoteScrollTouchListener(this));

        btnSubmit.setOnClickListener(new VoteOkClickListener(this));

        voteDialog.show();
        // The dismiss listener is attached after show(); dismissal can only come from later user
        // action, so no dismiss is missed.
        voteDialog.setOnDismissListener(new VoteDismissListener(this));

        VoteCommentTextWatcher commentTextWatcher = new VoteCommentTextWatcher(this);
        commentEdit.addTextChangedListener(commentTextWatcher);
    }

    void onReceiverListLoaded2(ServiceResult sRsp) {
        hideLoadingDialog();
        if (sRsp.getCode() != 200) {
            // The progress and empty labels are static views owned by DetailDialogs, so they must
            // exist, meaning that dialog is open, before this callback runs.
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            DialogUtils.showServerError(sRsp.getCode(), sRsp.getMessage(), activity);
        } else {
            JSONArray datas = null;
            try {
                datas = new JSONArray(sRsp.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GroupMemberInfo e = new GroupMemberInfo();
            receiverList.clear();
            try {
                receiverList.addAll(e.parseStaffArray(datas));
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            receiverAdapter.notifyDataSetChanged();
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            if (receiverList.size() == 0) {
                DetailDialogs.noUserText.setVisibility(View.VISIBLE);
            }
        }
        isLoadingReceivers = false;
    }

    public void submitSignature() {
        // The comment is trimmed here. Leading or trailing spaces are never sent, and a
        // whitespace-only comment is sent as empty.
        commentText = commentEdit.getText().toString().trim();
        if (!AppUtils2.isNetworkAvailable((Context) this)) {
            // When offline, nothing is sent; the notice is posted with a 200 ms delay instead of
            // shown inline.
            new Handler().postDelayed(new NoNetworkRunnable(this), 200L);
            return;
        }
        // Cancels any earlier sign request so that only the newest one can deliver a result.
        if (signRequest != null) {
            signRequest.setCancelled(true);
            signRequest = null;
        }
        // The timestamp becomes the id for this request attempt.
        requestId = AppUtils2.getCurrentTimestamp();

        signRequest = new ServerRequest();
        signRequest.setRequestCode(27);

        Map map = new HashMap<>();
        map.put("textId", documentInfo.getDepartment());
        map.put("title", documentInfo.getTitle());
        map.put("comment", commentText);
        map.put("signatureType", signatureType);
        map.put("sendSms", "");
        // documentName carries the vote value chosen in the vote dialog, defaulting to "1",
        // despite its name.
        map.put("voteResult", documentName);
        signRequest.excuteRequest(this, map, "Sign.SignTextByCASIM", this);
    }

    void onSignatureListLoaded(ServiceResult sResult) {
        if (sResult.getCode() == 200) {
            // documentList is reset before parsing, so a parse failure leaves an empty list rather
            // than the previous one.
            documentList = new ArrayList();
            try {
                JSONArray datas = new JSONArray(sResult.getData());
                documentList = parseEmployees(this, datas);
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.showUnknownError();
            }
        }
    }

    public void showSignDialog() {
        if (inputDialog != null) {
            inputDialog.cancel();
            inputDialog = null;
        }
        inputDialog = new Dialog(this, R.style.MyDialogTheme);
        // disable title bar
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View fl = inflater.inflate(R.layout.layout_dialog_ky, null);
        inputDialog.setContentView(fl);
        inputDialog.setCancelable(true);

        Button btnOk = (Button) fl.findViewById(R.id.btn_ok);
        Button btnSubmit = (Button) fl.findViewById(R.id.btn_cancel);
        Button btnClose = (Button) fl.findViewById(R.id.btn_close);
        TextView title = (TextView) fl.findViewById(R.id.document_sign_title);
        countText = (TextView) fl.findViewById(R.id.idcountlengthconten);
        LinearLayout llSendSMS = (LinearLayout) fl
                .findViewById(R.id.ll_sendSMSDocument);
        // The SMS option and the review-approval labels appear only when retryCount is 1 and
        // signMode2 is 0.
        if (GlobalInfo.retryCount == 1 && signMode2 == 0) {
            llSendSMS.setVisibility(View.VISIBLE);
            btnOk.setText(getResources().getString(R.string.document_sign_approval_title));
            title.setText(getResources().getString(R.string.title_document_review));
        } else {
            llSendSMS.setVisibility(View.GONE);
        }

        // tv_text_mark_sync
        LinearLayout tv_text_mark = (LinearLayout) fl
                .findViewById(R.id.ll_text_mark_sync);
        if (GlobalInfo.documentTitle.length() > 0) {
            tv_text_mark.setVisibility(View.VISIBLE);
        } else {
            tv_text_mark.setVisibility(View.GONE);
        }


        sendSmsButton = (ImageButton) fl
                .findViewById(R.id.imbt_sendSMSReviewDoc);
        sendSmsText = (TextView) fl.findViewById(R.id.tv_sendmesseage);

        sendSmsButton.setOnClickListener(new SendSmsClickListener(this));

        sendSmsText.setOnClickListener(new SendSmsTextClickListener(this));

        textMarkSyncButton = (ImageButton) fl
                .findViewById(R.id.imbt_text_mark_sync);
        textMarkSyncText = (TextView) fl.findViewById(R.id.tv_text_mark_sync);


        // The SMS flag is seeded from the text-mark state each time the dialog opens, so both
        // start out agreeing.
        if (isTextMarkChecked) {
            isSmsChecked = true;
            textMarkSyncButton.setImageResource(R.drawable.ic_check);
        } else {
            isSmsChecked = false;
            textMarkSyncButton.setImageResource(R.drawable.ic_uncheck);
        }

        // Once the document already has a text mark, the toggle is hidden and the label reports
        // it. No click handlers are attached in that case.
        if (hasTextMarkSync == false) {
            textMarkSyncButton.setOnClickListener(new TextMarkSyncClickListener(this));

            textMarkSyncText.setOnClickListener(new TextMarkSyncTextClickListener(this));
        } else {
            textMarkSyncButton.setVisibility(View.INVISIBLE);
            textMarkSyncText.setText(getResources().getString(R.string.type_text_mark_sync_title_dadanhdau));
        }

        ImageButton imbtMarkInfo = (ImageButton) fl.findViewById(R.id.imbt_text_mark_sync_info);
        imbtMarkInfo.setOnClickListener(new TextMarkSyncInfoClickListener(this));


        commentEdit = (EditText) fl.findViewById(R.id.document_sign_note);
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            commentEdit.setText(AppUtils2.loadString(this, GlobalInfo.fileSubDir + documentInfo.getDepartment() + "COMMENT", ""));
            commentEdit.setSelection(commentEdit.getText().toString().length());
            countText.setText("("
                    + (2000 - AppUtils2.loadString(this,
                    GlobalInfo.fileSubDir + documentInfo.getDepartment() + "COMMENT",
                    "").length()) + ")");
        } else {
            commentEdit.setText(AppUtils2.loadString(this, GlobalInfo.attachmentSubDir + documentInfo.getDepartment() + "COMMENT", ""));
            commentEdit.setSelection(commentEdit.getText().toString().length());
            countText.setText("("
                    + (2000 - AppUtils2.loadString(this,
                    GlobalInfo.attachmentSubDir + documentInfo.getDepartment() + "COMMENT",
                    "").length()) + ")");
        }
        InputMethodManager imm = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        ScrollView scrollView = (ScrollView) fl.findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new SignScrollTouchListener(this));
        btnClose.setOnClickListener(new SignCloseClickListener(this));

        btnSubmit.setOnClickListener(new ConfirmRejectClickListener(this));

        btnOk.setOnClickListener(new ConfirmSignClickListener(this));

        TextView tvSelectTemplate = (TextView) fl
                .findViewById(R.id.tvSelectTemplate);
        messageTextView = (TextView) fl.findViewById(R.id.tvSaveComment);
        messageTextView.setVisibility(View.GONE);
        inputDialog.show();
        inputDialog.setOnDismissListener(new ActivityDismissListener(this));

        SignCommentTextWatcher commentTextWatcher = new SignCommentTextWatcher(this);
        commentEdit.addTextChangedListener(commentTextWatcher);

        messageTextView.setOnClickListener(new CommentTemplateClickListener(this));

        tvSelectTemplate.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * dialog xác nhận
     */
    public void showLogoutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_logout, null);
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Not cancellable, and the key listener handles back, so the dialog closes only through
        // its own buttons or that listener.
        dialog.setCancelable(false);
        dialog.show();
        TextView msg = (TextView) view.findViewById(R.id.tv_message);
        LinearLayout llLogout = (LinearLayout) view.findViewById(R.id.ll_logout);
        TextView close = (TextView) view.findViewById(R.id.tv_close);
        TextView logout = (TextView) view.findViewById(R.id.tv_confirm);
        msg.setText(getString(R.string.TEXT_CF_SEEALL));
        llLogout.setVisibility(View.VISIBLE);
        close.setOnClickListener(new DismissDialogClickListener2(this, dialog));
        logout.setOnClickListener(new DownloadAllSignFilesClickListener(this, dialog));

        dialog.setOnKeyListener(new DismissOnBackKeyListener(this));

    }

}
