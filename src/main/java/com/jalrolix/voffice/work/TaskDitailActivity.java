/*
 * Shows the details of one mission and lets the user act on it. onCreate reads a WorkItem from the
 * launching intent, bindViews wires every view and list adapter, and loadAllData then sends seven
 * server requests, each tagged with a numeric request id. Every answer comes back through
 * onItemChanged, which routes it by that id to a handle method; that method parses the JSON,
 * refills a list field in place and notifies the list's adapter. The loading flags are the state
 * these paths share: each request raises its own flag, each handler lowers it, and dismissLoading
 * closes the single spinner only when every flag is down. The action buttons shown follow from the
 * task type, the mission type and the permission objects in the detail answer, and the actions
 * open dialogs whose callbacks (onListReady, onInfoSubmitted, onAction, onFinished) send further
 * requests and refresh the sections they affect.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.textlink.span.ClickableRange;
import com.textlink.span.LinkTextHelper;
import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.adapter.DepartCombinationAdapter;
import com.jalrolix.adapter.FileAttachAdapter;
import com.jalrolix.adapter.HistoryImpactAdapter;
import com.jalrolix.adapter.SourceTaskAdapter;
import com.jalrolix.adapter.SubMissionsAdapter;
import com.jalrolix.adapter.TaskFromMissAdapter;
import com.jalrolix.adapter.TaskProcessHistoryAdapter;
import com.jalrolix.adapter.TaskSubmissionAdapter;
import com.jalrolix.constants.TaskConstants;
import com.jalrolix.model.CodeName;
import com.jalrolix.model.CodeNameEntry;
import com.jalrolix.model.CodeValuePair;
import com.jalrolix.model.EnforcementTask;
import com.jalrolix.model.KeyValuePair;
import com.jalrolix.model.PersonProfile;
import com.jalrolix.model.PostalAddress;
import com.jalrolix.model.ProcessHistoryRecord;
import com.jalrolix.model.QuadText;
import com.jalrolix.model.StaffBrief;
import com.jalrolix.model.StaffRecord;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.model.TaskDetail;
import com.jalrolix.model.TextValue;
import com.jalrolix.popup.DepartPicker;
import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.popup.TaskAssignPopup;
import com.jalrolix.voffice.callback.ActionListener;
import com.jalrolix.voffice.callback.FinishListener;
import com.jalrolix.voffice.callback.InfoSubmitListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListReadyListener;
import com.jalrolix.voffice.callback.NameListener;
import com.jalrolix.voffice.callback.NamedValueListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one opened mission and is its own click, long-click and callback target, so
 * the dialogs and requests it starts all report back to methods of this class rather than to
 * separate listener objects.
 */
public class TaskDitailActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        ListReadyListener, FinishListener, InfoSubmitListener, ItemChangeListener, ActionListener
{
    /**
     * Static, so one value is shared by every instance of this screen. OKTransfer and
     * ReJectTransfer pass the direct-task choice to it as JSON. When it is null, OK only closes
     * the dialog, and reject closes it without sending anything.
     */
    public static NamedValueListener sharedListener;
    /**
     * Also static. After each detail load, bindMissionDetail hands it the mission deadline, but
     * only when missionType is non-empty and not "0".
     */
    public static NameListener missionListener;
    /**
     * These status values are compared with missionType in applyStatusVisibility and with taskType
     * in bindMissionDetail. In both places the assign, transfer and direct values are grouped
     * together and get the same button treatment.
     */
    public final String statusAssign = "1";
    /**
     * Only applyStatusVisibility checks this value, and only against missionType.
     */
    public final String statusClose = "5";
    public final String statusTransfer = "6";
    public final String statusDirect = "7";
    private final int requestCodeBase = 100;
    /**
     * Recomputed from sourceItems after every detail bind. It counts the sources currently listed,
     * including sources kept from an earlier load when the new answer carried no source list.
     */
    int sourceCount = 0;
    /**
     * Set once in onCreate from the WorkItem. Every request and every reload uses it.
     */
    String missionId;
    /**
     * Comes from the WorkItem. When it is empty, bindMissionDetail uses the perform-role rules for
     * the status text, and applyStatusVisibility hides every action.
     */
    private String missionType = "";
    /**
     * Taken from the WorkItem. When that value is empty, the first detail answer fills it and
     * later answers leave it alone. It selects the button rules in bindMissionDetail and what the
     * update button does in onClick.
     */
    private String taskType = "";
    /**
     * Like position below, this comes from the WorkItem and is only passed on: to
     * ApproveRejectDialog, to the edit screen through missionDetail, and in the delete broadcast.
     */
    int typeOfWork = 0;
    int position;
    /**
     * When true, bindViews hides every action before any data arrives and bindMissionDetail skips
     * the permission binders, which are the only places that can show the permission-based entries
     * again.
     */
    boolean isDeletedOrReadOnly;
    /**
     * Loaded from a string resource in onCreate. It is the fallback text for JSON fields that are
     * absent, and it replaces empty values in the dialogs. Until onCreate runs it is the empty
     * string.
     */
    private String emptyText = "";
    Context appContext;
    Activity activity;
    /**
     * One spinner shared by all requests. initLoadingDialog creates it before bindViews starts
     * loading, because every request method calls show() on it without a null check.
     */
    Dialog loadingDialog;
    TaskSubmissionAdapter historySendAdapter;
    /**
     * Rows of the transfer history. The parse methods clear and refill this list, like the other
     * list fields, in place, then call notifyDataSetChanged on the adapter that was constructed
     * with it.
     */
    ArrayList historySendItems;
    DepartCombinationAdapter departAdapter;
    /**
     * Holds the combination departments from the combination-org request. Besides its own list
     * view, onClick reads it to build the transfer org list, to build the update filter for task
     * type 4, and as an extra for the edit screen.
     */
    ArrayList departItems;
    /**
     * Holds the tasks created from this mission. parseSourceTasks fills it and sets its count
     * label.
     */
    ArrayList assignedFromItems;
    private ImageButton createTaskButton, updateTaskButton, moreButton;
    /**
     * Kept in a field so onConfigurationChanged can relayout the popup that is open. Each press of
     * the update button creates a new one.
     */
    private TaskAssignPopup confirmHelper;
    private TaskFromMissAdapter assignedFromAdapter;
    private LinearListView sourceListView, attachListView, progressListView, subtaskListView;
    private ScrollView detailScrollView;
    ImageView sourceStateImage, attachStateImage, progressStateImage, subtaskStateImage;
    private TextView deletedText;
    private TextView topInfoText, topInfoText1, bottomInfoText, creatorText;
    private TextView createByNameText;
    private TextView reasonText;
    private TextView sourceCountText, attachCountText, progressCountText, subtaskCountText;
    private LinearLayout bottomButtonLayout;
    private LinearLayout approveButtonLayout, rejectButtonLayout, assignButtonLayout;
    private LinearLayout sendDepartButtonLayout, directButtonLayout, modifyButtonLayout;
    private LinearListView departListView, historySendListView, assignedFromListView;
    private LinearLayout deleteButtonLayout, moreMenuLayout;
    private LinearListView impactListView;
    ImageView departStateImage, historySendStateImage, assignedFromStateImage, impactStateImage;
    private TextView departCountText;
    private TextView historySendCountText, assignedFromCountText;
    private TextView impactCountText;
    private RelativeLayout contactLayout, contactCreateLayout;
    private ImageView mailAssignImage, smsAssignImage, mobileAssignImage, mailPerformImage,
            smsPerformImage, mobilePerformImage;
    /**
     * Created anew by each showDirectTaskDialog call. The OK, reject and cancel handlers dismiss
     * it through this field.
     */
    Dialog directTaskDialog;
    /**
     * Every request method replaces this with a new ServerRequest, so the field only holds the
     * latest one. Answers are matched to requests by their request id, not through this field.
     */
    private ServerRequest requestHelper;
    /**
     * Assigned by confirmDelete each time the delete entry is pressed.
     */
    LogoutDialog deleteDialogHelper;
    /**
     * Null until the first detail answer is bound, then replaced by each later one. Most click
     * cases read it without a check and so need a detail to have loaded. confirmDelete is the one
     * place that returns early when it is null.
     */
    private TaskDetail missionDetail;
    ExpandableLayout sourceExpandable, attachExpandable, progressExpandable, subtaskExpandable, departExpandable,
            historySendExpandable, assignedFromExpandable, impactExpandable;
    private ImageView backIcon;
    /**
     * Both dialogs are kept in fields so that resizeDialogs can resize the most recently created
     * detail dialog and history dialog after a rotation.
     */
    private Dialog detailDialog, historyDialog;
    /**
     * The request methods pass literal ids to setRequestId, and onItemChanged switches on the same
     * literals. A new request therefore needs a matching case there, and its id must stay clear of
     * the attachment file-size range that starts at requestFileSize.
     */
    private final int requestMissionDetail = 1, requestAttachments = 2, requestCombination = 3, requestProcessHistory = 4,
            requestCombinationList = 5, requestTransferred = 6;
    private final int requestCodeExtra = 100;
    /**
     * delete oper
     */
    private final int requestDelete = 7;
    private final int requestUpdateProcess = 8, requestForward = 9, requestTaskFromMission = 10;
    final int requestSubMission = 11, requestEdit = 12;
    private final int requestProcessList = 13;
    private final int requestSourceMap = 101;
    /**
     * request file size
     */
    private final int requestFileSize = 111;
    /**
     * There is one flag per list request. A request sets its flag to true when it goes out, or to
     * false when there is no network. Its handler sets the flag back to false when the answer
     * arrives. dismissLoading keeps the spinner up while any flag is still true, and Back or Home
     * on the spinner clears them all.
     */
    private boolean loadingMission = false, loadingAttach = false, loadingProcess = false, loadingSubtask = false,
            loadingSubProcess = false, loadingCombination = false, loadingTransfer = false, loadingTaskFromMission = false;
    /**
     * Set when the detail answer is not a 200, and reset only in onCreate. After that,
     * dismissLoading hides the action buttons again every time the spinner closes, so they stay
     * hidden through later loads.
     */
    boolean loadFailed = false;
    /**
     * Copied unchanged into the ConclusionItem that openConclusionDetail builds.
     */
    String sourceTitle = "", sourceName = "", sourceType = "";
    /**
     * These back the source, attachment, process-history and mission-log lists. bindViews creates
     * each one once.
     */
    ArrayList sourceItems, attachItems, progressItems, impactItems;
    ArrayList subtaskItems;
    private SourceTaskAdapter sourceAdapter;
    FileAttachAdapter attachAdapter;
    TaskProcessHistoryAdapter progressAdapter;
    HistoryImpactAdapter impactAdapter;
    SubMissionsAdapter subtaskAdapter;
    /**
     * The perform org id of the last bound detail. It is compared with GlobalInfo.userOrgId to
     * decide whether task types 3 and 4 may update progress and what the update button does.
     */
    private String performOrgId = "";
    /**
     * Tracks whether the more menu is open, so a tap on the more button calls showMoreMenu or
     * hideMoreMenu accordingly.
     */
    private boolean moreMenuShown = false;
    /**
     * Kept so handleTransferResult can close the department dialog after a successful transfer and
     * onConfigurationChanged can resize it.
     */
    DepartmentTransferDialog sendDepartHelper;
    private final int maxLines = 12;
    /**
     * Stops a double tap from opening two approve or reject dialogs. It is set before the dialog
     * is shown and cleared by that dialog's dismiss listener, RejectItem or CvGroupTransfer.
     */
    boolean actionInProgress = false;

    @Override
    public void onClick(View v)
    {
        // One handler for every registered view, dispatched by view id. The contact cases read
        // missionDetail directly, so they need a bound detail. The action cases close the more
        // menu after starting their dialog or screen.
        switch (v.getId())
        {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.tv_user_creator:
                // The creator line opens the contact for the perform email. The create-by-name
                // case further down uses the assign email instead.
                AppUtils2.showContact(this, missionDetail.getPerformEmail());
                break;
            case R.id.img_mail_user_asign:
                // The mail cases pass the mission name with mode 2. The img_mail_sign case below
                // passes 4.
                AppUtils2.sendEmail(this, missionDetail.getAssignEmail(), missionDetail.getMissionName(), 2);
                break;
            case R.id.img_mail_user_perform:
                AppUtils2.sendEmail(this, missionDetail.getPerformEmail(), missionDetail.getMissionName(), 2);
                break;
            case R.id.img_mail_sign:
                // The three *_sign cases act only when the perform contact is non-empty. The other
                // contact cases pass the value as it is; bindMissionDetail has already made their
                // icons unclickable when the value is empty.
                if (missionDetail.getPerformEmail().length() > 0)
                {
                    AppUtils2.sendEmail(this, missionDetail.getPerformEmail(), missionDetail.getMissionName(), 4);
                }
                break;
            case R.id.img_sms_user_asign:
                AppUtils2.sendSms(this, missionDetail.getAssignMobile());
                break;
            case R.id.img_sms_user_perform:
                AppUtils2.sendSms(this, missionDetail.getPerformMobile());
                break;
            case R.id.img_sms_sign:
                if (missionDetail.getPerformMobile().length() > 0)
                {
                    AppUtils2.sendSms(this, missionDetail.getPerformMobile());
                }
                break;
            case R.id.img_mobile_user_asign:
                AppUtils2.callPhone(this, missionDetail.getAssignMobile());
                break;
            case R.id.img_mobile_user_perform:
                AppUtils2.callPhone(this, missionDetail.getPerformMobile());
                break;
            case R.id.img_mobile_sign:
                if (missionDetail.getPerformMobile().length() > 0)
                {
                    AppUtils2.callPhone(this, missionDetail.getPerformMobile());
                }
                break;
            case R.id.tv_create_by_name:
                AppUtils2.showContact(this, missionDetail.getAssignEmail());
                break;
            case R.id.ll_img_btn_approve_task:
            {
                // A second tap while an approve or reject dialog is still open is ignored.
                if (actionInProgress)
                {
                    return;
                }
                actionInProgress = true;
                // The fourth argument is 1 here and 0 in the reject case. This activity is set as
                // the dialog's callback.
                ApproveRejectDialog approvePopup = new ApproveRejectDialog(typeOfWork, taskType, missionId, 1, position);
                approvePopup.setCallback(this);
                approvePopup.show(this);
                // The dismiss listener is attached after show(). It clears actionInProgress
                // however the dialog closes, which lets the next approve or reject tap through.
                approvePopup.dialog.setOnDismissListener(new CvGroupTransfer(this));
                hideMoreMenu();
                break;
            }
            case R.id.ll_img_btn_assign_task:
            {
                hideMoreMenu();
                // The assign screen is started without asking for a result, so onActivityResult
                // refreshes nothing when it returns.
                Intent intent = new Intent();
                intent.setClass(this, AssignTaskActivity.class);
                Bundle bundle = new Bundle();
                bundle.putCharSequence("taskID", "taskID");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.ll_img_btn_delete_task:
                // Asks for confirmation first. The answer to the delete request arrives under
                // request id 7 and is handled by handleDeleteResult.
                confirmDelete();
                hideMoreMenu();
                break;
            case R.id.ll_img_btn_directing_task:
                showDirectTaskDialog();
                hideMoreMenu();
                break;
            case R.id.ll_img_btn_modify_task:
            {
                // position and typeOfWork are written into missionDetail before it is serialized,
                // so the edit screen receives them with the mission. Request code 12 falls into
                // the general branch of onActivityResult, which reloads everything on RESULT_OK.
                Intent intent = new Intent(this, EditConclusionActivity.class);
                Bundle bundle = new Bundle();
                missionDetail.setPosition(position);
                missionDetail.setTypeOfWork(typeOfWork);
                bundle.putSerializable("ITEM_CLICK", missionDetail);
                bundle.putSerializable("LIST_PHOI_HOP", departItems);
                bundle.putString(TaskConstants.KEY_PERFORM_ORG_ID, missionDetail.getPerformOrgId());
                bundle.putString(TaskConstants.KEY_ASSIGN_ORG_ID, missionDetail.getAssignOrgId());
                intent.putExtras(bundle);
                startActivityForResult(intent, 12);
                hideMoreMenu();
                break;
            }
            case R.id.ll_img_btn_reject_task:
            {
                if (actionInProgress)
                {
                    return;
                }
                actionInProgress = true;
                ApproveRejectDialog rejectPopup = new ApproveRejectDialog(typeOfWork, taskType, missionId, 0, position);
                rejectPopup.setCallback(this);
                rejectPopup.show(this);
                rejectPopup.dialog.setOnDismissListener(new RejectItem(this));
                hideMoreMenu();
                break;
            }
            case R.id.ll_img_btn_send_dipart_former:
            {
                // Builds the org list for the transfer dialog: the assign unit with type "1", the
                // perform unit with type "2", then one entry of type "3" for each combination
                // department. With two combination departments the list has four entries.
                ArrayList orgList = new ArrayList<>();
                KeyValuePair assignOrg = new KeyValuePair();
                assignOrg.setId(missionDetail.getAssignUnitId());
                assignOrg.setType("1");
                orgList.add(assignOrg);
                KeyValuePair performOrg = new KeyValuePair();
                performOrg.setId(missionDetail.getPerformUnitId());
                performOrg.setType("2");
                orgList.add(performOrg);
                for (int i = 0; i < departItems.size(); i++)
                {
                    KeyValuePair combinationOrg = new KeyValuePair();
                    combinationOrg.setId(((CodeNameEntry) departItems.get(i)).getOrgId());
                    combinationOrg.setType("3");
                    orgList.add(combinationOrg);
                }
                // This activity is the dialog's listener. The chosen list comes back through
                // onListReady, which calls forwardToMission.
                sendDepartHelper = new DepartmentTransferDialog(missionId, activity, orgList, this,
                        missionDetail.getTransferOrgs());
                sendDepartHelper.createAndShow();
                hideMoreMenu();
                break;
            }
            case R.id.task_img_create_task:
                openCreateTask();
                break;
            case R.id.task_img_more:
                if (moreMenuShown)
                {
                    hideMoreMenu();
                }
                else
                {
                    showMoreMenu();
                }
                break;
            case R.id.task_img_update_task:
                // For task type "3" the update button always opens the progress popup. For "4" the
                // result depends on the user's org. For any other task type a tap does nothing.
                if (AppUtils2.isEqual(taskType, "3"))
                {
                    if (confirmHelper != null)
                    {
                        confirmHelper = null;
                    }
                    confirmHelper = new TaskAssignPopup();
                    confirmHelper.setup(this, "content", this);
                    confirmHelper.show();
                }
                else if (AppUtils2.isEqual(taskType, "4"))
                {
                    // When the user's org is not the perform org, the dialog gets only the
                    // departments whose org id appears in GlobalInfo.recentList or, failing that,
                    // in GlobalInfo.childOrgList. Example: departments A, B and C, with A in
                    // recentList and C in childOrgList, give [A, C]. The early return means the
                    // progress popup below opens only for the perform org.
                    if (!performOrgId.equals(GlobalInfo.userOrgId))
                    {
                        // only combination departments that belong to the user's organisations
                        ArrayList<CodeNameEntry> recordInDepartList = new ArrayList<CodeNameEntry>();
                        for (int i = 0; i < departItems.size(); i++)
                        {
                            boolean found = false;
                            CodeNameEntry departItem = (CodeNameEntry) departItems.get(i);
                            for (int j = 0; j < GlobalInfo.recentList.size(); j++)
                            {
                                CodeName records = (CodeName) GlobalInfo.recentList.get(j);
                                if (departItem.getOrgId().equals(records.getOrgId()))
                                {
                                    found = true;
                                    break;
                                }
                            }
                            // The child org list is searched only when recentList had no match for
                            // this department.
                            if (!found)
                            {
                                for (int j = 0; j < GlobalInfo.childOrgList.size(); j++)
                                {
                                    CodeName records = (CodeName) GlobalInfo.childOrgList.get(j);
                                    if (departItem.getOrgId().equals(records.getOrgId()))
                                    {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (found)
                            {
                                recordInDepartList.add(departItem);
                            }
                        }
                        // DocumentInfoItem gets this activity as its listener. The list may be
                        // empty when no department matched.
                        DocumentInfoItem confirm = new DocumentInfoItem(missionId, recordInDepartList, this);
                        confirm.show(this);
                        return;
                    }
                    if (confirmHelper != null)
                    {
                        confirmHelper = null;
                    }
                    // Reached only when the user's org is the perform org.
                    confirmHelper = new TaskAssignPopup();
                    confirmHelper.setup(this, "content", this);
                    confirmHelper.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * create task from this mission
     */
    private void openCreateTask()
    {
        // The mission is passed to the create screen as the new task's source, with source type 8
        // and KEY_CREATE 1. Request code 1 makes onActivityResult refresh only the
        // tasks-from-mission list on RESULT_OK.
        Intent createIntent = new Intent(this,
                CreateOrEditWorkActivity.class);
        createIntent.putExtra("sourceId", missionId);
        createIntent.putExtra("sourceName", missionDetail.getMissionName());
        createIntent.putExtra("sourceType", 8);
        createIntent.putExtra("KEY_CREATE", 1);
        startActivityForResult(createIntent, 1);
    }

    /**
     * Shows a centered dialog with no title, holding the message and an OK label that dismisses
     * it. The views are looked up after show(); this works because the content view was set first.
     * Cancelling the dialog only closes it.
     */
    public void showAlertPopup(Context context, String message)
    {
        View popup_layout = LayoutInflater.from(context).inflate(
                R.layout.popup_alert, null);
        final Dialog alertPopup = new Dialog(context,
                R.style.MyDialogTheme);
        alertPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertPopup.setContentView(popup_layout);
        alertPopup.show();
        alertPopup.getWindow().setGravity(Gravity.CENTER);
        TextView tvMessage = (TextView) popup_layout
                .findViewById(R.id.tv_message);
        TextView tvOK = (TextView) popup_layout.findViewById(R.id.tv_OK);
        tvMessage.setText(message);
        tvOK.setText(getResources().getString(R.string.OK));
        tvOK.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                alertPopup.dismiss();
            }
        });
        alertPopup.setOnCancelListener(new DialogInterface.OnCancelListener()
        {

            @Override
            public void onCancel(DialogInterface dialog)
            {
            }
        });
    }

    /**
     * show information
     */
    private void showDetailDialog(int type, Object params)
    {
        // Builds a new detail dialog each time and stores it in detailDialog, so resizeDialogs
        // works on the one created last. type picks the content, and params must be of the
        // matching class or the cast throws: 13 takes a mission log, 6 a transfer record, 4 a sub
        // mission, 101 a source and 100 a JSON object. Most cases size the window to 90% width by
        // 60% height in portrait and 60% by 90% in landscape; on a 1080 by 1920 portrait screen
        // that is 972 by 1152.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        detailDialog = new Dialog(
                this, R.style.MyDialogTheme);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View popup_layout = LayoutInflater.from(this).inflate(R.layout.layout_dialog_detail_item_task,
                null);
        detailDialog.setContentView(popup_layout);
        detailDialog.setCancelable(true);
        detailDialog.getWindow().setGravity(Gravity.CENTER);
        TextView tvDetail = (TextView) popup_layout.findViewById(R.id.tv_str_detail_item_task);
        TextView titleTv = (TextView) popup_layout.findViewById(R.id.tv_dialog_task_item_title);
        switch (type)
        {
            case 13: // miss log
                titleTv.setText(
                        Html.fromHtml(
                                this.getResources().getString(R.string.title_detail_miss_log)
                        )
                );
                PostalAddress missInfo = (PostalAddress) params;
                // The local names do not follow the getters. The format arguments are, in order,
                // full name, log time, log name, current value and notes, and the string resource
                // decides where each one appears.
                String logName = missInfo.getFullName(),
                        logValue = missInfo.getLogTime(),
                        logDate = missInfo.getMissionLogName(),
                        logUserName = missInfo.getCurrentValue(),
                        logNote = missInfo.getNotes();
                // trim() is called on four of the five values, so they must not be null.
                // parseMissionLogs always stores either the JSON string or a fallback for each of
                // them.
                tvDetail.setText(
                        Html.fromHtml(
                                this.getResources().getString(R.string.detail_miss_log,
                                        logName.trim(), logValue.trim(),
                                        logDate, logUserName.trim(), AppUtils2.toHtmlText(logNote.trim()))));
                if (w < h)
                {
                    detailDialog.getWindow().setLayout(
                            w * 90 / 100, (h * 60) / 100);
                }
                else
                {
                    detailDialog.getWindow().setLayout(
                            w * 60 / 100, (h * 90) / 100);
                }
                break;
            case 6: // transfer history
                titleTv.setText(
                        Html.fromHtml(
                                getResources().getString(R.string.title_detail_tranferen_history)
                        )
                );
                StaffBrief staff = (StaffBrief) params;
                // Content and transfer note are trimmed. The performer is shown as the perform org
                // name, a dash, then the trimmed performer name.
                String content = staff.getContent().trim();
                String userWork = staff.getPerformOrgName() + " - " + staff.getPerformerName().trim();
                content = getResources().getString(R.string.str_task_detail_tranferen_history, content,
                        userWork,
                        staff.getStatusName(), staff.getTransferNote().trim());
                tvDetail.setText(Html.fromHtml(content));
                if (w < h)
                {
                    detailDialog.getWindow().setLayout(
                            w * 90 / 100, (h * 60) / 100);
                }
                else
                {
                    detailDialog.getWindow().setLayout(
                            w * 60 / 100, (h * 90) / 100);
                }
                break;
            case 3:
                titleTv.setText(
                        Html.fromHtml(
                                getResources().getString(R.string.title_detail_process)
                        )
                );
                // Case 3 sets no window size, so this dialog keeps the theme's default layout.
                tvDetail.setText("noi dung o day");
                break;
            case 4: // sub mission
                StaffRecord staffInfo = (StaffRecord) params;
                String orgName = staffInfo.getMissionName(),
                        emailName = staffInfo.getPerformerName(),
                        siteName = staffInfo.getNote();

                // Each of the seven fields is replaced by emptyText when it is the empty string;
                // otherwise it is reassigned from its getter.
                if (orgName.length() > 0)
                {
                    orgName = staffInfo.getMissionName();
                }
                else
                {
                    orgName = emptyText;
                }
                if (emailName.length() > 0)
                {
                    emailName = staffInfo.getPerformerName();
                }
                else
                {
                    emailName = emptyText;
                }
                if (siteName.length() > 0)
                {
                    siteName = staffInfo.getNote();
                }
                else
                {
                    siteName = emptyText;
                }
                String phoneNumber = staffInfo.getActionContent(),
                        userId = staffInfo.getProgress(),
                        filePath = staffInfo.getResult(),
                        fullName = staffInfo.getContent();

                if (phoneNumber.length() > 0)
                {
                    phoneNumber = staffInfo.getActionContent();
                }
                else
                {
                    phoneNumber = emptyText;
                }
                if (userId.length() > 0)
                {
                    userId = staffInfo.getProgress();
                }
                else
                {
                    userId = emptyText;
                }
                if (filePath.length() > 0)
                {
                    filePath = staffInfo.getResult();
                }
                else
                {
                    filePath = emptyText;
                }
                if (fullName.length() > 0)
                {
                    fullName = staffInfo.getContent();
                }
                else
                {
                    fullName = emptyText;
                }
                titleTv.setText(
                        Html.fromHtml(
                                getResources().getString(R.string.title_detail_sub_misson)
                        )
                );
                // The format arguments are, in order: mission name, content and note, then action
                // content, progress and result passed through normalizeText, and the performer
                // name last.
                tvDetail.setText(
                        Html.fromHtml(
                                getResources().getString(R.string.tv_str_detail_sub_mission_task,
                                        orgName, fullName,
                                        siteName, AppUtils2.normalizeText(phoneNumber),
                                        AppUtils2.normalizeText(userId),
                                        AppUtils2.normalizeText(filePath), emailName)));
                if (w < h)
                {
                    detailDialog.getWindow().setLayout(
                            w * 90 / 100, (h * 60) / 100);
                }
                else
                {
                    // This case uses 50% width in landscape, while resizeDialogs uses 60% for
                    // detailDialog, so a rotation changes the width of a sub-mission dialog.
                    detailDialog.getWindow().setLayout(
                            w * 50 / 100, (h * 90) / 100);
                }
                break;
            case 101:
                titleTv.setText(
                        Html.fromHtml(
                                getResources().getString(R.string.title_detail_more_souce_other)
                        )
                );
                CodeValuePair itemSourceMet = (CodeValuePair) params;
                tvDetail.setText(itemSourceMet.getSourceName());
                if (w < h)
                {
                    detailDialog.getWindow().setLayout(
                            w * 90 / 100, (h * 60) / 100);

                }
                else
                {
                    detailDialog.getWindow().setLayout(
                            w * 60 / 100, (h * 90) / 100);
                }
                break;
            case 100:
                // Case 100 lists the three permission values and the task type as plain text. A
                // missing key throws JSONException, which is caught; the text view then keeps its
                // inflated content and the dialog still shows.
                JSONObject finishObject = (JSONObject) params;
                try
                {
                    String strPermission = "permissionOfAssignOrg - " + finishObject.getString("permissionOfAssignOrg")
                            + "\npermissionOfPerformOrg - " + finishObject.getString("permissionOfPerformOrg") + "\n" +
                            "permissionOfCombinationOrg - " + finishObject.getString("permissionOfCombinationOrg") + "\n type " + taskType;
                    tvDetail.setText(strPermission);
                    break;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Every case, including default, reaches this line after filling and sizing the dialog, so
        // an unknown type shows the layout with no content set.
        detailDialog.show();
    }

    /**
     * Sends a source-map request under the caller's request code, and the answer arrives in
     * onItemChanged. Like the other requests it shows the spinner, but it raises no loading flag,
     * so the next dismissLoading call that finds all flags down closes the spinner.
     */
    void requestSourceMap(int requestCode, String srcId, String srcType, String srcValue)
    {
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            // With no network, only a message shows; the spinner is not shown.
            DialogUtils.showMessage(-1, "", appContext);
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(requestCode);
        loadingDialog.show();
        MissionRequestParams params = new MissionRequestParams();
        Map body = params.buildSourceMapParams(srcId, srcType, srcValue);
        requestHelper.execute(activity, body, "Meeting.getSourceMapMission",
                this);
    }

    /**
     * bind buttons of the assigning side
     */
    private void applyAssignButtons(PersonProfile perpro)
    {
        // A null profile leaves every button exactly as it was.
        if (perpro == null)
        {
            return;
        }
        // buttonVisible stays true only when none of delete, approve, transfer or modify is
        // granted, and it then hides the more button, because all four entries this method can
        // show are hidden. Example: with only delete granted, the delete entry and the more button
        // show.
        boolean buttonVisible = true;
        if (perpro.getCreateTask().equals("true"))
        {
            createTaskButton.setVisibility(View.VISIBLE);
            ((View) createTaskButton.getParent()).setVisibility(View.VISIBLE);
        }
        else
        {
            createTaskButton.setVisibility(View.GONE);
            ((View) createTaskButton.getParent()).setVisibility(View.GONE);
        }
        perpro.getAssignTask().equals("true");
        // The assign entry is hidden whatever the assign-task permission says.
        assignButtonLayout.setVisibility(View.GONE);
        // The permission values are compared with equals, so they must be non-null.
        // bindMissionFields stores "" for any key the permission object lacks.
        if (perpro.getDelete().equals("true"))
        {
            deleteButtonLayout.setVisibility(View.VISIBLE);
            buttonVisible = false;
        }
        else
        {
            deleteButtonLayout.setVisibility(View.GONE);
        }

        // On the assign side, one approve permission shows both the approve and the reject
        // entries.
        if (perpro.getApprove().equals("true"))
        {
            approveButtonLayout.setVisibility(View.VISIBLE);
            rejectButtonLayout.setVisibility(View.VISIBLE);
            buttonVisible = false;
        }
        else
        {
            approveButtonLayout.setVisibility(View.GONE);
            rejectButtonLayout.setVisibility(View.GONE);
        }
        if (perpro.getTransfer().equals("true"))
        {
            sendDepartButtonLayout.setVisibility(View.VISIBLE);
            buttonVisible = false;
        }
        else
        {
            sendDepartButtonLayout.setVisibility(View.GONE);
        }

        if (perpro.getModify().equals("true"))
        {
            modifyButtonLayout.setVisibility(View.VISIBLE);
            buttonVisible = false;
        }
        else
        {
            modifyButtonLayout.setVisibility(View.GONE);
        }

        if (buttonVisible)
        {
            moreButton.setVisibility(View.GONE);
            ((View) moreButton.getParent()).setVisibility(View.GONE);
        }
        else
        {
            moreButton.setVisibility(View.VISIBLE);
            ((View) moreButton.getParent()).setVisibility(View.VISIBLE);
        }
    }

    private void applyUpdateButton(TextValue textPro)
    {
        // Only the update button depends on the combination permission. The caller has already
        // hidden the more button and its entries for this task type.
        if (textPro.getUpdate().equals("true"))
        {
            updateTaskButton.setVisibility(View.VISIBLE);
            ((View) updateTaskButton.getParent()).setVisibility(View.VISIBLE);
        }
        else
        {
            updateTaskButton.setVisibility(View.GONE);
            ((View) updateTaskButton.getParent()).setVisibility(View.GONE);
        }
    }

    private void applyPermissionButtons(QuadText perm, TaskDetail mission)
    {
        // These are the perform-side rules. Approve and reject have separate permissions here,
        // unlike the assign side, and either one shows the more button. The create and update
        // buttons each follow their own flag.
        assignButtonLayout.setVisibility(View.GONE);
        boolean buttonVisible = true;
        if (perm.getCreateTask().equals("true"))
        {
            createTaskButton.setVisibility(View.VISIBLE);
            ((View) createTaskButton.getParent()).setVisibility(View.VISIBLE);
        }
        else
        {
            createTaskButton.setVisibility(View.GONE);
            ((View) createTaskButton.getParent()).setVisibility(View.GONE);
        }

        if (perm.getApprove().equals("true"))
        {
            approveButtonLayout.setVisibility(View.VISIBLE);
            buttonVisible = false;
        }
        else
        {
            approveButtonLayout.setVisibility(View.GONE);
        }

        if (perm.getReject().equals("true"))
        {
            rejectButtonLayout.setVisibility(View.VISIBLE);
            buttonVisible = false;
        }
        else
        {
            rejectButtonLayout.setVisibility(View.GONE);
        }

        if (buttonVisible)
        {
            moreButton.setVisibility(View.GONE);
            ((View) moreButton.getParent()).setVisibility(View.GONE);
        }
        else
        {
            moreButton.setVisibility(View.VISIBLE);
            ((View) moreButton.getParent()).setVisibility(View.VISIBLE);
        }

        if (perm.getUpdate().equals("true"))
        {
            updateTaskButton.setVisibility(View.VISIBLE);
            ((View) updateTaskButton.getParent()).setVisibility(View.VISIBLE);
        }
        else
        {
            updateTaskButton.setVisibility(View.GONE);
            ((View) updateTaskButton.getParent()).setVisibility(View.GONE);
        }

    }

    private void handleUpdateProcessResult(ServiceResult result)
    {
        // Handles the answer to sendUpdateProcess, request id 8. That request raises no loading
        // flag, so each dismissLoading call here closes the spinner unless a list request is still
        // running.
        switch (result.getCode())
        {
            case 200:
                // Success is a body of "true" or "1", in any letter case. The spinner is not
                // dismissed on this path: reloadData raises the detail and process flags, and
                // their handlers close it.
                if (result.getData().equalsIgnoreCase("true")
                        || result.getData().equalsIgnoreCase("1"))
                {
                    Toast.makeText(
                            appContext,
                            R.string.str_update_process_perform_success,
                            Toast.LENGTH_LONG).show();
                    reloadData();
                }
                else
                {
                    dismissLoading();
                    Toast.makeText(
                            appContext,
                            R.string.str_update_process_perform_unsuccess,
                            Toast.LENGTH_LONG).show();
                }
                break;
            // A 404 closes the spinner without any message.
            case 404:
                dismissLoading();
                break;
            case 806:
                DialogUtils.showMessage(
                        -100,
                        appContext
                                .getResources()
                                .getString(
                                        R.string.str_update_process_perform_unsuccess),
                        appContext);
                dismissLoading();
                break;
            default:
                dismissLoading();
                DialogUtils.showMessage(404, "", appContext);
                break;
        }
    }

    private void handleFileSizeResult(ServiceResult result, int requestCode)
    {
        // Finds the attachment by index: request code 113 means index 2. The size goes through
        // Long.parseLong, so "0512" is stored as "512". A non-numeric size throws and is caught,
        // which leaves that item unchanged while the list is still refreshed. The index only
        // points at the right file while attachItems still holds the list that issued the
        // requests.
        try
        {
            JSONObject file = new JSONObject(result.getData());
            String fileSize = file.getString("fileSize");
            // the request code carries the attachment index offset by requestFileSize
            for (int i = 0; i < attachItems.size(); i++)
            {
                if (i + requestFileSize == requestCode)
                {
                    try
                    {
                        SummaryRecord item = (SummaryRecord) attachItems.get(i);
                        item.setFileSize("" + Long.parseLong(fileSize));
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    break;
                }
            }
            attachAdapter.notifyDataSetChanged();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * show combination
     */
    private void showCombinationDialog(Object params)
    {
        // Shows one combination department from departItems. The dialog replaces detailDialog, so
        // resizeDialogs resizes it too, but with the 60% landscape width rather than the 50% set
        // here.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        detailDialog = new Dialog(
                this,
                R.style.MyDialogTheme);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View popup_layout = LayoutInflater.from(this).inflate(R.layout.layout_dialog_detail_conbina_task,
                null);
        detailDialog.setContentView(popup_layout);
        TextView title = (TextView) popup_layout
                .findViewById(R.id.tv_dialog_task_combine_title);
        TextView content = (TextView) popup_layout
                .findViewById(R.id.tv_action_combine);
        TextView com = (TextView) popup_layout
                .findViewById(R.id.tv_content_combine);
        TextView detail = (TextView) popup_layout
                .findViewById(R.id.tv_str_detail_item_task);

        detailDialog.setCancelable(true);
        detailDialog.getWindow().setGravity(Gravity.CENTER);
        if (w < h)
        {
            detailDialog.getWindow().setLayout(
                    w * 90 / 100, (h * 60) / 100);
        }
        else
        {
            detailDialog.getWindow().setLayout(
                    w * 50 / 100, (h * 90) / 100);
        }
        CodeNameEntry item = (CodeNameEntry) params;
        title.setTypeface(null, Typeface.NORMAL);
        detail.setTypeface(null, Typeface.NORMAL);
        content.setTypeface(null, Typeface.NORMAL);
        com.setTypeface(null, Typeface.NORMAL);
        title.setText(Html.fromHtml(getResources().getString(R.string.title_detail_depart_combination)));
        detail.setText(
                Html.fromHtml(
                        getResources()
                                .getString(R.string.str_task_detail_depart_combination,
                                        item.getOrgName())));
        // An empty combination content shows emptyText without formatting. Otherwise it goes
        // through normalizeText and the combination format. The action content below is always
        // formatted, even when it is empty.
        String contentStr = (item.getCombinationContent().equals("") ? emptyText : getResources()
                .getString(R.string.str_task_detail_combination, AppUtils2.normalizeText(item
                        .getCombinationContent())));
        com.setText(Html.fromHtml(contentStr));
        content.setText(Html.fromHtml(getResources().getString(
                R.string.str_task_detail_combination,
                AppUtils2.normalizeText(item.getActionContent()))));
        detailDialog.show();
    }

    /**
     * status update
     */
    private void applyStatusVisibility(String status)
    {
        // Called only from bindViews, with missionType, before any data arrives. A non-empty value
        // shows seven sections (the mission-log section is not among them) and then adjusts
        // buttons for the status constants. A non-empty value that matches none of the constants
        // changes only the sections. An empty value hides every action button.
        if (status.length() > 0)
        {
            sourceExpandable.setVisibility(View.VISIBLE);
            attachExpandable.setVisibility(View.VISIBLE);
            progressExpandable.setVisibility(View.VISIBLE);
            subtaskExpandable.setVisibility(View.VISIBLE);
            departExpandable.setVisibility(View.VISIBLE);
            historySendExpandable.setVisibility(View.VISIBLE);
            assignedFromExpandable.setVisibility(View.VISIBLE);
            // The assign, transfer and direct values hide approve, reject, update, more and
            // direct, and show create.
            if (status.equals(statusAssign) || status.equals(statusTransfer)
                    || status.equals(statusDirect))
            {
                approveButtonLayout.setVisibility(View.GONE);
                rejectButtonLayout.setVisibility(View.GONE);
                updateTaskButton.setVisibility(View.GONE);
                ((View) updateTaskButton.getParent()).setVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
                ((View) moreButton.getParent()).setVisibility(View.GONE);
                directButtonLayout.setVisibility(View.GONE);
                createTaskButton.setVisibility(View.VISIBLE);
                ((View) createTaskButton.getParent()).setVisibility(View.VISIBLE);
                Log.d("CHECK_MORE_867", "GONE");
            }
            else if (status.equals(statusClose))
            {
                // The close value hides the editing entries and the more button, and shows both
                // create and update.
                deleteButtonLayout.setVisibility(View.GONE);
                directButtonLayout.setVisibility(View.GONE);
                sendDepartButtonLayout.setVisibility(View.GONE);
                modifyButtonLayout.setVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
                ((View) moreButton.getParent()).setVisibility(View.GONE);
                createTaskButton.setVisibility(View.VISIBLE);
                ((View) createTaskButton.getParent()).setVisibility(View.VISIBLE);
                updateTaskButton.setVisibility(View.VISIBLE);
                ((View) updateTaskButton.getParent()).setVisibility(View.VISIBLE);
                Log.d("CHECK_MORE_880", "GONE");
            }
        }
        else
        {
            if (AppUtils2.isEqual(status, ""))
            {
                deleteButtonLayout.setVisibility(View.GONE);
                directButtonLayout.setVisibility(View.GONE);
                sendDepartButtonLayout.setVisibility(View.GONE);
                modifyButtonLayout.setVisibility(View.GONE);
                approveButtonLayout.setVisibility(View.GONE);
                rejectButtonLayout.setVisibility(View.GONE);
                assignButtonLayout.setVisibility(View.GONE);
                updateTaskButton.setVisibility(View.GONE);
                ((View) updateTaskButton.getParent()).setVisibility(View.GONE);
                moreButton.setVisibility(View.GONE);
                ((View) moreButton.getParent()).setVisibility(View.GONE);
                createTaskButton.setVisibility(View.GONE);
                ((View) createTaskButton.getParent()).setVisibility(View.GONE);
            }
        }
    }

    private void sendUpdateProcess(String missionId, String status, String content,
                                   String result, String mta)
    {
        // Called from onInfoSubmitted with the popup's four values. The answer comes back under
        // request id 8 to handleUpdateProcessResult. No loading flag is raised, so closing the
        // spinner depends on that handler.
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            DialogUtils.showMessage(-1, "", appContext);
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(8);
        loadingDialog.show();
        MissionRequestParams params = new MissionRequestParams();
        Map body = params.buildProcessUpdateParams(missionId, status,
                content, result, mta);
        requestHelper.execute(activity, body,
                "missionAction.updateProcess", this);
    }

    /**
     * source mission process
     */
    private void setOriginText(ArrayList stuff, TextView origin,
                               String fromOrgus)
    {
        // Builds "prefix, then name1, name2, ..." with each name clickable. from and length both
        // start at the prefix length P. For each name, length grows by the name's length, the
        // range [from, length) is registered, and both then move on by 2 to skip ", ". Example:
        // with P = 10 and names of 5 and 3 characters, the ranges are 10 to 15 and 17 to 20.
        int from = 0, length = 0;
        SpannableStringBuilder et = new SpannableStringBuilder();

        et.append(Html.fromHtml(this.getResources()
                .getString(R.string.srt_task_title_origin,
                        fromOrgus)));
        from = Html.fromHtml(this.getResources().getString(R.string.srt_task_title_origin,
                fromOrgus)).length();
        length = Html.fromHtml(this.getResources().getString(R.string.srt_task_title_origin,
                fromOrgus)).length();
        for (int i = 0; i < stuff.size(); i++)
        {
            et.append(((CodeValuePair) stuff.get(i)).getSourceName());
            if (i < stuff.size() - 1)
            {
                et.append(", ");
            }

            length = length
                    + ((CodeValuePair) stuff.get(i)).getSourceName().length();
            ClickableRange dptMenut = new ClickableRange();
            dptMenut.setStart(from);
            dptMenut.setEnd(length);
            dptMenut.setText(et);
            // Each range carries its source item as its tag, so the DepartMent listener knows
            // which source was tapped.
            dptMenut.setTag(stuff.get(i));
            dptMenut.setClickListener(new DepartMent(this));
            LinkTextHelper.addLink(dptMenut);
            from = length + 2;
            length = length + 2;

        }
        et.append(" ");
        // Sets the built text on origin, with the links in the text color.
        LinkTextHelper.applyLinks(origin, et, appContext.getResources().getColor(
                R.color.text_color));
    }

    private void parseAttachments(JSONArray attachments)
    {
        // The count label comes from the array length, so an entry that fails to parse is still
        // counted.
        attachItems.clear();
        attachCountText.setText(" (" + attachments.length() + ")");
        for (int i = 0; i < attachments.length(); i++)
        {
            try
            {
                // Missing keys become "". Each record is added before its size request because
                // that request reads it back by index i, which must equal the record's position in
                // attachItems.
                SummaryRecord attach = new SummaryRecord();
                JSONObject item = attachments.getJSONObject(i);
                attach.setFileName(item.has(TaskConstants.KEY_FILE_NAME) ? item.getString(TaskConstants.KEY_FILE_NAME) : "");
                attach.setFilePath(item.has(TaskConstants.KEY_FILE_PATH) ? item.getString(TaskConstants.KEY_FILE_PATH) : "");
                attach.setFileId(item.has(TaskConstants.KEY_FILE_ID) ? item.getString(TaskConstants.KEY_FILE_ID) : "");
                attachItems.add(attach);
                // ask for the size of each file, answered through onItemChanged
                new MissionRequestBuilder().requestFileSize(this,
                        ((SummaryRecord) attachItems.get(i)).getFilePath(), i + requestFileSize, this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // The list is refreshed now, while the sizes are still empty. handleFileSizeResult
        // refreshes it again as each size arrives.
        attachAdapter.notifyDataSetChanged();
    }

    /**
     * binding text show on screen
     */
    private void bindMissionDetail(JSONObject data)
    {
        // A new TaskDetail is filled for every answer, so values from an earlier load do not carry
        // over into missionDetail.
        missionDetail = new TaskDetail();
        this.bindMissionFields(appContext, data, missionDetail);
        Log.d("LINE171", data.toString());
        // An empty mission id hides the detail and the buttons and shows the deleted notice. The
        // method then returns before any permission or status binding.
        if (missionDetail.getMissionId().length() == 0)
        {
            moreButton.setVisibility(View.GONE);
            ((View) moreButton.getParent()).setVisibility(View.GONE);
            detailScrollView.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.GONE);
            deletedText.setVisibility(View.VISIBLE);
            return;
        }
        // Set back to visible on each successful bind, because an earlier answer with an empty id
        // hides them.
        detailScrollView.setVisibility(View.VISIBLE);
        bottomButtonLayout.setVisibility(View.VISIBLE);
        deletedText.setVisibility(View.GONE);
        String missionName = AppUtils2.toHtmlText(AppUtils2.normalizeText(missionDetail
                .getMissionName()));
        AppUtils2.toHtmlText(AppUtils2.normalizeText(missionDetail.getContent()));
        AppUtils2.toHtmlText(AppUtils2.normalizeText(missionDetail.getRequirement()));
        String createDate = missionDetail.getCreateDate();
        String processDate = missionDetail.getDeadline();
        // The local names do not follow the getters. topInfoText1 receives, in order, the create
        // date, assign org id, deadline, start date and end date.
        String closeReason = missionDetail.getStartDate();
        String closeDate = missionDetail.getEndDate();
        String missionAddress = missionDetail.getCreatedByName();
        String missionDate = missionDetail.getAssignOrgId();
        missionDetail.getPerformOrgId();
        performOrgId = missionDetail.getPerformOrgId();
        String userCreatorValue = missionDetail.getUserCreatorName();
        String performInfo = missionDetail.getPerformOrgName() + " - "
                + missionDetail.getPerformUserName();
        topInfoText.setTypeface(null, Typeface.NORMAL);
        topInfoText.setText(Html.fromHtml(getResources().getString(R.string.srt_tv_task_detail_top,
                missionName)));
        topInfoText1.setTypeface(null, Typeface.NORMAL);
        topInfoText1.setText(Html.fromHtml(getResources().getString(R.string.srt_tv_task_detail_top1, createDate, missionDate, processDate,
                closeReason, closeDate)));
        createByNameText.setTypeface(null, Typeface.NORMAL);
        createByNameText.setText(Html.fromHtml(getResources().getString(R.string.documetSign_itemdetail_infor2, missionAddress)));
        creatorText.setTypeface(null, Typeface.NORMAL);
        creatorText.setText(Html.fromHtml(getResources().getString(R.string.srt_task_tv_user_creator, userCreatorValue)));

        contactLayout.setVisibility(View.VISIBLE);
        contactCreateLayout.setVisibility(View.VISIBLE);
        // A contact icon whose email or mobile is empty is grayed out and made unclickable.
        if (missionDetail.getAssignEmail().length() <= 0)
        {
            mailAssignImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_mail_gray));
            mailAssignImage.setClickable(false);
        }
        if (missionDetail.getAssignMobile().length() <= 0)
        {
            smsAssignImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_sms_gray));
            smsAssignImage.setClickable(false);
            mobileAssignImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_mobile_gray));
            mobileAssignImage.setClickable(false);
        }
        if (missionDetail.getPerformEmail().length() <= 0)
        {
            mailPerformImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_mail_gray));
            mailPerformImage.setClickable(false);
        }
        if (missionDetail.getPerformMobile().length() <= 0)
        {
            smsPerformImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_sms_gray));
            smsPerformImage.setClickable(false);
            mobilePerformImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_mobile_gray));
            mobilePerformImage.setClickable(false);
        }
        // The bottom line starts from the mission's status name, and the rules below may replace
        // it using the approval fields. performDate starts as the result content and is the text
        // shown after the status.
        String missionStatus = missionDetail.getStatusName();
        String missionActionByQuantity = missionDetail.getStatus();
        String performDate = missionDetail.getResultContent();
        String supervisor = missionDetail.getPerformRole();
        String supervisorLevel = missionDetail.getAssignApproveStatus();
        String supervisorStatus = missionDetail.getPerformApproveStatus();
        String performOrgResult = missionDetail.getApproveResult();
        String performOrgStatus = missionDetail.getProcessStatus();
        // An empty process status is read as "2", so it counts as neither "3" nor "5" in the
        // checks below.
        if (performOrgStatus.length() == 0)
        {
            performOrgStatus = "2";
        }
        String performLocation = missionDetail.getAssignComment();
        String supervisorResult = missionDetail.getPerformComment();
        bottomInfoText.setTypeface(null, Typeface.NORMAL);
        reasonText.setTypeface(null, Typeface.NORMAL);
        // Status text rules: a non-empty missionType picks the branch, where "5" checks both
        // approval statuses and "1", "6" and "7" check only the assign one. Without a missionType
        // the perform role decides: "1" checks both, "2" only the assign status. Any other value
        // leaves the parsed status name and result content.
        if (missionType.length() > 0)
        {
            if (missionType.equals("5"))
            {
                if (supervisorLevel.length() != 0
                        || supervisorStatus.length() != 0)
                {
                    // Example: assign status "1", mission status "2" and an empty process status,
                    // which is read as "2". The status becomes the first approved label and the
                    // result text becomes the approve result. A mission status of "3" or "5" skips
                    // this block.
                    if ((AppUtils2.isEqual(supervisorLevel, "1")
                            || AppUtils2.isEqual(supervisorStatus, "1"))
                            && !AppUtils2.isEqual(missionActionByQuantity, "3")
                            && !AppUtils2.isEqual(missionActionByQuantity, "5"))
                    {
                        if (!AppUtils2.isEqual(performOrgStatus, "3")
                                && !AppUtils2.isEqual(performOrgStatus, "5"))
                        {
                            missionStatus = getResources()
                                    .getString(R.string.status_approved_orgA_asign_name1);
                        }
                        else if (AppUtils2.isEqual(performOrgStatus, "3"))
                        {
                            missionStatus = getResources()
                                    .getString(R.string.task_received_progress_task_complate_progress);
                        }
                        else
                        {
                            missionStatus = getResources()
                                    .getString(R.string.lable_request_close);
                        }
                        performDate = performOrgResult;
                    }
                    // && binds tighter than ||, so the reason is hidden when neither approval
                    // status is "3", or when the mission status is "3" or "5". Otherwise the
                    // rejected label and a reason line are shown.
                    if (!AppUtils2.isEqual(supervisorLevel, "3") && !AppUtils2.isEqual(supervisorStatus, "3")
                            || AppUtils2.isEqual(missionActionByQuantity, "3")
                            || AppUtils2.isEqual(missionActionByQuantity, "5"))
                    {
                        reasonText.setVisibility(View.GONE);
                    }
                    else
                    {
                        missionStatus = getResources()
                                .getString(R.string.status_approved_orgA_asign_name3);
                        // The reason comes from the assign comment when only the assign status is
                        // "3" and from the perform comment when only the perform status is "3".
                        // When both are "3" it is empty and shows as emptyText.
                        if (!AppUtils2.isEqual(supervisorLevel, "3")
                                || AppUtils2.isEqual(supervisorStatus, "3"))
                        {
                            performLocation = "";
                        }
                        if (!AppUtils2.isEqual(supervisorLevel, "3")
                                && AppUtils2.isEqual(supervisorStatus, "3"))
                        {
                            performLocation = supervisorResult;
                        }
                        String result = performLocation.length() == 0 ? emptyText : AppUtils2.toHtmlText(performLocation);
                        reasonText.setText(Html.fromHtml(getResources().getString(R.string.srt_tv_resion,
                                result)));
                        reasonText.setVisibility(View.VISIBLE);
                        performDate = performOrgResult;
                    }
                }
            }
            else if ((missionType.equals("1") || missionType.equals("6")
                    || missionType.equals("7")) && supervisorLevel.length() != 0)
            {
                // These rules look at the assign status only: there is no perform status and no
                // process-status sub-case, and the reason is always the assign comment.
                if (AppUtils2.isEqual(supervisorLevel, "1")
                        && !AppUtils2.isEqual(missionActionByQuantity, "3")
                        && !AppUtils2.isEqual(missionActionByQuantity, "5"))
                {
                    missionStatus = getResources()
                            .getString(R.string.status_approved_orgA_asign_name1);
                    performDate = performOrgResult;
                }
                if (!AppUtils2.isEqual(supervisorLevel, "3")
                        || AppUtils2.isEqual(missionActionByQuantity, "3")
                        || AppUtils2.isEqual(missionActionByQuantity, "5"))
                {
                    reasonText.setVisibility(View.GONE);
                }
                else
                {
                    missionStatus = getResources()
                            .getString(R.string.status_approved_orgA_asign_name3);
                    String result = performLocation.length() == 0 ? emptyText : AppUtils2.toHtmlText(performLocation);
                    reasonText.setText(Html
                            .fromHtml(getResources().getString(
                                    R.string.srt_tv_resion,
                                    result)));
                    reasonText.setVisibility(View.VISIBLE);
                    performDate = performOrgResult;
                }
            }
        }
        else if (supervisor.length() > 0)
        {
            if (AppUtils2.isEqual(supervisor, "1"))
            {
                if (supervisorLevel.length() != 0
                        || supervisorStatus.length() != 0)
                {
                    if ((AppUtils2.isEqual(supervisorLevel, "1")
                            || AppUtils2.isEqual(supervisorStatus, "1"))
                            && !AppUtils2.isEqual(missionActionByQuantity, "3")
                            && !AppUtils2.isEqual(missionActionByQuantity, "5"))
                    {
                        // In this branch, a process status of "3" or "5" puts the raw process
                        // status string into the status text instead of a label.
                        missionStatus = !AppUtils2.isEqual(performOrgStatus, "3")
                                && !AppUtils2.isEqual(performOrgStatus, "5")
                                ? getResources().getString(R.string.status_approved_orgA_asign_name1)
                                : missionDetail.getProcessStatus();
                        performDate = performOrgResult;
                    }

                    if (!AppUtils2.isEqual(supervisorLevel, "3") && !AppUtils2.isEqual(supervisorStatus, "3")
                            || AppUtils2.isEqual(missionActionByQuantity, "3")
                            || AppUtils2.isEqual(missionActionByQuantity, "5"))
                    {
                        reasonText.setVisibility(View.GONE);
                    }
                    else
                    {
                        missionStatus = getResources()
                                .getString(R.string.status_approved_orgA_asign_name3);
                        // Picks the reason comment by the same rule as in the missionType "5"
                        // branch.
                        if (!AppUtils2.isEqual(supervisorLevel, "3")
                                || AppUtils2.isEqual(supervisorStatus, "3"))
                        {
                            performLocation = "";
                        }
                        if (!AppUtils2.isEqual(supervisorLevel, "3")
                                && AppUtils2.isEqual(supervisorStatus, "3"))
                        {
                            performLocation = supervisorResult;
                        }
                        String result = performLocation.length() == 0 ? emptyText : AppUtils2
                                .toHtmlText(performLocation);
                        reasonText.setText(Html
                                .fromHtml(getResources()
                                        .getString(
                                                R.string.srt_tv_resion,
                                                result)));
                        reasonText.setVisibility(View.VISIBLE);
                        performDate = performOrgResult;
                    }
                }
            }
            else if (AppUtils2.isEqual(supervisor, "2") && supervisorLevel.length() != 0)
            {
                if (AppUtils2.isEqual(supervisorLevel, "1")
                        && !AppUtils2.isEqual(missionActionByQuantity, "3")
                        && !AppUtils2.isEqual(missionActionByQuantity, "5"))
                {
                    missionStatus = getResources()
                            .getString(R.string.status_approved_orgA_asign_name1);
                    performDate = performOrgResult;
                }
                if (!AppUtils2.isEqual(supervisorLevel, "3")
                        || AppUtils2.isEqual(missionActionByQuantity, "3")
                        || AppUtils2.isEqual(missionActionByQuantity, "5"))
                {
                    reasonText.setVisibility(View.GONE);
                }
                else
                {
                    missionStatus = getResources()
                            .getString(R.string.status_approved_orgA_asign_name3);
                    String result = performLocation.length() == 0 ? emptyText : AppUtils2
                            .toHtmlText(performLocation);
                    reasonText.setText(Html
                            .fromHtml(getResources()
                                    .getString(
                                            R.string.srt_tv_resion,
                                            result)));
                    reasonText.setVisibility(View.VISIBLE);
                    performDate = performOrgResult;
                }
            }
        }

        // The result text shown after the status; an empty value becomes emptyText.
        String site = performDate.length() == 0 ? emptyText
                : AppUtils2.toHtmlText(performDate);
        // A transfer flag of "1" overrides whatever status text the rules above chose.
        if (missionDetail.getTransferOrgPerform().equals("1"))
        {
            missionStatus = this.getString(R.string.lable_sender_dipart_ferform);
        }

        bottomInfoText.setText(Html.fromHtml(this.getResources().getString(R.string.srt_tv_task_detail_bottom,
                performInfo,
                missionStatus, site)));
        // The source list is replaced only when the detail carries one. Otherwise the earlier
        // sources and their count stay.
        if (missionDetail.getSourceList() != null)
        {
            sourceItems.clear();
            sourceItems.addAll(missionDetail.getSourceList());
            sourceAdapter.notifyDataSetChanged();

        }
        sourceCount = sourceItems.size();
        sourceCountText.setText(" (" + (sourceCount) + ")");
        // The task type from the intent takes precedence. The detail's value is used only when the
        // intent had none, and once it is set it is kept on reload.
        if (taskType.length() == 0)
        {
            taskType = missionDetail.getTaskType();
        }
        Log.d("CHECK_ID", "ID_V2" + GlobalInfo.userOrgId + "/nID_PERFORM" + performOrgId);

        // Button rules by task type. Entries hidden here are hidden even for read-only missions,
        // while the permission binders that can show entries run only when the mission is not
        // read-only. A task type outside these five values leaves the buttons unchanged.
        if (AppUtils2.isEqual(taskType, statusAssign)
                || AppUtils2.isEqual(taskType, statusTransfer)
                || AppUtils2.isEqual(taskType, statusDirect))
        {
            approveButtonLayout.setVisibility(View.GONE);
            rejectButtonLayout.setVisibility(View.GONE);
            directButtonLayout.setVisibility(View.GONE);
            updateTaskButton.setVisibility(View.GONE);
            ((View) updateTaskButton.getParent()).setVisibility(View.GONE);
            if (!isDeletedOrReadOnly)
            {
                applyAssignButtons(missionDetail.getAssignPermission());
            }

        }
        else
            if (AppUtils2.isEqual(taskType, "3"))
            {
                deleteButtonLayout.setVisibility(View.GONE);
                directButtonLayout.setVisibility(View.GONE);
                sendDepartButtonLayout.setVisibility(View.GONE);
                // When the user belongs to the perform org, the update permission is forced to
                // "true" before binding, whatever the server sent. getPerformPermission must not
                // be null here; an exception would be caught by handleMissionDetailResult and
                // would end the binding at this point.
                if (performOrgId.equals(GlobalInfo.userOrgId))
                {
                    missionDetail.getPerformPermission().setUpdate("true");
                }


                if (!isDeletedOrReadOnly)
                {
                    applyPermissionButtons(missionDetail.getPerformPermission(),
                            missionDetail);
                }

            }
            else
                if (AppUtils2.isEqual(taskType, "4"))
                {
                    // Task type "4" hides the more button and all its entries. Only the update
                    // button can show, from the combination permission, which is forced to "true"
                    // for the perform org.
                    moreButton.setVisibility(View.GONE);
                    ((View) moreButton.getParent()).setVisibility(View.GONE);
                    deleteButtonLayout.setVisibility(View.GONE);
                    directButtonLayout.setVisibility(View.GONE);
                    sendDepartButtonLayout.setVisibility(View.GONE);
                    modifyButtonLayout.setVisibility(View.GONE);
                    approveButtonLayout.setVisibility(View.GONE);
                    rejectButtonLayout.setVisibility(View.GONE);
                    if (performOrgId.equals(GlobalInfo.userOrgId))
                    {
                        missionDetail.getCombinationPermission().setUpdate("true");
                    }

                    if (!isDeletedOrReadOnly)
                    {
                        applyUpdateButton(missionDetail.getCombinationPermission());
                    }
                }

        // Mission types "" and "0" do not notify missionListener.
        if (missionType.length() > 0 && !missionType.equals("0"))
        {
            if (missionListener != null)
            {
                missionListener.onNameChosen(missionDetail.getDeadline());
            }
        }
    }

    /**
     * handle source map result
     */
    private void handleMissionActionResult(int requestCode, ServiceResult result)
    {
        // Handles request id 12 from onItemChanged. A body that is not a JSON object leaves data
        // null, and a 200 then passes null to openConclusionDetail, whose catch absorbs the
        // failure. The spinner is dismissed on every path, including the login redirect.
        JSONObject data = null;
        try
        {
            data = new JSONObject(result.getData());
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        switch (result.getCode())
        {
            case 200:
                if (requestCode == requestEdit)
                {
                    openConclusionDetail(data);
                }
                break;
            case 801:
            case 802:
                redirectToLogin();
                TaskDitailActivity.this.finish();
                break;
            default:
                DialogUtils.showMessage(404, "", appContext);
                break;
        }
        dismissLoading();
    }

    private void handleTransferResult(ServiceResult result)
    {
        // Handles request id 9 from forwardToMission. Only a 200 with body "1" counts as success.
        // On failure a toast shows and the department dialog stays open.
        if (result.getCode() != 200 || !result.getData().equals("1"))
        {
            Toast.makeText(activity, activity.getString(R.string.tranfer_dipart_perform_unsuccess),
                    Toast.LENGTH_SHORT).show();
            dismissLoading();
        }
        else
        {
            Toast.makeText(activity, activity.getString(R.string.tranfer_dipart_perform_success),
                    Toast.LENGTH_SHORT).show();
            // After success the detail and the transfer history are reloaded. Both raise their own
            // flags, so the spinner shown by forwardToMission stays until both answers have
            // arrived.
            requestMissionDetail(missionId);
            requestTransferred(missionId);
            sendDepartHelper.hideDialog();
        }
    }

    private void showProcessHistoryDialog(Object params)
    {
        // Shows one process-history row. The dialog is stored in historyDialog, separately from
        // detailDialog, so resizeDialogs handles both. Its assign and perform parts are
        // expandable, and each part's listener updates that part's own state icon.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        historyDialog = new Dialog(this, R.style.MyDialogTheme);
        historyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View popup_layout = LayoutInflater.from(this)
                .inflate(R.layout.layout_dialog_detail_history_update_process_task, null);
        historyDialog.setContentView(popup_layout);
        historyDialog.setCancelable(true);
        historyDialog.getWindow().setGravity(Gravity.CENTER);
        if (w < h)
        {
            historyDialog.getWindow().setLayout(
                    w * 90 / 100, (h * 60) / 100);
        }
        else
        {
            historyDialog.getWindow().setLayout(
                    w * 50 / 100, (h * 90) / 100);
        }
        TextView title = (TextView) popup_layout.findViewById(R.id.tv_dialog_task_his_process_title);
        title.setTypeface(null, Typeface.NORMAL);
        title.setText(getResources().getString(R.string.title_detail_process));
        ImageView performState = (ImageView) popup_layout.findViewById(R.id.img_state_perform_header);
        ImageView assignState = (ImageView) popup_layout.findViewById(R.id.img_state_process_assign_header);
        ((ExpandableLayout) popup_layout.findViewById(R.id.ll_dipart_assign))
                .setOnExpandStateListener(new AssignHistoryExpandListener(this, assignState));
        ((ExpandableLayout) popup_layout.findViewById(R.id.ll_dipart_perform))
                .setOnExpandStateListener(new PerformHistoryExpandListener(this, performState));
        TextView detail = (TextView) popup_layout.findViewById(R.id.tv_str_detail_his_process_task);
        detail.setTypeface(null, Typeface.NORMAL);
        TextView assignComment = (TextView) popup_layout
                .findViewById(R.id.tv_content_dialog_assign_history_process);
        assignComment.setTypeface(null, Typeface.NORMAL);
        TextView performComment = (TextView) popup_layout
                .findViewById(R.id.tv_content_dialog_preform_history_process);
        performComment.setTypeface(null, Typeface.NORMAL);
        ProcessHistoryRecord item = (ProcessHistoryRecord) params;
        // The format arguments are, in order: update user, process status name, note, then action
        // content, progress value and result through normalizeText.
        detail.setText(Html.fromHtml(getResources().getString(R.string.str_task_detail_history_process,
                item.getUpdateUser(), item.getProcessStatusName(), item.getNote(),
                AppUtils2.normalizeText(item.getActionContent()), AppUtils2.normalizeText(item.getProgressValue()),
                AppUtils2.normalizeText(item.getResult()))));
        // The assign and perform parts share one format string; each gets its own comment and
        // approval date.
        assignComment.setText(Html.fromHtml(getResources().getString(
                R.string.str_task_detail_history_process_comment,
                AppUtils2.normalizeText(item.getAssignComment()),
                AppUtils2.normalizeText(item.getAssignApproveDate()))));
        performComment.setText(Html.fromHtml(getResources().getString(
                R.string.str_task_detail_history_process_comment,
                AppUtils2.normalizeText(item.getPerformComment()),
                AppUtils2.normalizeText(item.getPerformApproveDate()))));
        historyDialog.show();
    }

    private void openConclusionDetail(JSONObject data)
    {
        // Maps meetingItem from the request-12 answer onto a ConclusionItem and opens the
        // conclusion screen. Integer fields are read with getInt, so a non-numeric value throws,
        // and the catch below then ends the method without opening anything. Without meetingItem
        // the screen still opens, with only the source fields and the detail mode set.
        try
        {
            ConclusionItem conclusion = new ConclusionItem();
            conclusion.setSourceTitle(sourceTitle);
            conclusion.setSourceName(sourceName);
            conclusion.setSourceType(sourceType);
            if (data.has("meetingItem"))
            {
                JSONObject meeting = data.getJSONObject("meetingItem");
                if (meeting.has(TaskConstants.KEY_MEETING_ID))
                {
                    conclusion.setMeetingMinutesId(meeting.getInt(TaskConstants.KEY_MEETING_ID));
                }
                conclusion.setTitle(meeting.has(TaskConstants.KEY_MEETING_NAME)
                        ? meeting.getString(TaskConstants.KEY_MEETING_NAME) : emptyText);
                conclusion.setMeetingDate(meeting.has(TaskConstants.KEY_MEETING_DATE)
                        ? meeting.getString(TaskConstants.KEY_MEETING_DATE) : "");
                if (meeting.has(TaskConstants.KEY_MEETING_TYPE_ID))
                {
                    conclusion.setMeetingTypeId(meeting.getInt(TaskConstants.KEY_MEETING_TYPE_ID));
                }
                conclusion.setMeetingTypeName(meeting.has(TaskConstants.KEY_MEETING_TYPE_NAME)
                        ? meeting.getString(TaskConstants.KEY_MEETING_TYPE_NAME) : emptyText);
                conclusion.setChairmanId(meeting.has(TaskConstants.KEY_CHAIRMAN_ID)
                        ? meeting.getString(TaskConstants.KEY_CHAIRMAN_ID) : "");
                conclusion.setChairmanName(meeting.has(TaskConstants.KEY_CHAIRMAN_NAME)
                        ? meeting.getString(TaskConstants.KEY_CHAIRMAN_NAME) : emptyText);
                // When there is no conclusion date, the conclusion email is set to emptyText here;
                // it is set again a few lines below from its own key.
                if (meeting.has(TaskConstants.KEY_CONCLUSION_DATE))
                {
                    conclusion.setConclusionDate(meeting.getString(TaskConstants.KEY_CONCLUSION_DATE));
                }
                else
                {
                    conclusion.setConclusionEmail(emptyText);
                }
                conclusion.setConclusionContent(meeting.has(TaskConstants.KEY_CONCLUSION_CONTENT)
                        ? meeting.getString(TaskConstants.KEY_CONCLUSION_CONTENT) : emptyText);
                conclusion.setSignerId(meeting.has(TaskConstants.KEY_SIGNER_ID)
                        ? meeting.getString(TaskConstants.KEY_SIGNER_ID) : "");
                conclusion.setSignerName(meeting.has(TaskConstants.KEY_SIGNER_NAME)
                        ? meeting.getString(TaskConstants.KEY_SIGNER_NAME) : emptyText);
                // typeOfRecordId values "1" to "8" map to labels; any other value leaves the type
                // name unset.
                if (meeting.has("typeOfRecordId"))
                {
                    String recordTypeName = null;
                    String typeOfRecordId = meeting.getString("typeOfRecordId");
                    if (typeOfRecordId.equals("1"))
                    {
                        recordTypeName = getString(R.string.conclusion_type_week);
                    }
                    else if (typeOfRecordId.equals("2"))
                    {
                        recordTypeName = getString(R.string.conclusion_type_month);
                    }
                    else if (typeOfRecordId.equals("3"))
                    {
                        recordTypeName = getString(R.string.conclusion_type_quater);
                    }
                    else if (typeOfRecordId.equals("4"))
                    {
                        recordTypeName = getString(R.string.conclusion_type_chuyende);
                    }
                    else if (typeOfRecordId.equals("5"))
                    {
                        recordTypeName = getString(R.string.conclusion_type_soket);
                    }
                    else if (typeOfRecordId.equals("6"))
                    {
                        recordTypeName = getString(R.string.conclusion_type_chidao);
                    }
                    else if (typeOfRecordId.equals("7"))
                    {
                        recordTypeName = getString(R.string.conclusion_type_other);
                    }
                    else if (typeOfRecordId.equals("8"))
                    {
                        recordTypeName = getString(R.string.conclusion_type_day);
                    }
                    if (recordTypeName != null)
                    {
                        conclusion.setTypeOfRecordName(recordTypeName);
                    }
                }
                // The status may be read twice, from KEY_STATUS here and from "status" below. When
                // both are present, the second read wins.
                if (meeting.has(TaskConstants.KEY_STATUS))
                {
                    conclusion.setStatus(meeting.getInt(TaskConstants.KEY_STATUS));
                }
                conclusion.setProcessDate(meeting.has(TaskConstants.KEY_PROCESS_DATE)
                        ? meeting.getString(TaskConstants.KEY_PROCESS_DATE) : emptyText);
                conclusion.setConclusionName(meeting.has(TaskConstants.KEY_CONCLUSION_USER)
                        ? meeting.getString(TaskConstants.KEY_CONCLUSION_USER) : emptyText);
                conclusion.setConclusionEmail(meeting.has(TaskConstants.KEY_CONCLUSION_EMAIL)
                        ? meeting.getString(TaskConstants.KEY_CONCLUSION_EMAIL) : emptyText);
                if (meeting.has(TaskConstants.KEY_CONCLUSION_ORG_ID))
                {
                    conclusion.setOrgConclusionId(meeting.getString(TaskConstants.KEY_CONCLUSION_ORG_ID));
                }
                conclusion.setOrgConclusionName(meeting.has(TaskConstants.KEY_CONCLUSION_ORG_NAME)
                        ? meeting.getString(TaskConstants.KEY_CONCLUSION_ORG_NAME) : emptyText);
                if (meeting.has("conclusionPhoneNumber"))
                {
                    conclusion.setConclusionPhoneNumber(meeting.getString("conclusionPhoneNumber"));
                }
                if (meeting.has("target"))
                {
                    conclusion.setTarget(meeting.getString("target"));
                }
                if (meeting.has("status"))
                {
                    conclusion.setStatus(meeting.getInt("status"));
                }
                if (meeting.has("textId"))
                {
                    conclusion.setTextId(meeting.getString("textId"));
                }
                if (meeting.has("textState"))
                {
                    conclusion.setTextState(meeting.getString("textState"));
                }
            }
            conclusion.setDetailMode(1);
            Intent intent = new Intent(activity, ConclusionDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ITEM_CLICK", conclusion);
            intent.putExtras(bundle);
            // Started on the activity with request code 100. onActivityResult reloads all data for
            // that code, and does so twice when the result is RESULT_OK.
            activity.startActivityForResult(intent, 100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void handleMissionDetailResult(ServiceResult result)
    {
        // Any non-200 answer hides the three action buttons and sets loadFailed before the code is
        // examined, so dismissLoading keeps them hidden after the other lists finish.
        if (result.getCode() != 200)
        {
            hideActionButtons();
            loadFailed = true;
        }
        switch (result.getCode())
        {
            case 200:
                try
                {
                    // bindMissionDetail runs inside this try, so an exception partway through
                    // leaves the screen bound as far as it got.
                    bindMissionDetail(new JSONObject(result.getData()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 806:
                Toast.makeText(appContext, getResources().getString(R.string.str_task_not_access),
                        Toast.LENGTH_SHORT).show();
                break;
            case 801:
            case 802:
                redirectToLogin();
                finish();
                break;
            default:
                DialogUtils.showMessage(404, "", appContext);
                break;
        }
        // The flag is cleared on every path, so the shared spinner can close once the other flags
        // are down.
        loadingMission = false;
        dismissLoading();
    }

    private void showDirectTaskDialog()
    {
        // Builds a new direct-task dialog each time. The counter starts at 2000 and
        // OnEditorActionListener rewrites it as the note changes. OK sends type 1 with empty
        // contents, reject needs a note and sends it with type 0, and cancel only closes the
        // dialog.
        directTaskDialog = new Dialog(this, R.style.MyDialogTheme);
        directTaskDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View popup_layout = LayoutInflater.from(this).inflate(R.layout.layout_dialog_direct_task,
                null);
        directTaskDialog.setContentView(popup_layout);
        directTaskDialog.setCancelable(true);
        TextView contentText = (TextView) popup_layout
                .findViewById(R.id.tv_str_direct_task);
        EditText noteEdit = (EditText) popup_layout
                .findViewById(R.id.ed_task_direct_note);
        contentText.setText(Html.fromHtml(getResources().getString(
                R.string.str_direct_task, "2000")));
        noteEdit.addTextChangedListener(new OnEditorActionListener(contentText));
        Button okBtn = (Button) popup_layout.findViewById(R.id.btn_ok);
        Button cancelBtn = (Button) popup_layout.findViewById(R.id.btn_cancel);
        Button rejectBtn = (Button) popup_layout
                .findViewById(R.id.btn_reject);
        okBtn.setOnClickListener(new OKTransfer());
        rejectBtn.setOnClickListener(new ReJectTransfer(noteEdit));
        cancelBtn.setOnClickListener(new Cancel());
        directTaskDialog.show();
    }

    private void handleCombinationListResult(ServiceResult result)
    {
        // Handles request id 5. A 200 whose body is not an array is caught before parseDepartList
        // runs, leaving departItems and its count unchanged.
        switch (result.getCode())
        {
            case 200:
                try
                {
                    JSONArray departArray = new JSONArray(result.getData());
                    parseDepartList(departArray);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 801:
            case 802:
                redirectToLogin();
                TaskDitailActivity.this.finish();
                break;
            default:
                DialogUtils.showMessage(404, "", appContext);
                break;
        }
        loadingCombination = false;
        dismissLoading();
    }

    private void redirectToLogin()
    {
        // The static loginScreenActive flag means that when several failed answers arrive
        // together, only the first one opens the login screen. The new task flags clear the back
        // stack, and -1 is passed as the login type.
        if (LoginActivity2.loginScreenActive == false)
        {
            LoginActivity2.loginScreenActive = true;
            Intent in = new Intent(TaskDitailActivity.this, LoginActivity2.class);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.putExtra(GlobalInfo.KEY_LOGIN_TYPE, -1);
            startActivity(in);
            // Most callers call finish again after this; the activity finishes either way.
            TaskDitailActivity.this.finish();
        }
    }

    private void handleTransferredResult(ServiceResult result)
    {
        // Handles request id 6. It follows the same pattern as the combination handler, calling
        // parseHistorySend for a 200.
        switch (result.getCode())
        {
            case 200:
                try
                {
                    JSONArray transfers = new JSONArray(result.getData());
                    parseHistorySend(transfers);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 801:
            case 802:
                redirectToLogin();
                TaskDitailActivity.this.finish();
                break;
            default:
                DialogUtils.showMessage(404, "", appContext);
                break;
        }
        loadingTransfer = false;
        dismissLoading();
    }

    private void confirmDelete()
    {
        // Returns quietly when no detail has loaded yet, because the confirmation text needs the
        // mission name.
        if (missionDetail == null)
        {
            return;
        }
        deleteDialogHelper = new LogoutDialog();
        // DeleteConfirmListener receives the user's choice. The delete answer arrives under
        // request id 7.
        deleteDialogHelper.show(this,
                new DeleteConfirmListener(this),
                getResources().getString(R.string.confirm_delete,
                        missionDetail.getMissionName()));
    }

    private void handleDeleteResult(ServiceResult result)
    {
        // The spinner is dismissed before loadingMission is cleared, so it only closes here if no
        // list flag, loadingMission included, was still set.
        dismissLoading();
        loadingMission = false;

        int resource = 0;

        switch (result.getCode())
        {
            case 200:
                // Only a 200 with body "true" (any letter case) counts as a delete. The
                // "broadsact_delete" broadcast then carries the index, the mission id and the work
                // type, and this screen finishes.
                if (result.getData().equalsIgnoreCase("true"))
                {
                    Intent broadcastIntent = new Intent("broadsact_delete");
                    broadcastIntent.putExtra("index", position);
                    broadcastIntent.putExtra("missionId", missionId);
                    broadcastIntent.putExtra("type_of_work", typeOfWork);
                    sendBroadcast(broadcastIntent);
                    this.finish();
                    return;
                }
                else
                {
                    resource = R.string.delete_mission_unsuccess;
                }
                break;
            // A 404 returns with no message. An 806, like a 200 without "true", shows the
            // unsuccessful message.
            case 404:
                return;
            case 806:
                resource = R.string.delete_mission_unsuccess;
                break;
            default:
                DialogUtils.showMessage(404, "", appContext);
                return;
        }
        DialogUtils.showMessage(-100, appContext.getResources()
                .getString(resource), appContext);
    }

    /**
     * source text, shortened with a read-more link when longer than 40 characters
     */
    private void setSourceText(ArrayList values, TextView sourceText,
                               String sourceText1)
    {
        // Joins the source names with ", ". Two names of 5 and 4 characters give 11 characters,
        // which are shown whole. Above 40 characters, the text is cut by AppUtils2.truncate with
        // 40 and a read-more label is appended as the only link. The link runs from the prefix
        // length plus the cut length to that value plus the label length. An empty list gives
        // empty text and takes the plain branch.
        String tempString = "";
        if (values.size() > 0)
        {
            for (int i = 0; i < values.size(); i++)
            {
                tempString = tempString
                        + ((CodeValuePair) values.get(i)).getSourceName();
                if (i < values.size() - 1)
                {
                    tempString = tempString + ", ";
                }
            }
        }

        if (tempString.length() > 40)
        {
            SpannableStringBuilder source = new SpannableStringBuilder();
            source.append(Html.fromHtml(this.getResources().getString(
                    R.string.srt_task_title_origin, sourceText1)));
            source.append(AppUtils2.truncate(tempString, 40));
            int linkStart = Html.fromHtml(
                    this.getResources().getString(
                            R.string.srt_task_title_origin, sourceText1))
                    .length() + AppUtils2.truncate(tempString, 40).length();
            int linkEnd = Html.fromHtml(
                    this.getResources().getString(
                            R.string.srt_task_title_origin, sourceText1))
                    .length() + AppUtils2.truncate(tempString, 40).length();
            source.append(this.getResources().getString(
                    R.string.lable_read_more));
            linkEnd = linkEnd
                    + this.getResources()
                    .getString(R.string.lable_read_more).length();
            ClickableRange orgMenu = new ClickableRange();
            orgMenu.setStart(linkStart);
            orgMenu.setEnd(linkEnd);
            orgMenu.setText(source);
            // The link's tag is the label text, and DetailSourceOther handles the tap.
            orgMenu.setTag(this.getResources().getString(
                    R.string.lable_read_more));
            orgMenu.setClickListener(new DetailSourceOther(this));
            LinkTextHelper.addLink(orgMenu);
            LinkTextHelper.applyLinks(sourceText, source, appContext.getResources()
                    .getColor(R.color.text_color));
            return;
        }
        sourceText.setText(Html.fromHtml(this.getResources().getString(
                R.string.srt_task_tv_origin, sourceText1,
                AppUtils2.truncate(AppUtils2.normalizeText(tempString), 40))));
    }

    public void resizeDialogs()
    {
        // Called after a rotation. Both dialog fields are resized whether or not those dialogs are
        // still showing. detailDialog always gets the 60% landscape width; historyDialog gets the
        // 50% it was created with.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        if (detailDialog != null)
        {
            if (w < h)
            {
                detailDialog.getWindow().setLayout(
                        w * 90 / 100, (h * 60) / 100);
            }
            else
            {
                detailDialog.getWindow().setLayout(
                        w * 60 / 100, (h * 90) / 100);
            }
        }
        if (historyDialog != null)
        {
            if (w < h)
            {
                historyDialog.getWindow().setLayout(
                        w * 90 / 100, (h * 60) / 100);
            }
            else
            {
                historyDialog.getWindow().setLayout(
                        w * 50 / 100, (h * 90) / 100);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the create-task screen: on RESULT_OK only the tasks-from-mission list
        // is refreshed.
        if (requestCode == 1)
        {
            if (resultCode == RESULT_OK)
            {
                requestTasksFromMission(missionId);
            }
        }
        else
        {
            // Any other code reloads all seven lists on RESULT_OK. Code 100 reloads them even
            // without RESULT_OK, so code 100 with RESULT_OK loads twice.
            if (resultCode == RESULT_OK)
            {
                loadAllData();
            }
            if (requestCode == 100)
            {
                loadAllData();
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // The reverse slide animation is applied after the default back handling.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    private void initLoadingDialog()
    {
        // A second call keeps the existing dialog.
        if (loadingDialog != null)
        {
            return;
        }
        LayoutInflater pLayoutInflater = LayoutInflater.from(this);
        View popupLayout = pLayoutInflater.inflate(R.layout.loading_view,
                null);
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(popupLayout);
        TextView progressTitle = (TextView) popupLayout
                .findViewById(R.id.title_progress);
        progressTitle.setText(this.getResources().getString(
                R.string.TEXT_LOADING));
        // The dialog is not cancelable, so Back does not cancel it. The key listener below still
        // sees Back and Home, clears every loading flag and dismisses the dialog; answers that
        // arrive later still run their handlers. Returning false passes the key on to default
        // handling.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {

            @Override
            public void onCancel(DialogInterface dialog)
            {
            }
        });
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_HOME
                        || (keyCode == KeyEvent.KEYCODE_BACK))
                {
                    loadingMission = false;
                    loadingAttach = false;
                    loadingProcess = false;
                    loadingSubProcess = false;
                    loadingCombination = false;
                    loadingTransfer = false;
                    loadingTaskFromMission = false;
                    loadingSubtask = false;
                    if (loadingDialog != null)
                    {
                        loadingDialog.dismiss();
                    }
                }
                return false;
            }
        });
    }

    private void dismissLoading()
    {
        // Closes the spinner only when no list request is outstanding. Example: if the detail
        // answer arrives while attachments are still loading, loadingAttach keeps the spinner up,
        // and the attachment handler's call closes it.
        if (loadingDialog == null)
        {
            return;
        }
        if (loadingMission || loadingAttach || loadingProcess
                || loadingSubProcess || loadingCombination || loadingTransfer
                || loadingTaskFromMission || loadingSubtask)
        {
            return;
        }
        try
        {
            loadingDialog.dismiss();
            // Once a detail load has failed, the action buttons are hidden again every time the
            // spinner closes.
            if (loadFailed)
            {
                hideActionButtons();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order matters here. The language is applied before the layout is inflated, the
        // spinner exists before bindViews starts the requests, and appContext is set before
        // bindViews casts it to Activity for the adapters. The extras must carry a WorkItem under
        // BUNDLE_DATA_ITEM_TASK, or the getters below throw.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyLanguage(this);
        setContentView(R.layout.layout_task_detail);
        initLoadingDialog();
        appContext = this;
        activity = this;
        Bundle dataget = this.getIntent().getExtras();
        WorkItem item = (WorkItem) dataget
                .getSerializable("BUNDLE_DATA_ITEM_TASK");
        missionId = item.getMissionId();
        typeOfWork = item.getTypeOfWork();
        taskType = item.getTaskType();
        position = item.getPosition();
        missionType = item.getMissionType();
        isDeletedOrReadOnly = item.isReadOnly();
        // emptyText is loaded before bindViews, whose requests and parsers use it as their
        // fallback.
        emptyText = this.getResources().getString(R.string.text_data_xml);
        loadFailed = false;
        bindViews();
    }

    private void bindViews()
    {
        // Looks up and wires every view, creates each list and adapter once, applies the initial
        // button state, and finally starts loading. loadAllData must stay last because the answers
        // notify the adapters created here.
        deletedText = (TextView) findViewById(R.id.tv_has_delete);
        deletedText.setVisibility(View.GONE);
        detailScrollView = (ScrollView) findViewById(R.id.flDetailDocument);
        detailScrollView.setVisibility(View.VISIBLE);
        bottomButtonLayout = (LinearLayout) findViewById(R.id.layout_button_bottom);
        bottomButtonLayout.setVisibility(View.VISIBLE);
        contactCreateLayout = (RelativeLayout) findViewById(R.id.layout_link_contact_create);
        contactCreateLayout.setVisibility(View.GONE);
        contactLayout = (RelativeLayout) findViewById(R.id.layout_link_contact);
        contactLayout.setVisibility(View.GONE);
        assignButtonLayout = (LinearLayout) findViewById(R.id.ll_img_btn_assign_task);
        sendDepartButtonLayout = (LinearLayout) findViewById(R.id.ll_img_btn_send_dipart_former);
        directButtonLayout = (LinearLayout) findViewById(R.id.ll_img_btn_directing_task);
        modifyButtonLayout = (LinearLayout) findViewById(R.id.ll_img_btn_modify_task);
        deleteButtonLayout = (LinearLayout) findViewById(R.id.ll_img_btn_delete_task);
        approveButtonLayout = (LinearLayout) findViewById(R.id.ll_img_btn_approve_task);
        rejectButtonLayout = (LinearLayout) findViewById(R.id.ll_img_btn_reject_task);
        assignButtonLayout.setOnClickListener(this);
        sendDepartButtonLayout.setOnClickListener(this);
        directButtonLayout.setOnClickListener(this);
        modifyButtonLayout.setOnClickListener(this);
        deleteButtonLayout.setOnClickListener(this);
        approveButtonLayout.setOnClickListener(this);
        rejectButtonLayout.setOnClickListener(this);
        moreMenuLayout = (LinearLayout) findViewById(R.id.layout_more_show);
        moreMenuLayout.setOnTouchListener(new TaskTouchListener(this));
        moreMenuLayout.setVisibility(View.GONE);
        createTaskButton = (ImageButton) findViewById(R.id.task_img_create_task);
        createTaskButton.setOnClickListener(this);
        createTaskButton.setOnLongClickListener(this);
        updateTaskButton = (ImageButton) findViewById(R.id.task_img_update_task);
        updateTaskButton.setOnClickListener(this);
        updateTaskButton.setOnLongClickListener(this);
        moreButton = (ImageButton) findViewById(R.id.task_img_more);
        moreButton.setOnClickListener(this);
        moreButton.setOnLongClickListener(this);
        backIcon = (ImageView) findViewById(R.id.ic_back);
        backIcon.setOnClickListener(this);
        topInfoText = (TextView) findViewById(R.id.tv_task_detail_top);
        topInfoText1 = (TextView) findViewById(R.id.tv_task_detail_top1);
        bottomInfoText = (TextView) findViewById(R.id.tv_task_detail_bottom);
        reasonText = (TextView) findViewById(R.id.tv_resion);
        creatorText = (TextView) findViewById(R.id.tv_user_creator);
        creatorText.setOnClickListener(this);
        createByNameText = (TextView) findViewById(R.id.tv_create_by_name);
        createByNameText.setOnClickListener(this);
        // attachments
        if (attachItems == null)
        {
            attachItems = new ArrayList<>();
        }
        if (attachAdapter == null)
        {
            attachAdapter = new FileAttachAdapter(attachItems, (Activity) appContext);
        }
        attachListView = (LinearListView) findViewById(R.id.lv_list_attach_ditail_task);
        attachListView.setAdapter(attachAdapter);
        attachListView.setOnItemClickListener(new AttachmentClickListener(this));
        // sources
        if (sourceItems == null)
        {
            sourceItems = new ArrayList<>();
        }
        if (sourceAdapter == null)
        {
            sourceAdapter = new SourceTaskAdapter(sourceItems, (Activity) appContext);
        }
        sourceListView = (LinearListView) findViewById(R.id.lv_list_source_task);
        sourceListView.setOnItemClickListener(new SourceClickListener(this));
        sourceListView.setAdapter(sourceAdapter);
        progressListView = (LinearListView) findViewById(R.id.lv_history_update_progress_task);
        subtaskListView = (LinearListView) findViewById(R.id.lv_progress_subtasks);
        departListView = (LinearListView) findViewById(R.id.lv_list_dipart);
        historySendListView = (LinearListView) findViewById(R.id.lv_history_send_task);
        assignedFromListView = (LinearListView) findViewById(R.id.lv_list_assigned_from_task_source);
        impactListView = (LinearListView) findViewById(R.id.lv_history_impact_task);
        sourceStateImage = (ImageView) findViewById(R.id.img_state_source_task);
        attachStateImage = (ImageView) findViewById(R.id.img_state_list_attach_ditail_task);
        progressStateImage = (ImageView) findViewById(R.id.img_state_history_update_progress_task);
        subtaskStateImage = (ImageView) findViewById(R.id.img_state_progress_subtasks);
        departStateImage = (ImageView) findViewById(R.id.img_state_list_dipart);
        historySendStateImage = (ImageView) findViewById(R.id.img_state_history_send_task);
        assignedFromStateImage = (ImageView) findViewById(R.id.img_state_list_assigned_from_task_source);
        impactStateImage = (ImageView) findViewById(R.id.img_state_history_impact_task);
        sourceCountText = (TextView) findViewById(R.id.tv_source_task_count);
        sourceCountText.setTypeface(null, Typeface.NORMAL);
        sourceCountText.setText(" (0)");
        attachCountText = (TextView) findViewById(R.id.tv_list_attach_ditail_task_count);
        attachCountText.setTypeface(null, Typeface.NORMAL);
        attachCountText.setText(" (0)");
        progressCountText = (TextView) findViewById(R.id.tv_history_update_progress_task_count);
        progressCountText.setTypeface(null, Typeface.NORMAL);
        progressCountText.setText(" (0)");
        subtaskCountText = (TextView) findViewById(R.id.tv_progress_subtasks_count);
        subtaskCountText.setTypeface(null, Typeface.NORMAL);
        subtaskCountText.setText(" (0)");
        departCountText = (TextView) findViewById(R.id.tv_list_dipart_count);
        departCountText.setTypeface(null, Typeface.NORMAL);
        departCountText.setText(" (0)");
        historySendCountText = (TextView) findViewById(R.id.tv_history_send_task_count);
        historySendCountText.setTypeface(null, Typeface.NORMAL);
        historySendCountText.setText(" (0)");
        assignedFromCountText = (TextView) findViewById(R.id.tv_list_assigned_from_task_source_count);
        assignedFromCountText.setTypeface(null, Typeface.NORMAL);
        assignedFromCountText.setText(" (0)");
        impactCountText = (TextView) findViewById(R.id.tv_history_impact_task_count);
        impactCountText.setTypeface(null, Typeface.NORMAL);
        impactCountText.setText(" (0)");
        sourceExpandable = (ExpandableLayout) findViewById(R.id.ll_source_task);
        sourceExpandable.setOnExpandStateListener(new SourceExpandListener(this));
        attachExpandable = (ExpandableLayout) findViewById(R.id.ll_list_attach_ditail_task);
        attachExpandable.setOnExpandStateListener(new AttachExpandListener(this));
        progressExpandable = (ExpandableLayout) findViewById(R.id.ll_history_update_progress_task);
        progressExpandable.setOnExpandStateListener(new ProgressExpandListener(this));
        subtaskExpandable = (ExpandableLayout) findViewById(R.id.ll_progress_subtasks);
        subtaskExpandable.setOnExpandStateListener(new SubtaskExpandListener(this));
        departExpandable = (ExpandableLayout) findViewById(R.id.ll_list_dipart);
        departExpandable.setOnExpandStateListener(new DepartExpandListener(this));
        historySendExpandable = (ExpandableLayout) findViewById(R.id.ll_history_send_task);
        historySendExpandable.setOnExpandStateListener(new HistorySendExpandListener(this));
        assignedFromExpandable = (ExpandableLayout) findViewById(R.id.ll_list_assigned_from_task_source);
        assignedFromExpandable.setOnExpandStateListener(new TaskExpandListener(this));
        impactExpandable = (ExpandableLayout) findViewById(R.id.ll_history_impact);
        impactExpandable.setOnExpandStateListener(new ImpactExpandListener(this));
        // A read-only mission hides every action before any data arrives. Otherwise
        // applyStatusVisibility sets the first state from missionType.
        if (isDeletedOrReadOnly)
        {
            deleteButtonLayout.setVisibility(View.GONE);
            directButtonLayout.setVisibility(View.GONE);
            sendDepartButtonLayout.setVisibility(View.GONE);
            modifyButtonLayout.setVisibility(View.GONE);
            approveButtonLayout.setVisibility(View.GONE);
            rejectButtonLayout.setVisibility(View.GONE);
            assignButtonLayout.setVisibility(View.GONE);
            updateTaskButton.setVisibility(View.GONE);
            ((View) updateTaskButton.getParent()).setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            ((View) moreButton.getParent()).setVisibility(View.GONE);
            createTaskButton.setVisibility(View.GONE);
            ((View) createTaskButton.getParent()).setVisibility(View.GONE);
            Log.d("CHECK_MORE_633", "GONE");
        }
        else
        {
            applyStatusVisibility(missionType);
        }
        // process history
        if (progressItems == null)
        {
            progressItems = new ArrayList<>();
        }
        if (progressAdapter == null)
        {
            progressAdapter = new TaskProcessHistoryAdapter(progressItems, (Activity) appContext);
        }
        progressListView.setAdapter(progressAdapter);
        progressListView.setOnItemClickListener(new LinearListView.OnItemClickListener()
        {
            @Override
            public void onItemClick(LinearListView parent, View view, int index, long id)
            {
                // A row tap passes that row's item to its dialog. progressItems holds
                // ProcessHistoryRecord objects, which matches the cast in
                // showProcessHistoryDialog.
                showProcessHistoryDialog(progressItems.get(index));
            }
        });
        // impact history
        if (impactItems == null)
        {
            impactItems = new ArrayList<>();
        }
        if (impactAdapter == null)
        {
            impactAdapter = new HistoryImpactAdapter(impactItems, (Activity) appContext);
        }
        impactListView.setAdapter(impactAdapter);
        impactListView.setOnItemClickListener(new LinearListView.OnItemClickListener()
        {
            @Override
            public void onItemClick(LinearListView parent, View view, int index, long id)
            {
                // Mission-log rows use detail type 13, so impactItems must hold PostalAddress
                // objects.
                showDetailDialog(13, impactItems.get(index));
            }
        });
        // sub missions
        if (subtaskItems == null)
        {
            subtaskItems = new ArrayList<>();
        }
        if (subtaskAdapter == null)
        {
            subtaskAdapter = new SubMissionsAdapter(subtaskItems, (Activity) appContext);
        }
        subtaskListView.setAdapter(subtaskAdapter);
        subtaskListView.setOnItemClickListener(new LinearListView.OnItemClickListener()
        {
            @Override
            public void onItemClick(LinearListView parent, View view, int index, long id)
            {
                // Sub-mission rows use detail type 4, which matches the StaffRecord objects that
                // parseSubtaskProgress stores.
                showDetailDialog(4, subtaskItems.get(index));
            }
        });
        // combination departments
        if (departItems == null)
        {
            departItems = new ArrayList<>();
        }
        if (departAdapter == null)
        {
            departAdapter = new DepartCombinationAdapter(departItems, (Activity) appContext);
        }
        departListView.setAdapter(departAdapter);
        departListView.setOnItemClickListener(new LinearListView.OnItemClickListener()
        {
            @Override
            public void onItemClick(LinearListView parent, View view, int index, long id)
            {
                // Combination rows open showCombinationDialog, which casts the item to
                // CodeNameEntry.
                showCombinationDialog(departItems.get(index));
            }
        });
        // transfer history
        if (historySendItems == null)
        {
            historySendItems = new ArrayList<>();
        }
        if (historySendAdapter == null)
        {
            historySendAdapter = new TaskSubmissionAdapter(historySendItems, (Activity) appContext);
        }
        historySendListView.setAdapter(historySendAdapter);
        historySendListView.setOnItemClickListener(new LinearListView.OnItemClickListener()
        {
            @Override
            public void onItemClick(LinearListView parent, View view, int index, long id)
            {
                // Transfer rows use detail type 6, which matches the StaffBrief objects from
                // parseHistorySend.
                showDetailDialog(6, historySendItems.get(index));
            }
        });
        // tasks created from this mission
        if (assignedFromItems == null)
        {
            assignedFromItems = new ArrayList<>();
        }
        if (assignedFromAdapter == null)
        {
            // Built with false and null as its extra arguments. Taps on its rows go to
            // AssignedFromClickListener.
            assignedFromAdapter = new TaskFromMissAdapter(assignedFromItems, activity, false, null);
        }
        assignedFromListView.setAdapter(assignedFromAdapter);
        assignedFromListView.setOnItemClickListener(new AssignedFromClickListener(this));
        // The contact icons are bound after applyStatusVisibility, which does not use them.
        // bindMissionDetail grays them out when the matching contact is missing.
        mailAssignImage = (ImageView) findViewById(R.id.img_mail_user_asign);
        smsAssignImage = (ImageView) findViewById(R.id.img_sms_user_asign);
        mobileAssignImage = (ImageView) findViewById(R.id.img_mobile_user_asign);
        mailAssignImage.setOnClickListener(this);
        smsAssignImage.setOnClickListener(this);
        mobileAssignImage.setOnClickListener(this);
        mailPerformImage = (ImageView) findViewById(R.id.img_mail_user_perform);
        smsPerformImage = (ImageView) findViewById(R.id.img_sms_user_perform);
        mobilePerformImage = (ImageView) findViewById(R.id.img_mobile_user_perform);
        mailPerformImage.setOnClickListener(this);
        smsPerformImage.setOnClickListener(this);
        mobilePerformImage.setOnClickListener(this);
        loadAllData();
    }

    private void loadAllData()
    {
        // Sends the seven list requests one after another. Each shows the spinner and raises its
        // flag, so the spinner closes after the last answer. The mission-log list, request id 13,
        // is not among them.
        requestMissionDetail(missionId);
        requestAttachments(missionId);
        requestProcessHistory(missionId);
        requestSubMissionProcess(missionId);
        requestCombinationOrg(missionId);
        requestTransferred(missionId);
        requestTasksFromMission(missionId);
    }

    private void requestMissionDetail(String missionId)
    {
        // With no network a message shows and the flag is cleared, so this request does not hold
        // the spinner.
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            DialogUtils.showMessage(-1, "", appContext);
            loadingMission = false;
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(1);
        loadingDialog.show();
        loadingMission = true;
        // The detail is requested in English when the English setting is on, and in Vietnamese
        // otherwise.
        String language = AppUtils2.getBooleanSetting(this,
                getResources().getString(R.string.english_text), false) ? "en" : "vi";
        MissionRequestParams params = new MissionRequestParams();
        Map body = params.buildMissionLanguageParams(missionId, language);
        // The answer returns to onItemChanged under id 1 and goes to handleMissionDetailResult.
        requestHelper.execute(activity, body, "missionAction.getMissionDetail", this);
    }

    private void handleAttachmentsResult(ServiceResult result)
    {
        // A body that is not an array leaves attachments null. A 200 answer with such a body then
        // leaves the attachment list as it was.
        JSONArray attachments;
        try
        {
            attachments = new JSONArray(result.getData());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            attachments = null;
        }
        switch (result.getCode())
        {
            case 200:
                if (attachments != null)
                {
                    parseAttachments(attachments);
                }
                break;
            case 801:
            case 802:
                redirectToLogin();
                finish();
                break;
            // Unlike most handlers, a code other than 200, 801 or 802 shows no message here.
            default:
                break;
        }
        loadingAttach = false;
        dismissLoading();
    }

    private void requestAttachments(String missionId)
    {
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            DialogUtils.showMessage(-1, "", appContext);
            loadingAttach = false;
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(2);
        loadingDialog.show();
        loadingAttach = true;
        MissionRequestParams params = new MissionRequestParams();
        // "0" and "1000" are passed as the paging arguments, the same pair used for the
        // combination and transfer lists.
        Map body = params.buildPagedParams(missionId,
                "0", "1000");
        requestHelper.execute(activity, body,
                "missionAction.getListFileAttachment", this);
    }

    private void forwardToMission(String missionId, ArrayList values)
    {
        // Sends the department list chosen in the transfer dialog under request id 9. No loading
        // flag is raised; handleTransferResult either dismisses the spinner or leaves it to the
        // reloads it starts.
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            DialogUtils.showMessage(-1, "", appContext);
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(9);
        Map body = new MissionRequestBuilder().createMissionPerformParams(missionId, values);
        loadingDialog.show();
        requestHelper.execute(activity, body, "Meeting.forwardMission", this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Reapplies the language and resizes whichever popups exist: the progress popup, the two
        // stored dialogs, the department dialog and the department picker.
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLanguage(this);
        if (confirmHelper != null)
        {
            confirmHelper.updateLayout(appContext);
        }
        resizeDialogs();
        if (sendDepartHelper != null)
        {
            sendDepartHelper.resizeWindow();
        }
        DepartPicker.resize(this);
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Shows a tooltip for the three toolbar buttons. The update tooltip appears only for task
        // types 3 and 4, the only types where a tap on that button does something. Returning true
        // on every path marks the long press as consumed.
        int id;
        switch (view.getId())
        {
            case R.id.task_img_create_task:
                id = R.string.task_persion_create_task_2;
                break;
            case R.id.task_img_update_task:
                if (AppUtils2.isEqual(taskType, "3")
                        || AppUtils2.isEqual(taskType, "4"))
                {
                    id = R.string.taskrank_updatetask;
                }
                else
                {
                    return true;
                }
                break;
            case R.id.task_img_more:
                id = R.string.string_mo_rong;
                break;
            default:
                return true;
        }
        AppUtils2.showToolTip(this, getResources().getString(id), view);
        return true;
    }

    private void requestProcessHistory(String missionId)
    {
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            DialogUtils.showMessage(-1, "", appContext);
            loadingProcess = false;
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(3);
        loadingDialog.show();
        loadingProcess = true;
        // The option is "1" for mission types 1, 6 and 7 and "3" otherwise, the same grouping as
        // the assign-only status rules in bindMissionDetail.
        String optionMission = "3";
        if (missionType.equals("1")
                || missionType.equals("6")
                || missionType.equals("7"))
        {
            optionMission = "1";
        }
        MissionRequestParams params = new MissionRequestParams();
        Map body = params.buildOrgListParams(missionId,
                optionMission, "0", "1000");
        requestHelper.execute(activity, body,
                "missionAction.getMissionProcessHistory", this);
    }

    private void handleProcessHistoryResult(ServiceResult result)
    {
        JSONArray history;
        try
        {
            history = new JSONArray(result.getData());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            history = null;
        }
        // Request id 3: a 200 hands the array to parseProcessHistory, 801 and 802 go to the login
        // screen, and any other code shows the generic message.
        switch (result.getCode())
        {
            case 200:
                parseProcessHistory(history);
                break;
            case 801:
            case 802:
                redirectToLogin();
                finish();
                break;
            default:
                DialogUtils.showMessage(404, "", appContext);
                break;
        }
        loadingProcess = false;
        dismissLoading();
    }

    private void parseProcessHistory(JSONArray historyArray)
    {
        // The count label always follows the new array, but progressItems is cleared only when the
        // array has rows. With an empty array, the earlier rows remain while the count reads 0.
        ArrayList history = new ArrayList<>();
        progressCountText.setText(" (" + historyArray.length() + ")");
        Log.d("LINE1707", historyArray.toString());
        if (historyArray.length() > 0)
        {
            progressItems.clear();
            try
            {
                // Rows are collected in a local list and added in one step, so a failure on any
                // row leaves progressItems cleared and empty rather than partly filled.
                for (int i = 0; i < historyArray.length(); i++)
                {
                    ProcessHistoryRecord record = new ProcessHistoryRecord();
                    JSONObject item = historyArray.getJSONObject(i);
                    record.setStatus(item.has(TaskConstants.KEY_STATUS) ? item.getString(TaskConstants.KEY_STATUS) : emptyText);
                    record.setActionContent(item.has(TaskConstants.KEY_ACTION_CONTENT) ? item.getString(TaskConstants.KEY_ACTION_CONTENT) : emptyText);
                    record.setUpdateUser(item.has(TaskConstants.KEY_UPDATE_USER) ? item.getString(TaskConstants.KEY_UPDATE_USER) : emptyText);
                    record.setProcessDate(item.has(TaskConstants.KEY_PROCESS_DATE) ? item.getString(TaskConstants.KEY_PROCESS_DATE) : emptyText);
                    record.setPerformStatus(item.has(TaskConstants.KEY_PERFORM_STATUS) ? item.getString(TaskConstants.KEY_PERFORM_STATUS) : emptyText);
                    record.setPerformComment(item.has(TaskConstants.KEY_PERFORM_COMMENT) ? item.getString(TaskConstants.KEY_PERFORM_COMMENT) : emptyText);
                    record.setAssignStatus(item.has(TaskConstants.KEY_ASSIGN_STATUS) ? item.getString(TaskConstants.KEY_ASSIGN_STATUS) : emptyText);
                    record.setAssignComment(item.has(TaskConstants.KEY_ASSIGN_COMMENT) ? item.getString(TaskConstants.KEY_ASSIGN_COMMENT) : emptyText);
                    record.setPerformApproveDate(item.has(TaskConstants.KEY_PERFORM_APPROVE_DATE) ? item.getString(TaskConstants.KEY_PERFORM_APPROVE_DATE) : emptyText);
                    record.setAssignApproveDate(item.has(TaskConstants.KEY_ASSIGN_APPROVE_DATE) ? item.getString(TaskConstants.KEY_ASSIGN_APPROVE_DATE) : emptyText);
                    record.setProgressValue(item.has(TaskConstants.KEY_PROGRESS_VALUE) ? item.getString(TaskConstants.KEY_PROGRESS_VALUE) : emptyText);
                    record.setResult(item.has(TaskConstants.KEY_RESULT) ? item.getString(TaskConstants.KEY_RESULT) : emptyText);
                    record.setProcessStatusName(item.has(TaskConstants.KEY_PROCESS_STATUS_NAME) ? item.getString(TaskConstants.KEY_PROCESS_STATUS_NAME) : emptyText);
                    record.setNote(item.has(TaskConstants.KEY_NOTE) ? item.getString(TaskConstants.KEY_NOTE) : emptyText);
                    // createdEmail and createdMobilePhone are set only when present; every other
                    // field falls back to emptyText.
                    if (item.has("createdEmail"))
                    {
                        record.setCreatedEmail(item.getString("createdEmail"));
                    }
                    if (item.has("createdMobilePhone"))
                    {
                        record.setCreatedMobilePhone(item.getString("createdMobilePhone"));
                    }
                    history.add(record);
                }
                progressItems.addAll(history);
                progressAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void handleMissionLogResult(ServiceResult result)
    {
        // Handles request id 13 and clears loadingSubtask, the flag that goes with the mission-log
        // list.
        JSONArray logs;
        try
        {
            logs = new JSONArray(result.getData());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logs = null;
        }
        switch (result.getCode())
        {
            case 200:
                parseMissionLogs(logs);
                break;
            case 801:
            case 802:
                redirectToLogin();
                finish();
                break;
            default:
                DialogUtils.showMessage(404, "", appContext);
                break;
        }
        loadingSubtask = false;
        dismissLoading();
    }

    private void parseMissionLogs(JSONArray logArray)
    {
        // Same refill rules as parseProcessHistory: the count always follows the array, the list
        // is cleared only when the array has rows, and a failing row leaves it empty. Missing keys
        // become "", except notes, which fall back to emptyText.
        ArrayList impact = new ArrayList();
        impactCountText.setText(" (" + logArray.length() + ")");
        if (logArray.length() > 0)
        {
            impactItems.clear();
            try
            {
                for (int i = 0; i < logArray.length(); i++)
                {
                    PostalAddress miss = new PostalAddress();
                    JSONObject item = logArray.getJSONObject(i);
                    miss.setMissionLogId(item.has("missionLogId") ? item.getString("missionLogId")
                            : "");
                    miss.setMissionId(item.has("missionId") ? item.getString("missionId") : "");
                    miss.setMissionLogTypeId(item.has("missionLogTypeId") ? item
                            .getString("missionLogTypeId") : "");
                    miss.setMissionLogName(item.has("missionLogName") ? item.getString("missionLogName")
                            : "");
                    miss.setCurrentValue(item.has("currentValue") ? item.getString("currentValue")
                            : "");
                    miss.setLogTime(item.has("logTime") ? item.getString("logTime") : "");
                    miss.setLogUserId(item.has("logUserId") ? item.getString("logUserId")
                            : "");
                    miss.setFullName(item.has("fullName") ? item.getString("fullName") : "");
                    miss.setNotes(item.has("notes") ? item.getString("notes") : emptyText);
                    impact.add(miss);
                }
                impactItems.addAll(impact);
                impactAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void parseSubtaskProgress(JSONArray progressArray)
    {
        // Same refill rules as the process history. Content and note fall back to emptyText like
        // the other fields, only written as if blocks.
        ArrayList subtaskProgress = new ArrayList();
        subtaskCountText.setText(" (" + progressArray.length() + ")");
        if (progressArray.length() > 0)
        {
            subtaskItems.clear();
            try
            {
                for (int i = 0; i < progressArray.length(); i++)
                {
                    StaffRecord staff = new StaffRecord();
                    JSONObject item = progressArray.getJSONObject(i);
                    staff.setMissionId(item.has(TaskConstants.KEY_MISSION_ID) ? item.getString(TaskConstants.KEY_MISSION_ID)
                            : emptyText);
                    staff.setMissionName(item.has(TaskConstants.KEY_MISSION_NAME) ? item.getString(TaskConstants.KEY_MISSION_NAME)
                            : emptyText);
                    staff.setEndDate(item.has(TaskConstants.KEY_END_DATE) ? item.getString(TaskConstants.KEY_END_DATE) : emptyText);
                    staff.setStartDate(item.has(TaskConstants.KEY_START_DATE) ? item.getString(TaskConstants.KEY_START_DATE) : emptyText);
                    staff.setPerformerName(item.has(TaskConstants.KEY_PERFORMER_NAME) ? item.getString(TaskConstants.KEY_PERFORMER_NAME) : emptyText);
                    staff.setStatus(item.has(TaskConstants.KEY_STATUS) ? item.getString(TaskConstants.KEY_STATUS) : emptyText);
                    staff.setActionContent(item.has(TaskConstants.KEY_ACTION_CONTENT) ? item.getString(TaskConstants.KEY_ACTION_CONTENT)
                            : emptyText);
                    staff.setProgress(item.has(TaskConstants.KEY_PROGRESS) ? item.getString(TaskConstants.KEY_PROGRESS) : emptyText);
                    staff.setResult(item.has(TaskConstants.KEY_RESULT) ? item.getString(TaskConstants.KEY_RESULT) : emptyText);
                    if (item.has(TaskConstants.KEY_MISSION_CONTENT))
                    {
                        staff.setContent(item.getString(TaskConstants.KEY_MISSION_CONTENT));
                    }
                    else
                    {
                        staff.setContent(emptyText);
                    }
                    if (item.has(TaskConstants.KEY_NOTE))
                    {
                        staff.setNote(item.getString(TaskConstants.KEY_NOTE));
                    }
                    else
                    {
                        staff.setNote(emptyText);
                    }
                    subtaskProgress.add(staff);
                }
                subtaskItems.addAll(subtaskProgress);
                subtaskAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void requestSubMissionProcess(String missionId)
    {
        // Request id 4. Its answer goes to handleSubMissionResult, which clears loadingSubProcess.
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            DialogUtils.showMessage(-1, "", appContext);
            loadingSubProcess = false;
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(4);
        loadingDialog.show();
        loadingSubProcess = true;
        MissionRequestParams params = new MissionRequestParams();
        Map body = params.buildMissionIdParams(missionId);
        requestHelper.execute(activity, body,
                "missionAction.getLastMissionProcessOfSubMissions", this);
    }

    private void requestCombinationOrg(String missionId)
    {
        // Request id 5. onFinished also calls it on its own to refresh just the department list.
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            DialogUtils.showMessage(-1, "", appContext);
            loadingCombination = false;
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(5);
        loadingDialog.show();
        loadingCombination = true;
        MissionRequestParams params = new MissionRequestParams();
        Map body = params.buildPagedParams(missionId, "0", "1000");
        requestHelper.execute(activity, body,
                "missionAction.getListCombinationOrg", this);
    }

    private void parseDepartList(JSONArray transferArray)
    {
        // Unlike the history parsers, departItems is cleared before the length check, so an empty
        // answer empties the list. Rows parsed before a failure are kept, because addAll runs
        // after the catch.
        ArrayList depart = new ArrayList();
        departCountText.setText(" (" + transferArray.length() + ")");
        departItems.clear();
        if (transferArray.length() > 0)
        {
            try
            {
                for (int i = 0; i < transferArray.length(); i++)
                {
                    CodeNameEntry dept = new CodeNameEntry();
                    JSONObject record = transferArray.getJSONObject(i);
                    dept.setOrgId(record.has(TaskConstants.KEY_ORG_ID) ? record.getString(TaskConstants.KEY_ORG_ID)
                            : emptyText);
                    dept.setOrgName(record.has(TaskConstants.KEY_ORG_NAME) ? record.getString(TaskConstants.KEY_ORG_NAME)
                            : emptyText);
                    // combinationContent is set only when its key is present; the other fields
                    // fall back to emptyText.
                    if (record.has(TaskConstants.KEY_COMBINATION_CONTENT))
                    {
                        dept.setCombinationContent(record.getString(TaskConstants.KEY_COMBINATION_CONTENT));
                    }
                    dept.setActionContent(record.has(TaskConstants.KEY_ACTION_CONTENT) ? record.getString(TaskConstants.KEY_ACTION_CONTENT)
                            : emptyText);
                    depart.add(dept);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        departItems.addAll(depart);
        departAdapter.notifyDataSetChanged();
    }

    private void hideActionButtons()
    {
        // Hides the create, update and more buttons together with their containers. Used after a
        // failed detail load.
        createTaskButton.setVisibility(View.GONE);
        ((View) createTaskButton.getParent()).setVisibility(View.GONE);
        updateTaskButton.setVisibility(View.GONE);
        ((View) updateTaskButton.getParent()).setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        ((View) moreButton.getParent()).setVisibility(View.GONE);
    }

    private void requestTransferred(String missionId)
    {
        // Request id 6. handleTransferResult also sends it again after a successful transfer.
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            DialogUtils.showMessage(-1, "", appContext);
            loadingTransfer = false;
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(6);
        loadingDialog.show();
        loadingTransfer = true;
        MissionRequestParams params = new MissionRequestParams();
        Map body = params.buildPagedParams(missionId, "0", "1000");
        requestHelper.execute(activity, body,
                "missionAction.getListTransferredMission", this);
    }

    private void parseHistorySend(JSONArray historyArray)
    {
        // historySendItems is cleared first, so an empty answer empties the list. Rows go to a
        // local list that is added only after every row has parsed, so one failing row leaves the
        // list empty.
        ArrayList history = new ArrayList();
        historySendCountText.setText(" (" + historyArray.length() + ")");
        historySendItems.clear();
        if (historyArray.length() > 0)
        {
            history.clear();
            try
            {
                for (int i = 0; i < historyArray.length(); i++)
                {
                    StaffBrief staff = new StaffBrief();
                    JSONObject record = historyArray.getJSONObject(i);
                    staff.setMissionId(record.has(TaskConstants.KEY_MISSION_ID) ? record
                            .getString(TaskConstants.KEY_MISSION_ID) : emptyText);
                    staff.setMissionName(record.has(TaskConstants.KEY_MISSION_NAME) ? record
                            .getString(TaskConstants.KEY_MISSION_NAME) : emptyText);
                    staff.setPerformOrgName(record.has(TaskConstants.KEY_PERFORM_ORG_NAME) ? record
                            .getString(TaskConstants.KEY_PERFORM_ORG_NAME) : emptyText);
                    staff.setPerformerName(record.has(TaskConstants.KEY_PERFORMER_NAME) ? record
                            .getString(TaskConstants.KEY_PERFORMER_NAME) : emptyText);
                    staff.setAssignerName(record.has(TaskConstants.KEY_ASSIGNER_NAME) ? record
                            .getString(TaskConstants.KEY_ASSIGNER_NAME) : emptyText);
                    staff.setContent(record.has(TaskConstants.KEY_MISSION_CONTENT) ? record
                            .getString(TaskConstants.KEY_MISSION_CONTENT) : emptyText);
                    staff.setStatus(record.has(TaskConstants.KEY_STATUS) ? record
                            .getString(TaskConstants.KEY_STATUS) : emptyText);

                    // Status "1" to "9" map to the same labels as in bindMissionFields; any other
                    // value leaves the status name unset.
                    if (staff.getStatus().length() > 0)
                    {
                        if (staff.getStatus().equals("1"))
                        {
                            staff.setStatusName(getResources().getString(
                                    R.string.mission_chua_thuc_hien));
                        }
                        else
                            if (staff.getStatus().equals("2"))
                            {
                                staff.setStatusName(getResources().getString(
                                        R.string.mission_dang_thuc_hien));
                            }
                            else
                                if (staff.getStatus().equals("3"))
                                {
                                    staff.setStatusName(getResources().getString(
                                            R.string.mission_da_hoan_thanh));
                                }
                                else
                                    if (staff.getStatus().equals("4"))
                                    {
                                        staff.setStatusName(getResources().getString(
                                                R.string.str_task_approvaled));
                                    }
                                    else
                                        if (staff.getStatus().equals("5"))
                                        {
                                            staff.setStatusName(getResources().getString(
                                                    R.string.str_task_request_close));
                                        }
                                        else
                                            if (staff.getStatus().equals("6"))
                                            {
                                                staff.setStatusName(getResources().getString(
                                                        R.string.str_task_closed));
                                            }
                                            else
                                                if (staff.getStatus().equals("7"))
                                                {
                                                    staff.setStatusName(getResources().getString(
                                                            R.string.miss_cham_tien_do));
                                                }
                                                else
                                                    if (staff.getStatus().equals("8"))
                                                    {
                                                        staff.setStatusName(getResources().getString(
                                                                R.string.status_approved_orgA_asign_name1));
                                                    }
                                                    else
                                                        if (staff.getStatus().equals("9"))
                                                        {
                                                            staff.setStatusName(getResources().getString(
                                                                    R.string.status_approved_orgA_asign_name3));
                                                        }
                    }
                    staff.setTransferNote(record.has(TaskConstants.KEY_TRANSFER_NOTE) ? record
                            .getString(TaskConstants.KEY_TRANSFER_NOTE) : emptyText);
                    history.add(staff);
                }
                if (historySendItems != null && historySendItems.size() > 0)
                {
                    historySendItems.clear();
                }
                historySendItems.addAll(history);
                historySendAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    final void hideMoreMenu()
    {
        // Starts the alpha_image_in animation and sets the menu to GONE in the same step, then
        // clears moreMenuShown.
        Animation hide = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.alpha_image_in);
        moreMenuLayout.startAnimation(hide);
        moreMenuLayout.setVisibility(View.GONE);
        moreMenuShown = false;
    }

    private void parseSourceTasks(JSONArray sourceTasks)
    {
        // Clears and refills assignedFromItems. A row whose loadFromJson throws is still added, so
        // the count always equals the array length.
        assignedFromItems.clear();
        for (int i = 0; i < sourceTasks.length(); i++)
        {
            EnforcementTask task = new EnforcementTask();
            try
            {
                task.loadFromJson(sourceTasks.getJSONObject(i));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            assignedFromItems.add(task);
        }
        assignedFromAdapter.notifyDataSetChanged();
        assignedFromCountText.setText(" (" + assignedFromItems.size() + ")");
    }

    private void showMoreMenu()
    {
        // The layout is made visible and then animated with alpha_image_out. moreMenuShown makes
        // the next tap on the more button hide it.
        moreMenuLayout.setVisibility(View.VISIBLE);
        Animation hide = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.alpha_image_out);
        moreMenuLayout.startAnimation(hide);
        moreMenuShown = true;
    }

    private void handleSubMissionResult(ServiceResult result)
    {
        JSONArray submissionItems;
        try
        {
            submissionItems = new JSONArray(result.getData());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            submissionItems = null;
        }
        // Request id 4: a 200 passes the array to parseSubtaskProgress, and loadingSubProcess is
        // cleared on every path.
        switch (result.getCode())
        {
            case 200:
                parseSubtaskProgress(submissionItems);
                break;
            case 801:
            case 802:
                redirectToLogin();
                TaskDitailActivity.this.finish();
                break;
            default:
                DialogUtils.showMessage(404, "", appContext);
                break;
        }
        loadingSubProcess = false;
        dismissLoading();
    }

    private void requestTasksFromMission(String missionId)
    {
        // Request id 10. It is also sent on its own when the create-task screen returns RESULT_OK.
        if (!AppUtils2.isNetworkAvailable(appContext))
        {
            DialogUtils.showMessage(-1, "", appContext);
            loadingTaskFromMission = false;
            return;
        }
        requestHelper = new ServerRequest();
        requestHelper.setRequestId(10);
        loadingDialog.show();
        loadingTaskFromMission = true;
        MissionRequestParams params = new MissionRequestParams();
        Map body = params.buildMissionIdParams(missionId);
        requestHelper.execute(activity, body,
                "taskAction.getListTaskFromMission", this);
    }

    private void handleTaskFromMissionResult(ServiceResult result)
    {
        // Request id 10. A 200 whose body is not an array is caught, which leaves the previous
        // task list in place.
        switch (result.getCode())
        {
            case 200:
                try
                {
                    JSONArray tasks = new JSONArray(result.getData());
                    parseSourceTasks(tasks);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case 801:
            case 802:
                redirectToLogin();
                TaskDitailActivity.this.finish();
                break;
            default:
                DialogUtils.showMessage(404, "", appContext);
                break;
        }
        loadingTaskFromMission = false;
        dismissLoading();
    }

    final void reloadData()
    {
        // Used after a successful progress update. onAction sends the same two requests.
        requestMissionDetail(missionId);
        requestProcessHistory(missionId);
    }

    @Override
    public void onListReady(String key, ArrayList values)
    {
        // The key and values from the transfer dialog are passed unchanged to forwardToMission.
        forwardToMission(key, values);
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result)
    {
        // codes from requestFileSize on answer the file size request of one attachment
        if (requestCode >= requestFileSize
                && requestCode < attachItems.size() + requestFileSize)
        {
            // The upper bound uses the current attachment count, so a size answer whose index no
            // longer fits falls through to the switch, which has no case for it.
            handleFileSizeResult(result, requestCode);
            return;
        }
        // Dispatches on the id each request method set. Ids with no case are ignored.
        switch (requestCode)
        {
            case 1:
                handleMissionDetailResult(result);
                break;
            case 2:
                handleAttachmentsResult(result);
                break;
            case 3:
                handleProcessHistoryResult(result);
                break;
            case 4:
                handleSubMissionResult(result);
                break;
            case 5:
                handleCombinationListResult(result);
                break;
            case 6:
                handleTransferredResult(result);
                break;
            case 7:
                handleDeleteResult(result);
                break;
            case 8:
                handleUpdateProcessResult(result);
                break;
            case 9:
                handleTransferResult(result);
                break;
            case 10:
                handleTaskFromMissionResult(result);
                break;
            case 12:
                handleMissionActionResult(12, result);
                break;
            case 13:
                handleMissionLogResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the detail JSON into mission. All fields are read inside one try, so an exception,
     * such as a permission key holding something other than an object, stops the copy there and
     * leaves the remaining fields unset. Missing keys become "" or emptyText, status "1" to "9"
     * gets a label, and the three permission objects and the source list are built only when their
     * keys exist.
     */
    public void bindMissionFields(Context context, JSONObject data, TaskDetail mission)
    {
        try
        {
            Log.d("JSONOBJ", data.toString());
            mission.setMissionId(data.has(TaskConstants.KEY_MISSION_ID) ? data.getString(TaskConstants.KEY_MISSION_ID) : "");
            mission.setMissionName(data.has(TaskConstants.KEY_MISSION_NAME) ? data.getString(TaskConstants.KEY_MISSION_NAME) : "");
            mission.setAssignerName(data.has(TaskConstants.KEY_ASSIGNER_NAME) ? data.getString(TaskConstants.KEY_ASSIGNER_NAME) : "");
            mission.setAssignerOrg(data.has(TaskConstants.KEY_ASSIGNER_ORG) ? data.getString(TaskConstants.KEY_ASSIGNER_ORG) : emptyText);
            mission.setPerformOrgName(data.has(TaskConstants.KEY_PERFORM_ORG_NAME) ? data.getString(TaskConstants.KEY_PERFORM_ORG_NAME) : emptyText);
            mission.setStartDate(data.has(TaskConstants.KEY_START_DATE) ? data.getString(TaskConstants.KEY_START_DATE) : emptyText);
            mission.setCombinationContent(data.has(TaskConstants.KEY_COMBINATION_CONTENT) ? data.getString(TaskConstants.KEY_COMBINATION_CONTENT) : emptyText);
            mission.setContent(data.has(TaskConstants.KEY_MISSION_CONTENT) ? data.getString(TaskConstants.KEY_MISSION_CONTENT) : emptyText);
            mission.setEndDate(data.has(TaskConstants.KEY_END_DATE) ? data.getString(TaskConstants.KEY_END_DATE) : emptyText);
            mission.setCreateDate(data.has(TaskConstants.KEY_CREATE_DATE) ? data.getString(TaskConstants.KEY_CREATE_DATE) : emptyText);
            mission.setTarget(data.has(TaskConstants.KEY_TARGET) ? data.getString(TaskConstants.KEY_TARGET) : emptyText);
            mission.setPriority(data.has(TaskConstants.KEY_PRIORITY) ? data.getString(TaskConstants.KEY_PRIORITY) : "");
            mission.setPerformerName(data.has(TaskConstants.KEY_PERFORMER_NAME) ? data.getString(TaskConstants.KEY_PERFORMER_NAME) : emptyText);
            mission.setStatus(data.has(TaskConstants.KEY_STATUS) ? data.getString(TaskConstants.KEY_STATUS) : emptyText);
            mission.setAssignOrgId(data.has(TaskConstants.KEY_ASSIGN_ORG_ID) ? data.getString(TaskConstants.KEY_ASSIGN_ORG_ID) : emptyText);
            mission.setPerformOrgId(data.has(TaskConstants.KEY_PERFORM_ORG_ID) ? data.getString(TaskConstants.KEY_PERFORM_ORG_ID) : "");
            // isTransferOrgPerform is set only when present. bindMissionDetail compares it with
            // "1".
            if (data.has("isTransferOrgPerform"))
            {
                mission.setTransferOrgPerform(data.getString("isTransferOrgPerform"));
            }
            mission.setPerformEmail(data.has(TaskConstants.KEY_PERFORM_EMAIL) ? data.getString(TaskConstants.KEY_PERFORM_EMAIL) : emptyText);
            mission.setPerformMobile(data.has(TaskConstants.KEY_PERFORM_MOBILE) ? data.getString(TaskConstants.KEY_PERFORM_MOBILE) : emptyText);
            if (mission.getStatus().length() > 0)
            {
                String statusName = null;
                if (mission.getStatus().equals("1"))
                {
                    statusName = getResources().getString(R.string.mission_chua_thuc_hien);
                }
                else if (mission.getStatus().equals("2"))
                {
                    statusName = getResources().getString(R.string.mission_dang_thuc_hien);
                }
                else if (mission.getStatus().equals("3"))
                {
                    statusName = getResources().getString(R.string.mission_da_hoan_thanh);
                }
                else if (mission.getStatus().equals("4"))
                {
                    statusName = getResources().getString(R.string.str_task_approvaled);
                }
                else if (mission.getStatus().equals("5"))
                {
                    statusName = getResources().getString(R.string.str_task_request_close);
                }
                else if (mission.getStatus().equals("6"))
                {
                    statusName = getResources().getString(R.string.str_task_closed);
                }
                else if (mission.getStatus().equals("7"))
                {
                    statusName = getResources().getString(R.string.miss_cham_tien_do);
                }
                else if (mission.getStatus().equals("8"))
                {
                    statusName = getResources().getString(R.string.status_approved_orgA_asign_name1);
                }
                else if (mission.getStatus().equals("9"))
                {
                    statusName = getResources().getString(R.string.status_approved_orgA_asign_name3);
                }
                if (statusName != null)
                {
                    mission.setStatusName(statusName);
                }
            }
            mission.setPerformUserId(data.has(TaskConstants.KEY_PERFORM_USER_ID) ? data.getString(TaskConstants.KEY_PERFORM_USER_ID) : emptyText);
            mission.setTaskType(data.has(TaskConstants.KEY_TASK_TYPE) ? data.getString(TaskConstants.KEY_TASK_TYPE) : "");
            mission.setCreatedByName(data.has("createdByName") ? data.getString("createdByName") : "");
            mission.setCreatedByEmail(data.has("createdByEmail") ? data.getString("createdByEmail") : "");
            mission.setCreatedByMobilePhone(data.has("createdByMobilePhone") ? data.getString("createdByMobilePhone") : "");
            mission.setAssignEmail(data.has("assignEmail") ? data.getString("assignEmail") : "");
            mission.setAssignMobilePhone(data.has("assignMobilePhone") ? data.getString("assignMobilePhone") : "");
            mission.setMissionResult(data.has("missionResult") ? data.getString("missionResult") : "");
            mission.setStatusApprovedOrgAssign(data.has("statusApprovedOrgAssign") ? data.getString("statusApprovedOrgAssign") : "");
            mission.setStatusApprovedOrgPerform(data.has("statusApprovedOrgPerform") ? data.getString("statusApprovedOrgPerform") : "");
            mission.setMissionProcessAction(data.has("missionProcessAction") ? data.getString("missionProcessAction") : "");
            mission.setCommentOrgPerform(data.has("commentOrgPerform") ? data.getString("commentOrgPerform") : "");
            mission.setCommentOrgAssign(data.has("commentOrgAssign") ? data.getString("commentOrgAssign") : "");
            mission.setMissionProcessStatus(data.has("missionProcessStatus") ? data.getString("missionProcessStatus") : "");
            mission.setMissionType(data.has("missionType") ? data.getString("missionType") : "");
            if (data.has(TaskConstants.KEY_ASSIGN_PERMISSION))
            {
                JSONObject permission = data.getJSONObject(TaskConstants.KEY_ASSIGN_PERMISSION);
                PersonProfile assignPermission = new PersonProfile();
                assignPermission.setCreateTask(permission.has(TaskConstants.KEY_ASSIGN_CREATE_TASK) ? permission.getString(TaskConstants.KEY_ASSIGN_CREATE_TASK) : "");
                assignPermission.setAssignTask(permission.has(TaskConstants.KEY_ASSIGN_ASSIGN_TASK) ? permission.getString(TaskConstants.KEY_ASSIGN_ASSIGN_TASK) : "");
                assignPermission.setApprove(permission.has(TaskConstants.KEY_ASSIGN_APPROVE) ? permission.getString(TaskConstants.KEY_ASSIGN_APPROVE) : "");
                assignPermission.setModify(permission.has(TaskConstants.KEY_ASSIGN_MODIFY) ? permission.getString(TaskConstants.KEY_ASSIGN_MODIFY) : "");
                assignPermission.setDelete(permission.has(TaskConstants.KEY_ASSIGN_DELETE) ? permission.getString(TaskConstants.KEY_ASSIGN_DELETE) : "");
                assignPermission.setTransfer(permission.has(TaskConstants.KEY_ASSIGN_TRANSFER) ? permission.getString(TaskConstants.KEY_ASSIGN_TRANSFER) : "");
                mission.setAssignPermission(assignPermission);
            }
            if (data.has(TaskConstants.KEY_PERFORM_PERMISSION))
            {
                JSONObject permission = data.getJSONObject(TaskConstants.KEY_PERFORM_PERMISSION);
                QuadText performPermission = new QuadText();
                performPermission.setCreateTask(permission.has(TaskConstants.KEY_PERFORM_CREATE_TASK) ? permission.getString(TaskConstants.KEY_PERFORM_CREATE_TASK) : "");
                performPermission.setReject(permission.has(TaskConstants.KEY_PERFORM_REJECT) ? permission.getString(TaskConstants.KEY_PERFORM_REJECT) : "");
                performPermission.setApprove(permission.has(TaskConstants.KEY_PERFORM_APPROVE) ? permission.getString(TaskConstants.KEY_PERFORM_APPROVE) : "");
                performPermission.setUpdate(permission.has(TaskConstants.KEY_UPDATE_PROGRESS) ? permission.getString(TaskConstants.KEY_UPDATE_PROGRESS) : "");
                mission.setPerformPermission(performPermission);
            }
            if (data.has(TaskConstants.KEY_COMBINATION_PERMISSION))
            {
                JSONObject permission = data.getJSONObject(TaskConstants.KEY_COMBINATION_PERMISSION);
                TextValue combinationPermission = new TextValue();
                combinationPermission.setUpdate(permission.has(TaskConstants.KEY_UPDATE_PROGRESS) ? permission.getString(TaskConstants.KEY_UPDATE_PROGRESS) : "");
                mission.setCombinationPermission(combinationPermission);
            }
            // Each source entry becomes a CodeValuePair through bindSourceTask. An empty array
            // still sets an empty list, which clears the sources on screen.
            if (data.has(TaskConstants.KEY_SOURCE_LIST))
            {
                JSONArray sourceArray = data.getJSONArray(TaskConstants.KEY_SOURCE_LIST);
                ArrayList sources = new ArrayList<>();
                if (sourceArray != null && sourceArray.length() > 0)
                {
                    for (int i = 0; i < sourceArray.length(); i++)
                    {
                        JSONObject sourceObject = sourceArray.getJSONObject(i);
                        CodeValuePair source = new CodeValuePair();
                        bindSourceTask(sourceObject, source);
                        sources.add(source);
                    }
                }
                mission.setSourceList(sources);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinished()
    {
        // Refreshes only the combination departments.
        requestCombinationOrg(missionId);
    }

    @Override
    public void onAction()
    {
        // Sends the same two requests as reloadData: detail and process history.
        requestMissionDetail(missionId);
        requestProcessHistory(missionId);
    }

    @Override
    public void onInfoSubmitted(String value, String name, String action,
                                String note)
    {
        // The four values go to sendUpdateProcess in order, as status, content, result and the
        // last field.
        sendUpdateProcess(missionId, value, name, action, note);
    }

    /**
     * Rewrites the direct-task counter on each change to the note, using the note's current
     * length, the number of characters changed and the inserted text.
     */
    class OnEditorActionListener implements TextWatcher
    {
        TextView contentText;

        OnEditorActionListener(TextView t)
        {
            contentText = t;
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count)
        {
            CharSequence token = s.subSequence(start, start + count);
            contentText
                    .setText(getResources().getString(
                            R.string.str_direct_task,
                            Integer.toString(2000 - (s.length() - count)
                                    + token.length())));
        }
    }

    /**
     * Reject path of the direct-task dialog. An empty note only shows a toast and keeps the dialog
     * open. A note is sent to sharedListener as TYPE 0, together with the task type.
     */
    class ReJectTransfer implements View.OnClickListener
    {
        EditText noteEdit;

        ReJectTransfer(EditText nE)
        {
            noteEdit = nE;
        }

        @Override
        public void onClick(View v)
        {
            if (noteEdit.getText().length() > 0)
            {
                if (sharedListener != null)
                {
                    JSONObject json = new JSONObject();
                    try
                    {
                        json.put("MISSION_ID", missionId);
                        json.put("CONTENTS", noteEdit.getText());
                        json.put("TYPE", 0);
                        sharedListener.onValueSelected(taskType, 0, json);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                directTaskDialog.dismiss();
            }
            else
            {
                Toast.makeText(
                        TaskDitailActivity.this,
                        TaskDitailActivity.this
                                .getResources()
                                .getString(R.string.str_direct_task_empty_content),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    class Cancel implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            directTaskDialog.dismiss();
        }
    }

    /**
     * OK path of the direct-task dialog. It sends TYPE 1 with empty contents and closes the dialog
     * on every path, including when sharedListener is null.
     */
    class OKTransfer implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            if (sharedListener == null)
            {
                directTaskDialog.dismiss();
                return;
            }
            JSONObject json = new JSONObject();
            try
            {
                json.put("MISSION_ID", missionId);
                json.put("CONTENTS", "");
                json.put("TYPE", 1);
                sharedListener.onValueSelected(taskType, 0, json);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            directTaskDialog.dismiss();
        }
    }

    /**
     * Dismiss listener of the reject dialog. Clearing actionInProgress lets the next approve or
     * reject tap through.
     */
    class RejectItem implements DialogInterface.OnDismissListener
    {
        Activity activity;

        RejectItem(Activity act)
        {
            activity = act;
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            actionInProgress = false;
        }
    }

    /**
     * Dismiss listener of the approve dialog; it resets the flag the same way as RejectItem.
     */
    class CvGroupTransfer implements DialogInterface.OnDismissListener
    {
        Activity activity;

        CvGroupTransfer(Activity act)
        {
            activity = act;
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            actionInProgress = false;
        }
    }

    /**
     * Fills one source from JSON: id, type and name fall back to emptyText, and the value falls
     * back to "". It writes into the object passed in and returns nothing, so a failure partway
     * leaves the later fields unset.
     */
    public void bindSourceTask(JSONObject item, CodeValuePair value)
    {
        try
        {
            value.setSourceId(item.has(TaskConstants.KEY_SOURCE_ID) ? item.getString(TaskConstants.KEY_SOURCE_ID) : emptyText);
            value.setSourceType(item.has(TaskConstants.KEY_SOURCE_TYPE) ? item.getString(TaskConstants.KEY_SOURCE_TYPE) : emptyText);
            value.setSourceName(item.has(TaskConstants.KEY_SOURCE_NAME) ? item.getString(TaskConstants.KEY_SOURCE_NAME) : emptyText);
            value.setSourceValue(item.has(TaskConstants.KEY_SOURCE_VALUE) ? item.getString(TaskConstants.KEY_SOURCE_VALUE) : "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
