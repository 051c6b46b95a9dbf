package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.templatecomment.TemplateApi;
import com.jalrolix.templatecomment.TemplateItem;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentSignDetailItemActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        DataLoadListener, ItemChangeListener, ToggleListener, SwitchListener,
        FlagListener, TaskListener, HttpCallback {
    public static int signMode2;
    static boolean useDialog;
    public static boolean isActive;
    private RelativeLayout layoutInfoTop;
    private RelativeLayout layoutSignListTop;
    private RelativeLayout layoutIssueListTop;
    private RelativeLayout layoutFourth;
    private RelativeLayout layoutFastSignTop;
    private RelativeLayout layoutFileAttachTop;
    LinearLayout enactIcon;
    RelativeLayout rootLayout;
    WorkItem documentInfo;
    EditText commentEdit;
    CountUpDialog loadingTask;
    ArrayList assignedUserIds;
    ArrayList assignedGroupIds;
    private List fileTypes;
    private List approvedList;
    private List enactIds;
    private TextView tvAssignerName;
    ImageView btnSign;
    private ImageView btnReject;
    private ImageView multiSignIcon;
    private SignTaskHelper signDoneReceiver;
    ArrayList attachAttachmentIds;
    ArrayList attachAttachments;
    private int signMode;
    private ImageView btnDelete;
    private ImageView addIcon;
    private ImageView btnShare;
    ArrayList attachIdList;
    ArrayList attachPages;
    private String customerInfo;
    ServerRequest signRequest;
    private String savedPassword;
    TextView headerText;
    TextView titleText;
    TextView subtitleText;
    private RelativeLayout bottomLayout;
    private ImageView headerIcon;
    String currentState = "0";
    boolean isLoading = false;
    boolean hasSigned = false;
    boolean isRefreshing = false;
    String currentDocId;
    boolean canSign;
    private String signatureType;
    boolean useToast;


    /**
     * One shared handler instance serves every control, so onClick/onLongClick must branch on the
     * view id; any view added here needs a matching case there.
     */
    private void bindClickListeners() {
        layoutInfoTop.setOnClickListener(this);
        layoutSignListTop.setOnClickListener(this);
        layoutIssueListTop.setOnClickListener(this);
        layoutFourth.setOnClickListener(this);
        enactIcon.setOnClickListener(this);
        layoutFastSignTop.setOnClickListener(this);
        btnReject.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        multiSignIcon.setOnClickListener(this);
        btnSign.setOnLongClickListener(this);
        btnReject.setOnLongClickListener(this);
        multiSignIcon.setOnLongClickListener(this);
        tvAssignerName.setOnClickListener(this);
        layoutFileAttachTop.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnDelete.setOnLongClickListener(this);
        addIcon.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnShare.setOnLongClickListener(this);
        addIcon.setOnLongClickListener(this);
    }


    /**
     * Handles the reject reply. A 200 status is not enough: the body, with quotes removed, must be
     * "1" (success) or "31"; both mark the document status "1", clear the stored sign id and
     * re-enable the shared listeners. Any other body is a failure broadcast with success false.
     */
    private void handleRejectResponse(ServiceResult result) {
        int responseCode = result.getCode();
        String rawMsg = result.getData();
        // getData must not be null here, otherwise replace throws before any code is checked.
        rawMsg = rawMsg.replace("\"", "");

        if (responseCode == 200) {
            if (rawMsg.trim().equals("1")) {
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectsignsucsess), true, false, AppUtils2.getSignPosition());
                documentInfo.setStatus("1");
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectsignsucsess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectsignsucsess), getResources().getString(R.string.btn_close));
                }
                AppUtils2.clearSignId(this);
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
            } else if (rawMsg.trim().equals("31")) {
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectnotsucsess31), true, false, AppUtils2.getSignPosition());
                documentInfo.setStatus("1");
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectnotsucsess31));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectnotsucsess31), getResources().getString(R.string.btn_close));
                }
                AppUtils2.clearSignId(this);
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
            } else {
                AppUtils2.clearSignId(this);
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectnotsucsess), false, false, AppUtils2.getSignPosition());
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectnotsucsess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectnotsucsess), getResources().getString(R.string.btn_close));
                }
            }
        } else {
            String message;
            switch (responseCode) {
                case 1002:
                    message = getResources().getString(R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1002);
                    if (useToast) {
                        AlertPopup.show(getApplicationContext(), message);
                    } else if (useDialog) {
                        DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    break;
                case 1003:
                    message = getResources().getString(R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1003);
                    if (useToast) {
                        AlertPopup.show(getApplicationContext(), message);
                    } else if (useDialog) {
                        DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    break;
                default:
                    AppUtils2.clearSignId(this);
                    // No network maps to error code -1, otherwise the generic 404 dialog is shown,
                    // whatever the real code was.
                    if (!AppUtils2.isNetworkAvailable(this)) {
                        DialogUtils.showErrorByCode(-1, "", this);
                        return;
                    } else {
                        DialogUtils.showErrorByCode(404, "", this);
                        return;
                    }
            }
            sendAfterSignBroadcast(1, message, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
            DialogHelper.dismissCurrent();
        }
        // Reached only by the 200 path and the 1002/1003 cases.
        isLoading = false;
        hideLoadingDialog();
    }

    /**
     * Rebuilds per-document state from documentInfo; call it whenever documentInfo changes. All
     * list fields must already be non-null or the clear calls throw.
     */
    private void resetViews() {
        this.isLoading = false;
        this.assignedUserIds.clear();
        this.attachAttachments.clear();
        this.assignedGroupIds.clear();
        this.attachAttachmentIds.clear();
        this.fileTypes.clear();
        this.approvedList.clear();
        this.enactIds.clear();
        this.attachIdList.clear();
        this.attachPages.clear();
        String position = this.documentInfo.getPosition();
        this.signatureType = this.documentInfo.getName();
        // signMode is copied from GlobalInfo.retryCount on each reset, so it follows that global
        // value rather than keeping its own.
        this.signMode = GlobalInfo.retryCount;

        // Work out the document's current state from its position and signature type
        String pos1 = "0";
        // currentState becomes "1" only when signatureType is "3" and position is "0", "3" or "5".
        // For type "2" at position "0" it is set to "0"; every other combination leaves the
        // previous value in place, so a stale state can carry over between documents.
        if (!(AppUtils2.equalsIgnoreCaseText(position, pos1) || AppUtils2.equalsIgnoreCaseText(position, "3") || AppUtils2.equalsIgnoreCaseText(position, "5")) || !AppUtils2.equalsIgnoreCaseText(this.signatureType, "3")) {
            if (AppUtils2.equalsIgnoreCaseText(position, "0")) {
                if (AppUtils2.equalsIgnoreCaseText(this.signatureType, "2")) {
                    this.currentState = pos1;
                }
            }
        } else {
            this.currentState = "1";
        }

        boolean isVisibleSign = AppUtils2.equalsIgnoreCaseText(position, pos1) || AppUtils2.equalsIgnoreCaseText(position, "3") || AppUtils2.equalsIgnoreCaseText(position, "5");
        // When signMode is 1 and the static signMode2 is 0, reject is always hidden and sign shows
        // only for type "3" at position "0". This branch takes priority over the per-type rules
        // below.
        if (this.signMode == 1 && signMode2 == 0) {

            if (AppUtils2.equalsIgnoreCaseText(this.signatureType, "3")) {
                if (AppUtils2.equalsIgnoreCaseText(position, pos1)) {
                    this.btnSign.setVisibility(View.VISIBLE);
                    this.canSign = true;
                } else {
                    this.btnSign.setVisibility(View.GONE);
                    this.canSign = false;
                }
            } else {
                this.btnSign.setVisibility(View.GONE);
                this.canSign = false;
            }

            this.btnReject.setVisibility(View.GONE);
        } else if (AppUtils2.equalsIgnoreCaseText(this.signatureType, "3")) {

            if (isVisibleSign) {
                this.btnSign.setVisibility(View.VISIBLE);
                this.btnReject.setVisibility(View.VISIBLE);
                this.canSign = true;
            } else {
                this.btnSign.setVisibility(View.GONE);
                this.btnReject.setVisibility(View.GONE);
                this.canSign = false;
            }

        } else if (AppUtils2.equalsIgnoreCaseText(this.signatureType, "2")) {
            if (AppUtils2.equalsIgnoreCaseText(position, pos1)) {
                this.btnSign.setVisibility(View.VISIBLE);
                this.canSign = true;
            } else {
                this.btnSign.setVisibility(View.GONE);
                this.canSign = false;
            }

            this.btnReject.setVisibility(View.GONE);
        } else {
            this.btnSign.setVisibility(View.GONE);
            this.btnReject.setVisibility(View.GONE);
            this.canSign = false;
        }

        // Once a sign is recorded for this same department id, reject is hidden even if the rules
        // above showed it. These two overrides only hide, never show, so they must stay after the
        // visibility rules.
        if (AppUtils2.isSigned(this) && AppUtils2.isSignIdMatch(this, this.documentInfo.getDepartment())) {
            this.btnReject.setVisibility(View.GONE);
        }

        if (this.documentInfo.getSelected()) {
            this.btnReject.setVisibility(View.GONE);
        }

        // The detail request is sent only after all lists are cleared and button state is set, so
        // the response fills fresh lists.
        this.requestTextDetail(this.documentInfo.getDepartment());
    }

    /**
     * Same reply rules as handleRejectResponse, but uses the plain reject success string and
     * builds the 1002 message through getSignErrorMessage with customerInfo. The default case
     * likewise returns without hiding the loading dialog or resetting isLoading.
     */
    private void handleRejectResponseWithCode(ServiceResult result) {
        int code = result.getCode();
        String rawMsg = result.getData();
        rawMsg = rawMsg.replace("\"", "");

        if (code == 200) {
            if (rawMsg.trim().equals("1")) {
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectsucsess), true, false, AppUtils2.getSignPosition());
                documentInfo.setStatus("1");
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectsucsess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectsucsess), getResources().getString(R.string.btn_close));
                }
                AppUtils2.clearSignId(this);
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
            } else if (rawMsg.trim().equals("31")) {
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectnotsucsess31), true, false, AppUtils2.getSignPosition());
                documentInfo.setStatus("1");
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectnotsucsess31));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectnotsucsess31), getResources().getString(R.string.btn_close));
                }
                AppUtils2.clearSignId(this);
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
            } else {
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectnotsucsess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectnotsucsess), getResources().getString(R.string.btn_close));
                }
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectnotsucsess), false, false, AppUtils2.getSignPosition());
                AppUtils2.clearSignId(this);
            }
            hideLoadingDialog();
            isLoading = false;
        } else {
            String message = "";
            switch (code) {
                case 1002:
                    message = AppUtils2.getSignErrorMessage(this, "1002", customerInfo);
                    if (useToast) {
                        AlertPopup.show(getApplicationContext(), message);
                    } else {
                        if (useDialog)
                            DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    break;
                case 1003:
                    message = getResources().getString(R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1003);
                    if (useToast) {
                        AlertPopup.show(getApplicationContext(), message);
                    } else {
                        if (useDialog)
                            DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    break;
                default:
                    AppUtils2.clearSignId(this);
                    if (!AppUtils2.isNetworkAvailable(this)) {
                        DialogUtils.showErrorByCode(-1, "", this);
                        return;
                    } else {
                        DialogUtils.showErrorByCode(404, "", this);
                        return;
                    }
            }
            sendAfterSignBroadcast(1, message, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
            DialogHelper.dismissCurrent();
            isLoading = false;
            hideLoadingDialog();
        }
    }

    /**
     * Loads brief info with fixed parameters; the reply comes back through this activity's
     * HttpCallback under request code 1770005, so that code must match the branch in the callback.
     */
    private void loadBriefInfo() {
        this.showLoadingDialog();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(1770005);
        Map params = new HashMap<>();
        params.put("briefId", "441");
        params.put("type", "1");
        params.put("isCount", "0");
        params.put("startRecord", "0");
        request.executeRequest(this, params, "Brief.getListBriefInfo", this);
    }

    /**
     * Handles the sign reply. The loading dialog is hidden first on every path; isLoading resets
     * on every path because there is no early return.
     */
    private void handleSignResponse(ServiceResult result) {
        hideLoadingDialog();
        int code = result.getCode();
        if (code == 200) {
            // On 200 the count-up dialog is closed, its callback suppressed and signRequest marked
            // cancelled so a late timer callback cannot report this completed sign again. This
            // assumes signRequest is set whenever loadingTask is.
            if (loadingTask != null) {
                loadingTask.dismiss();
                loadingTask.setSuppressCallback(true);
                signRequest.setCancelled(true);
            }
            String respon = result.getData();
            String message = AppUtils2.getSignErrorMessage(this, respon, customerInfo);
            Intent broadcastIntent;
            // Bodies "1" and "31" both count as signed; "31" shows the server-mapped message
            // instead of the plain success text.
            if (AppUtils2.equalsIgnoreCaseText(respon, "1")) {
                // When the user chose to save the password, it is cached in GlobalInfo with the
                // current time so later signs can reuse it.
                if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.userId, false)) {
                    GlobalInfo.cacheTimestamp = System.currentTimeMillis();
                    GlobalInfo.folderId = savedPassword;
                }
                sendAfterSignBroadcast(1, getResources().getString(R.string.documentSign_alert_signsucess), true, false, AppUtils2.getSignPosition());
                if (useToast) {
                    AlertPopup.show(this, getResources().getString(R.string.documentSign_alert_signsucess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_signsucess), getResources().getString(R.string.btn_close));
                }
                DialogHelper.dismissCurrent();

                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }

                // With no sign-done receiver the sign id is cleared here; otherwise the
                // "broadsact_signdone" broadcast is sent and the sign id is left as is.
                if (signDoneReceiver == null) {
                    AppUtils2.clearSignId(this);
                } else {
                    broadcastIntent = new Intent("broadsact_signdone");
                    broadcastIntent.putExtra("TypeSign", 0);
                    sendBroadcast(broadcastIntent);
                }
            } else if (AppUtils2.equalsIgnoreCaseText(respon, "31")) {
                if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.userId, false)) {
                    GlobalInfo.cacheTimestamp = System.currentTimeMillis();
                    GlobalInfo.folderId = savedPassword;
                }
                sendAfterSignBroadcast(1, message, true, false, AppUtils2.getSignPosition());
                if (useToast) {
                    AlertPopup.show(this, message);
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                }
                DialogHelper.dismissCurrent();
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                if (signDoneReceiver == null) {
                    AppUtils2.clearSignId(this);
                } else {
                    broadcastIntent = new Intent("broadsact_signdone");
                    broadcastIntent.putExtra("TypeSign", 0);
                    sendBroadcast(broadcastIntent);
                }
            } else {
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), message);
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                }
                sendAfterSignBroadcast(1, message, false, false, AppUtils2.getSignPosition());
                AppUtils2.clearSignId(this);
                DialogHelper.dismissCurrent();
            }
        } else if (code == 1002) {
            // The 1002 message is looked up by the status code as text, not by the body.
            String errorMessage = AppUtils2.getSignErrorMessage(this, "" + result.getCode(), customerInfo);
            if (useToast) {
                AlertPopup.show(getApplicationContext(), errorMessage);
            } else if (useDialog) {
                DialogHelper.showAlertWithAction(this, errorMessage, getResources().getString(R.string.btn_close));
            }
            sendAfterSignBroadcast(1, errorMessage, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
            DialogHelper.dismissCurrent();
        } else {
            AppUtils2.clearSignId(this);
            // Maps the status to a dialog type: -1 stays -1, 500 stays 500, and everything else
            // shows as 404. For example, 403 is shown as 404.
            int dialogType = 500;
            if (result.getCode() == -1) {
                dialogType = -1;
            } else if (result.getCode() != 500) {
                dialogType = 404;
            }

            DialogUtils.showErrorByCode(dialogType, "", this);
            if (loadingTask != null) {
                loadingTask.dismiss();
            }
        }

        isLoading = false;
    }

    /**
     * Saves the trimmed comment as a sign template; the reply arrives through this activity's
     * callbacks, which are expected to hide the loading dialog shown here.
     */
    final void submitTemplateComment() {
        showLoadingDialog();
        TemplateItem item = new TemplateItem(commentEdit.getText().toString().trim(), false, "");
        TemplateApi api = new TemplateApi();
        api.requestSaveTemplate(item, 1, this, this, "sign");
    }
}
