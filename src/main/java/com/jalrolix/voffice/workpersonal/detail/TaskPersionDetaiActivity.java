/*
 * Shows one task's details and lets the user act on it: receive, unreceive, update progress,
 * approve, reject, rate, edit, close or delete. onCreate reads the task id and display flags from
 * the intent extras, builds the views, and reloadAll sends four server requests; loadTaskDetail
 * then sends two more keyed on a parent id it derives from the detail. Every request passes this
 * activity as its callback along with an ACTION_* request code, and onItemChanged uses that code
 * to route the reply to the detail, list or action handler. The views, adapters, backing lists,
 * per-request loading flags and one shared progress dialog are fields that all of these handlers
 * read and update. Action replies that succeed re-request the detail and history and broadcast
 * "broadsact_work_update".
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.text.link.LinkApplier;
import com.text.link.LinkSpec;
import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.adapter.FileAttachAdapter;
import com.jalrolix.constants.TaskConstants;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.StatusListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.DownloadManager;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.workpersonal.CheckableItem;
import com.jalrolix.voffice.workpersonal.WorkPersonalItem;
import com.jalrolix.voffice.workpersonal.approve.CommentDialog;
import com.jalrolix.voffice.workpersonal.approve.DeleteTaskPopup;
import com.jalrolix.voffice.workpersonal.approve.RejectTaskDialog;
import com.jalrolix.voffice.workpersonal.approve.TaskApproveDialog;
import com.jalrolix.voffice.workpersonal.approve.TaskApproveDialog2;
import com.jalrolix.voffice.workpersonal.approve.UpdateTaskPopup;
import com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onClick passes this activity to the update popup, the approve and reject dialogs and the comment
 * dialogs. The overridden callbacks onTaskUpdate, onApprove and onNameSelected each forward what
 * they receive, together with taskId, to the matching request method. onStatusChanged reacts to
 * receive or unreceive outcomes, and onItemChanged receives every ServerRequest reply.
 */
public class TaskPersionDetaiActivity extends Activity implements
        View.OnClickListener, View.OnLongClickListener, ItemChangeListener,
        StatusListener, ApproveCallback, NameSelectedListener, TaskUpdateCallback {
    /**
     * Each list here is handed by reference to its adapter in initViews. The loaders therefore
     * clear and refill the same list object and then notify the adapter. Assigning a new list to
     * one of these fields would leave its adapter showing the old list.
     */
    ArrayList requestContentList;
    ArrayList receiverHistoryList;
    ArrayList attachmentList;
    ArrayList sourceTaskList;
    ArrayList progressHistoryList;
    Context context;
    Activity activity;
    TaskRequestAdapter requestContentAdapter;
    String taskId;

    /**
     * onActivityResult reloads the four base requests when this request code comes back. Request
     * code 0 is used separately for the edit screen opened by openEditTask.
     */
    private static final int REQUEST_REFRESH = 100;

    /**
     * Request codes are set on each ServerRequest and handed back to onItemChanged. Codes 2, 4, 5,
     * 6 and 7 are list replies and go to handleListResponse, codes 3, 8, 9 and 10 are action
     * replies and go to handleActionResponse, and code 1 is the detail reply. Approve and reject
     * call the same server method but carry different codes, so each gets its own success and
     * failure messages.
     */
    private final static int ACTION_TASK_DETAIL = 1;
    private final static int ACTION_UPDATE_HISTORY = 2;
    private final static int ACTION_UPDATE_PROCESS = 3;
    private final static int ACTION_FILE_ATTACHMENT = 4;
    private final static int ACTION_SOURCE_TASK = 5;
    private final static int ACTION_RECEIVER_HISTORY = 6;
    private final static int ACTION_REQUEST_LIST = 7;
    private final static int ACTION_CLOSE_TASK = 8;
    private final static int ACTION_APPROVE_PROCESS = 9;
    private final static int ACTION_REJECT_PROCESS = 10;
    /**
     * Static, so its value is shared by every instance of this activity. This class only reads it,
     * handing it to DeleteTaskPopup when the delete entry is tapped and a detail has loaded.
     */
    public static ValueSelectedListener deleteTaskHandler;


    /**
     * Comes from the KEY_FROM extra. A value of 1 or 3 hides the action buttons after every detail
     * load. Any other value, including 0 when the extra is absent, shows the buttons according to
     * the task's permission flags.
     */
    private int fromKey;

    /**
     * The list row this screen was opened from, taken from the ITEM_TASK extra, and it may be
     * null. It supplies position for the edit broadcast and the extension text behind the overdue
     * label in bindTaskDetail.
     */
    private WorkPersonalItem workItem;
    private ImageView backButton;
    private TextView processView;
    private TextView nameContentView;
    private TextView resultView;
    private TextView noteAssignView;
    private TextView timeView;
    private TextView statusTaskView;
    private TextView userAssignView;
    private TextView userPerformView;
    private TextView departStatusView;
    private TextView statusCommentView;
    private TextView statusGetView;
    private TextView commentView;
    private TextView attachCountView;
    private TextView sourceCountView;
    private TextView progressCountView;
    private TextView requestCountView;
    private TextView receiverCountView;
    private ExpandableLayout contentLayout;
    private ExpandableLayout attachLayout;
    private ExpandableLayout sourceLayout;
    private ExpandableLayout progressLayout;
    private ExpandableLayout requestLayout;
    private ExpandableLayout taskFromMissLayout;
    private LinearListView receiverListView;
    private LinearListView attachListView;
    private LinearListView sourceListView;
    private LinearListView progressListView;
    private LinearListView requestListView;
    ImageView contentIcon;
    ImageView attachIcon;
    ImageView sourceIcon;
    ImageView progressIcon;
    ImageView requestIcon;
    ImageView receiverIcon;
    private ImageButton moreButton;
    private ImageButton updateButton;
    private ImageButton receiveButton;
    private ImageButton unreceiveButton;
    private ImageButton approveButton;
    private ImageButton rejectButton;
    private ImageButton ratingButton;
    private ProgressBar progressBar;
    private RelativeLayout processLayout;
    private LinearLayout moreLayout;
    private LinearLayout deleteLayout;
    private LinearLayout modifyLayout;
    private LinearLayout closeLayout;
    /**
     * These dialogs are kept in fields so onConfigurationChanged can resize the ones already
     * created. The two comment dialogs are built once and re-shown on later taps, while the
     * approve and rating dialogs are dismissed and rebuilt on each tap.
     */
    private Dialog historyUpdateDialog;
    private Dialog historyReceiveDialog;
    private UpdateTaskPopup updateTaskPopup;
    private RejectTaskDialog rejectDialog;
    private TaskApproveDialog2 approveDialog;
    private CommentDialog receiveCommentDialog;
    private CommentDialog unreceiveCommentDialog;
    private TaskApproveDialog ratingDialog;
    private CheckableItem checkableItem;
    private ImageView mailAssignIcon;
    private ImageView smsAssignIcon;
    private ImageView mobileAssignIcon;
    private ImageView mailPerformIcon;
    private ImageView smsPerformIcon;
    private ImageView mobilePerformIcon;

    /**
     * Overwritten by every request method, so it only refers to the most recent request. Replies
     * are told apart by their request code, not by this object, and reloadAll relies on that by
     * issuing four requests back to back without waiting.
     */
    private ServerRequest serverRequest;
    /**
     * A single progress dialog covers all requests. showLoading creates it only while this is
     * null, and dismissLoading nulls it again, so the next request opens a fresh one.
     */
    private ProgressDialog loadingDialog;
    private FileAttachAdapter attachmentAdapter;
    private SourceListAdapter sourceTaskAdapter;
    private ProcessHistoryAdapter receiverHistoryAdapter;
    private TaskProcessAdapter progressHistoryAdapter;
    /**
     * Set by loadTaskDetail from the first successful detail reply and replaced on each later one.
     * Most onClick branches, openEditTask and downloadAttachment read it.
     */
    TaskDetail taskDetail;
    /**
     * There is one flag per detail or list request. Each is set true when its request is issued
     * and set false when its reply is handled or when the request is skipped for lack of network.
     * dismissLoading closes the dialog only once all six are false. Action requests such as
     * approve or close have no flag of their own.
     */
    private boolean detailLoading = false;
    private boolean updateLoading = false;
    private boolean sourceLoading = false;
    private boolean attachLoading = false;
    private boolean receiverLoading = false;
    private boolean requestLoading = false;
    /**
     * Limits the generic error dialog for list replies to one showing. Each list request sets it
     * back to false right after it is issued, so a new batch can show the error once more.
     */
    private boolean errorShown = false;
    /**
     * Filled from resources in onCreate before initViews and before any reply can arrive. It
     * replaces empty content, result and comment values in the detail text and the history
     * dialogs.
     */
    private String defaultText = "";
    /**
     * Records whether the more panel is shown. The more button toggles the panel from this flag,
     * and each entry inside the panel hides the panel again before acting.
     */
    private boolean moreVisible = false;
    /**
     * Copied from workItem in onCreate and stays 0 when there is none. loadTaskDetail puts it into
     * the VALUE_EDIT broadcast item through setPosition.
     */
    private int position = 0;
    /**
     * Set after the edit screen returns RESULT_OK, and it makes loadTaskDetail broadcast a
     * VALUE_EDIT item. Nothing in this class sets it back to false, so every later detail load
     * also sends that broadcast.
     */
    private boolean refreshNeeded = false;
    /**
     * Comes from the TYPE_BUNDLE extra and defaults to 0. After each detail reply, 1 hides the
     * action buttons and the rating button, 2 hides the action buttons but shows rating, and any
     * other value hides only rating.
     */
    private int typeBundle = 0;
    /**
     * Holds the close-task confirmation built by showConfirmCloseDialog. handleCloseResponse
     * dismisses it when the server reports success.
     */
    Dialog logoutDialog;
    /**
     * Handed to UpdateTaskPopup. loadProgressHistory replaces it with the first history entry's
     * ratingPoint minus one when that value is positive, so a server 4 becomes 3 and a server 0
     * stays 0. Until a history reply carries the field, the initial 2 is used.
     */
    int ratingPoint = 2;

    /**
     * Returns 0 when both strings parse to the same instant, -1 when date2 is later than date1,
     * and 1 when date2 is earlier. For example, date1 on the 3rd and date2 on the 5th of the same
     * month give -1.
     */
    private int compareDates(String date1, String date2) {
        // DateFormat.parse(String) reads from the start of the text and does not need to consume
        // all of it. Values carrying text after the day part are therefore compared by day only.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date fromDate = new Date();
        Date toDate = new Date();
        try {
            fromDate = dateFormat.parse(date1);
            toDate = dateFormat.parse(date2);
            if (fromDate.compareTo(toDate) == 0)
                return 0;
            if (toDate.after(fromDate))
                return -1;

        } catch (ParseException e) {
            // A parse failure also returns 0, so callers cannot tell an unreadable date from two
            // equal ones.
            e.printStackTrace();
            return 0;
        }
        return 1;
    }

    /**
     * fromKey 1 or 3 hides every action button regardless of permissions. Case 2 and every other
     * value show each button according to the detail's permission flags.
     */
    private void updateButtonsForStatus(int fromKey, TaskDetail detail) {
        switch (fromKey) {
            case 1:
            case 3:
                hideActionButtons();
                break;
            case 2:
                updateActionButtons(detail);
                break;
            default:
                updateActionButtons(detail);
                break;
        }
    }

    /**
     * Builds the label followed by source, and makes only the source part a link that runs
     * AttachUploadListener. Type "1" uses the note-assign label and any other type uses the
     * rate-assign label. bindTaskDetail calls this only with flag "1" or "3".
     */
    private void setClickableNote(TextView view, String source, String type) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();

        if (AppUtils2.equalsIgnoreCaseText(type, "1")) {
            spanBuilder.append(Html.fromHtml(getResources().getString(
                    R.string.task_persion_note_asign)));
            // Lengths are taken from the rendered label with HTML tags removed, because that is
            // the text actually appended to spanBuilder. For example, a label rendering to 12
            // characters followed by an 8-character source gives a link span from 12 to 20.
            int start = Html.fromHtml(
                    getResources().getString(R.string.task_persion_note_asign)).length();
            int end = Html.fromHtml(getResources().getString(
                    R.string.task_persion_note_asign)).length();
            spanBuilder.append(source);
            end = end + source.length();
            LinkSpec link = new LinkSpec();
            link.setStart(start);
            link.setEnd(end);
            link.setBuilder(spanBuilder);
            link.setText(source);
            link.setClickListener(new AttachUploadListener(this));
            LinkApplier.addLink(link);
            // LinkApplier gets the builder together with the text colour from resources and
            // applies them to the view.
            LinkApplier.applyTo(view, spanBuilder, context.getResources().getColor(R.color.text_color));
        } else {
            // Mirrors the "1" branch exactly but uses the rate-assign label, so the link again
            // starts at that label's rendered length.
            spanBuilder.append(Html.fromHtml(getResources().getString(
                    R.string.task_persion_rate_asign)));
            int start = Html.fromHtml(
                    getResources().getString(R.string.task_persion_rate_asign))
                    .length();
            int end = Html.fromHtml(getResources().getString(
                    R.string.task_persion_rate_asign)).length();
            spanBuilder.append(source);
            end = end + source.length();
            LinkSpec link = new LinkSpec();
            link.setStart(start);
            link.setEnd(end);
            link.setBuilder(spanBuilder);
            link.setText(source);
            link.setClickListener(new AttachUploadListener(this));
            LinkApplier.addLink(link);
            LinkApplier.applyTo(view, spanBuilder, context.getResources().getColor(R.color.text_color));
        }
    }

    /**
     * Handles the reply for ACTION_TASK_DETAIL. On code 200 it parses the JSON object and binds
     * it, then applies the typeBundle overrides to the buttons.
     */
    private void handleTaskDetailResponse(ServiceResult result) {
        int resultCode = result.getCode();
        switch (resultCode) {
            case 200:
                try {
                    JSONObject jsonObj = new JSONObject(result.getData());
                    // loadTaskDetail ends in bindTaskDetail, which calls updateButtonsForStatus.
                    // The typeBundle rules below run afterwards, so they override the
                    // permission-based button state.
                    loadTaskDetail(jsonObj);
                    if (typeBundle == 1) {
                        hideActionButtons();
                        ratingButton.setVisibility(View.GONE);
                        ((View) ratingButton.getParent()).setVisibility(View.GONE);
                    } else if (typeBundle == 2) {
                        hideActionButtons();
                        ratingButton.setVisibility(View.VISIBLE);
                        ((View) ratingButton.getParent()).setVisibility(View.VISIBLE);
                    } else {
                        ratingButton.setVisibility(View.GONE);
                        ((View) ratingButton.getParent()).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Codes 801 and 802 send the user to the login screen and close this activity.
            case 802:
            case 801:
                redirectToLogin();
                finish();
                break;
            // A 404 is ignored silently, while 806 shows a short no-access toast. Any code not
            // listed gets the generic error dialog.
            case 404:
                break;
            case 806:
                Toast.makeText(context, getResources().getString(R.string.str_task_not_access),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                DialogUtils.showMessage(404, "", context);
                break;
        }
        // Cleared for every result code, including a JSON failure under 200. Without this the
        // shared loading dialog could never close.
        detailLoading = false;
        dismissLoading();
    }


    /**
     * Handles every list reply. The JSON array is parsed before the result code is checked, and
     * the code argument picks which list to fill and which loading flag to clear.
     */
    private void handleListResponse(ServiceResult result, int code) {
        // If parsing fails, jsonArray stays null. Each loader then fails inside its own try block
        // after clearing its list, so that section ends up empty.
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(result.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int resultCode = result.getCode();
        switch (resultCode) {
            // Only a 200 reply fills a list. The inner switch maps the request code to the loader
            // for attachments, progress history, request contents, receiver history or source
            // tasks.
            case 200:
                switch (code) {
                    case ACTION_FILE_ATTACHMENT:
                        loadAttachmentList(jsonArray);
                        break;
                    case ACTION_UPDATE_HISTORY:
                        loadProgressHistory(jsonArray);
                        break;
                    case ACTION_REQUEST_LIST:
                        loadRequestContents(jsonArray);
                        break;
                    case ACTION_RECEIVER_HISTORY:
                        loadReceiverHistory(jsonArray);
                        break;
                    case ACTION_SOURCE_TASK:
                        loadSourceTasks(jsonArray);
                        break;
                }
                break;
            case 802:
            case 801:
                redirectToLogin();
                finish();
                break;
            // 404 and 806 are silent for list replies, unlike the detail reply, which shows a
            // toast for 806.
            case 404:
            case 806:
                break;
            default:
                // Several list replies can fail at the same time. errorShown makes only the first
                // of them show the generic error dialog.
                if (!errorShown) {
                    DialogUtils.showMessage(404, "", context);
                    errorShown = true;
                }
                break;
        }

        // The loading flag is cleared for every result code, so a failed list reply still lets the
        // loading dialog close.
        switch (code) {
            case ACTION_UPDATE_HISTORY:
                updateLoading = false;
                break;
            case ACTION_FILE_ATTACHMENT:
                attachLoading = false;
                break;
            case ACTION_RECEIVER_HISTORY:
                receiverLoading = false;
                break;
            case ACTION_REQUEST_LIST:
                requestLoading = false;
                break;
            case ACTION_SOURCE_TASK:
                sourceLoading = false;
                break;
        }
        dismissLoading();
    }

    /**
     * Each permission flag equal to "1" shows its control, and any other value hides it. Buttons
     * in the bottom bar also hide or show their parent view, so a hidden button leaves no empty
     * slot. Delete, modify and close sit in the more panel rather than the bar. Does nothing when
     * the detail or its permission object is null.
     */
    private void updateActionButtons(TaskDetail detail) {
        if (detail != null && detail.getPermission() != null) {
            boolean showMore;
            if (detail.getPermission().getDeleteFlag().equals("1")) {
                deleteLayout.setVisibility(View.VISIBLE);
                showMore = true;
            } else {
                deleteLayout.setVisibility(View.GONE);
                showMore = false;
            }
            if (detail.getPermission().getModifyFlag().equals("1")) {
                modifyLayout.setVisibility(View.VISIBLE);
                showMore = true;
            } else {
                modifyLayout.setVisibility(View.GONE);
            }
            detail.getPermission().getExtraFlag().equals("1");
            if (detail.getPermission().getReceiveFlag().equals("1")) {
                receiveButton.setVisibility(View.VISIBLE);
                ((View) receiveButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                receiveButton.setVisibility(View.GONE);
                ((View) receiveButton.getParent()).setVisibility(View.GONE);
            }
            if (detail.getPermission().getRejectFlag().equals("1")) {
                rejectButton.setVisibility(View.VISIBLE);
                ((View) rejectButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                rejectButton.setVisibility(View.GONE);
                ((View) rejectButton.getParent()).setVisibility(View.GONE);
            }
            if (detail.getPermission().getUnreceiveFlag().equals("1")) {
                unreceiveButton.setVisibility(View.VISIBLE);
                ((View) unreceiveButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                unreceiveButton.setVisibility(View.GONE);
                ((View) unreceiveButton.getParent()).setVisibility(View.GONE);
            }
            if (detail.getPermission().getCloseFlag().equals("1")) {
                closeLayout.setVisibility(View.VISIBLE);
                showMore = true;
            } else {
                closeLayout.setVisibility(View.GONE);
            }
            if (detail.getPermission().getUpdateFlag().equals("1")) {
                updateButton.setVisibility(View.VISIBLE);
                ((View) updateButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                updateButton.setVisibility(View.GONE);
                ((View) updateButton.getParent()).setVisibility(View.GONE);
            }
            if (detail.getPermission().getApproveFlag().equals("1")) {
                approveButton.setVisibility(View.VISIBLE);
                ((View) approveButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                approveButton.setVisibility(View.GONE);
                ((View) approveButton.getParent()).setVisibility(View.GONE);
            }
            // showMore ends true exactly when at least one of delete, modify or close is allowed.
            // The first check assigns it directly, and the later two only ever set it true, so the
            // more button appears only if its panel has an entry.
            if (showMore) {
                moreButton.setVisibility(View.VISIBLE);
                ((View) moreButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
                ((View) moreButton.getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expects a TaskRequestInfo entry. It shows a centred dialog with no title that describes one
     * receiver history row: status, creator, commander, date and comment.
     */
    void showHistoryReceiveDialog(Object entry) {
        TaskRequestInfo historyReceiveInfo = (TaskRequestInfo) entry;
        int width, height;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        historyReceiveDialog = new Dialog(this, R.style.MyDialogTheme);
        historyReceiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_detail_item_task, null);
        historyReceiveDialog.setContentView(view);
        historyReceiveDialog.setCancelable(true);
        historyReceiveDialog.getWindow().setGravity(Gravity.CENTER);
        TextView tv = (TextView) view.findViewById(R.id.tv_str_detail_item_task);
        tv.setTypeface(null, Typeface.NORMAL);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_task_item_title);
        tvTitle.setTypeface(null, Typeface.NORMAL);
        String taskResult = historyReceiveInfo.getStatusText();
        String createdName = historyReceiveInfo.getCreatedName();
        String commanderName = historyReceiveInfo.getCommanderName();
        String createdDate = historyReceiveInfo.getCreatedDate();
        String comment = AppUtils2.escapeHtmlContent(historyReceiveInfo.getReceiverComment());

        // The emptiness check runs on the escaped comment. An empty comment shows defaultText
        // instead, which then goes through toHtmlText like any other comment.
        if (comment.length() == 0) {
            comment = defaultText;
        }
        tv.setText(Html.fromHtml(context.getResources().getString(R.string.str_task_persion_his_recive,
                taskResult, createdName, commanderName, createdDate, AppUtils2.toHtmlText(comment))));
        tvTitle.setText(context.getResources().getString(R.string.str_task_persion_his_recive_title));

        // Sizes the dialog from the current screen using integer arithmetic, taking 90 percent of
        // the longer side and 50 percent of the other dimension. For example, a 1080x1920 portrait
        // screen gives 972x960, and a 1920x1080 landscape screen gives 960x972.
        if (width < height) {
            historyReceiveDialog.getWindow().setLayout(width * 90 / 100, height * 50 / 100);
        } else {
            historyReceiveDialog.getWindow().setLayout(width * 50 / 100, height * 90 / 100);
        }
        historyReceiveDialog.show();
    }

    /**
     * Sends the approve data built by TaskApiParams for this task. When the device is offline it
     * shows the -1 message and sends nothing. No loading flag is set, so dismissLoading can close
     * the dialog as soon as no list or detail load is pending.
     */
    private void approveOrRejectTask(String taskId, ApproveData approveInfo) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showMessage(-1, "", context);
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_APPROVE_PROCESS);
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildApproveParams(taskId, approveInfo);
        serverRequest.executeRequest(activity, map, "taskAction.approveOrRejectTaskProcess", this);
    }

    /**
     * Sends the progress update built from the four-text payload that onTaskUpdate receives. It
     * follows the same offline and loading pattern as approveOrRejectTask.
     */
    private void updateTaskProcess(String taskId, TextQuad data) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showMessage(-1, "", context);
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_UPDATE_PROCESS);
        showLoading(getResources().getString(R.string.TEXT_LOADING));

        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildUpdateParams(taskId, data);
        serverRequest.executeRequest(activity, map, "taskAction.updateTaskProcess", this);
    }

    /**
     * Clears and refills the progress history from the JSON array. Only the first entry can change
     * ratingPoint, and the count label is updated only if the whole array parses.
     */
    private void loadProgressHistory(JSONArray jsonArray) {
        TaskProcessItem taskProcessItem = new TaskProcessItem(context);
        progressHistoryList.clear();
        try {
            for (int n = 0; n < jsonArray.length(); n++) {
                JSONObject jsonObj = jsonArray.getJSONObject(n);
                if (n == 0 && jsonObj.has("ratingPoint")) {
                    ratingPoint = jsonObj.getInt("ratingPoint");
                    if (ratingPoint > 0) {
                        ratingPoint = ratingPoint - 1;
                    }
                }
                progressHistoryList.add(taskProcessItem.parseJson(jsonObj));
            }
            progressHistoryAdapter.notifyDataSetChanged();
            progressCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, progressHistoryList.size())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the detail reply into taskDetail, stamps it with taskId and binds it to the views. It
     * then starts the attachment and source-task loads, which reloadAll does not issue because
     * they need a parent id taken from the detail.
     */
    private void loadTaskDetail(JSONObject object) {
        taskDetail = new TaskJsonParser(context).parseTask(object);
        taskDetail.setTaskId(taskId);
        bindTaskDetail(taskDetail);
        // the parent id is the second segment of a path with more than two segments
        String[] parts;
        String parentId;
        // For example, "/10/20/30" splits into "", "10", "20" and "30", so parentId is "10". A
        // leading slash therefore shifts which segment is chosen. "10/20" gives only two parts, so
        // taskId is used instead.
        if (taskDetail.getParentPath().length() > 0
                && (parts = taskDetail.getParentPath().toString().split("/")).length > 2) {
            parentId = parts[1];
        } else {
            parentId = taskId;
        }
        // Attachments and source tasks are requested for parentId, which can differ from taskId.
        // Both requests set their own loading flags.
        loadAttachments(parentId);
        loadSourceTask(parentId);
        // A progress value that cannot be parsed as an integer leaves progress at 0.
        int progress = 0;
        try {
            progress = Integer.parseInt(taskDetail.getProgressPercent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only after a successful edit does this send a broadcast carrying a VALUE_EDIT item. The
        // item holds the assigner, name, times, progress and list position. Other updates
        // broadcast the same action without extras.
        if (refreshNeeded) {
            Intent intent = new Intent("broadsact_work_update");
            WorkPersonalItem item = new WorkPersonalItem();
            item.setAssigner(taskDetail.getAssigner());
            item.setName(taskDetail.getName());
            item.setStartTime(taskDetail.getStartTime());
            item.setEndTime(taskDetail.getEndTime());
            try {
                progress = Integer.parseInt(taskDetail.getProgressPercent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            item.setProgress(progress);
            item.setPosition(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("VALUE_EDIT", item);
            intent.putExtras(bundle);
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Expects a TaskProcessItem entry. It shows a centred dialog for one progress-history row,
     * containing that row's own attachment list and a formatted summary of type, author, date,
     * result, percent, rating and status.
     */
    void showHistoryUpdateDialog(Object entry) {
        TaskProcessItem processItem = (TaskProcessItem) entry;
        int width, height;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;

        historyUpdateDialog = new Dialog(this, R.style.MyDialogTheme);
        historyUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_dialog_detail_history_update_process_task_persion, null);
        historyUpdateDialog.setContentView(view);
        historyUpdateDialog.setCancelable(true);
        historyUpdateDialog.getWindow().setGravity(Gravity.CENTER);

        // Uses the same 90 and 50 percent sizing as showHistoryReceiveDialog. resizeDialogs later
        // applies 60 percent instead of 50.
        if (width < height) {
            historyUpdateDialog.getWindow().setLayout(width * 90 / 100, height * 50 / 100);
        } else {
            historyUpdateDialog.getWindow().setLayout(width * 50 / 100, height * 90 / 100);
        }

        TextView tv = (TextView) view.findViewById(R.id.tv_dialog_task_his_process_title);
        tv.setTypeface(null, Typeface.NORMAL);
        tv.setText(getResources().getString(R.string.title_detail_update_tasj_persion));

        ImageView img = (ImageView) view.findViewById(R.id.img_state_list_attach_his_pro_task_persion);
        // fileList is created before the expand listener and filled afterwards. The listener and
        // the adapter hold the same list object, so both see the attachments added below.
        ArrayList fileList = new ArrayList();

        ExpandableLayout layout = (ExpandableLayout) view.findViewById(R.id.ll_att_his_pr_task_persion);
        layout.setOnExpandStateListener(new ListArrowListener(this, fileList, img));

        LinearListView listView = (LinearListView) view.findViewById(R.id.lv_list_attach_his_pro_task_persion);
        if (processItem.getAttachments() != null) {
            fileList.addAll(processItem.getAttachments());
        }
        FileAttachAdapter adapter = new FileAttachAdapter(fileList, activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterItemClickListener(this, adapter));

        TextView attachCountView = (TextView) view.findViewById(R.id.tv_list_attach_his_pro_task_persion_count);
        attachCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, fileList.size())));

        tv = (TextView) view.findViewById(R.id.tv_str_detail_his_process_task_persion);
        tv.setTypeface(null, Typeface.NORMAL);
        String type = processItem.getProcessTypeText();
        String createdBy = processItem.getCreatedBy();
        String createdDate = processItem.getCreatedDate();
        String result = processItem.getTaskResult();
        // An empty task result shows defaultText. The result, the percent with "%" appended, and
        // the rating are all HTML-escaped, while type, author, date and status are inserted as
        // they are.
        if (result.length() == 0) {
            result = defaultText;
        }
        String status = processItem.getStatusText();
        String percent = processItem.getCompletedPercent() + "%";
        String rating = processItem.getRatingText();
        tv.setText(Html.fromHtml(getResources().getString(R.string.str_task_detail_history_process_persion,
                type,
                createdBy,
                createdDate,
                AppUtils2.escapeHtmlContent(result),
                AppUtils2.escapeHtmlContent(percent),
                AppUtils2.escapeHtmlContent(rating), status)));
        historyUpdateDialog.show();

    }


    /**
     * Builds a new TaskJsonParser for each entry and adds the parsed SourceItem. The adapter and
     * count label are refreshed only if every entry parses.
     */
    private void loadSourceTasks(JSONArray jsonArray) {
        sourceTaskList.clear();
        try {
            for (int n = 0; n < jsonArray.length(); n++) {
                JSONObject jsonObj = jsonArray.getJSONObject(n);
                TaskJsonParser jsonParser = new TaskJsonParser(context);
                SourceItem sourceItem = jsonParser.parseSource(jsonObj);
                sourceTaskList.add(sourceItem);
            }
            sourceTaskAdapter.notifyDataSetChanged();
            sourceCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, sourceTaskList.size())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies to update, close, approve and reject. A 200 reply goes to the sub-handler,
     * which checks whether the reply data is "1" for success.
     */
    private void handleActionResponse(int action, ServiceResult result) {
        int resultCode = result.getCode();
        switch (resultCode) {
            case 200:
                switch (action) {
                    case ACTION_UPDATE_PROCESS:
                        handleUpdateProcessResponse(result);
                        break;
                    case ACTION_CLOSE_TASK:
                        handleCloseResponse(result);
                        break;
                    case ACTION_APPROVE_PROCESS:
                        handleApproveResponse(result);
                        break;
                    case ACTION_REJECT_PROCESS:
                        handleRejectResponse(result);
                        break;
                }
                // A successful sub-handler re-requests the detail, which sets detailLoading. This
                // dismissLoading therefore keeps the dialog open until that reload answers.
                dismissLoading();
                break;
            // Both 801 and 802 open the login screen, close the loading dialog and finish this
            // activity.
            case 802:
                redirectToLogin();
                dismissLoading();
                finish();
                break;
            case 801:
                dismissLoading();
                redirectToLogin();
                finish();
                break;
            case 404:
                dismissLoading();
                break;
            // 806 shows the failure message for the action that was attempted. It is the same text
            // the sub-handler shows when a 200 reply's data is not "1".
            case 806:
                if (action == ACTION_UPDATE_PROCESS) {
                    DialogUtils.showMessage(-100, context.getResources().getString(R.string.task_persion_update_process_unsuccess), context);
                } else if (action == ACTION_CLOSE_TASK) {
                    DialogUtils.showMessage(-100, context.getResources().getString(R.string.close_task_unsuccess), context);
                } else if (action == ACTION_APPROVE_PROCESS) {
                    DialogUtils.showMessage(-100, context.getResources().getString(R.string.task_persion_approve_unsuccess), context);
                } else if (action == ACTION_REJECT_PROCESS) {
                    DialogUtils.showMessage(-100, context.getResources().getString(R.string.task_persion_reject_unsuccess), context);
                }
                dismissLoading();
                break;
            default:
                dismissLoading();
                DialogUtils.showMessage(404, "", context);
                break;
        }
    }

    /**
     * Data equal to "1", compared ignoring case, means the update succeeded. On success it closes
     * the popup, re-requests the detail and progress history, and broadcasts
     * "broadsact_work_update" without extras.
     */
    private void handleUpdateProcessResponse(ServiceResult result) {
        if (result.getData().equalsIgnoreCase("1")) {
            DialogUtils.showMessage(-100, context.getResources().getString(R.string.task_persion_update_process_success), context);
            if (updateTaskPopup != null) {
                updateTaskPopup.dismiss();
            }
            requestTaskDetail(taskId);
            loadProgressHistoryRequest(taskId);
            Intent intent = new Intent("broadsact_work_update");
            activity.sendBroadcast(intent);
        } else {
            DialogUtils.showMessage(-100, context.getResources().getString(R.string.task_persion_update_process_unsuccess), context);
        }

    }

    /**
     * Fills every detail view from taskDetail. Most branches depend on the work type string "1" to
     * "4": type "4" uses the combined labels and shows the status-get line and the task-from
     * section, while types "2" and "4" hide the status comment and comment. It finishes by setting
     * the buttons through updateButtonsForStatus.
     */
    private void bindTaskDetail(TaskDetail taskDetail) {
        String name = taskDetail.getName();
        name = AppUtils2.escapeHtmlContent(name);
        String content = taskDetail.getContent();
        // Empty content is replaced by defaultText, which is escaped together with the name before
        // formatting.
        if (content.length() > 0) {
        } else {
            content = defaultText;
        }
        nameContentView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_name_content, name,
                AppUtils2.escapeHtmlContent(content))));

        if (taskDetail.getResult().length() > 0) {
            resultView.setVisibility(View.VISIBLE);
            String result = taskDetail.getResult();
            resultView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_result,
                    AppUtils2.escapeHtmlContent(result))));
        } else {
            resultView.setVisibility(View.GONE);
        }
        // Without an assigner phone, the SMS and call icons turn gray and stop accepting clicks.
        // They are not made clickable again later in this method.
        if (taskDetail.getAssignerPhone().length() <= 0) {
            smsAssignIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_sms_gray));
            smsAssignIcon.setClickable(false);
            mobileAssignIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mobile_gray));
            mobileAssignIcon.setClickable(false);
        }

        String asign = taskDetail.getAssigner();
        if (taskDetail.getWorkType().equals("4"))
            userAssignView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_user_asign_conbina, asign)));
        else
            userAssignView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_user_asign, asign)));

        // The assign note appears only for work type "1" or "3", a note flag of "1" or "3", and a
        // non-empty note. The check uses getAssignNote, while the shown text comes from
        // getAssignNoteText.
        if (taskDetail.getWorkType().equals("1") || taskDetail.getWorkType().equals("3")) {
            if (taskDetail.getAssignNoteFlag().equals("1") || taskDetail.getAssignNoteFlag().equals("3")) {
                if (taskDetail.getAssignNote().length() > 0){
                    noteAssignView.setVisibility(View.VISIBLE);
                    setClickableNote(noteAssignView, taskDetail.getAssignNoteText(),
                            taskDetail.getAssignNoteFlag());
                }else {
                    noteAssignView.setVisibility(View.GONE);
                }

            } else {
                noteAssignView.setVisibility(View.GONE);
            }
        } else {
               noteAssignView.setVisibility(View.GONE);
        }

        String cmtTime = taskDetail.getStartTime() + " - " + taskDetail.getEndTime();
        timeView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_time, cmtTime)));

        String perform = taskDetail.getPerformer();
        // Type "4" uses the combined performer text. Types "1" and "3" add a role label, using the
        // first label when the perform type is "1" and the combined label otherwise. Every other
        // type uses the plain performer text.
        if (taskDetail.getWorkType().equals("4"))
            userPerformView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_user_perform_combina, perform)));
        else if (taskDetail.getWorkType().equals("1") || taskDetail.getWorkType().equals("3")) {
            if (taskDetail.getPerformType().equals("1"))
                userPerformView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_user_perform, perform,
                        context.getResources().getString(R.string.lable_chu_tri))));
            else
                userPerformView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_user_perform, perform,
                        context.getResources().getString(R.string.lable_combina))));
        } else
            userPerformView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_user_perform_other, perform)));

        if (taskDetail.getPerformPhone().length() <= 0) {
            smsPerformIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_sms_gray));
            smsPerformIcon.setClickable(false);
            mobilePerformIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mobile_gray));
            mobilePerformIcon.setClickable(false);
        }
        String departAsign = taskDetail.getAssignDepart();
        String departPerform = taskDetail.getPerformDepart();
        String typeAsign = taskDetail.getAssignStatus();
        String typePerform = taskDetail.getPerformStatus();
        String processText = taskDetail.getRemainingTime();
        String status = taskDetail.getStatusText();
        // The status text is replaced by the closed label when type "4" has combinedDone "1". For
        // other types it is replaced when the work status is "3" and the perform flag is "1".
        if (taskDetail.getWorkType().equals("4")) {
            if (taskDetail.getCombinedDone().equals("1")) {
                status = getResources().getString(R.string.str_task_closed);
            }
        } else {
            if (taskDetail.getWorkStatus().equals("3") && taskDetail.getPerformFlag().equals("1")) {
                status = getResources().getString(R.string.str_task_closed);
            }
        }

        departStatusView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_depart_to_status_task,
                departAsign, departPerform, typeAsign, typePerform, processText, status)));

        String statusComment = taskDetail.getStatusComment();
        if (taskDetail.getWorkType().equals("2") || taskDetail.getWorkType().equals("4"))
            statusCommentView.setVisibility(View.GONE);
        else {
            statusCommentView.setVisibility(View.VISIBLE);
            statusCommentView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_status_comment, statusComment)));
        }

        String statusGet = taskDetail.getStatusGet();
        if (taskDetail.getWorkType().equals("4")) {
            statusGetView.setVisibility(View.VISIBLE);
            statusGetView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_status_get, statusGet)));
        } else
            statusGetView.setVisibility(View.GONE);

        // Only a non-empty comment is escaped. An empty one becomes defaultText.
        String comment = taskDetail.getResultComment();
        if (comment.length() > 0) {
            comment = AppUtils2.escapeHtmlContent(comment);
        } else {
            comment = defaultText;
        }
        if (taskDetail.getWorkType().equals("2") || taskDetail.getWorkType().equals("4"))
            commentView.setVisibility(View.GONE);
        else {
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_comment, comment)));
        }

        try {
            if (workItem != null) {
                // The extension text is read as "days:hours". It is used only when it is longer
                // than one character, is not "-1", and the task's work status is not "3". For
                // example, "0:0" shows the plain timeout text, "0:5" shows 5 hours, "2:0" shows 2
                // days, and "2:5" shows both.
                if (workItem.getExtension().length() > 1 && !workItem.getExtension().equals("-1") && !taskDetail.getWorkStatus().equals("3")) {
                    statusTaskView.setVisibility(View.VISIBLE);
                    String overdueText = "";

                    // Text without a colon throws at index 1. The catch below swallows that, and
                    // statusTaskView keeps whatever visibility and text it had before.
                    String day = workItem.getExtension().split(":")[0];
                    String hour = workItem.getExtension().split(":")[1];
                    if (day.equals("0")) {
                        if (hour.equals("0")) {
                            overdueText = getResources().getString(R.string.task_persion_status_timeout);
                        } else
                            overdueText = "(" + getResources().getString(R.string.task_persion_status_timeout_h) + " " + hour + " " + getResources().getString(R.string.h_string) + ")";
                    } else {
                        if (hour.equals("0"))
                            overdueText = "(" + getResources().getString(R.string.task_persion_status_timeout_h) + " " + day + " " + getResources().getString(R.string.day_string) + ")";
                        else
                            overdueText = "(" + getResources().getString(R.string.task_persion_status_timeout_h) + " " + day + " " + getResources().getString(R.string.day_string) + " " + hour + " " + getResources().getString(R.string.h_string) + ")";
                    }

                    statusTaskView.setText(overdueText);
                } else {
                    statusTaskView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the percent text is not an integer, the bar stays at 0, but the label below still
        // shows the raw text followed by "%".
        int per = 0;
        try {
            per = Integer.parseInt(taskDetail.getProgressPercent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressBar.setProgress(per);
        processView.setText(taskDetail.getProgressPercent() + "%");
        processLayout.setVisibility(View.VISIBLE);

        if (taskDetail.getWorkType().equals("4")) {
            taskFromMissLayout.setVisibility(View.VISIBLE);
        } else
            taskFromMissLayout.setVisibility(View.GONE);
        updateButtonsForStatus(fromKey, taskDetail);
    }

    /**
     * Uses the same server method as approval but sends reject parameters built from the comment
     * text. Because the request code differs, the reply gets reject-specific messages.
     */
    private void rejectTask(String taskId, String commentTxt) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showMessage(-1, "", context);
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_REJECT_PROCESS);
        showLoading(getResources().getString(R.string.TEXT_LOADING));

        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildRejectParams(taskId, commentTxt);
        serverRequest.executeRequest(activity, map, "taskAction.approveOrRejectTaskProcess", this);
    }

    /**
     * Parses each entry into a TaskRequestInfo. The adapter and count are refreshed outside the
     * try block, so a failing entry leaves the entries parsed before it on screen with a matching
     * count.
     */
    private void loadReceiverHistory(JSONArray jsonArray) {
        receiverHistoryList.clear();

        try {
            for (int n = 0; n < jsonArray.length(); n++) {
                JSONObject jsonObj = jsonArray.getJSONObject(n);
                TaskRequestInfo item = new TaskRequestInfo(context);
                item.parseJson(jsonObj);
                receiverHistoryList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        receiverHistoryAdapter.notifyDataSetChanged();
        receiverCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, receiverHistoryList.size())));
    }

    /**
     * Data equal to "1" means success. The approve dialog is then dismissed, the detail and
     * history are re-requested, and the update broadcast is sent.
     */
    private void handleApproveResponse(ServiceResult result) {
        if (result.getData().equalsIgnoreCase("1")) {
            DialogUtils.showMessage(-100, context.getResources().getString(R.string.task_persion_approve_success), context);
            if (approveDialog != null) {
                approveDialog.dismissDialog();
            }
            requestTaskDetail(taskId);
            loadProgressHistoryRequest(taskId);
            Intent intent = new Intent("broadsact_work_update");
            activity.sendBroadcast(intent);

        } else {
            DialogUtils.showMessage(-100, context.getResources().getString(R.string.task_persion_approve_unsuccess), context);
        }

    }

    /**
     * Fetches the detail for taskId. When the device is offline it shows the -1 message and clears
     * detailLoading, which lets a pending loading dialog close.
     */
    private void requestTaskDetail(String taskId) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showMessage(-1, "", context);
            detailLoading = false;
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_TASK_DETAIL);
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        detailLoading = true;
        // The language is "en" when the boolean preference stored under the english_text string
        // resource is true. Otherwise, including when the preference has never been set, it is
        // "vi".
        String language = AppUtils2.readBooleanPreference(this,
                getResources().getString(R.string.english_text), false) ? "en" : "vi";
        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildSecureLanguageParams(taskId, language);
        serverRequest.executeRequest(activity, map, "taskAction.getTaskDetail", this);
    }

    /**
     * Hides the more button and every bottom-bar action button along with their parent views. The
     * rating button is left alone because its visibility is handled by the typeBundle rules.
     */
    private void hideActionButtons() {
        moreButton.setVisibility(View.GONE);
        ((View) moreButton.getParent()).setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        ((View) updateButton.getParent()).setVisibility(View.GONE);
        receiveButton.setVisibility(View.GONE);
        ((View) receiveButton.getParent()).setVisibility(View.GONE);
        unreceiveButton.setVisibility(View.GONE);
        ((View) unreceiveButton.getParent()).setVisibility(View.GONE);
        approveButton.setVisibility(View.GONE);
        ((View) approveButton.getParent()).setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        ((View) rejectButton.getParent()).setVisibility(View.GONE);
    }

    /**
     * Data equal to "1" means the task was closed. On success the confirmation dialog is dismissed
     * and only the detail is re-requested, unlike update, approve and reject, which also reload
     * progress history.
     */
    private void handleCloseResponse(ServiceResult result) {
        if (result.getData().equalsIgnoreCase("1")) {
            if (logoutDialog != null) {
                logoutDialog.dismiss();
            }
            DialogUtils.showMessage(-100, context.getResources().getString(R.string.close_task_success), context);
            requestTaskDetail(taskId);
            Intent intent = new Intent("broadsact_work_update");
            activity.sendBroadcast(intent);
        } else {
            DialogUtils.showMessage(-100, context.getResources().getString(R.string.close_task_unsuccess), context);
        }
    }

    /**
     * Requests the attachment list for the given parent id. When the device is offline it clears
     * its flag and shows no message.
     */
    private void loadAttachments(String parentId) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            attachLoading = false;
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_FILE_ATTACHMENT);
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        attachLoading = true;
        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildTaskOnlyParams(parentId);
        serverRequest.executeRequest(activity, map, "taskAction.getFileAttachmentTask", this);
        // errorShown is reset after the request is handed off. The list request methods below do
        // the same.
        errorShown = false;
    }

    /**
     * Builds one SummaryRecord per JSON entry. Each of the four TaskConstants keys that is missing
     * becomes an empty string.
     */
    private void loadAttachmentList(JSONArray jsonArray) {
        attachmentList.clear();

        try {
            for (int n = 0; n < jsonArray.length(); n++) {
                SummaryRecord summaryInfo = new SummaryRecord();
                JSONObject jsonObj = jsonArray.getJSONObject(n);

                summaryInfo.setSecond(jsonObj.has(TaskConstants.ATTACH_SECOND_KEY) ? jsonObj
                        .getString(TaskConstants.ATTACH_SECOND_KEY) : "");
                summaryInfo.setFirst(jsonObj.has(TaskConstants.ATTACH_FIRST_KEY) ? jsonObj
                        .getString(TaskConstants.ATTACH_FIRST_KEY) : "");
                summaryInfo.setThird(jsonObj.has(TaskConstants.ATTACH_THIRD_KEY) ? jsonObj
                        .getString(TaskConstants.ATTACH_THIRD_KEY) : "");
                summaryInfo.setFourth(jsonObj.has(TaskConstants.ATTACH_FOURTH_KEY) ? jsonObj
                        .getString(TaskConstants.ATTACH_FOURTH_KEY) : "");
                // The storage key is set only when the entry has one. downloadAttachment adds it
                // to the download parameters only when it is non-null and non-empty.
                if (jsonObj.has("storage")) {
                    summaryInfo.setKey(jsonObj
                            .getString("storage"));
                }
                attachmentList.add(summaryInfo);
            }
            attachmentAdapter.notifyDataSetChanged();
            attachCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, attachmentList.size())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues the detail, progress history, request list and receiver history requests together.
     * The first one to call showLoading creates the dialog, and it stays open until all their
     * flags, plus those of the attachment and source loads started by the detail reply, are
     * cleared.
     */
    private void reloadAll() {
        requestTaskDetail(taskId);
        loadProgressHistoryRequest(taskId);
        loadRequestList(taskId);
        loadReceiverHistoryRequest(taskId);
    }

    /**
     * Data equal to "1" means the rejection succeeded. On success the reject dialog is dismissed,
     * the detail and history are re-requested, and the update broadcast is sent.
     */
    private void handleRejectResponse(ServiceResult result) {
        if (result.getData().equalsIgnoreCase("1")) {
            if (rejectDialog != null) {
                rejectDialog.dismiss();
            }
            DialogUtils.showMessage(-100, context.getResources().getString(R.string.task_persion_reject_success), context);
            requestTaskDetail(taskId);
            loadProgressHistoryRequest(taskId);
            Intent intent = new Intent("broadsact_work_update");
            activity.sendBroadcast(intent);
        } else {
            DialogUtils.showMessage(-100, context.getResources().getString(R.string.task_persion_reject_unsuccess), context);
        }
    }

    /**
     * Requests the source-task list for the given parent id. When the device is offline it clears
     * its flag silently.
     */
    private void loadSourceTask(String parentId) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            sourceLoading = false;
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_SOURCE_TASK);
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        sourceLoading = true;
        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildTaskOnlyParams(parentId);
        serverRequest.executeRequest(activity, map, "taskAction.getSourceTask", this);
        errorShown = false;
    }

    // danh sach yeu cau
    private void loadRequestContents(JSONArray jsonArray) {
        // Parses each entry into a RequestInfo. The adapter and count are refreshed only when
        // every entry parses.
        requestContentList.clear();
        try {
            for (int n = 0; n < jsonArray.length(); n++) {
                JSONObject jsonObj = jsonArray.getJSONObject(n);
                RequestInfo item = new RequestInfo(context);
                item.fromJson(jsonObj);
                requestContentList.add(item);
            }
            requestContentAdapter.notifyDataSetChanged();
            requestCountView.setText(Html.fromHtml(
                    context.getResources().getString(R.string.task_persion_detail_count, requestContentList.size())));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view and sets up the five list sections. It must run before reloadAll, because
     * the reply handlers use the adapters, lists and count views created here.
     */
    private void initViews() {
        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        progressBar = findViewById(R.id.pr_task_presion);
        processLayout = findViewById(R.id.layout_process_task);
        processLayout.setVisibility(View.GONE);
        processView = findViewById(R.id.tv_task_presion_process);
        nameContentView = findViewById(R.id.tv_task_persion_detail_name_content);
        resultView = findViewById(R.id.tv_task_persion_detail_result);
        noteAssignView = findViewById(R.id.tv_task_persion_note_asign);
        timeView = findViewById(R.id.tv_task_persion_detail_time);
        statusTaskView = findViewById(R.id.tv_task_detail_persion_status_task);
        nameContentView.setTypeface(null, Typeface.NORMAL);
        resultView.setTypeface(null, Typeface.NORMAL);
        noteAssignView.setTypeface(null, Typeface.NORMAL);
        timeView.setTypeface(null, Typeface.NORMAL);
        statusTaskView.setTypeface(null, Typeface.ITALIC);
        processView.setTypeface(null, Typeface.NORMAL);
        userAssignView = findViewById(R.id.tv_task_persion_user_asign);
        userAssignView.setOnClickListener(this);
        userPerformView = findViewById(R.id.tv_task_persion_user_perform);
        userPerformView.setOnClickListener(this);
        departStatusView = findViewById(R.id.tv_task_detail_persion_depart_to_status_task);
        statusCommentView = findViewById(R.id.tv_task_detail_persion_status_commet);
        statusGetView = findViewById(R.id.tv_task_detail_persion_status_get);
        commentView = findViewById(R.id.tv_task_detail_persion_comment);

        userAssignView.setTypeface(null, Typeface.NORMAL);
        userPerformView.setTypeface(null, Typeface.NORMAL);
        departStatusView.setTypeface(null, Typeface.NORMAL);
        statusCommentView.setTypeface(null, Typeface.NORMAL);
        statusGetView.setTypeface(null, Typeface.NORMAL);
        userAssignView.setTypeface(null, Typeface.NORMAL);
        commentView.setTypeface(null, Typeface.NORMAL);

        attachCountView = findViewById(R.id.tv_list_attach_ditail_task_count);
        sourceCountView = findViewById(R.id.tv_source_task_count);
        progressCountView = findViewById(R.id.tv_history_update_progress_task_count);
        requestCountView = findViewById(R.id.tv_task_persion_request_content_count);
        receiverCountView = findViewById(R.id.tv_task_persion_his_recive_count);

        attachCountView.setTypeface(null, Typeface.NORMAL);
        sourceCountView.setTypeface(null, Typeface.NORMAL);
        progressCountView.setTypeface(null, Typeface.NORMAL);
        requestCountView.setTypeface(null, Typeface.NORMAL);
        receiverCountView.setTypeface(null, Typeface.NORMAL);
        // Each count starts at "0" so the sections show a value before their replies arrive.
        attachCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, "0")));
        sourceCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, "0")));
        progressCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, "0")));
        requestCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, "0")));
        receiverCountView.setText(Html.fromHtml(context.getResources().getString(R.string.task_persion_detail_count, "0")));

        attachListView = findViewById(R.id.lv_list_attach_ditail_task);
        // The attachment list and its adapter are always created new. The other four lists and
        // adapters are created only when still null.
        attachmentList = new ArrayList<>();
        attachmentAdapter = new FileAttachAdapter(attachmentList, activity);
        attachListView.setAdapter(attachmentAdapter);
        attachListView.setOnItemClickListener(new AttachmentItemClickListener(this));

        sourceListView = findViewById(R.id.lv_list_sourse_ditail_task_pesion);
        if (sourceTaskList == null)
            sourceTaskList = new ArrayList<>();

        if (sourceTaskAdapter == null)
            sourceTaskAdapter = new SourceListAdapter(sourceTaskList, activity);
        sourceListView.setAdapter(sourceTaskAdapter);
        sourceListView.setOnItemClickListener(new ItemTypeClickListener(this));

        progressListView = findViewById(R.id.lv_history_update_progress_task);
        if (progressHistoryList == null)
            progressHistoryList = new ArrayList<>();
        if (progressHistoryAdapter == null)
            progressHistoryAdapter = new TaskProcessAdapter(progressHistoryList, activity);
        progressListView.setAdapter(progressHistoryAdapter);
        progressListView.setOnItemClickListener(new ListItemClickListener(this));

        requestListView = findViewById(R.id.lv_task_persion_request_content);
        if (requestContentList == null)
            requestContentList = new ArrayList<>();
        if (requestContentAdapter == null)
            requestContentAdapter = new TaskRequestAdapter(requestContentList, activity);
        requestListView.setAdapter(requestContentAdapter);
        requestListView.setOnItemClickListener(new RequestOpenClickListener(this));

        receiverListView = findViewById(R.id.lv_task_persion_his_recive_content);
        if (receiverHistoryList == null)
            receiverHistoryList = new ArrayList<>();
        if (receiverHistoryAdapter == null)
            receiverHistoryAdapter = new ProcessHistoryAdapter(receiverHistoryList, activity);
        receiverListView.setAdapter(receiverHistoryAdapter);
        receiverListView.setOnItemClickListener(new TaskDetailItemClickListener(this));

        contentIcon = findViewById(R.id.img_task_persion_content);
        attachIcon = findViewById(R.id.img_state_list_attach_ditail_task);
        sourceIcon = findViewById(R.id.img_state_source_task);
        progressIcon = findViewById(R.id.img_state_history_update_progress_task);
        requestIcon = findViewById(R.id.imgLeft_file_task_persion_request);
        receiverIcon = findViewById(R.id.imgLeft_task_persion_his_recive);

        contentLayout = findViewById(R.id.ll_task_persion_content_task);
        attachLayout = findViewById(R.id.ll_task_persion_list_attach_ditail_task_persion);
        sourceLayout = findViewById(R.id.ll_task_persion_source_task);
        progressLayout = findViewById(R.id.ll_task_persion_history_update_progress_task);
        requestLayout = findViewById(R.id.ll_task_persion_request);
        taskFromMissLayout = findViewById(R.id.ll_task_persion_task_from_miss);
        // The task-from section and the progress row stay hidden until bindTaskDetail decides
        // whether to show them.
        taskFromMissLayout.setVisibility(View.GONE);
        contentLayout.setOnExpandStateListener(new ExpandIconListener(this));
        attachLayout.setOnExpandStateListener(new NonEmptyExpandIconListener(this));
        sourceLayout.setOnExpandStateListener(new SecondNonEmptyExpandIconListener(this));
        progressLayout.setOnExpandStateListener(new ThirdNonEmptyExpandIconListener(this));
        requestLayout.setOnExpandStateListener(new FirstSectionArrowListener(this));
        taskFromMissLayout.setOnExpandStateListener(new SecondSectionArrowListener(this));
        moreLayout = (LinearLayout) findViewById(R.id.layout_task_persion_more_show);
        // The more panel starts hidden and is shown by showMoreButtons.
        moreLayout.setOnTouchListener(new ActivityTouchListener(this));
        moreLayout.setVisibility(View.GONE);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_img_btn_delete_task_persion);
        deleteLayout.setOnClickListener(this);
        modifyLayout = (LinearLayout) findViewById(R.id.ll_img_btn_modify_task_persion);
        modifyLayout.setOnClickListener(this);
        closeLayout = (LinearLayout) findViewById(R.id.ll_img_btn_close_task_persion);
        closeLayout.setOnClickListener(this);
        moreButton = (ImageButton) findViewById(R.id.task_persion_img_more);
        moreButton.setOnClickListener(this);
        // Each bar button also gets a long-click listener, and onLongClick answers it with a
        // tooltip naming the action.
        moreButton.setOnLongClickListener(this);
        updateButton = (ImageButton) findViewById(R.id.task_persion_img_update);
        updateButton.setOnClickListener(this);
        updateButton.setOnLongClickListener(this);
        receiveButton = (ImageButton) findViewById(R.id.task_persion_img_receive);
        receiveButton.setOnClickListener(this);
        receiveButton.setOnLongClickListener(this);
        unreceiveButton = (ImageButton) findViewById(R.id.task_persion_img_unreceive);
        unreceiveButton.setOnClickListener(this);
        unreceiveButton.setOnLongClickListener(this);
        approveButton = (ImageButton) findViewById(R.id.task_persion_img_approve);
        approveButton.setOnClickListener(this);
        approveButton.setOnLongClickListener(this);
        rejectButton = (ImageButton) findViewById(R.id.task_persion_img_reject);
        rejectButton.setOnClickListener(this);
        rejectButton.setOnLongClickListener(this);
        ratingButton = (ImageButton) findViewById(R.id.task_persion_img_rating);
        ratingButton.setOnClickListener(this);
        ratingButton.setOnLongClickListener(this);

        //Icon for user assign
        mailAssignIcon = (ImageView) findViewById(R.id.img_mail_user_asign);
        smsAssignIcon = (ImageView) findViewById(R.id.img_sms_user_asign);
        mobileAssignIcon = (ImageView) findViewById(R.id.img_mobile_user_asign);
        mailAssignIcon.setOnClickListener(this);
        smsAssignIcon.setOnClickListener(this);
        mobileAssignIcon.setOnClickListener(this);

        //Icon for user perform
        mailPerformIcon = (ImageView) findViewById(R.id.img_mail_user_perform);
        smsPerformIcon = (ImageView) findViewById(R.id.img_sms_user_perform);
        mobilePerformIcon = (ImageView) findViewById(R.id.img_mobile_user_perform);
        mailPerformIcon.setOnClickListener(this);
        smsPerformIcon.setOnClickListener(this);
        mobilePerformIcon.setOnClickListener(this);

    }

    /**
     * Requests the progress history. Every caller in this class passes taskId, not a derived
     * parent id. When the device is offline it clears updateLoading silently.
     */
    private void loadProgressHistoryRequest(String parentId) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            updateLoading = false;
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_UPDATE_HISTORY);
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        updateLoading = true;

        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildTaskOnlyParams(parentId);
        serverRequest.executeRequest(activity, map, "taskAction.getUpdateTaskHistory", this);
        errorShown = false;

    }

    /**
     * Starts the fade animation and then sets the panel to GONE at once, then clears moreVisible
     * so the next tap on the more button opens it again.
     */
    final void hideMoreButtons() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.alpha_image_in);
        moreLayout.startAnimation(anim);
        moreLayout.setVisibility(View.GONE);
        moreVisible = false;
    }

    /**
     * Requests the list of request contents. When the device is offline it clears requestLoading
     * silently.
     */
    private void loadRequestList(String parentId) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            requestLoading = false;
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_REQUEST_LIST);
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        requestLoading = true;
        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildTaskOnlyParams(parentId);
        serverRequest.executeRequest(activity, map, "taskAction.getRequestList", this);
        errorShown = false;
    }

    /**
     * Makes the panel visible before animating it, so the animation runs on a shown view, and sets
     * moreVisible.
     */
    private void showMoreButtons() {
        moreLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.alpha_image_out);
        moreLayout.startAnimation(anim);
        moreVisible = true;
    }

    /**
     * Requests the receiver history. When the device is offline it clears receiverLoading
     * silently.
     */
    private void loadReceiverHistoryRequest(String parentId) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            receiverLoading = false;
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_RECEIVER_HISTORY);
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        receiverLoading = true;

        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildTaskOnlyParams(parentId);
        serverRequest.executeRequest(activity, map, "taskAction.getTaskReceiverHistory", this);
        errorShown = false;
    }

    /**
     * The static flag on LoginActivity2 stops several failing replies from each opening their own
     * login screen. The intent clears the task so the user cannot go back to this screen.
     */
    private void redirectToLogin() {
        if (!LoginActivity2.loginScreenActive) {
            LoginActivity2.loginScreenActive = true;
            Intent intent = new Intent(this, LoginActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends the close request for the given task. When the device is offline it shows the -1
     * message and sends nothing. The reply arrives under ACTION_CLOSE_TASK.
     */
    final void closeTask(String taskId) {
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showMessage(-1, "", context);
            return;
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(ACTION_CLOSE_TASK);
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        TaskApiParams apiParams = new TaskApiParams();
        Map map = apiParams.buildTaskOnlyParams(taskId);
        serverRequest.executeRequest(activity, map, "taskAction.closeTask", this);
    }

    /**
     * Attaches the loaded source tasks to taskDetail and opens the edit screen with KEY_CREATE set
     * to 0. Request code 0 is what onActivityResult checks for before reloading.
     */
    private void openEditTask() {
        Intent intent = new Intent(this, CreateOrEditWorkActivity.class);
        Bundle bundle = new Bundle();
        taskDetail.setSourceTasks(sourceTaskList);
        bundle.putSerializable("WORK_DETAIL", taskDetail);
        intent.putExtra("KEY_CREATE", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Re-sizes any history dialog already created after the screen changes, using 90 percent of
     * the longer side and 60 percent of the other dimension. For example, a 1080x1920 portrait
     * screen gives 972x1152.
     */
    public void resizeDialogs() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (historyUpdateDialog != null) {
            if (metrics.widthPixels < metrics.heightPixels) {
                historyUpdateDialog.getWindow().setLayout(metrics.widthPixels * 90 / 100,
                        metrics.heightPixels * 60 / 100);
            } else {
                historyUpdateDialog.getWindow().setLayout(metrics.widthPixels * 60 / 100,
                        metrics.heightPixels * 90 / 100);
            }
        }
        if (historyReceiveDialog != null) {
            if (metrics.widthPixels < metrics.heightPixels) {
                historyReceiveDialog.getWindow().setLayout(metrics.widthPixels * 90 / 100,
                        metrics.heightPixels * 60 / 100);
            } else {
                historyReceiveDialog.getWindow().setLayout(metrics.widthPixels * 60 / 100,
                        metrics.heightPixels * 90 / 100);
            }
        }
    }

    /**
     * Every ServerRequest reply lands here. The detail reply goes to handleTaskDetailResponse, the
     * five list codes go to handleListResponse, and the four action codes go to
     * handleActionResponse. Unknown codes are ignored.
     */
    @Override
    public void onItemChanged(int actionCode, ServiceResult result) {
        int action = actionCode;
        switch (actionCode) {
            // task service
            case ACTION_TASK_DETAIL:
                handleTaskDetailResponse(result);
                break;
            // list response
            case ACTION_UPDATE_HISTORY:
                handleListResponse(result, action);
                break;
            case ACTION_UPDATE_PROCESS:
                handleActionResponse(action, result);
                break;
            case ACTION_FILE_ATTACHMENT:
                handleListResponse(result, action);
                break;
            case ACTION_SOURCE_TASK:
                handleListResponse(result, action);
                break;
            case ACTION_RECEIVER_HISTORY:
                handleListResponse(result, action);
                break;
            case ACTION_REQUEST_LIST:
                handleListResponse(result, action);
                break;
            case ACTION_CLOSE_TASK:
                handleActionResponse(action, result);
                break;
            case ACTION_APPROVE_PROCESS:
                handleActionResponse(action, result);
                break;
            case ACTION_REJECT_PROCESS:
                handleActionResponse(action, result);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the approval data from the approve dialog for this activity's task.
     */
    @Override
    public void onApprove(ApproveData info) {
        approveOrRejectTask(taskId, info);
    }

    /**
     * Sends the progress update from UpdateTaskPopup for this activity's task.
     */
    @Override
    public void onTaskUpdate(TextQuad data) {
        updateTaskProcess(taskId, data);
    }

    /**
     * The string received here becomes the reject comment for this task.
     */
    @Override
    public void onNameSelected(String name) {
        rejectTask(taskId, name);
    }

    /**
     * Builds the download parameters from the record's second and third fields and the task's
     * assign note, and adds storage when the record has one. Offline it shows the -1 message
     * instead. It reads taskDetail, so it relies on a detail having loaded.
     */
    public void downloadAttachment(String id, SummaryRecord info) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showMessage(-1, "", context);
            return;
        }
        MissionRequestBuilder apiParams = new MissionRequestBuilder();
        Map map = apiParams.createFileIdParams(id, info.getSecond(),
                info.getThird(), taskDetail.getAssignNote());
        if (info.getKey() != null && info.getKey().length() > 0) {
            map.put("storage", info.getKey());
        }
        DownloadManager downloadManager = new DownloadManager(this, info.getSecond(),
                "TaskPersionDetai", null,
                getResources().getString(R.string.log_type_congviec),
                info.getFirst(), info.getThird());
        downloadManager.startDownload(map, "Files.DownloadContentFile");
    }


    /**
     * Action "2" and "3" match the codes onClick gives the receive and unreceive comment dialogs,
     * and any other action gets the reassign messages. Success reloads the four base requests, and
     * failure only shows a message.
     */
    @Override
    public void onStatusChanged(String action, boolean status) {
        if (AppUtils2.equalsIgnoreCaseText(action, "2")) {
            if (status) {
                DialogUtils.showMessage(-100, activity.getResources().getString(R.string.receive_task_success), activity);
                reloadAll();
            } else
                DialogUtils.showMessage(-100, activity.getResources().getString(R.string.receive_task_unsuccess), activity);
        } else if (AppUtils2.equalsIgnoreCaseText(action, "3")) {
            if (status) {
                DialogUtils.showMessage(-100, activity.getResources().getString(R.string.reject_task_success), activity);
                reloadAll();
            } else
                DialogUtils.showMessage(-100, activity.getResources().getString(R.string.reject_task_unsuccess), activity);
        } else {
            if (status) {
                DialogUtils.showMessage(-100, activity.getResources().getString(R.string.assign_task_again_success), activity);
                reloadAll();
            } else
                DialogUtils.showMessage(-100, activity.getResources().getString(R.string.assign_task_again_unsuccess), activity);
        }

    }

    /**
     * Closes the shared dialog only when it exists and none of the six load flags is still set.
     * Nulling it lets the next showLoading create a new one.
     */
    public void dismissLoading() {
        if (loadingDialog != null && !detailLoading && !updateLoading && !attachLoading && !sourceLoading && !receiverLoading && !requestLoading) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the dialog only if none is open, so concurrent requests share one. It can be
     * cancelled with back but not by touching outside, and cancelling runs DialogCancelListener.
     */
    public void showLoading(String message) {
        try {
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.show(this, "", message, true, true);
                if (loadingDialog != null) {
                    loadingDialog.setCancelable(true);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog
                            .setOnCancelListener(new DialogCancelListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //hien popup xac nhan
    public void showConfirmCloseDialog() {
        // Reuses the popup_logout layout to ask for confirmation before closing. The dialog is
        // stored in logoutDialog so handleCloseResponse can dismiss it.
        View viewDialogLogout = LayoutInflater.from(context).inflate(
                R.layout.popup_logout, null);
        logoutDialog = new Dialog(context, R.style.MyDialogTheme);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.setContentView(viewDialogLogout);
        // Not cancelable, so only the two buttons wired below can close it.
        logoutDialog.setCancelable(false);
        logoutDialog.show();
        TextView tvMessageDialogLogout = (TextView) viewDialogLogout
                .findViewById(R.id.tv_message);
        LinearLayout llLogout = (LinearLayout) viewDialogLogout
                .findViewById(R.id.ll_logout);
        TextView tvCloseDialogLogout = (TextView) viewDialogLogout
                .findViewById(R.id.tv_close);
        TextView tvExitDialogLogout = (TextView) viewDialogLogout
                .findViewById(R.id.tv_confirm);
        tvMessageDialogLogout.setText(context.getResources().getString(
                R.string.confirm_close_task_persion));
        llLogout.setVisibility(View.VISIBLE);

        tvCloseDialogLogout.setOnClickListener(new DismissDialogListener(this));
        tvExitDialogLogout.setOnClickListener(new ActionClickListener(this));
    }

    //su kien sau khi sua noi dung
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit sets refreshNeeded and reloads the detail and history, so the next
        // detail reply also broadcasts the edited row. REQUEST_REFRESH reloads all four base
        // requests regardless of resultCode.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            refreshNeeded = true;
            requestTaskDetail(taskId);
            loadProgressHistoryRequest(taskId);

        } else if (requestCode == REQUEST_REFRESH) {
            reloadAll();
        }
    }

    /**
     * The exit transition is applied after super.onBackPressed, mirroring the enter transition set
     * in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in2,
                R.anim.slide_out2);
    }

    /**
     * Routes taps on the bar buttons, the more-panel entries, the contact texts and icons, and
     * back. Every branch except more, delete, reject, rating and back reads taskDetail directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_persion_img_more:
                if (moreVisible) {
                    hideMoreButtons();
                } else {
                    showMoreButtons();
                }
                break;
            // Each more-panel entry hides the panel before acting.
            case R.id.ll_img_btn_close_task_persion:
                hideMoreButtons();
                showConfirmCloseDialog();
                break;
            case R.id.ll_img_btn_modify_task_persion:
                hideMoreButtons();
                openEditTask();
                break;
            case R.id.ll_img_btn_delete_task_persion:
                hideMoreButtons();
                DeleteTaskPopup deleteTask = new DeleteTaskPopup();
                if (taskDetail != null) {
                    deleteTask.showDialog(activity, context, taskDetail, taskId, deleteTaskHandler);
                }
                break;
            case R.id.tv_task_persion_user_perform:
                String perform = taskDetail.getPerformEmail();
                AppUtils2.searchContacts(TaskPersionDetaiActivity.this, perform);
                break;
            case R.id.tv_task_persion_user_asign:
                String asign = taskDetail.getAssignerEmail();
                AppUtils2.searchContacts(TaskPersionDetaiActivity.this, asign);
                break;
            case R.id.task_persion_img_update:
                updateTaskPopup = new UpdateTaskPopup();
                updateTaskPopup.show(activity, this, taskDetail, ratingPoint);
                break;
            // The comment dialog is built on the first tap and only re-shown afterwards, so it
            // keeps the task and receiver values it was created with.
            case R.id.task_persion_img_receive:
                if (receiveCommentDialog != null) {
                    receiveCommentDialog.showDialog();
                } else {
                    receiveCommentDialog = new CommentDialog();
                    receiveCommentDialog.showCommentDialog(activity, taskId, taskDetail.getReceiverId(), taskDetail.getReceiverName(), "2", this);
                }
                break;
            case R.id.task_persion_img_unreceive:
                if (unreceiveCommentDialog != null) {
                    unreceiveCommentDialog.showDialog();
                } else {
                    unreceiveCommentDialog = new CommentDialog();
                    unreceiveCommentDialog.showCommentDialog(activity, taskId, taskDetail.getReceiverId(), taskDetail.getReceiverName(), "3", this);
                }
                break;
            // Approval needs a network connection and at least one progress-history entry; without
            // history, nothing opens.
            case R.id.task_persion_img_approve:
                if (!AppUtils2.isNetworkAvailable(context)) {
                    DialogUtils.showMessage(-1, "", context);
                    return;
                }
                // Starts from the first entry's date and moves it forward to any later-dated entry
                // whose status is "3". For example, first entry on day 10 and status-3 entries on
                // days 12 and 11 end with day 12.
                if (progressHistoryList != null && progressHistoryList.size() > 0) {
                    String cmpDate = ((TaskProcessItem) progressHistoryList.get(0)).getCreatedDate();
                    for (int i = 0; i < progressHistoryList.size(); i++) {
                        if (((TaskProcessItem) progressHistoryList.get(i)).getStatus().equals("3")
                                && compareDates(cmpDate, ((TaskProcessItem) progressHistoryList.get(i)).getCreatedDate()) == -1) {
                            cmpDate = ((TaskProcessItem) progressHistoryList.get(i)).getCreatedDate();
                        }
                    }
                    if (approveDialog != null) {
                        approveDialog.dismissDialog();
                        approveDialog = null;
                    }
                    // The dialog receives compareDates(end time, chosen date). A result of -1
                    // means the chosen date falls after the end time, 0 means the same day or an
                    // unreadable date, and 1 means before.
                    approveDialog = new TaskApproveDialog2();
                    if (progressHistoryList.get(0) != null) {
                        if (taskDetail != null) {
                            approveDialog.showApproveDialog(activity, taskDetail,
                                    compareDates(taskDetail.getEndTime(), cmpDate), taskId, TaskPersionDetaiActivity.this);

                        }
                    }
                }
                break;
            case R.id.task_persion_img_reject:
                rejectDialog = new RejectTaskDialog();
                rejectDialog.show(activity, taskId, TaskPersionDetaiActivity.this);
                break;
            // Rating needs a network connection, and the dialog opens only when an ITEM_RATE extra
            // was given.
            case R.id.task_persion_img_rating:
                if (!AppUtils2.isNetworkAvailable(context)) {
                    DialogUtils.showMessage(-1, "", context);
                    return;
                }
                if (ratingDialog != null) {
                    ratingDialog.dismissDialog();
                    ratingDialog = null;
                }
                ratingDialog = new TaskApproveDialog();
                if (checkableItem != null)
                    ratingDialog.show(activity, checkableItem, checkableItem.getDepartId());
                break;
            // These branches pass the assigner's or performer's phone or email to the shared
            // utils. The SMS and call icons stop accepting clicks when bindTaskDetail finds no
            // phone.
            case R.id.img_sms_user_asign:
                String smsAsignTo = taskDetail.getAssignerPhone();
                AppUtils2.sendSmsTo(this, smsAsignTo);
                break;
            case R.id.img_mobile_user_asign:
                String mobileAsignTo = taskDetail.getAssignerPhone();
                AppUtils2.callNumber(this, mobileAsignTo);
                break;
            case R.id.img_mail_user_asign:
                String mailAsignTo = taskDetail.getAssignerEmail();
                AppUtils2.sendMailBySubjectType(TaskPersionDetaiActivity.this, mailAsignTo, taskDetail.getName(), 2);
                break;
            case R.id.img_sms_user_perform:
                String smsPerformTo = taskDetail.getPerformPhone();
                AppUtils2.sendSmsTo(this, smsPerformTo);
                break;
            case R.id.img_mobile_user_perform:
                String mobilePerformTo = taskDetail.getPerformPhone();
                AppUtils2.callNumber(this, mobilePerformTo);
                break;
            case R.id.img_mail_user_perform:
                String mailPerformTo = taskDetail.getPerformEmail();
                AppUtils2.sendMailBySubjectType(TaskPersionDetaiActivity.this, mailPerformTo, taskDetail.getName(), 2);
                break;
            case R.id.ic_back:
                onBackPressed();
                break;
        }

    }


    /**
     * Re-applies the locale and resizes each dialog that has been created, without rebuilding any
     * of them.
     */
    @Override
    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
        AppUtils2.applyLocale(this);
        resizeDialogs();
        if (updateTaskPopup != null) {
            updateTaskPopup.updateLayout();
        }
        if (rejectDialog != null) {
            rejectDialog.resizeDialog();
        }
        if (approveDialog != null) {
            approveDialog.resizeDialog();
        }
        if (ratingDialog != null)
            ratingDialog.resizeWindow();
    }

    /**
     * The order matters: locale before the layout, defaultText and initViews before any request,
     * and the extras before reloadAll, which uses taskId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in,
                R.anim.slide_out);
        AppUtils2.applyLocale(this);
        setContentView(R.layout.layout_task_persion_detail);
        context = this;
        activity = this;
        defaultText = getResources().getString(R.string.text_data_xml);
        initViews();
        // The intent must carry extras with KEY_TASK_ID. Missing TYPE_BUNDLE or KEY_FROM values
        // read as 0.
        Bundle bundle = getIntent().getExtras();
        taskId = bundle.getString("KEY_TASK_ID");
        typeBundle = bundle.getInt("TYPE_BUNDLE");
        fromKey = bundle.getInt("KEY_FROM");
        workItem = (WorkPersonalItem) bundle.getSerializable("ITEM_TASK");
        if (bundle.getSerializable("ITEM_RATE") != null)
            checkableItem = (CheckableItem) bundle.getSerializable("ITEM_RATE");
        if (workItem != null)
            position = workItem.getPosition();
        // Buttons stay hidden until the detail reply supplies permissions.
        hideActionButtons();
        reloadAll();
    }

    /**
     * Shows a tooltip anchored to the long-pressed bar button. Any other view skips the tooltip,
     * and the method returns true in every case, so the long press is always consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        String label = "";
        switch (v.getId()) {
            case R.id.task_persion_img_more:
                label = getResources().getString(R.string.string_mo_rong);
                break;
            case R.id.task_persion_img_update:
                label = getResources().getString(R.string.taskrank_updatetask);
                break;
            case R.id.task_persion_img_receive:
                label = getResources().getString(R.string.task_persion_str_reciver);
                break;
            case R.id.task_persion_img_unreceive:
                label = getResources().getString(R.string.task_persion_str_unreciver);
                break;
            case R.id.task_persion_img_approve:
                label = getResources().getString(R.string.btn_taskapproval);
                break;
            case R.id.task_persion_img_reject:
                label = getResources().getString(R.string.btn_tasknotapproval);
                break;
            case R.id.task_persion_img_rating:
                label = getResources().getString(R.string.str_task_persion_title_approve_task);
                break;
            default:
                return true;
        }
        AppUtils2.showAnchoredToast(this, label, v);
        return true;
    }

}
