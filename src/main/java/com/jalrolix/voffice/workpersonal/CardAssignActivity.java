/*
 * Shows one employee's task list and attached file for a period, and lets the user sign that card
 * or cancel an existing signature. onCreate reads the intent extras and builds the views, then
 * startLoading calls setupAdapter, which calls requestTaskList. Each server reply comes back
 * through onItemChanged, keyed by request code, and is parsed into the shared taskItems and
 * fileAttachments lists that the two adapters display. The sign button either opens the cancel
 * confirmation or starts an export, which leads to showAssignPopup and the comment popup;
 * signByCasim then sends the signature. Fields such as signedState, selectedItem and commentInput
 * are set by one step and read by the next, so these steps must run in that order.
 */
package com.jalrolix.voffice.workpersonal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.adapter.FileAttachAdapter;
import com.jalrolix.model.CodeName;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.templatecomment.TemplateApi;
import com.jalrolix.templatecomment.TemplateItem;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.StateChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.DownloadManager;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ListUtils;
import com.jalrolix.voffice.utils.RequestKeys;
import com.jalrolix.voffice.work.ListenerEditText;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity;
import com.jalrolix.voffice.workpersonal.detail.RatioConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for several roles. It handles clicks and long clicks on the
 * toolbar buttons, receives server results as an ItemChangeListener keyed by request code, and
 * reacts to sign-flow events through the StateChangeListener callbacks onOpen, onClose, onSave and
 * onCancel. NewApi lint is suppressed; the one API 23 call, Settings.canDrawOverlays, is guarded
 * by a version check in onCreate.
 */
@SuppressLint("NewApi")
public class CardAssignActivity extends Activity implements
        View.OnClickListener, View.OnLongClickListener, ItemChangeListener, StateChangeListener {


    private ImageView imgBack;
    private ImageView imgCreateTask;
    private LinearListView taskListView;

    protected Boolean isLoading = false;
    /**
     * The same list object is handed to CardAssignAdapter in setupAdapter, to every parsed
     * RatingWorkSignItem and to the export parameters. It is cleared and refilled in place, so all
     * of them see new data after notifyDataSetChanged. Assigning a new list here would detach the
     * adapter.
     */
    List taskItems;
    ProgressBar progressBar;
    LinearLayout loadingLayout;
    private ServerRequest listRequest;
    /**
     * This is the employee record read from the extra "BUNDLE_DATA_ITEM_TASK". Its id is sent as
     * the enforcementId on the list and cancel requests, and it also keys the saved card comment
     * and the file-signing flag.
     */
    RecipientInfo taskInfo;
    CardAssignAdapter taskAdapter;
    /**
     * When this is false, onCreate starts a fresh load. When it is true, onCreate only reattaches
     * the existing taskAdapter.
     */
    private boolean isRestored = false;
    private RefreshReceiver refreshReceiver;
    private ChangeReceiver changeReceiver;

    /**
     * The value comes from the extra "indexUnit". It indexes GlobalInfo.recentList to supply the
     * unit name and code in parseAssignItems, exportTaskList and the create-task intent.
     */
    private int unitIndex = 0;
    /**
     * This is the period the server reports back in parseTaskObject. It differs from periodArg,
     * which is the period that was requested, and it is what export parameters and assign items
     * carry.
     */
    private String periodValue = "";
    /**
     * The value "1" means signed, and any other value is treated as unsigned. parseTaskObject
     * overwrites it for each employee, so after the loop it holds the last employee's value.
     * onClick and onLongClick use it to choose between signing and cancelling.
     */
    private String signedState = "0";
    /**
     * Both this flag and isCurrentPeriod must equal 1 before the sign and cancel buttons can
     * appear. If the server omits a key, the value from the previous load stays.
     */
    private int isAssignPeriod = 0;
    private int isCurrentPeriod = 0;
    private TextView tvTabTitle;
    private LinearListView fileListView;

    /**
     * This list is shared with FileAttachAdapter and filled directly by parseTaskObject, not from
     * its return value. It is cleared in place before each reload.
     */
    ArrayList fileAttachments;
    private FileAttachAdapter fileAttachAdapter;
    private ExpandableLayout taskListLayout;
    private ExpandableLayout fileListLayout;

    /**
     * The Sign.SignByCASIM call uses this request code. The other codes routed by onItemChanged
     * are 1 for the task list, 2 for cancelling a signature, 3 for the export and
     * templateRequestCode for saving a template.
     */
    private static final int SIGN_REQUEST_CODE = 5;

    TextView tvSaveComment;

    ImageView imgSign;
    private ListenerEditText commentInput;
    /**
     * The value comes from the extra "period" and is sent unchanged as the "period" parameter of
     * requestTaskList.
     */
    String periodArg = "";
    /**
     * The field is final with a constant initializer, which makes it a constant variable that can
     * serve as a case label in onItemChanged. Removing final would stop that switch from
     * compiling.
     */
    final int templateRequestCode = 10;
    private ServerRequest cancelRequest;
    Dialog loadingDialog;
    /**
     * This stays null when the "arrayListRatioConfig" extra is missing or empty.
     */
    private ArrayList ratioConfigs;

    Dialog commentDialog;
    CountUpDialog countUpDialog;
    /**
     * The value is read once in onCreate and passed to AppUtils2.getSignErrorMessage so that sign
     * error texts can include it.
     */
    private String customerInfo;
    ServerRequest signRequest;
    Dialog assignDialog;
    /**
     * showAssignPopup sets this field. showCommentPopup reads its rate, and signByCasim reads its
     * file name and sends it with the request, so both methods need the assign popup to have been
     * opened first.
     */
    RatingWorkSignItem selectedItem;
    RelativeLayout rootLayout;
    /**
     * initViews reads this for taskInfo's id. onOpen only dismisses the assign dialog when it is
     * true.
     */
    boolean isFileSigning = false;
    private TextView tvTaskCount;


    ImageView imgStateTaskList;
    private TextView tvAttachCount;
    ImageView imgStateFileAttach;
    /**
     * getScreenOrientation returns this constant and the two below.
     */
    private static final int ORIENTATION_PORTRAIT = 1;

    private static final int ORIENTATION_LANDSCAPE = 2;

    private static final int ORIENTATION_SQUARE = 3;
    private TextView tvNoData;
    /**
     * onActivityResult handles only results with this code that also come back as RESULT_OK.
     */
    private final int REQUEST_TEMPLATE_SELECT = 1112;
    /**
     * On API 23 and later this holds whether the app may draw overlays, and on older releases it
     * stays true. When it is true, results show through AlertPopup; otherwise they show through
     * DialogHelper, and only while isActive.
     */
    boolean canShowPopup = true;

    /**
     * showChangeStateDialog sets this from the item. It chooses between the approve and reject
     * labels and the counter texts.
     */
    boolean isApproveAction;

    /**
     * This holds the comment text last saved as a template or picked from one. onActivityResult
     * and the template-save reply update it.
     */
    String lastComment = "";
    ServerRequest exportRequest;


    @Override
    public void onStart() {
        super.onStart();
        // isActive is static, so it is shared by every instance of this screen, and onStop sets it
        // back to false.
        CardAssignActivity.isActive = true;
    }

    @Override
    public void onStop() {
        // Clearing the flag here means sign results that arrive after the screen stops, with
        // canShowPopup false, produce no DialogHelper alert.
        CardAssignActivity.isActive = false;
        super.onStop();
    }
    public static final int CALL_CODE = 11;
    public static final String TYPE_CALL = "TYPE_CALL";
    /**
     * This flag is static, so one value is shared across instances. onStart and onResume set it,
     * and onStop clears it.
     */
    static boolean isActive;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEMPLATE_SELECT && resultCode == RESULT_OK) {
            String content = data.getStringExtra("data");
            if (commentDialog != null && commentDialog.isShowing() && commentInput != null) {
                commentInput.setText(content);
                // The caret is placed after the inserted text. For a 25-character template that is
                // index 25.
                commentInput.setSelection(content.length());
                // The picked text already is a saved template, so the save button is hidden again.
                tvSaveComment.setVisibility(View.GONE);
                lastComment = content;
            }
        }
    }


    /**
     * Builds one RatingWorkSignItem per object in the export reply. A null or empty array gives an
     * empty list. A JSONException in one object leaves that item partly filled, but it is still
     * added, so two objects always produce two items. Each item also receives the shared
     * taskItems, the server period, the unit name and sign type "1".
     */
    private List parseAssignItems(JSONArray jArr) {
        List items = new ArrayList();
        RatingWorkSignItem item;
        if (jArr != null && jArr.length() > 0) {
            for (int i = 0; i < jArr.length(); i++) {
                item = new RatingWorkSignItem();

                try {
                    JSONObject userObj = null;
                    userObj = jArr.getJSONObject(i);
                    if (userObj.has("employeeId")) {
                        item.setEmployeeId(userObj.getString("employeeId"));
                    }
                    if (userObj.has("fullName")) {
                        item.setFullName(userObj.getString("fullName"));
                    }
                    if (userObj.has("taskFileName")) {
                        item.setTaskFileName(userObj.getString("taskFileName"));
                    }
                    if (userObj.has("taskFilePath")) {
                        item.setTaskFilePath(userObj.getString("taskFilePath"));
                    }
                    if (userObj.has("taskFilePath")) {
                        item.setTaskFilePath(userObj.getString("taskFilePath"));
                    }
                    // The "storage" key is read after "taskStorage", so when both are present the
                    // value of "storage" wins.
                    if (userObj.has("taskStorage")) {
                        item.setStorage(userObj.getString("taskStorage"));
                    }
                    if (userObj.has("storage")) {
                        item.setStorage(userObj.getString("storage"));
                    }

                    // The item holds a reference to the live task list, not a snapshot, so later
                    // reloads change what it sees.
                    item.setTaskList(this.taskItems);
                    item.setPeriod(periodValue);
                    // unitIndex must be a valid index into GlobalInfo.recentList, or this
                    // throws IndexOutOfBounds, and that is not caught here.
                    item.setOrgName(((CodeName) GlobalInfo.recentList.get(unitIndex)).getName());
                    item.setSignType("1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                items.add(item);
            }

        }
        return items;
    }

    /**
     * Reacts to the Sign.SignByCASIM reply. Code 200 with data "1" or "31" hides the sign and
     * create buttons, reloads the list and broadcasts the done action. Any other data under 200,
     * and codes 1002 and 814, show the sign button again and broadcast "broadsact_signCard". Codes
     * 815 and 816 only show a message. All other codes show an error dialog.
     */
    private void handleSignResponse(ServiceResult result) {
        int code = result.getCode();
        // Quotes are stripped so that a JSON string reply such as "\"1\"" compares equal to 1.
        String data = result.getData().replace("\"", "");
        // The message is mapped from the reply data before the switch. The 1002 case replaces it
        // with the text for "1002".
        String message = AppUtils2.getSignErrorMessage(this, data, customerInfo);
        Intent intent;
        switch (code) {
            case 200:
                // Success requires both HTTP-style code 200 and the data value 1. A code 200 with
                // any other data falls through to the failure branches below.
                boolean succeeded = AppUtils2.equalsIgnoreCaseText(data, "1");
                if (succeeded) {
                    if (canShowPopup) {
                        AlertPopup.show(this, getResources().getString(
                                R.string.documentSign_alert_signsucess));
                    } else {
                        if (isActive)
                            DialogHelper.showAlertWithAction(this, getResources().getString(
                                    R.string.documentSign_alert_signsucess), getResources().getString(R.string.btn_close));
                    }
                    // Other screens listening for this action are told that signing finished. It
                    // is sent only on the two success paths.
                    sendBroadcast(new Intent("broadcatst_finish_toolview"));
                    imgSign.setVisibility(View.GONE);
                    ((View) imgSign.getParent()).setVisibility(View.GONE);
                    imgCreateTask.setVisibility(View.GONE);
                    ((View) imgCreateTask.getParent()).setVisibility(View.GONE);
                    // The list is reloaded so that parseTaskObject recomputes signedState and the
                    // button icons from the server's new state.
                    this.requestTaskList();
                    intent = new Intent("broadcast_sign_card_assign_done");
                    sendBroadcast(intent);
                    return;
                }
                // The value "31" takes the same path as success, except that the mapped message is
                // shown instead of the success text.
                boolean b31 = AppUtils2.equalsIgnoreCaseText(data, "31");
                if (b31) {
                    if (canShowPopup) {
                        AlertPopup.show(this, message);
                    } else {
                        if (isActive)
                            DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    sendBroadcast(new Intent("broadcatst_finish_toolview"));
                    imgSign.setVisibility(View.GONE);
                    ((View) imgSign.getParent()).setVisibility(View.GONE);
                    imgCreateTask.setVisibility(View.GONE);
                    ((View) imgCreateTask.getParent()).setVisibility(View.GONE);
                    this.requestTaskList();
                    intent = new Intent("broadcast_sign_card_assign_done");
                    sendBroadcast(intent);
                    return;
                } else {
                    if (canShowPopup) {
                        AlertPopup.show(this, message);
                    } else {
                        if (isActive)
                            DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    imgSign.setVisibility(View.VISIBLE);
                    ((View) imgSign.getParent()).setVisibility(View.VISIBLE);
                    this.taskAdapter.notifyDataSetChanged();
                    intent = new Intent("broadsact_signCard");
                }
                break;
            case 1002: {
                message = AppUtils2.getSignErrorMessage(this, "1002", customerInfo);
                if (canShowPopup) {
                    AlertPopup.show(this, message);
                } else {
                    if (isActive)
                        DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                }
                imgSign.setVisibility(View.VISIBLE);
                ((View) imgSign.getParent()).setVisibility(View.VISIBLE);
                this.taskAdapter.notifyDataSetChanged();
                intent = new Intent("broadsact_signCard");
                break;
            }
            case 814:
                if (canShowPopup) {
                    AlertPopup.show(this, getResources().getString(
                            R.string.documentSign_alert_sign_fail_814));
                } else {
                    if (isActive)
                        DialogHelper.showAlertWithAction(this, getResources().getString(
                                R.string.documentSign_alert_sign_fail_814), getResources().getString(R.string.btn_close));
                }
                imgSign.setVisibility(View.VISIBLE);
                ((View) imgSign.getParent()).setVisibility(View.VISIBLE);
                this.taskAdapter.notifyDataSetChanged();
                intent = new Intent("broadsact_signCard");
                break;
            case 815:
                if (canShowPopup) {
                    AlertPopup.show(this, getResources().getString(
                            R.string.documentSign_alert_sign_fail_815));
                } else {
                    if (isActive)
                        DialogHelper.showAlertWithAction(this, getResources().getString(
                                R.string.documentSign_alert_sign_fail_815), getResources().getString(R.string.btn_close));
                }
                // The 815 case returns early, so no broadcast is sent and the sign button stays
                // hidden.
                return;
            case 816:
                if (canShowPopup) {
                    AlertPopup.show(this, getResources().getString(
                            R.string.documentSign_alert_sign_fail_816));
                } else {
                    if (isActive)
                        DialogHelper.showAlertWithAction(this, getResources().getString(
                                R.string.documentSign_alert_sign_fail_816), getResources().getString(R.string.btn_close));
                }
                return;
            // When the device is offline, only the -1 error is shown and the button stays hidden.
            // When it is online, the mapped message is shown with -100, or a generic 404 when the
            // message is empty, and the sign button comes back.
            default:
                if (!(AppUtils2.isNetworkAvailable(this))) {
                    DialogUtils.showError(-1, message, CardAssignActivity.this);
                } else {
                    boolean hasMessage = message != null && message.length() > 0;
                    if (hasMessage) {
                        DialogUtils.showError(-100, message, CardAssignActivity.this);
                    } else {
                        DialogUtils.showError(404, "", CardAssignActivity.this);
                    }
                    imgSign.setVisibility(View.VISIBLE);
                    ((View) imgSign.getParent()).setVisibility(View.VISIBLE);
                    this.taskAdapter.notifyDataSetChanged();
                }
                return;
        }
        // Only cases that end in break reach this call: a code 200 failure, 1002 and 814. Every
        // other path returns first.
        sendBroadcast(intent);
    }

    /**
     * On code 200 the data is parsed as a JSON object and passed to handleTaskObject. If that
     * parse fails, handleTaskObject never runs and the lists keep their previous contents. The
     * visibility checks below use those contents, while both counters are reset to " (0)". Any
     * other code hides the loading UI and shows the server message, or a generic 404 when the
     * message is empty.
     */
    private void handleTaskObjectResponse(ServiceResult result, int requestCode) {
        int code = result.getCode();
        String des = result.getMessage();
        switch (code) {
            case 200:
                try {
                    handleTaskObject(new JSONObject(result.getData()), requestCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    imgSign.setVisibility(View.GONE);
                    ((View) imgSign.getParent()).setVisibility(View.GONE);
                    if (ListUtils.isEmpty(taskItems) && ListUtils.isEmpty(fileAttachments)) {
                        tvTabTitle.setVisibility(View.GONE);
                        taskListLayout.setVisibility(View.GONE);
                        fileListLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        tvTabTitle.setVisibility(View.VISIBLE);
                        taskListLayout.setVisibility(View.VISIBLE);
                        fileListLayout.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    }
                    tvTaskCount.setText(" (" + "0" + ")");
                    tvAttachCount.setText(" (" + "0" + ")");

                }
                break;
            default:
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                imgSign.setVisibility(View.GONE);
                ((View) imgSign.getParent()).setVisibility(View.GONE);
                boolean data = des != null && des.length() > 0;
                if (data) {
                    DialogUtils.showError(-100, des, CardAssignActivity.this);
                } else {
                    DialogUtils.showError(404, "", CardAssignActivity.this);
                }
                break;
        }
    }

    /**
     * An empty result, which includes the null array left by a failed parse, shows the create-file
     * error toast. Otherwise only the first parsed item is offered for signing, even when the
     * array holds several.
     */
    private void handleTaskArray(JSONArray jArray, int requestCode) {
        List assignItems = parseAssignItems(jArray);
        boolean empty = ListUtils.isEmpty(assignItems);
        if (empty) {
            Toast.makeText(
                    this,
                    this.getResources().getString(
                            R.string.error_create_file), Toast.LENGTH_LONG).show();
        } else {
            this.showAssignPopup((RatingWorkSignItem) assignItems.get(0));
        }
    }

    /**
     * The lists are cleared before parsing because parseTaskObject appends attachments straight
     * into fileAttachments. Reversing the order would wipe the new files. The task list, the file
     * list and the no-data text are then toggled together, so the screen shows either both
     * sections or only the no-data text.
     */
    private void handleTaskObject(JSONObject jObj, int requestCode) {
        List taskObj = null;
        loadingLayout.setVisibility(View.GONE);
        if (this.taskItems != null) {
            this.taskItems.clear();
        }
        if (fileAttachments != null) {
            fileAttachments.clear();
        }

        taskObj = parseTaskObject(jObj, requestCode);
        // parseTaskObject returns a list even when no tasks were found, so this branch runs on
        // every successful load and the task section is expanded.
        if (taskObj != null) {
            this.taskItems.addAll(taskObj);
            taskListLayout.show();
            taskListView.setVisibility(View.VISIBLE);
        }
        boolean empty = ListUtils.isEmpty(taskItems);
        if (empty) {
            imgSign.setVisibility(View.GONE);
            ((View) imgSign.getParent()).setVisibility(View.GONE);
        }

        if (ListUtils.isEmpty(taskItems) && ListUtils.isEmpty(fileAttachments)) {
            tvTabTitle.setVisibility(View.GONE);
            taskListLayout.setVisibility(View.GONE);
            fileListLayout.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvTabTitle.setVisibility(View.VISIBLE);
            taskListLayout.setVisibility(View.VISIBLE);
            fileListLayout.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
        // With three tasks and one valid attachment, the counters read " (3)" and " (1)".
        tvTaskCount.setText(" (" + this.taskItems.size() + ")");
        tvAttachCount.setText(" (" + this.fileAttachments.size() + ")");
        this.taskAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Reads isAssignPeriod, isCurrentPeriod and period, then walks listEmployee. For each
     * employee, isSigned is copied into every task. Each entry in listPerformTask becomes a
     * WorkQueryParams, and an item that fails partway is still added. The "file" object becomes a
     * SummaryRecord. The button state is set per employee, so the last employee decides it. An
     * exception outside the inner task loop stops the remaining employees and skips the file
     * adapter refresh.
     */
    private List parseTaskObject(JSONObject jObj, int requestCode) {
        List items = new ArrayList();
        if (jObj.has("isAssignPeriod")) {
            try {
                isAssignPeriod = jObj.getInt("isAssignPeriod");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        if (jObj.has("isCurrentPeriod")) {
            try {
                isCurrentPeriod = jObj.getInt("isCurrentPeriod");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        try {
            if (jObj.has("period")) {
                periodValue = jObj.getString("period");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (jObj.has("listEmployee")) {
            try {
                // listEmployee is read as a string and parsed again, so either a real JSON array
                // or a string that holds one is accepted.
                JSONArray jArr = new JSONArray(jObj.getString("listEmployee"));
                JSONObject employeeObj = null;
                JSONArray taskArray = null;
                JSONObject fileObj = null;
                WorkQueryParams workItem;

                for (int i = 0; i < jArr.length(); i++) {
                    employeeObj = null;
                    taskArray = null;
                    fileObj = null;
                    employeeObj = jArr.getJSONObject(i);
                    if (employeeObj.has("isSigned")) {
                        signedState = employeeObj.getString("isSigned");
                    } else {
                        signedState = "0";
                    }
                    if (employeeObj.has("listPerformTask")) {
                        try {
                            taskArray = employeeObj
                                    .getJSONArray("listPerformTask");
                            if (taskArray != null && taskArray.length() > 0) {
                                for (int m = 0; m < taskArray.length(); m++) {
                                    workItem = new WorkQueryParams();
                                    try {
                                        JSONObject userObj = taskArray
                                                .getJSONObject(m);
                                        workItem.setSignedState(signedState);
                                        if (userObj.has("taskId")) {
                                            workItem.setTaskId(userObj
                                                    .getString("taskId"));
                                        }
                                        if (userObj.has("taskName")) {
                                            workItem.setTaskName(userObj
                                                    .getString("taskName"));
                                        }
                                        if (userObj.has("content")) {
                                            workItem.setContent(userObj
                                                    .getString("content"));
                                        }
                                        if (userObj.has("startTime")) {
                                            workItem.setStartTime(userObj
                                                    .getString("startTime"));
                                        }
                                        if (userObj.has("endTime")) {
                                            workItem.setEndTime(userObj
                                                    .getString("endTime"));
                                        }
                                        if (userObj.has("taskType")) {
                                            workItem.setTaskType(userObj
                                                    .getString("taskType"));
                                        }
                                        if (userObj.has("commanderId")) {
                                            workItem.setCommanderId(userObj
                                                    .getString("commanderId"));
                                        }
                                        if (userObj.has("commanderName")) {
                                            workItem.setCommanderName(userObj
                                                    .getString("commanderName"));
                                        }
                                        if (userObj.has("enforcementId")) {
                                            workItem.setEnforcementId(userObj
                                                    .getString("enforcementId"));
                                        }

                                        if (userObj.has("enforcementName")) {
                                            workItem.setEnforcementName(userObj
                                                    .getString("enforcementName"));
                                        }
                                        if (userObj.has("approvalComment")) {
                                            workItem.setApprovalComment(userObj
                                                    .getString("approvalComment"));
                                        }
                                        if (userObj.has("approvalState")) {
                                            workItem.setApprovalState(userObj
                                                    .getString("approvalState"));
                                            // Only "1" marks the task approved, and any other
                                            // value marks it not approved. When the key is absent,
                                            // neither setter runs.
                                            if (userObj.getString("approvalState").equals("1")) {
                                                workItem.setApproved(true);
                                            } else {
                                                workItem.setApproved(false);
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    items.add(workItem);

                                }
                            }
                        } catch (Exception lineItem) {
                            lineItem.printStackTrace();
                        }
                    }


                    if (employeeObj.has("file")) {

                        // The file entry is also read as a string and parsed again, like
                        // listEmployee, so either an object or its string form works.
                        fileObj = new JSONObject(
                                employeeObj.getString("file"));
                        // The record stores the id in first, the file name in second, the path in
                        // third and the size in fourth. downloadFile reads the fields in this same
                        // layout.
                        SummaryRecord attachItem = new SummaryRecord();
                        if (fileObj.has("fileName"))
                            attachItem.setSecond(fileObj.getString("fileName"));
                        else
                            attachItem.setSecond("");
                        if (fileObj.has("fileAttachmentId"))
                            attachItem.setFirst(fileObj
                                    .getString("fileAttachmentId"));
                        else
                            attachItem.setFirst("");

                        if (fileObj.has("filePath"))
                            attachItem.setThird(fileObj.getString("filePath"));
                        else
                            attachItem.setThird("");

                        if (fileObj.has("fileSize"))
                            attachItem.setFourth(fileObj.getString("fileSize"));
                        else
                            attachItem.setFourth("");
                        // A file is listed only when its name, id and path are all non-empty. For
                        // example, name "a.pdf" with id "12" and path "" is skipped.
                        if (attachItem.getSecond().length() > 0 && attachItem.getFirst().length() > 0 && attachItem.getThird().length() > 0) {
                            fileAttachments.add(attachItem);
                        }
                    }

                    // The buttons appear only when the period is both current and assignable. For
                    // an unsigned card, the sign icon and label are shown and task creation is
                    // allowed. For a signed card, the cancel icon and label are shown and task
                    // creation is hidden. The label is assumed to be child 1 of the button's
                    // parent ViewGroup.
                    if (isCurrentPeriod == 1 && isAssignPeriod == 1) {
                        if (!signedState.equals("1")) {
                            imgSign.setVisibility(View.VISIBLE);
                            ((View) imgSign.getParent()).setVisibility(View.VISIBLE);
                            imgSign.setImageResource(R.drawable.bt_capnhatykienchidao);
                            ((TextView) ((ViewGroup) imgSign.getParent()).getChildAt(1)).setText(R.string.description_button_sign);
                            imgCreateTask.setVisibility(View.VISIBLE);
                            ((View) imgCreateTask.getParent()).setVisibility(View.VISIBLE);
                        } else {
                            imgSign.setVisibility(View.VISIBLE);
                            ((View) imgSign.getParent()).setVisibility(View.VISIBLE);
                            imgSign.setImageResource(R.drawable.bt_huykyvb);
                            ((TextView) ((ViewGroup) imgSign.getParent()).getChildAt(1)).setText(R.string.word_work_cancel_sign);
                            imgCreateTask.setVisibility(View.GONE);
                            ((View) imgCreateTask.getParent()).setVisibility(View.GONE);
                        }

                    } else {
                        imgSign.setVisibility(View.GONE);
                        ((View) imgSign.getParent()).setVisibility(View.GONE);
                        imgCreateTask.setVisibility(View.GONE);
                        ((View) imgCreateTask.getParent()).setVisibility(View.GONE);
                    }


                }
                if (!ListUtils.isEmpty(fileAttachments)) {
                    fileListLayout.show();
                }
                fileAttachAdapter.notifyDataSetChanged();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Reacts to the reply for cancelling a signature. Code 200 with data "1" hides the buttons,
     * reloads the list and broadcasts the done action. Any other data under 200 shows the failure
     * text and the sign button again. Codes 815 and 816 broadcast "broadsact_signCard" and clear
     * the stored sign file id. Other codes show a -1 error when offline, or a 404 error online,
     * where they also restore the button and clear the id.
     */
    private void handleCancelSignResponse(ServiceResult result) {
        int code = result.getCode();
        String data = result.getData().replace("\"", "");
        switch (code) {
            case 200:
                Intent intent;
                boolean succeeded = AppUtils2.equalsIgnoreCaseText(data, "1");
                if (succeeded) {
                    if (canShowPopup) {
                        AlertPopup.show(this, getResources().getString(
                                R.string.documentSign_alert_cancel_sign_sucess));
                    } else {
                        if (isActive)
                            DialogHelper.showAlertWithAction(this, getResources().getString(
                                    R.string.documentSign_alert_cancel_sign_sucess), getResources().getString(R.string.btn_close));
                    }
                    imgSign.setVisibility(View.GONE);
                    ((View) imgSign.getParent()).setVisibility(View.GONE);
                    imgCreateTask.setVisibility(View.GONE);
                    ((View) imgCreateTask.getParent()).setVisibility(View.GONE);
                    this.requestTaskList();
                    intent = new Intent("broadcast_sign_card_assign_done");
                    sendBroadcast(intent);
                    return;
                }
                if (canShowPopup) {
                    AlertPopup.show(this, getResources().getString(
                            R.string.documentSign_alert_cancel_sign_unsucess));
                } else {
                    if (isActive)
                        DialogHelper.showAlertWithAction(this, getResources().getString(
                                R.string.documentSign_alert_cancel_sign_unsucess), getResources().getString(R.string.btn_close));
                }
                imgSign.setVisibility(View.VISIBLE);
                ((View) imgSign.getParent()).setVisibility(View.VISIBLE);
                this.taskAdapter.notifyDataSetChanged();
                break;
            case 815:
                if (canShowPopup) {
                    AlertPopup.show(this, getResources().getString(
                            R.string.documentSign_alert_sign_fail_815));
                } else {
                    if (isActive)
                        DialogHelper.showAlertWithAction(this, getResources().getString(
                                R.string.documentSign_alert_sign_fail_815), getResources().getString(R.string.btn_close));
                }
                // The intent variable reused here was declared in the case 200 block. That works
                // because a switch body is one scope in Java.
                intent = new Intent("broadsact_signCard");
                sendBroadcast(intent);
                AppUtils2.clearSignFileId(this);
                break;
            case 816:
                if (canShowPopup) {
                    AlertPopup.show(this, getResources().getString(
                            R.string.documentSign_alert_sign_fail_816));
                } else {
                    if (isActive)
                        DialogHelper.showAlertWithAction(this, getResources().getString(
                                R.string.documentSign_alert_sign_fail_816), getResources().getString(R.string.btn_close));
                }
                intent = new Intent("broadsact_signCard");
                sendBroadcast(intent);
                AppUtils2.clearSignFileId(this);
                break;
            default:
                if (!(AppUtils2.isNetworkAvailable(this))) {
                    DialogUtils.showError(-1, "", CardAssignActivity.this);
                } else {
                    DialogUtils.showError(404, "", CardAssignActivity.this);
                    imgSign.setVisibility(View.VISIBLE);
                    ((View) imgSign.getParent()).setVisibility(View.VISIBLE);
                    this.taskAdapter.notifyDataSetChanged();
                    AppUtils2.clearSignFileId(this);
                }
                return;
        }
    }

    /**
     * The data is parsed before the code is checked. If parsing fails, json stays null, and a code
     * 200 reply then reaches handleTaskArray with null and shows the create-file error toast.
     */
    private void handleTaskArrayResponse(ServiceResult result, int requestCode) {
        int code = result.getCode();
        String des = result.getMessage();
        JSONArray json = null;
        try {
            json = new JSONArray(result.getData());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        switch (code) {
            case 200:
                this.handleTaskArray(json, requestCode);
                break;
            default:
                boolean data = des != null && des.length() > 0;
                if (data) {
                    DialogUtils.showError(-100, des, CardAssignActivity.this);
                } else {
                    DialogUtils.showError(404, "", CardAssignActivity.this);
                }
                break;
        }
    }


    /**
     * Null or empty text returns early and leaves ratioConfigs null. A bad entry stops the loop,
     * and the entries parsed before it are kept.
     */
    private void parseRatioConfigs(String arr) {
        boolean empty = ListUtils.isEmptyText(arr);
        if (empty) {
            return;
        }
        try {
            JSONArray jArr = new JSONArray(arr);
            this.ratioConfigs = new ArrayList();
            for (int i = 0; i < jArr.length(); i++) {
                RatioConfig item = new RatioConfig();
                item.parseJson(jArr.getJSONObject(i));
                ratioConfigs.add(item);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * taskInfo must already be set, because its id and name are read here. onCreate keeps this
     * order. taskItems is created new on each call. The file list and its adapter are created only
     * when missing, so an existing adapter keeps its list.
     */
    private void initViews() {
        isFileSigning = AppUtils2.isFileSigning(this, taskInfo.getId());
        taskItems = new ArrayList();
        imgBack = findViewById(R.id.ic_back);

        imgCreateTask = findViewById(R.id.icon_create_task);

        imgSign = findViewById(R.id.button_sign);
        imgCreateTask.setOnClickListener(this);
        imgSign.setOnClickListener(this);

        imgCreateTask.setOnLongClickListener(this);
        imgSign.setOnLongClickListener(this);

        tvTabTitle = findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(taskInfo.getName());
        tvTaskCount = findViewById(R.id.tv_list_task_count);
        tvAttachCount = findViewById(R.id.tv_attach_count);
        tvNoData = findViewById(R.id.tvNodata);
        progressBar = findViewById(R.id.prBar);
        rootLayout = findViewById(R.id.rl_parent);
        loadingLayout = findViewById(R.id.ll_loading);
        taskListView = findViewById(R.id.lv_task_personal);
        // The list stays INVISIBLE until the tasks arrive (handleTaskObject).
        taskListView.setVisibility(View.INVISIBLE);

        if (fileAttachments == null) {
            fileAttachments = new ArrayList();
        }
        fileListView = findViewById(R.id.lv_file_document_detail);
        if (fileAttachAdapter == null) {
            fileAttachAdapter = new FileAttachAdapter(fileAttachments, this);
        }

        fileListView.setAdapter(fileAttachAdapter);
        imgStateTaskList = findViewById(R.id.img_state_list_task);
        imgStateFileAttach = findViewById(R.id.img_state_fileattach);
        taskListLayout = findViewById(R.id.ll_list_task);
        fileListLayout = findViewById(R.id.ll_list_file_personal);
        // Each expandable section gets its own expand-state listener, created with this activity.
        taskListLayout.setOnExpandStateListener(new ExpandToggleListener(this));
        fileListLayout.setOnExpandStateListener(new ExpandArrowListener(this));
    }

    /**
     * The list views must already exist, so this has to run after initViews.
     */
    private void bindListeners() {
        taskListView.setOnItemClickListener(new TaskDetailClickListener(this));
        fileListView.setOnItemClickListener(new AttachmentClickListener(this));
    }


    private void setBackListener() {
        imgBack.setOnClickListener(this);
    }

    /**
     * The progress bar is shown before the adapter is set up. setupAdapter hides it again only
     * when tasks are already present.
     */
    private void startLoading() {
        isLoading = false;
        progressBar.setVisibility(View.VISIBLE);
        this.setupAdapter();
    }

    /**
     * A PeriodicLayoutRunnable, given the same handler, is posted to run after 1500 ms. A new
     * adapter is then built over the shared taskItems. A network load starts only when the list is
     * empty.
     */
    private void setupAdapter() {
        Runnable runnable = null;
        final Handler handler = new Handler();
        runnable = new PeriodicLayoutRunnable(this, handler);
        handler.postDelayed(runnable, 1500);
        this.taskAdapter = new CardAssignAdapter(this, taskItems,
                taskListView, taskInfo);
        taskListView.setAdapter(this.taskAdapter);
        if (this.taskItems == null || ListUtils.isEmpty(this.taskItems)) {
            this.requestTaskList();
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * The progress bar is shown first. When offline, no request is sent and a ReportErrorRunnable
     * is posted after 200 ms instead. When online, the employee id and periodArg are sent under
     * request code 1, and onItemChanged routes the reply to handleTaskObjectResponse.
     */
    private void requestTaskList() {
        progressBar.setVisibility(View.VISIBLE);
        if (!AppUtils2.isNetworkAvailable(this)) {
            Handler handler = new Handler();
            Runnable runnable = new ReportErrorRunnable(this);
            handler.postDelayed(runnable, 200L);
            return;
        }
        // Request
        this.listRequest = new ServerRequest();
        listRequest.setRequestCode(1);

        Map params = new HashMap();
        params.put(RequestKeys.enforcementId, taskInfo.getId());
        params.put("period", periodArg);
        listRequest.executeRequest(this, params,
                "taskAction.GetTaskListToAssignByEmployee", this);
    }

    /**
     * The popup is 90% of the screen width in portrait and 50% in landscape. For example,
     * 1080x1920 gives 972 px and 1920x1080 gives 960 px. The input is prefilled from the selected
     * item's rate, or else from the saved per-task comment. A counter shows how many of 2000
     * characters remain, and the template buttons are wired.
     */
    final void showCommentPopup() {
        final DisplayMetrics metrics = getBaseContext().getResources()
                .getDisplayMetrics();
        int popupWidth = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels * 90 / 100
                : metrics.widthPixels * 50 / 100;
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_comment_after_sign, null);
        this.commentDialog = new Dialog(this, R.style.MyDialogTheme);

        this.commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(view);
        commentDialog.getWindow().setLayout(popupWidth,
                LayoutParams.WRAP_CONTENT);
        this.commentDialog.setOnDismissListener(new CommentDialogDismissListener(this));

        this.commentDialog.setCanceledOnTouchOutside(true);

        TextView tvCount = view
                .findViewById(R.id.tv_result_daipart_assign_persion);
        commentInput = (ListenerEditText) view
                .findViewById(R.id.ed_result_daipart_assign_persion);
        // selectedItem must be non-null here, so showAssignPopup has to run before this popup.
        if (selectedItem.getRate() != null
                && !"".equals(selectedItem.getRate())) {
            commentInput.setText(selectedItem.getRate());
        } else {
            // Fall back to the comment saved for this task
            String account = AppUtils2.readPreference(this, (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0 ? GlobalInfo.fileSubDir : GlobalInfo.attachmentSubDir)
                    + taskInfo.getId() + "CARD_COMMENT", "");
            commentInput.setText(account);
        }
        // The caret is moved to the end of the prefilled text.
        commentInput.setSelection(commentInput.getText().toString().length());
        // With 150 prefilled characters the label reads "<note> (1850)". CardCommentWatcher keeps
        // it current as the user types.
        tvCount.setText(this.getResources().getString(
                R.string.document_sign_label_note)
                + " ("
                + (2000 - commentInput.getText().toString().length()) + ")");
        commentInput.addTextChangedListener(new CardCommentWatcher(this, tvCount));
        TextView tvCancel = view
                .findViewById(R.id.popup_update_cancel);
        TextView tvSelect = view
                .findViewById(R.id.popup_update_select);

        tvCancel.setOnClickListener(new CardAssignDismissClickListener(this));
        tvSelect.setOnClickListener(new CardAssignClickListener(this));
        tvSelectTemplate = (TextView) view.findViewById(R.id.tvSelectTemplate);
        tvSaveComment = (TextView) view.findViewById(R.id.tvSaveComment);
        // The save-template button starts hidden, and it is not shown here.
        tvSaveComment.setVisibility(View.GONE);

        tvSaveComment.setOnClickListener(new SaveCommentClickListener(this));
        tvSelectTemplate.setOnClickListener(new OpenCommentTemplateListener(this));
        this.commentDialog.show();
    }

    private TextView tvSelectTemplate;

    /**
     * When offline, a NotifyRunnable is posted after 200 ms and nothing is sent. When online, the
     * file is marked as signing under its file name plus "card", the sign button is hidden and a
     * CountUpDialog opens. The trimmed comment and selectedItem are then sent under
     * SIGN_REQUEST_CODE. commentInput comes from showCommentPopup, so that popup must have been
     * built first.
     */
    final void signByCasim() {
        boolean isNetwork = AppUtils2.isNetworkAvailable(this);
        if (!isNetwork) {
            Handler handler = new Handler();
            Runnable r;
            r = new NotifyRunnable(this);
            handler.postDelayed(r, 200L);
        } else {
            AppUtils2.markFileSigning(this, selectedItem.getFileName() + "card",
                    0);
            imgSign.setVisibility(View.GONE);
            ((View) imgSign.getParent()).setVisibility(View.GONE);
            taskAdapter.notifyDataSetChanged();
            countUpDialog = new CountUpDialog();
            countUpDialog.show(this, new ServerResponseCallback(this));
            signRequest = new ServerRequest();
            signRequest.setRequestCode(SIGN_REQUEST_CODE);
            MissionRequestBuilder builder = new MissionRequestBuilder();
            Map reqParams = builder.createTaskReportParams(commentInput
                    .getText().toString().trim(), selectedItem);
            signRequest.executeRequest(this, reqParams,
                    "Sign.SignByCASIM", this);
        }
    }

    /**
     * The value falls back to the bundled default support text when no preference is stored.
     */
    private void loadCustomerInfo() {
        this.customerInfo = AppUtils2.readPreference(this, "CustomerInfo",
                getResources().getString(R.string.supportCustomerInfoDefaut));
    }

    /**
     * The dialog cannot be cancelled by the user; cancel and key events go to
     * CardAssignCancelListener and CardAssignKeyListener. It is built here but not shown.
     */
    private void createLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog = null;
        }
        View view = LayoutInflater.from(this).inflate(
                R.layout.loading_view, null);
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(view);

        TextView textProgress = (TextView) view
                .findViewById(R.id.title_progress);
        textProgress.setText(this.getResources().getString(R.string.TEXT_LOADING));
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setOnCancelListener(new CardAssignCancelListener(this));

        loadingDialog.setOnKeyListener(new CardAssignKeyListener(this));
    }

    /**
     * When offline, a CancelSignOfflineRunnable is posted after 200 ms. When online, the loading
     * dialog is shown, which requires createLoadingDialog to have run, as onCreate does. Any
     * earlier cancel request is marked cancelled, and a new one is sent with type 1 under request
     * code 2.
     */
    final void cancelSignedFile() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            Handler handler = new Handler();
            Runnable runnable = new CancelSignOfflineRunnable(this);
            handler.postDelayed(runnable, 200L);
            return;
        }
        this.loadingDialog.show();
        if (this.cancelRequest != null) {
            this.cancelRequest.setCancelled(true);
            this.cancelRequest = null;
        }
        this.cancelRequest = new ServerRequest();
        this.cancelRequest.setRequestCode(2);
        Map params = new HashMap();
        params.put(RequestKeys.enforcementId, taskInfo.getId());
        params.put("type", 1);
        this.cancelRequest.executeRequest(this, params,
                "taskAction.CancelSignedTaskFileByEmployee", this);
    }

    /**
     * The loading dialog is created on demand. The trimmed comment is sent as a TemplateItem in
     * category "sign" under templateRequestCode. When the save succeeds, onItemChanged hides the
     * save button and records lastComment.
     */
    final void saveCommentTemplate() {
        if (this.loadingDialog == null) {
            this.createLoadingDialog();
        }
        loadingDialog.show();
        TemplateItem item = new TemplateItem(commentInput.getText().toString().trim(), false, "");
        TemplateApi templateApi = new TemplateApi();
        templateApi.requestSaveTemplate(item, templateRequestCode, this, this, "sign");
    }


    /**
     * Pixels are divided by densityDpi/160 and rounded. At 480 dpi the factor is 3, so 300 px
     * gives 100 and 301 px also rounds to 100.
     */
    public int toDp(int px) {
        int dp = Math.round(px
                / (getResources().getDisplayMetrics().densityDpi / 160f));
        return dp;
    }

    @Override
    public void onOpen() {

        // The assign dialog is closed only while the current task's file is flagged as signing.
        if (!isFileSigning) {
            return;
        }
        if (assignDialog != null) {
            assignDialog.dismiss();
        }
    }

    /**
     * Routes each server result by its request code: 1 for the task list, 2 for cancelling a
     * signature, 3 for the export, templateRequestCode for saving a template and 5 for signing.
     * Cases 2, 3 and templateRequestCode close the loading dialog before handling the result.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        switch (requestCode) {
            case 1:
                this.handleTaskObjectResponse(result, requestCode);
                break;
            case 2:
                this.dismissLoading();
                this.handleCancelSignResponse(result);
                break;
            case 3:
                // The finished export request is marked cancelled and dropped, so a later
                // exportTaskList starts from null.
                this.exportRequest.setCancelled(true);
                exportRequest = null;
                this.dismissLoading();
                this.handleTaskArrayResponse(result, requestCode);
                break;
            case templateRequestCode:
                dismissLoading();
                TemplateApi templateApi = new TemplateApi();
                boolean succeed = templateApi.handleSaveResponse(result, this);
                if (succeed) {
                    tvSaveComment.setVisibility(View.GONE);
                    lastComment = commentInput.getText().toString().trim();
                }
                break;
            case SIGN_REQUEST_CODE:
                // The count-up dialog is closed and told to suppress its own callback, so the sign
                // result is handled only here. The sign request is then marked cancelled and
                // released.
                if (countUpDialog != null) {
                    countUpDialog.dismiss();
                    countUpDialog.setSuppressCallback(true);
                    signRequest.setCancelled(true);
                    signRequest = null;
                }
                DialogHelper.dismissCurrent();
                this.handleSignResponse(result);
                // The stored sign file id is cleared after every sign reply, whatever the outcome.
                AppUtils2.clearSignFileId(this);
                break;
        }
    }

    /**
     * Every view except an EditText gets HideKeyboardTouchListener, so a touch anywhere outside an
     * input reaches that listener. The method then recurses into each child of a ViewGroup. For
     * example, a layout holding a TextView and an EditText gives the listener to the layout and
     * the TextView only.
     */
    public void setTouchListenerRecursive(View rootv) {
        if (!(rootv instanceof EditText))
            rootv.setOnTouchListener(new HideKeyboardTouchListener(this));
        if (rootv instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootv).getChildCount(); i++) {
                View innerView = ((ViewGroup) rootv).getChildAt(i);
                setTouchListenerRecursive(innerView);
            }
        }
    }

    /**
     * Builds the approve or reject dialog from WorkQueryParams fields. getIncludeDone picks
     * approve or reject. getOffset "1" makes the dialog read-only, disabling the text and the
     * approve button and hiding the type picker. getFilterCode supplies the existing text. The
     * remaining count is 2000 minus that text's length, so 40 characters show 1960.
     */
    public void showChangeStateDialog(WorkQueryParams item) {
        isApproveAction = item.getIncludeDone();
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        int popupWidth = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels * 90 / 100
                : metrics.widthPixels * 50 / 100;
        View view = LayoutInflater.from(this).inflate(
                R.layout.popup_change_state_work, null);
        Dialog dialog = new Dialog(this, R.style.MyDialogTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(popupWidth, LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.setCanceledOnTouchOutside(true);

        TextView tvCancel = view
                .findViewById(R.id.tvCancel);
        TextView tvApproval = view
                .findViewById(R.id.tvApprove);
        TextView tvContent = view
                .findViewById(R.id.tvMarkContent);
        TextView tvType = (TextView) view.findViewById(R.id.tv_dipart_combine);
        tvType.setText(this.getResources().getString(
                isApproveAction ? R.string.text_approve
                        : R.string.str_btn_reject_task));
        EditText editContent = (EditText) view
                .findViewById(R.id.editContent);

        if (item.getOffset().equals("1")) {
            editContent.setEnabled(false);
        } else {
            editContent.setEnabled(true);
        }
        editContent.setText(item.getFilterCode());

        ImageView imgCombine = (ImageView) view
                .findViewById(R.id.img_choose_dipart);
        // Approving shows a plain title with the count. Rejecting shows an HTML resource string
        // that takes the count as its argument.
        tvContent
                .setText(isApproveAction ? this.getResources().getString(
                        R.string.title_comment)
                        + " ("
                        + (2000 - item.getFilterCode().length()) + ")" : Html
                        .fromHtml(this
                                .getResources()
                                .getString(
                                        R.string.title_reason_html,
                                        2000 - item.getFilterCode().length())));

        tvApproval.setOnClickListener(new SubmitCommentListener(this, item,
                editContent, dialog));

        if (item.getOffset().equals("1")) {
            tvApproval.setTextColor(getResources().getColor(R.color.GRAY_COLOR));
            tvApproval.setEnabled(false);
            imgCombine.setVisibility(View.INVISIBLE);
            ((View) imgCombine.getParent()).setVisibility(View.INVISIBLE);
        } else {
            tvApproval
                    .setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
            tvApproval.setEnabled(true);
            imgCombine.setVisibility(View.VISIBLE);
            ((View) imgCombine.getParent()).setVisibility(View.VISIBLE);
            imgCombine
                    .setOnClickListener(new ActionMenuListener(this, tvType,
                            tvContent, editContent));
        }

        tvCancel.setOnClickListener(new CancelDialogListener(this, dialog));
        editContent.addTextChangedListener(new CommentCounterWatcher(this, tvContent));
        editContent.setOnTouchListener(new EditContentTouchListener(this));
        // The keyboard-hiding listener is attached to the whole dialog tree under rootv, which
        // skips the EditText.
        setTouchListenerRecursive(view.findViewById(R.id.rootv));
        dialog.show();
    }

    /**
     * Records the item as selectedItem for the comment and sign steps that follow. Any assign
     * dialog already open is dismissed, so only one exists. The new dialog shows the item's title
     * and sender, and tapping the sender runs ReloadClickListener.
     */
    public void showAssignPopup(RatingWorkSignItem item) {
        selectedItem = item;
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        int popupWidth = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels * 90 / 100
                : metrics.widthPixels * 50 / 100;
        View view = LayoutInflater.from(this).inflate(
                R.layout.popup_sign_assign_singer, null);
        if (this.assignDialog != null) {
            assignDialog.dismiss();
            assignDialog = null;
        }
        assignDialog = new Dialog(this, R.style.MyDialogTheme);

        assignDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        assignDialog.setContentView(view);
        assignDialog.getWindow().setLayout(popupWidth,
                LayoutParams.WRAP_CONTENT);
        assignDialog.setOnDismissListener(new EmptyDismissListener(this));
        assignDialog.setOnKeyListener(new BackKeyListener(this));
        assignDialog.setCanceledOnTouchOutside(true);
        TextView title = (TextView) view.findViewById(R.id.tv1);
        TextView state = (TextView) view.findViewById(R.id.tv2);
        TextView sender = (TextView) view.findViewById(R.id.tv3);
        title.setText(Html.fromHtml(getResources()
                .getString(R.string.task_persion_user_perform_other_font, selectedItem.getTitle())));
        state.setText(Html.fromHtml(getResources().getString(
                R.string.state_sign)));
        sender.setText(selectedItem.getSender());
        sender.setOnClickListener(new ReloadClickListener(this));

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSelect = view.findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(new DismissDialogClickListener(this));
        tvSelect.setOnClickListener(new ConfirmSignClickListener(this));

        assignDialog.show();
    }

    public void onSignMessage(String msg) {

    }

    /**
     * When offline, a -1 error is shown and nothing is downloaded. Otherwise the file-id request
     * is built from the record's name, path and id fields, using the layout set up in
     * parseTaskObject, and Files.DownloadContentFile is fetched.
     */
    public void downloadFile(String file, SummaryRecord attachment) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showError(-1, "", CardAssignActivity.this);
            return;
        }

        MissionRequestBuilder builder = new MissionRequestBuilder();
        Map reqParams = builder.createFileIdParams(file,
                attachment.getSecond(), attachment.getThird(),
                attachment.getFirst());
        DownloadManager downloadMgr = new DownloadManager(this,
                attachment.getSecond(), "TaskPersionDetai", null,
                getResources().getString(R.string.log_type_congviec),
                attachment.getFirst(), attachment.getThird());
        downloadMgr
                .startDownload(reqParams, "Files.DownloadContentFile");
    }


    /**
     * Clears the sign file id and closes the assign dialog. It then empties both lists and reloads
     * through startLoading, so the buttons are recomputed from the server. The done action is
     * broadcast at the end. onSave runs the same steps.
     */
    @Override
    public void onClose() {
        AppUtils2.clearSignFileId(this);
        if (assignDialog != null) {
            assignDialog.dismiss();
        }
        imgSign.setVisibility(View.GONE);
        ((View) imgSign.getParent()).setVisibility(View.GONE);
        if (taskItems != null) {
            taskItems.clear();
        }
        if (fileAttachments != null) {
            fileAttachments.clear();
        }
        this.taskAdapter.notifyDataSetChanged();
        this.startLoading();
        Intent intent;
        intent = new Intent("broadcast_sign_card_assign_done");
        sendBroadcast(intent);
    }

    /**
     * When offline, a ResetLoadingRunnable is posted after 200 ms. Otherwise the item's sender and
     * status are used as the file name and path, and the storage location is added only when
     * getRatingNote is non-empty.
     */
    public void downloadAssignFile(RatingWorkSignItem item) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            Handler handler = new Handler();
            Runnable runnable = new ResetLoadingRunnable(this);
            handler.postDelayed(runnable, 200L);
            return;
        }

        MissionRequestBuilder builder = new MissionRequestBuilder();
        Map reqParams = builder.createFileIdParams("1", item.getSender(),
                item.getStatus(), "");
        if (item.getRatingNote() != null && item.getRatingNote().length() > 0) {
            reqParams.put("storage", item.getRatingNote());
        }
        DownloadManager downloadMgr = new DownloadManager(this,
                item.getSender(), "cardAssign", item, getResources().getString(
                R.string.log_type_congviec), "", item.getStatus());
        downloadMgr
                .startDownload(reqParams, "Files.DownloadContentFile");
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. Only the confirm view's
     * DismissDialogListener closes it. It is shown before its views are filled in.
     */
    public void showOtpConfirm(String title) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.popup_setting_otp_confirm, null);
        Dialog otpDialog = new Dialog(this, R.style.MyDialogTheme);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setContentView(view);
        otpDialog.setCancelable(false);

        otpDialog.show();

        TextView tvConfirm = view
                .findViewById(R.id.tv_confirm);
        TextView textTile = (TextView) view.findViewById(R.id.tile);
        textTile.setText(title);
        tvConfirm.setOnClickListener(new DismissDialogListener(this, otpDialog));
    }

    /**
     * This is safe to call before the dialog exists, because it skips a null dialog.
     */
    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        if (this.assignDialog != null) {
            assignDialog.dismiss();
        }
    }

    /**
     * This runs the same sequence as onClose: clear the sign id, dismiss, empty the lists, reload
     * and broadcast done.
     */
    @Override
    public void onSave() {
        AppUtils2.clearSignFileId(this);
        if (this.assignDialog != null) {
            assignDialog.dismiss();
        }
        imgSign.setVisibility(View.GONE);
        ((View) imgSign.getParent()).setVisibility(View.GONE);
        if (taskItems != null) {
            taskItems.clear();
        }
        if (fileAttachments != null) {
            fileAttachments.clear();
        }
        this.taskAdapter.notifyDataSetChanged();
        this.startLoading();
        Intent intent;
        intent = new Intent("broadcast_sign_card_assign_done");
        sendBroadcast(intent);


    }

    /**
     * Equal width and height count as square, a narrower width as portrait and anything else as
     * landscape. For example, 1080x1920 is portrait and 1920x1080 is landscape.
     */
    public int getScreenOrientation() {
        Display getOrient = getWindowManager().getDefaultDisplay();
        int orientation = ORIENTATION_PORTRAIT;
        // a square display is reported as its own orientation
        if (getOrient.getWidth() == getOrient.getHeight()) {
            orientation = ORIENTATION_SQUARE;
        } else {
            //check for landscape orientation
            if (getOrient.getWidth() < getOrient.getHeight()) {
                orientation = ORIENTATION_PORTRAIT;
            } else {
                orientation = ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    /**
     * The loading dialog is shown before the network check, so the offline path posts
     * ResetLoadingTask after 200 ms. When online, any earlier export is marked cancelled and a new
     * one is sent under request code 3. It carries type "1", the unit name and code, periodValue,
     * taskInfo and the current taskItems. The reply leads to handleTaskArrayResponse and then the
     * assign popup.
     */
    public void exportTaskList() {
        this.loadingDialog.show();
        if (!AppUtils2.isNetworkAvailable(this)) {
            Handler handler = new Handler();
            Runnable runnable = new ResetLoadingTask(this);
            handler.postDelayed(runnable, 200L);
            return;
        }
        if (exportRequest != null) {
            exportRequest.setCancelled(true);
            exportRequest = null;
        }
        exportRequest = new ServerRequest();
        exportRequest.setRequestCode(3);
        String type = "1";
        // Unit name and code come from unitIndex, which must be a valid index into
        // GlobalInfo.recentList.
        String unitName = ((CodeName) GlobalInfo.recentList.get(unitIndex)).getName();
        String unitCode = ((CodeName) GlobalInfo.recentList.get(unitIndex)).getCode();
        MissionRequestBuilder builder = new MissionRequestBuilder();
        Map reqParams = builder.createEmployeeTaskParams(type, unitName, unitCode,
                periodValue, taskInfo, taskItems);
        exportRequest.executeRequest(this, reqParams,
                "taskAction.exportListTaskFile", this);
    }


    /**
     * Asks the user to confirm cancelling the signature. Tapping outside or the close view
     * dismisses it, and the confirm view is handled by ConfirmDismissClickListener.
     */
    public void showCancelSignConfirm() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.popup_setting_sign_confirm, null);

        Dialog confirmDialog = new Dialog(this, R.style.MyDialogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(view);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.show();
        TextView textTile = (TextView) view.findViewById(R.id.tile);
        textTile.setText(this.getResources().getString(
                R.string.title_confirm_cancel_signed));
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_close);
        tvCancel.setOnClickListener(new DialogCancelClickListener(this, confirmDialog));
        tvConfirm.setOnClickListener(new ConfirmDismissClickListener(this, confirmDialog));
    }

    /**
     * The back icon goes back. The create icon opens CreateOrEditWorkActivity with taskInfo under
     * "oject", sourceType 5, the unit name as orgID and KEY_CREATE 1. Its result code is 1, which
     * onActivityResult does not handle. The sign button depends on signedState.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ic_back) {
            onBackPressed();
        } else if (id == R.id.icon_create_task) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("oject", taskInfo);

            Intent intent = new Intent(this, CreateOrEditWorkActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtras(bundle);
            intent.putExtra("sourceId", "");
            intent.putExtra("sourceName", "");
            intent.putExtra("sourceType", 5);
            intent.putExtra("orgID", ((CodeName) GlobalInfo.recentList.get(unitIndex)).getName());
            intent.putExtra("KEY_CREATE", 1);
            startActivityForResult(intent, 1);
        } else if (id == R.id.button_sign) {
            // A signed card leads to the cancel confirmation. Any other state starts the export
            // that opens the assign popup.
            if (signedState.equals("1")) {
                this.showCancelSignConfirm();
            } else
                this.exportTaskList();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyDisplaySettings(this);
    }

    /**
     * The order matters. The layout must be set before initViews, and the extras must be read
     * first because initViews uses taskInfo. The loading dialog is built after startLoading, but
     * before any click can reach cancelSignedFile or exportTaskList. The bundle extras must be
     * present, or the getSerializable call fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyDisplaySettings(this);
        setContentView(R.layout.card_assign_layout);
        // The overlay check exists only from API 23, so older releases keep canShowPopup true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canShowPopup = Settings.canDrawOverlays(this);
        }
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        taskInfo = (RecipientInfo) bundle.getSerializable("BUNDLE_DATA_ITEM_TASK");
        String arrayListRatioConfig = bundle.getString("arrayListRatioConfig");
        unitIndex = bundle.getInt("indexUnit");
        periodArg = bundle.getString("period");

        this.parseRatioConfigs(arrayListRatioConfig);

        this.loadCustomerInfo();
        this.initViews();
        this.bindListeners();
        // MissionRequestBuilder's static pendingCallback is pointed at this activity, and
        // activeCallback is cleared. onDestroy clears activeCallback again.
        MissionRequestBuilder.pendingCallback = this;
        MissionRequestBuilder.activeCallback = null;

        this.setBackListener();

        if (!isRestored) {
            this.startLoading();
        } else {
            this.taskListView.setAdapter(this.taskAdapter);
        }
        IntentFilter mIntentFilter;
        // RefreshReceiver listens for "broadsact_signCard", the same action this screen sends
        // after some sign failures. ChangeReceiver listens for "sign_false". A failure to register
        // is logged, and onCreate continues.
        mIntentFilter = new IntentFilter("broadsact_signCard");
        refreshReceiver = new RefreshReceiver(this);
        try {
            this.registerReceiver(refreshReceiver, mIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.createLoadingDialog();

        IntentFilter signFalseFilter = new IntentFilter("sign_false");
        changeReceiver = new ChangeReceiver(this);
        try {
            this.registerReceiver(changeReceiver, signFalseFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.unregisterReceiver(refreshReceiver);
            this.unregisterReceiver(changeReceiver);
            MissionRequestBuilder.activeCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button's meaning is shown as a tooltip. For the sign button, the tooltip depends on
     * signedState. Other views return true without a tooltip, so the long click is still consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        String desc = "";
        switch (v.getId()) {
            case R.id.icon_create_task:
                desc = this.getResources().getString(
                        R.string.description_button_create_task);
                break;
            case R.id.button_sign:
                desc = signedState.equals("1") ? this.getResources().getString(
                        R.string.task_approval_cancel_title) : this.getResources()
                        .getString(R.string.task_card_asign_title);
                break;
            default:
                return true;
        }
        AppUtils2.showTooltip(this, desc, v);
        return true;
    }


    @Override
    protected void onResume() {
        // The shared flag is set again here as well as in onStart, so it is true whenever the
        // screen is in the foreground.
        isActive = true;
        super.onResume();

    }
}
