package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.linearlistview.LinearListView;
import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.ToastPopup;
import com.jalrolix.popup.TransferPopup;
import com.jalrolix.popup.UserPickerPopup;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.document.detail.GroupAdapter;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.ListenerEditText;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentSignDetailItemActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, DataLoadListener, ItemChangeListener,
        ToggleListener, SwitchListener, FlagListener, TaskListener,
        HttpCallback {

    final int signRequestCode = 27;
    final int rejectRequestCode = 22;
    final int transferRequestCode = 20;
    final int markSyncRequestCode = 34;
    final int returnRequestCode = 23;

    public static int signMode2;

    private List items;
    WorkItem documentInfo;
    String currentState = "0";

    private DocumentDetail detailItem;
    LinearListView signerListView;
    private GroupAdapter receivedAdapter;
    List initialSignerItems;

    private ServerRequest pendingRequest;
    private List pendingList;

    CountUpDialog loadingTask;
    EditText commentEdit;
    ListenerEditText rejectReasonInput;
    String commentText;
    boolean isLoading = false;

    boolean sendSms = true;
    private boolean hasSigned = false;
    private boolean hasTextMarkSync;
    private boolean isTextMarkChecked;
    boolean useToast;
    static boolean useDialog;
    public static boolean isActive;

    public static ArrayList documentList;
    ArrayList attachmentList;
    public static boolean attachCommentFile;
    private String customerInfo;

    int attachType;

    String textId = "";
    private String documentId = "0";
    String requestId;

    boolean isRefreshing = false;
    boolean isProcessing = false;

    ServerRequest signRequest;

    private ServerRequest actionTask;

    private String savedPassword;
    RelativeLayout rootLayout;

    TextView headerText;
    TextView dateText;
    TextView noCommentVoteText;

    private RelativeLayout bottomLayout;
    private String signatureType;

    Dialog loadingDialog;
    private ImageView headerIcon;

    private SignTaskHelper signDoneReceiver;

    private final int pickSignerRequestCode;
    private final int pickGroupRequestCode;
    private final int viewFileRequestCode;
    private final int commentRequestCode;

    private String firstFileId = "";

    private void handleSignResponse(ServiceResult result) {
        hideLoadingDialog();
        int code = result.getCode();
        Intent intent;
        // Any non-200 code is an error. Only 1002 goes on to look up a message for the code and
        // report it as a failed sign; every other code shows a generic request error and stops.
        if (code != 200) {
            // 1002 carries a server message; any other code is a request failure
            if (code != 1002) {
                AppUtils2.dismissProgress(this);
                // Maps the code to the three error kinds DialogUtils understands. -1 stays -1, 500
                // stays 500, and anything else becomes 404, so a 403 is shown as a 404.
                int resultCode = result.getCode();
                int errorCode = 500;
                if (resultCode == -1) {
                    errorCode = -1;
                } else if (result.getCode() != 500) {
                    errorCode = 404;
                }
                DialogUtils.showRequestError(errorCode, "", this);
                // The count-up dialog must be cancelled here as well, or its timer keeps running
                // after the failure has been reported.
                CountUpDialog loadingTask = this.loadingTask;
                if (loadingTask != null) {
                    loadingTask.cancel();
                }
                // Clears the busy flag so the user can try again. Every exit path from this method
                // resets it.
                isLoading = false;
                return;
            }
            String message = AppUtils2.getErrorMessage(this, "" + result.getCode(), customerInfo);
            if (useToast) {
                ToastPopup.show(getApplicationContext(), message);
            } else if (useDialog) {
                AlertPopup.show(this, message, getResources().getString(R.string.btn_close));
            }
            // The sign result is recorded as a failure (third argument false) even though the
            // server did send a message.
            notifySignResult(1, message, false, false, AppUtils2.getDisplayTime());
            AppUtils2.dismissProgress(this);
            // dismissProgress is called three times in a row, so a single progress call is not the
            // only thing being closed here.
            AppUtils2.dismissProgress(this);
            AppUtils2.dismissProgress(this);
            isLoading = false;
            // When a sign-done receiver is registered, the broadcast replaces the trailing
            // dismissProgress call at the end of the method. The return skips that call.
            if (signDoneReceiver != null) {
                intent = new Intent("broadsact_signdone");
                intent.putExtra("TypeSign", 0);
                sendBroadcast(intent);
                return;
            }
        } else {
            // On 200 the count-up dialog is finished and the sign request is marked cancelled
            // before the result is read. This keeps a late timer or callback from acting on a
            // request that has already completed.
            CountUpDialog loadingTask = this.loadingTask;
            if (loadingTask != null) {
                loadingTask.cancel();
                this.loadingTask.setFinished(true);
                ServerRequest currentRequest = signRequest;
                if (currentRequest != null) {
                    currentRequest.setCancelled(true);
                }
            }
            AlertPopup.dismiss();
            String data = result.getData();
            String message = AppUtils2.getErrorMessage(this, data, customerInfo);
            // A 200 response carries its own status in the data. "1" means signed, "31" is also
            // treated as a success but with a server message, and any other value is reported as a
            // failure.
            if (AppUtils2.isEqual(data, "1")) {
                // The entered password is cached in GlobalInfo, with the time it was saved, only
                // when the per-user "SAVEPASS_" preference is on. This happens for both success
                // values.
                if (AppUtils2.getBoolean(this, "SAVEPASS_" + GlobalInfo.userId, false)) {
                    GlobalInfo.passwordSavedTime = System.currentTimeMillis();
                    GlobalInfo.savedPassword = savedPassword;
                }
                notifySignResult(1, getResources().getString(R.string.documentSign_alert_signsucess), true,
                        false, AppUtils2.getDisplayTime());
                if (useToast) {
                    ToastPopup.show(getApplicationContext(),
                            getResources().getString(R.string.documentSign_alert_signsucess));
                } else if (useDialog) {
                    AlertPopup.show(this,
                            getResources().getString(R.string.documentSign_alert_signsucess),
                            getResources().getString(R.string.btn_close));
                }
                // Both document lists are told to reload so the signed item drops out of them.
                if (ListenerHolder.documentListener != null) {
                    ListenerHolder.documentListener.onReload(true);
                }
                if (ListenerHolder.signListener != null) {
                    ListenerHolder.signListener.onReload(true);
                }
                // Only the plain "1" success sets hasSigned. The "31" path does not.
                hasSigned = true;
                if (signDoneReceiver != null) {
                    Intent signDoneIntent = new Intent("broadsact_signdone");
                    signDoneIntent.putExtra("TypeSign", 0);
                    sendBroadcast(signDoneIntent);
                } else {
                    AppUtils2.dismissProgress(this);
                }
            } else if (AppUtils2.isEqual(data, "31")) {
                if (AppUtils2.getBoolean(this, "SAVEPASS_" + GlobalInfo.userId, false)) {
                    GlobalInfo.passwordSavedTime = System.currentTimeMillis();
                    GlobalInfo.savedPassword = savedPassword;
                }
                notifySignResult(1, message, true, false, AppUtils2.getDisplayTime());
                AppUtils2.dismissProgress(this);
                if (useToast) {
                    ToastPopup.show(getApplicationContext(), message);
                } else if (useDialog) {
                    AlertPopup.show(this, message, getResources().getString(R.string.btn_close));
                }
                if (ListenerHolder.documentListener != null) {
                    ListenerHolder.documentListener.onReload(true);
                }
                if (ListenerHolder.signListener != null) {
                    ListenerHolder.signListener.onReload(true);
                }
            } else {
                if (useToast) {
                    ToastPopup.show(getApplicationContext(), message);
                } else if (useDialog) {
                    AlertPopup.show(this, message, getResources().getString(R.string.btn_close));
                }
                notifySignResult(1, message, false, false, AppUtils2.getDisplayTime());
                AppUtils2.dismissProgress(this);
                AppUtils2.dismissProgress(this);
                AppUtils2.dismissProgress(this);
            }
            // Reached for every 200 data value, including failures.
            isLoading = false;
            if (signDoneReceiver != null) {
                intent = new Intent("broadsact_signdone");
                intent.putExtra("TypeSign", 0);
                sendBroadcast(intent);
                return;
            }
        }
        // Reached only when no sign-done receiver is registered, because both broadcast branches
        // return first.
        AppUtils2.dismissProgress(this);
    }

    /**
     * Signs through the CA SIM service using the typed comment and the current signatureType. Any
     * sign request still in flight is cancelled first, so only the newest response is acted on.
     */
    final void signText() {
        commentText = commentEdit.getText().toString().trim();
        // With no network a message is posted 200 ms later instead of sending. The delay
        // presumably lets the current UI action settle before the message appears.
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }

        if (signRequest != null) {
            signRequest.setCancelled(true);
            signRequest = null;
        }
        // A new requestId is stamped for every attempt.
        requestId = AppUtils2.getCurrentTimestamp();
        signRequest = new ServerRequest();
        signRequest.setRequestCode(signRequestCode);
        Map params = new HashMap();
        params.put("comment", commentText);
        // The document's department value is sent as textId.
        params.put("textId", documentInfo.getDepartment());
        params.put("signatureType", signatureType);
        params.put("title", documentInfo.getFullName());
        signRequest
                .executeRequest(this, params, "Sign.SignTextByCASIM", this);
    }

    /**
     * Same sign call as signText, but it uses request code 28, forces signatureType to 1, and
     * sends sendSMS as "1" or "0" taken from the sendSms flag.
     */
    final void signTextWithSms() {
        String comment = commentEdit.getText().toString().trim();
        String smsValue = "0";
        if (sendSms) {
            smsValue = "1";
        }
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }

        if (signRequest != null) {
            signRequest.setCancelled(true);
            signRequest = null;
        }
        requestId = AppUtils2.getCurrentTimestamp();
        signRequest = new ServerRequest();
        signRequest.setRequestCode(28);
        Map params = new HashMap();
        params.put("comment", comment);
        params.put("textId", documentInfo.getDepartment());
        params.put("signatureType", 1);
        params.put("sendSMS", smsValue);
        params.put("title", documentInfo.getFullName());
        signRequest
                .executeRequest(this, params, "Sign.SignTextByCASIM", this);
    }


    /**
     * Rejects the document. The loading dialog is shown and the document is marked as being signed
     * before the request goes out. Any earlier action request is cancelled, so rejecting and
     * returning share one slot.
     */
    final void rejectDocument() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }

        String comment = commentEdit.getText().toString().trim();
        showLoadingDialog();
        AppUtils2.markSigning(this, documentInfo.getDepartment(), attachType);
        if (actionTask != null) {
            actionTask.setCancelled(true);
            actionTask = null;
        }

        actionTask = new ServerRequest();
        actionTask.setRequestCode(rejectRequestCode);
        Map params = new HashMap();
        params.put("comment", comment);
        params.put("textId", documentInfo.getDepartment());
        params.put("isSearchTextAll", 0);
        // iscommentFile is only sent when a comment file is attached; otherwise the key is left
        // out rather than sent as 0.
        if (attachCommentFile) {
            params.put("iscommentFile", 1);
        }
        actionTask.executeRequest(this, params, "textAction.rejectSignDocByVTAction", this);
    }


    /**
     * Returns the document, using currentState as the reject type. It shares the actionTask slot
     * with reject and transfer, so starting one cancels the others.
     */
    final void returnDocument() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }

        String comment = commentEdit.getText().toString().trim();
        showLoadingDialog();
        AppUtils2.markSigning(this, documentInfo.getDepartment(), attachType);
        if (actionTask != null) {
            actionTask.setCancelled(true);
            actionTask = null;
        }

        actionTask = new ServerRequest();
        actionTask.setRequestCode(returnRequestCode);
        Map params = new HashMap();
        params.put("comment", comment);
        params.put("rejectType", currentState);
        params.put("textId", documentInfo.getDepartment());
        params.put("isSearchTextAll", 0);
        if (attachCommentFile) {
            params.put("iscommentFile", 1);
        }
        actionTask.executeRequest(this, params, "textAction.rejectSignDocument", this);
    }

    /**
     * Needs at least one signer picked in UserPickerPopup. The group and signer lists are read
     * index by index, so selectedGroupIds must be at least as long as selectedSignerIds.
     */
    private void transferToPreSigner() {
        if (UserPickerPopup.selectedSignerIds != null && UserPickerPopup.selectedSignerIds.size() > 0) {
            showLoadingDialog();
            String groupIds = "";
            String signerIds = "";
            // Builds ";"-joined id lists with no trailing separator. For example, signers 5 and 9
            // in groups 1 and 2 give "5;9" and "1;2".
            for (int i = 0; i < UserPickerPopup.selectedSignerIds.size(); i++) {
                if (i == 0) {
                    groupIds = ((Long) UserPickerPopup.selectedGroupIds.get(i)).toString();
                    signerIds = ((Long) UserPickerPopup.selectedSignerIds.get(i)).toString();
                } else {
                    groupIds = groupIds + ";" + UserPickerPopup.selectedGroupIds.get(i);
                    signerIds = signerIds + ";" + UserPickerPopup.selectedSignerIds.get(i);
                }
            }
            String comment = TransferPopup.commentInput.getText().toString().trim();
            // The network check comes after showLoadingDialog. When offline, this early return
            // leaves that dialog showing.
            if (!AppUtils2.isNetworkAvailable(this)) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showMessage(AppConstants2
                                .getString(R.string.po_error_4000));
                    }
                }, 200);

                return;
            }

            if (actionTask != null) {
                actionTask.setCancelled(true);
                actionTask = null;
            }

            actionTask = new ServerRequest();
            actionTask.setRequestCode(transferRequestCode);
            Map params = new HashMap();
            params.put("comment", comment);
            params.put("textId", documentInfo.getDepartment());
            params.put("groupIdAdd", groupIds);
            params.put("lstPreSigern", signerIds);
            params.put("lstSignDraff", firstFileId);
            actionTask.executeRequest(this, params, "textAction.transferToPreSigner", this);
        } else {
            showMessage(AppConstants2.getString(R.string.document_sign_arlert_choose_user));
        }
    }

    /**
     * Fetches the text-mark sync flags. The response decides which dialog opens next (see
     * handleTextMarkSyncResponse).
     */
    private void loadTextMarkSync() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }
        showLoadingDialog();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(markSyncRequestCode);
        Map params = new HashMap();
        params.put("textId", textId);
        request.executeRequest(this, params,
                "textMarkSyncAction.getTextMarkSync", this);
    }

    final void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The signer list is cleared and redrawn before the request, so stale entries are never shown
     * while it loads.
     */
    private void loadReceivedPersonalGroup() {
        showLoadingDialog();
        initialSignerItems.clear();
        receivedAdapter.notifyDataSetChanged();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(20451803);
        Map params = new HashMap();
        params.put(DocumentConstants.documentId, documentId);
        request.executeRequest(this, params,
                "DocumentAction.getListReceivedPersonalGroup", this);
    }



    /**
     * Does nothing if a loading dialog already exists, so repeated calls never stack dialogs. The
     * dialog is built but not shown here.
     */
    private void showLoadingDialog2() {
        if (loadingDialog != null) {
            return;
        }

        View loadingView = LayoutInflater.from(this).inflate(
                R.layout.loading_view, null);

        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(loadingView);
        TextView loadingLabel = (TextView) loadingView
                .findViewById(R.id.title_progress);
        loadingLabel.setText(getResources().getString(R.string.TEXT_LOADING));

        // Not cancelable, yet the key listener still hides it on Back. Returning false lets the
        // key event carry on being handled.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);

        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoadingDialog();
            }
        });

        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideLoadingDialog();
                }
                return false;
            }
        });

    }

    /**
     * Missing keys leave the previous flag values in place. A JSON error is only logged, and the
     * dialog still opens.
     */
    private void handleTextMarkSyncResponse(ServiceResult result) {
        if (result.getCode() == 200) {
            try {
                JSONObject json = new JSONObject(result.getData());
                if (json.has("isTextMarkSyncCheck")) {
                    isTextMarkChecked = json.getBoolean("isTextMarkSyncCheck");
                }
                if (json.has("isMark")) {
                    hasTextMarkSync = json.getBoolean("isMark");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A unit of "15" with a signer name opens the vote dialog; everything else opens the
            // sign dialog. A null unit would throw here.
            if (detailItem.getUnit().equals("15") && detailItem.getSignerName() != null) {
                showVoteDialog();
            } else {
                showSignDialog();
            }
        } else {
            // The error is split into offline (-1) and any other failure (404).
            if (!AppUtils2.isNetworkAvailable(this)) {
                DialogUtils.showRequestError(-1, "", this);
            } else {
                DialogUtils.showRequestError(404, "", this);
            }
        }
    }

    final void addTextMarkSync() {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(35);
        Map params = new HashMap();
        params.put("textId", textId);
        request.executeRequest(this, params, "textMarkSyncAction.addTextMarkSync", this);
    }


    /**
     * The dialog is 90% of the screen width in portrait and 50% in landscape. For example, a 1080
     * px portrait width gives 972 px.
     */
    private void showReasonDialog() {

        DisplayMetrics displayMetrics = getBaseContext().getResources().getDisplayMetrics();
        int screenWidth = 0;

        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            screenWidth = (displayMetrics.widthPixels * 90) / 100;
        } else {
            screenWidth = (displayMetrics.widthPixels * 50) / 100;
        }

        LayoutInflater inflaterInsertName = LayoutInflater.from(this);
        View vInsertName = inflaterInsertName.inflate(
                R.layout.layout_deject_enact, null);
        final Dialog dialogInputSerial = new Dialog(this,
                R.style.MyDialogTheme);
        dialogInputSerial.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInputSerial.setContentView(vInsertName);
        dialogInputSerial.getWindow().setLayout(screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialogInputSerial.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
            }
        });

        dialogInputSerial.setCanceledOnTouchOutside(true);

        final TextView mTitle = (TextView) vInsertName.findViewById(R.id.tv_result_daipart_assign_persion);
        // The title shows how many of the 1000 characters are left. It is updated after every
        // edit, so 40 typed characters show 960. The count can go negative if the field allows
        // more than 1000.
        mTitle.setText(Html.fromHtml(getResources().getString(R.string.title_reason_html, 1000)));
        rejectReasonInput = (ListenerEditText) vInsertName.findViewById(R.id.ed_result_daipart_assign_persion);
        rejectReasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTitle.setText(Html.fromHtml(getResources().getString(R.string.title_reason_html, (1000 - s.toString().length()))));
            }
        });


        TextView tvCancel = (TextView) vInsertName
                .findViewById(R.id.popup_update_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInputSerial.dismiss();

            }
        });

        TextView tvSelect = (TextView) vInsertName
                .findViewById(R.id.popup_update_select);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rejecting needs either non-blank text or an attached comment file. The field is
                // cleared before rejectDocument runs, and that is safe because rejectDocument
                // reads commentEdit, not this field.
                if (rejectReasonInput.getText().toString().trim().length() > 0 || attachCommentFile) {
                    rejectReasonInput.setText("");
                    dialogInputSerial.dismiss();
                    rejectDocument();
                } else {
                    Toast.makeText(DocumentSignDetailItemActivity.this,
                            getResources().getString(R.string.enter_value_def),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialogInputSerial.show();
    }


    /**
     * Parses the favorites list. Type "3" entries are merged into GlobalInfo.userList by id. Type
     * "1" entries become favorite users (deduplicated by employeeId, ignoring case), units (an
     * orgId with no employeeId), or staff groups (cvGroupId). One entry can yield both a user or
     * unit and a group.
     */
    private void handleFavoriteResponse(ServiceResult result) {
        if (result.getCode() == 200) {
            try {
                ArrayList users = new ArrayList<>();
                ArrayList depart = new ArrayList<>();
                List cvgroup = new ArrayList<>();
                JSONArray newArray = new JSONArray(result.getData());
                for (int index = 0; index < newArray.length(); index++) {
                    JSONObject object = (JSONObject) newArray.get(index);
                    if (object.has("functionType")) {
                        if (object.getString("functionType").equals("3")) {
                            FillterItem fill = new FillterItem();
                            if (object.has("employeeFullName")) {
                                fill.setName(object.getString("employeeFullName"));
                            }
                            if (object.has("employeeId")) {
                                // The id is read as an int and widened, so ids above the int range
                                // would not survive.
                                fill.setId((long) object.getInt("employeeId"));
                            }
                            if (object.has("count")) {
                                // A negative count hides the item, but the count is still stored.
                                if (object.getInt("count") < 0) {
                                    fill.setVisible(false);
                                } else {
                                    fill.setVisible(true);
                                }
                                fill.setCount(AppUtils2
                                        .toCountValue(object.getInt("count")));
                            }
                            boolean ischeck = true;
                            for (int i = 0; i < GlobalInfo.userList.size(); i++) {
                                // This check compares with ==. If getId returns a boxed Long, it
                                // compares references rather than values.
                                if (((FillterItem) GlobalInfo.userList.get(i)).getId() == fill.getId()) {
                                    ischeck = false;
                                }
                            }
                            if (ischeck) {
                                GlobalInfo.userList.add(fill);
                            }
                        }

                        if (object.getString("functionType").equals("1")) {
                            if (object.has("orgId")) {
                                if (object.has("employeeId")) {
                                    UsageDetail fav = new UsageDetail();
                                    fav.setEmployeeId(object.getString("employeeId"));

                                    if (object.has("employeeCode")) {
                                        fav.setEmployeeCode(object.getString("employeeCode"));
                                    }
                                    if (object.has("employeeFullName")) {
                                        fav.setFullName(object.getString("employeeFullName"));
                                    }
                                    if (object.has("employeeMobilePhone")) {
                                        fav.setMobilePhone(object.getString("employeeMobilePhone"));
                                    }
                                    if (object.has("employeeEmail")) {
                                        fav.setEmail(object.getString("employeeEmail"));
                                    }

                                    if (object.has("employeePositionName")) {
                                        fav.setPositionName(object.getString("employeePositionName"));
                                    }

                                    fav.setOrgId(object.getString("orgId"));
                                    if (object.has("orgPathName")) {
                                        fav.setOrgPathName(object.getString("orgPathName"));
                                    }
                                    if (object.has("count")) {
                                        fav.setCount(object.getInt("count"));
                                    }
                                    boolean isvalue = true;
                                    for (int index1 = 0; index1 < users.size(); index1++) {
                                        UsageDetail user1 = (UsageDetail) users
                                                .get(index1);
                                        if (fav.getEmployeeId().equalsIgnoreCase(
                                                user1.getEmployeeId())) {
                                            isvalue = false;
                                            break;
                                        }
                                    }
                                    if (isvalue) {
                                        users.add(fav);
                                    }
                                } else {
                                    UsageRecord favUnit = new UsageRecord();
                                    favUnit.setOrgId(object.getString("orgId"));

                                    if (object.has("orgPathName")) {
                                        favUnit.setOrgPathName(object
                                                .getString("orgPathName"));
                                    }
                                    if (object.has("count")) {
                                        favUnit.setCount(object.getInt("count"));
                                    }
                                    if (object.has("orgLevel")) {
                                        favUnit.setOrgLevel(object.getString("orgLevel"));
                                    }
                                    depart.add(favUnit);
                                }
                            }
                            if (object.has("cvGroupId")) {
                                StaffGroup cvGroup = new StaffGroup();
                                cvGroup.setGroupId(object.getString("cvGroupId"));

                                if (object.has("cvGroupName")) {
                                    cvGroup.setGroupName(object.getString("cvGroupName"));
                                }
                                if (object.has("cvGroupIsPublic")) {
                                    cvGroup.setIsPublic(object
                                            .getString("cvGroupIsPublic"));
                                }
                                if (object.has("count")) {
                                    cvGroup.setCount(object.getInt("count"));
                                }
                                cvgroup.add(cvGroup);
                            }
                        }

                    }
                }
                // The user list is saved even when no type "3" entries arrived. Each favorites
                // set, and its "_firl" flag, is only written when it has entries.
                AppUtils2.saveSendDocs(GlobalInfo.userList, this);
                if (users.size() > 0) {
                    AppUtils2.saveUsersToFavorites(this, users, false);
                    AppUtils2.saveBoolean(this, "Sys_favorite_user_firl", true);
                }
                if (depart.size() > 0) {
                    AppUtils2.saveDepartFavoritesChecked(this,
                            depart, false);
                    AppUtils2.saveBoolean(this,
                            "Sys_favorite_depart_firl", true);
                }
                if (cvgroup.size() > 0) {
                    AppUtils2.saveFavoriteGroupUsersChanged(this,
                            cvgroup, false);
                    AppUtils2.saveBoolean(this, "Sys_favorite_group_firl", true);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The change markers are reset under fileSubDir when it is non-empty, and under
            // attachmentSubDir otherwise. They are reset even if parsing failed.
            if (GlobalInfo.fileSubDir != null
                    && GlobalInfo.fileSubDir.length() > 0) {
                AppUtils2.saveString(this, "Favo_Group_User_Change_V2"
                                + GlobalInfo.fileSubDir,
                        "");
                AppUtils2.saveString(this,
                        "Favo_User_Change_V2" + GlobalInfo.fileSubDir, "");
                AppUtils2.saveString(this, "Favo_Depart_Change_V2"
                        + GlobalInfo.fileSubDir, "");

            } else {
                AppUtils2.saveString(this, "Favo_Group_User_Change_V2"
                        + GlobalInfo.attachmentSubDir, "");
                AppUtils2.saveString(this,
                        "Favo_User_Change_V2" + GlobalInfo.attachmentSubDir,
                        "");
                AppUtils2.saveString(this, "Favo_Depart_Change_V2"
                        + GlobalInfo.attachmentSubDir, "");

            }


            // The receiver reload and the broadcast only happen on a 200 response.
            loadReceiverStaff(documentId);

            Intent reloadFV = new Intent("broadCastReloadFV");
            sendBroadcast(reloadFV);
        }
    }

}
