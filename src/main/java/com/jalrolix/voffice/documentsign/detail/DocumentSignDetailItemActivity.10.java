package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.model.Staff;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.popup.FlashSignPopup;
import com.jalrolix.popup.UserPickerPopup;
import com.jalrolix.templatecomment.TemplateApi;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.detail.Recipient;
import com.jalrolix.voffice.document.detail.RecipientAdapter;
import com.jalrolix.voffice.document.detail.RecipientAdapter2;
import com.jalrolix.voffice.document.detail.UserGroupAdapter;
import com.jalrolix.voffice.lib.api.ApiReply;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-detail screen for one document. Server replies arrive through onServiceResult keyed by an
 * action number, or through onRequest/onResponse for HTTP callbacks. Most handlers end by clearing
 * the stored sign id, dismissing dialogs and resetting isLoading so another sign action can start.
 */
public class DocumentSignDetailItemActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        DataLoadListener, ItemChangeListener, ToggleListener, SwitchListener, FlagListener, TaskListener, HttpCallback {

    public static int signMode;
    static boolean useDialog;
    public static boolean isActive;
    Activity activity;
    RelativeLayout rootLayout;
    WorkItem documentInfo;
    EditText commentEdit;
    CountUpDialog loadingTask;
    ApiReply pendingTask;
    ArrayList assignedUserIds;
    private List fileTypes;
    private List approvedList;
    private List enactIds;
    ImageView btnSign;
    private ImageView multiSignIcon;
    private RecipientAdapter2 groupAdapter2;
    private ListView lvGroupReceived;
    private UserGroupAdapter departGroupAdapter;
    private ProgressBar loadingBar;
    private TextView emptyRecordText;
    private Dialog userGroupDialog;
    private TextView initialSignerCountText;
    private TextView initialCountView;
    private TextView groupCountText;
    List groupItems;
    List groups;
    List initialSignerItems;
    private RecipientAdapter groupListAdapter;
    private ExpandableLayout expandSubmitter;
    private ExpandableLayout expandReviewer;
    private ExpandableLayout expandInitialSigner;
    TextView commentNoticeText;
    Dialog loadingDialog;
    private ExpandableLayout expandLayout;
    List selectedUsers;
    ImageView backIcon;
    private ServerRequest actionTask;
    ServerRequest signRequest;
    TextView headerText;
    TextView txtDocDate;
    TextView txtDocPlace;
    TextView txtDocContent;
    String requestId;
    LinearListView signerListView;
    private RelativeLayout bottomLayout;
    private ImageView headerIcon;
    boolean isLoading = false;
    private boolean isLoading2 = false;
    private boolean isLoadingRecords = false;
    String actionCode = "";
    String textId = "";
    private String documentId = "0";
    boolean hasSigned = false;
    boolean isRefreshing = false;
    private int responseCount = 0;
    private int expectedResponses = 1;
    String commentText2;
    private final int requestCode;
    String currentDocId;
    private final int resultCode;
    String documentName;
    int listIndex;
    boolean isShown;

    @Override
    public void onServiceResult(int action, ServiceResult result) {
        hideLoadingDialog();
        switch (action) {
            case 1:
                if (new TemplateApi().handleSaveResult(result, this)) {
                    commentNoticeText.setVisibility(View.GONE);
                    commentText2 = commentEdit.getText().toString().trim();
                }
                return;
            case 2:
                handleRejectResponse(result);
                return;
            case 16:
                handleRejectResponseWithCode(result);
                return;
            case 20:
                handleTextMarkSyncResponse(result);
                return;
            case 22:
                handleFavoriteResponse(result);
                return;
            case 23:
                onFlashSignResponse(result);
                return;
            case 24:
                onEnactResponse(result);
                return;
            case 27:
                handleSignResponse(result);
                // requests of users in the VIP list are logged
                if (getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.writeVipLog(this, "Sign.SignTextByCASIM", requestId, AppUtils2.getTimestamp(), textId,
                            "" + result.getCode());
                }
                return;
            case 28:
                handleSignResponse2(result);
                if (getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.writeVipLog(this, "Sign.SignTextByCASIM", requestId, AppUtils2.getTimestamp(), textId,
                            "" + result.getCode());
                }
                return;
            case 34:
                hideLoadingDialog();
                onSignatureListLoaded(result);
                return;
            case 11111:
                onVoteListResponse(result);
                return;
            case 1770004:
                hideLoadingDialog();
                onRecordListLoaded(result);
                return;
            case 2045180:
                loadDocumentDetail(result);
                if (getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.writeVipLog(this, "textAction.getTextDetail", requestId, AppUtils2.getTimestamp(), textId,
                            "" + result.getCode());
                }
                return;
            case 15811189:
                onGroupListLoaded(result);
                return;
            case 15811190:
                onReceiverListLoaded(result);
                return;
            case 20451800:
                onSignerListLoaded(result);
                return;
            case 20451803:
                onDocumentGroupLoaded(result);
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart2(int action, String text, boolean enabled, boolean showMessage) {

        if (!enabled) {
            return;
        }
        if (showMessage) {
            DialogHelper.showAlertWithAction(activity, text, activity.getResources().getString(R.string.btn_close));
        }
        resetViews();
    }

    @Override
    public void onStartWithFlag(int action, String text, boolean enabled, boolean showMessage, int flag) {
        resetViews();
    }

    public void showUserListPopup(Activity context, final List listUsers,
                                  String title) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels * 90 / 100;
        int height = displayMetrics.heightPixels * 90 / 100;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.document_popup_listuserfolowrec, null, false);
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);

        ListView listUserFormwardRec = (ListView) view.findViewById(R.id.lv_listuser);
        Button btnClose = (Button) view.findViewById(R.id.popupdocumentuserfolow_btn_close);
        btnClose.setOnClickListener(new CancelDialogClickListener(this, dialog));
        RecipientAdapter userListAdapter = new RecipientAdapter(listUsers, context);
        listUserFormwardRec.setOnItemClickListener(new ItemClickListener(this, listUsers));
        listUserFormwardRec.setAdapter(userListAdapter);
        ImageView ic_back = (ImageView) view.findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new CloseDialogClickListener(this, dialog));
        TextView tv_title = (TextView) view.findViewById(R.id.title_popup);
        tv_title.setText(title);
    }

    @Override
    public void onDataLoaded(Staff student, List listStaffId, List listUserFlash, List list, Boolean showMessage, Boolean reset) {
        if (!showMessage) {
            if (listStaffId != null && listStaffId.size() > 0) {
                UserPickerPopup.hideDialog();
                FlashSignPopup.showFlashSign(this, this, this, listUserFlash);
            } else {
                showMessage(getResources().getString(R.string.document_sign_arlert_choose_user));
            }
        }
    }

    void loadDocumentDetail(ServiceResult result) {

        JSONObject data = null;
        // A body that is not valid JSON is logged and leads to an early return. The screen keeps
        // its previous content and the loading dialog stays as it was.
        try {
            data = new JSONObject(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (data == null)
            return;

        // Each section is parsed in its own try, so a malformed or missing key in one section does
        // not stop the other sections from showing.
        try {
            bindDocumentDetail(parseDocumentDetail(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            showSignerItems(parseMainFiles(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            showRejectBefore(parseRejectBefore(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            showAttachments(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            refreshItemList(parseDocAttachments(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            showSignerList(parseSignerList2(data, "listSubmitter"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            showReviewUsers(parseSignerList2(data, "listReviewer"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            showFileList(parseSignerList2(data, "listInnitialSigner"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // assignedUserIds must be set before detail parsing ends. A null list throws here, after
        // all the per-section parsing has already run.
        if (assignedUserIds.size() > 1)
            multiSignIcon.setVisibility(View.VISIBLE);
        else
            multiSignIcon.setVisibility(View.GONE);

        // responseCount is raised by the group and receiver loaders and by successful onRequest
        // replies. The loading dialog is hidden only when the count equals expectedResponses
        // exactly, so a count that has already passed the target never hides it here.
        if (responseCount == expectedResponses) {
            hideLoadingDialog();
        }
        bindClickListeners();
        isLoading2 = false;
        // Action codes "3" and "4" show the reviewer, submitter and initial-signer panels. When no
        // document id is known ("0" or empty), only the counts of the current lists are shown.
        // Otherwise the personal groups, receivers and group list are fetched again.
        if (AppUtils2.equalsIgnoreCaseText(actionCode, "3") || AppUtils2.equalsIgnoreCaseText(actionCode, "4")) {
            expandReviewer.setVisibility(View.VISIBLE);
            expandSubmitter.setVisibility(View.VISIBLE);
            expandInitialSigner.setVisibility(View.VISIBLE);

            if (AppUtils2.equalsIgnoreCaseText(documentId, "0") || AppUtils2.equalsIgnoreCaseText(documentId, "")) {

                initialSignerCountText.setText(activity.getResources().getString(R.string.count_type_string, initialSignerItems.size()));
                groupCountText.setText(activity.getResources().getString(R.string.count_type_string, groups.size()));
                initialCountView.setText(activity.getResources().getString(R.string.count_type_string, groupItems.size()));
            } else {
                loadReceivedPersonalGroup();
                // fileSubDir takes priority when it is non-empty. attachmentSubDir is used only as
                // the fallback.
                if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                    loadReceivers(documentId, GlobalInfo.fileSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                    requestGroupList(documentId, GlobalInfo.fileSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                } else {
                    loadReceivers(documentId, GlobalInfo.attachmentSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                    requestGroupList(documentId, GlobalInfo.attachmentSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                }
            }
        }

        // This always runs last, after the optional reloads above, and whatever actionCode is.
        refreshDocument(documentInfo.getDepartment());
    }

    @Override
    public void onRequest(HttpMessage request) {
        hideLoadingDialog();
        ListItem item = parseServerResponse(request);
        // The position of the parsed item carries the HTTP-style result code. Only 200 counts
        // toward expectedResponses.
        if (item.getPosition() == 200) {
            responseCount++;
            onResultReceived(item);
        } else {
            hideLoadingDialog();
            DialogUtils.showErrorByCode(item.getPosition(), item.getLabel(), this);
            // The listed sign actions clear the stored sign id, stop the count-up dialog and stop
            // its callback, so a late tick cannot act on a failed sign. Any other action returns
            // before DialogHelper.dismissCurrent.
            switch (item.getState().action) {
                case 1770000:
                    AppUtils2.clearSignId(this);
                    isLoading = false;
                    if (loadingTask != null) {
                        loadingTask.dismiss();
                        loadingTask.setSuppressCallback(true);
                        if (pendingTask != null) {
                            pendingTask.cancel(true);
                        }
                    }
                    break;
                case 18995820:
                    AppUtils2.clearSignId(this);
                    isLoading = false;
                    if (loadingTask != null) {
                        loadingTask.dismiss();
                        loadingTask.setSuppressCallback(true);
                        if (pendingTask != null) {
                            pendingTask.cancel(true);
                        }
                    }
                    break;
                case 26:
                case 15811146:
                    AppUtils2.clearSignId(this);
                    isLoading = false;
                    if (loadingTask != null) {
                        loadingTask.dismiss();
                        loadingTask.setSuppressCallback(true);
                        if (pendingTask != null) {
                            pendingTask.cancel(true);
                        }
                    }
                    break;
                default:
                    return;
            }
            DialogHelper.dismissCurrent();
        }
    }

    @Override
    public void onResponse(HttpResponse response) {
        AppUtils2.clearSignId(this);
        hideLoadingDialog();
        // Status codes are folded into three values: -1 stays -1, 500 stays 500, and every other
        // code is reported as 404.
        DialogUtils.showErrorByCode(response.getStatusCode() == -1 ? -1 :
                (response.getStatusCode() != 500 ? 404 : 500), "", this);
        // setSuppressCallback is not called here, unlike in onRequest and onAdded.
        if (loadingTask != null) {
            loadingTask.dismiss();
        }
        isLoading = false;
    }

    public void showLogoutDialog(String message) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popup_logout, null, false);
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_message);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        TextView tvLogout = (TextView) view.findViewById(R.id.tv_confirm);
        tvMsg.setText(message);
        tvClose.setOnClickListener(new DismissDialogOnClickListener(this, dialog));
        tvLogout.setOnClickListener(new CloseInputClickListener(this, dialog));
        dialog.setOnKeyListener(new DialogBackKeyListener2(this, dialog));
    }

    public void showUserGroupDialog(String title, String documentId) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width, height;
        // Portrait orientation gets a dialog 50% of the screen tall, landscape gets 90%. Both use
        // 90% of the width. For example, a 1080x1920 portrait screen gives a 972x960 dialog.
        if (display.getWidth() < display.getHeight()) {
            width = (displayMetrics.widthPixels * 90) / 100;
            height = (displayMetrics.heightPixels * 50) / 100;
        } else {
            width = (displayMetrics.widthPixels * 90) / 100;
            height = (displayMetrics.heightPixels * 90) / 100;
        }
        // Only the reference is dropped. A dialog that is still showing is not dismissed here.
        if (userGroupDialog != null) {
            userGroupDialog = null;
        }
        userGroupDialog = new Dialog(activity, R.style.MyDialogTheme);
        userGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_dialog_user_send_group, null);
        TextView groupNameText = (TextView) dialogView.findViewById(R.id.tv_title_dialog_list_user);
        groupNameText.setText(title.toUpperCase());

        loadingBar = (ProgressBar) dialogView.findViewById(R.id.pr_loaddingUserInGroup);
        loadingBar.setVisibility(View.VISIBLE);
        emptyRecordText = (TextView) dialogView.findViewById(R.id.no_user_in_group);
        emptyRecordText.setVisibility(View.GONE);
        userGroupDialog.setContentView(dialogView);
        userGroupDialog.setCancelable(true);
        ListView groupListView = (ListView) dialogView.findViewById(R.id.lv_userSend_in_Group);
        // departGroupAdapter is reused across dialogs. The spinner and empty-text fields are
        // rebound to the new views, so later loads update only the newest dialog.
        groupListView.setAdapter(departGroupAdapter);
        userGroupDialog.show();
        userGroupDialog.getWindow().setLayout(width, height);
        userGroupDialog.getWindow().setGravity(Gravity.CENTER);
        userGroupDialog.setOnCancelListener(new CancelFlagListener(this));
        userGroupDialog.setOnDismissListener(new DismissFlagListener(this));
    }

    @Override
    public void onAdded(String id, boolean formattedId) {
        if (loadingTask != null) {
            loadingTask.dismiss();
            loadingTask.setSuppressCallback(true);
            if (signRequest != null) {
                signRequest.cancel(true);
                signRequest = null;
            }
        }
        if (formattedId) {
            sendAfterSignBroadcast(1, id, true, false, AppUtils2.getSignPosition());
            // The document is marked as signed locally (position "1", name "3") and the sign
            // button is hidden. This happens only when the stored sign id belongs to this
            // document.
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                btnSign.setVisibility(View.GONE);
                documentInfo.setPosition("1");
                documentInfo.setName("3");
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                resetViews();
            }
            AppUtils2.clearSignId(this);
        } else {
            sendAfterSignBroadcast(1, id, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
            DialogHelper.dismissCurrent();

        }
        hideLoadingDialog();
        isLoading = false;
    }

    @Override
    public void onEnabledChanged(boolean newValue) {
        // A change that turns the feature on marks this document as position "1" only when the
        // stored sign id matches it. resetViews runs in either case.
        if (newValue && AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
            documentInfo.setPosition("1");
        }
        resetViews();
    }

    @Override
    public void onToggled(boolean isOn) {
        showLoadingDialog();
        isLoading2 = true;
        isLoadingRecords = isOn;
        fileTypes.clear();
        approvedList.clear();
        enactIds.clear();
        requestTextDetail(documentInfo.getDepartment());
        sendBroadcast(new Intent("broadCastReload"));
    }

    protected List parseDocumentList(JSONObject json) {
        List items = new ArrayList();
        try {
            JSONArray temp = new JSONArray();
            if (json.has(DocumentConstants.listStaffReceive)) {
                temp = json.getJSONArray(DocumentConstants.listStaffReceive);
                for (int i = 0; i < temp.length(); i++) {
                    Recipient user = new Recipient();
                    JSONObject obj = temp.getJSONObject(i);

                    // Several Recipient fields store JSON values under unrelated setter names. For
                    // example, the receive date goes into email and staffId goes into receiveDate.
                    // Readers of these lists must use the same mapping.
                    user.setName(obj.has(DocumentConstants.groupName) ? obj.getString(DocumentConstants.groupName) : "");
                    user.setEmail(obj.has(DocumentConstants.receiveDate) ? obj.getString(DocumentConstants.receiveDate) : "");
                    user.setRole(obj.has(DocumentConstants.receiverGroupId) ? obj.getString(DocumentConstants.receiverGroupId) : "");
                    user.setDepartment(obj.has(DocumentConstants.documentId) ? obj.getString(DocumentConstants.documentId) : "");
                    // When documentId is missing or empty, documentInGroupId fills the department
                    // field instead.
                    if (user.getDepartment().equals("") && obj.has("documentInGroupId")) {
                        user.setDepartment(obj.getString("documentInGroupId"));
                    }
                    user.setComment(obj.has(DocumentConstants.commentContent) ? obj.getString(DocumentConstants.commentContent) : "");
                    user.setReceiveDate(obj.has("staffId") ? obj.getString("staffId") : "");

                    items.add(user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public void showLoadingDialog() {
        // The dialog appears only when useDialog is set. hideLoadingDialog dismisses it whatever
        // useDialog is.
        if (loadingDialog != null && useDialog)
            loadingDialog.show();
    }

    void onReceiverListLoaded(ServiceResult result) {
        // The response is counted before the result code is checked, so a failed reply still
        // counts toward expectedResponses.
        responseCount++;
        if (responseCount == expectedResponses) {
            hideLoadingDialog();
        }
        if (result.getCode() != 200) {
            DialogUtils.showErrorByCode(result.getCode(), result.getMessage(), activity);
            return;
        }
        groupItems.clear();
        groupItems.addAll(parseReceiverGroupList(result.getData()));
        groupListAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams params = lvGroupReceived.getLayoutParams();
        // The height is set to the measured content height, so the list is not cut short inside
        // its scrolling parent. The count is updated after the list is filled.
        params.height = measureListViewHeight(lvGroupReceived);
        lvGroupReceived.setLayoutParams(params);
        initialCountView.setText(activity.getResources().getString(R.string.count_type_string, groupItems.size()));
    }

    public void showOtpConfirmDialog(String message) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popup_setting_otp_confirm, null, false);
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView mConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        TextView tvMessage = (TextView) view.findViewById(R.id.tile);
        tvMessage.setText(message);

        mConfirm.setOnClickListener(new HideDialogClickListener(this, dialog));
    }

    @Override
    public void onRemoved(String id, boolean formattedId) {
        if (formattedId) {
            sendAfterSignBroadcast(-1, id, true, false, AppUtils2.getSignPosition());
            hideLoadingDialog();
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                documentInfo.setPosition("1");
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                AppUtils2.clearSignId(this);
                resetViews();
            } else {
                AppUtils2.clearSignId(this);
            }
        } else {
            sendAfterSignBroadcast(-1, id, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
        }
        hideLoadingDialog();
        isLoading = false;
    }

    protected List parseReceiverGroupList(String data) {
        List items = new ArrayList();
        try {
            JSONArray temp = new JSONArray(data);

            for (int i = 0; i < temp.length(); i++) {
                Recipient user = new Recipient();
                JSONObject obj = temp.getJSONObject(i);
                user.setName(obj.has("receiverGroupName") ? obj.getString("receiverGroupName") : "");
                user.setEmail(obj.has(DocumentConstants.receiveDate) ? obj.getString(DocumentConstants.receiveDate) : "");
                user.setRole(obj.has(DocumentConstants.receiverGroupId) ? obj.getString(DocumentConstants.receiverGroupId) : "");
                user.setDepartment(obj.has(DocumentConstants.documentId) ? obj.getString(DocumentConstants.documentId) : "");
                user.setComment(obj.has(DocumentConstants.commentContent) ? obj.getString(DocumentConstants.commentContent) : "");
                // Without receiverGroupId2, role is blanked, which overwrites the value read from
                // receiverGroupId above. The status is left unset.
                if (obj.has("receiverGroupId2"))
                    user.setStatus(obj.getString("receiverGroupId2"));
                else
                    user.setRole("");
                items.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    void onGroupListLoaded(ServiceResult result) {
        // This is counted before the code check, for the same reason as in onReceiverListLoaded.
        responseCount++;
        if (responseCount == expectedResponses) {
            hideLoadingDialog();
        }
        if (result.getCode() != 200) {
            DialogUtils.showErrorByCode(result.getCode(), result.getMessage(), activity);
            return;
        }
        groups.clear();
        groups.addAll(parseReceivers(result.getData()));
        groupAdapter2.notifyDataSetChanged();
        groupCountText.setText(activity.getResources().getString(R.string.count_type_string, groups.size()));

    }
}
