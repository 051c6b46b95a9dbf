/*
 * Loads one document's detail from the service and binds it into a screen of expandable sections:
 * attachments, receivers, receiver groups, signers, directing comments, linked documents and
 * extensions. Each request carries a numeric request code, and most answers come back through
 * onItemChanged, which routes them by that code to a handler. The detail answer goes through
 * parseDetailData into detailModel, and bindDocumentDetail and bindInfoTexts then copy the model
 * into adapter lists and text views. Backing lists live in fields and are filled by appending, so
 * every full reload must empty them first, as onCreate, onStart2 and handleRecallResult do.
 * Attachment names, paths, storages and pages are kept in parallel lists whose indexes must stay
 * aligned.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;
import com.jalrolix.adapter.TaskFromMissAdapter;
import com.jalrolix.popup.ProcessedDetailPopup;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.document.DocumentDetail;
import com.jalrolix.voffice.document.DocumentRequests;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.work.TaskAdapter;
import com.jalrolix.voffice.work.WorkItem;
import com.jalrolix.voffice.workpersonal.WorkPersonalItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.document.DocumentConstants;
import java.text.NumberFormat;
import java.util.Locale;
import com.jalrolix.model.KeyValue;
import com.jalrolix.voffice.utils.GlobalInfo;
import android.text.Html;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import com.jalrolix.model.EnforcementTask;
import com.jalrolix.popup.CommentPopup;
import com.jalrolix.voffice.network.ServiceResult;
import android.content.Intent;
import android.os.Handler;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.voffice.document.StaffGroup;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import com.jalrolix.model.StaffInfo;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.RequestKeys;
import com.jalrolix.voffice.document.DocumentKeys;
import com.jalrolix.voffice.utils.AppUtils;
import java.text.ParseException;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import com.jalrolix.popup.DocumentExtentPopup;
import com.jalrolix.popup.FileAttachPopup;
import com.jalrolix.popup.SharedAttachmentPopup;
import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.document.detail.userfoward.UserFowardDocActivity;
import com.jalrolix.voffice.work.CreateConclusionActivity;
import com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity;
import java.io.Serializable;
import org.mobiledeeplinking.android.LoginActivity;

/**
 * Screen that shows one document's detail. The static fields are shared by every instance, so a
 * value left by one screen is still seen by the next.
 *
 * Screen for one document's detail. Lists and adapters are built once per instance: each is
 * created only when still null, so calling initViews again keeps the existing data and adapter
 * pairing instead of replacing it.
 *
 * Screen showing one document's detail. Every list section is filled by appending to its backing
 * list and is then sized to its full content height, because the lists sit inside an outer layout
 * and would otherwise not show every row.
 *
 * Detail screen for one document. It loads receivers, processors, attachments and file comments
 * from the service, and binds them into expandable sections. Several static fields pass state to
 * other screens, and onDestroy resets them.
 */
public class DocumentDetailActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        ToolTipsManager.TipListener, CountListener, ItemChangeListener, TaskListener, SelectionCallback, SelectionCountListener {
    /**
     * Set through setCallback and cleared in onDestroy. When not null it receives progress calls
     * with fixed codes: 20451801 when onStart2 begins a reload, 20451802 after a save and 20451803
     * after an unsave. It also gets onActionReset after every child screen result, and it is
     * handed to FileDownloader2 when a file is opened.
     */
    public static DocumentActionListener actionLogger;
    /**
     * Passed as the "KEY_CREATE" extra when the create-task screen is opened from this screen.
     */
    public static final int MODE_VIEW = 1;
    public static final int MODE_EDIT = 2;
    /**
     * Request code of the only-receiver check; onItemChanged sends its answer (case 115) to
     * updateReceiverIcon.
     */
    static final int REQUEST_CODE = 115;
    /**
     * Static list shared across instances; a new screen does not reset it.
     *
     * Shared with other screens through the static field. cacheAssignResponse replaces it on each
     * successful response, and onDestroy sets it to null.
     */
    public static ArrayList attachedFiles2;
    /**
     * These static fields are shared by every instance of this activity and outlive any single one
     * of them.
     *
     * Static flag shared across instances, like attachedFiles2.
     *
     * Static, so the value is shared by every instance of this activity and outlives any single
     * one.
     *
     * Sent to DocumentSendActivity as "isEdited". onDestroy resets it to false so a later detail
     * screen does not inherit the flag.
     */
    public static boolean hasPendingItems;
    /**
     * initViews only creates this dialog when none exists yet, and showGroupDialog replaces it
     * with a freshly built one each time it opens.
     */
    private Dialog loadingDialog;
    /**
     * Progress bar inside the personal-group dialog. showGroupDialog assigns it and
     * showFileResponse hides it, so the dialog must be built before that answer arrives.
     */
    private ProgressBar loadingBar;
    /**
     * Shown by showFileResponse when the personal group has no members; showGroupDialog assigns it
     * and hides it at first.
     */
    private TextView emptyText;
    /**
     * The three group-member response handlers call finishLoading only while this flag is false.
     */
    private boolean isLoadingReceivers;
    /**
     * True while the personal-group dialog is showing; its cancel and dismiss listeners clear it.
     */
    boolean dialogOpen = false;
    /**
     * The last "no internet" toast, cancelled before a new one is shown.
     */
    Toast toast;
    private ImageView backButtonIcon;
    private ImageButton leftButton;
    private ImageButton downloadButton;
    private TextView senderText;
    private TextView titleText;
    private TextView fashingSignCountText;
    private TextView commentText;
    private TextView deadlineText;
    private TextView copyCountText;
    private TextView attachmentCountText;
    private TextView attachCountText;
    private TextView signCountText;
    private TextView departmentText;
    private TextView followUserCountText;
    private TextView enactUserCountText;
    private TextView signSeeMoreText;
    private TextView dateSeeMoreText;
    private ListView sentToListView;
    private ListView enactListView;
    private ListView signReviewListView;
    private ListView attachmentListView;
    private ListView groupListView;
    private ListView fileListView;
    private LinearListView recipientsListView;
    private LinearListView taskFormListView;
    private LinearListView missionFormListView;
    private LinearListView userSendListView;
    private LinearListView attachListView;
    private LinearListView attachFolowListView;
    private LinearListView extendListView;
    /**
     * Set to false at the start of onCreate's full load and to true when the receiver list answer
     * (code 15811189) arrives. onDetailResponse closes the progress dialog only while it is true.
     */
    private boolean isLoadingDone;
    Activity activity;
    /**
     * Rows for attachmentAdapter in sentToListView: every entry of listTextSignMain except the
     * last, taken from detailModel.getReviewers().
     */
    List attachmentList;
    /**
     * Rows for sentToAdapter in fileListView: the flashing signers taken from
     * detailModel.getApprovers().
     */
    List attachmentList2;
    /**
     * Holds the last entry of listTextSignMain. bindDocumentDetail clears it before adding, so it
     * has at most one element after a bind; the signer buttons and the signer line read that last
     * element.
     */
    List relatedList;
    /**
     * Rows for signReviewAdapter: the review signers parsed from listTextSignReview.
     */
    List receiverList;
    private SignStatusAdapter signReviewAdapter;
    private SignStatusAdapter sentToAdapter;
    private SignStatusAdapter attachmentAdapter;
    private SignStatusAdapter signEnactAdapter;
    private TextView extendCountText;
    private TextView actionButtonText;
    private TextView invitedCount;
    private TextView followAttachCountText;
    private TextView groupViewAllText;
    private TextView extraCountText;
    private TextView countText;
    private TextView summaryText;
    /**
     * Decimal string of document.getDocId(), set in onCreate and sent as the document id in the
     * requests built here.
     */
    String documentId;
    private String docNumber;
    /**
     * A new instance is made at the start of every full load, in onCreate and onStart2, so values
     * from an earlier parse do not carry over.
     */
    DocumentDetailInfo detailModel;
    private RecipientAdapter groupAdapter;
    TaskCreateAdapter taskAdapter;
    private TaskCreateAdapter taskCreateAdapter;
    List groupList;
    private RecipientAdapter recipientAdapter;
    private RecipientAdapter2 recipientsAdapter;
    private RecipientAdapter2 receiverAdapter;
    /**
     * Rows for recipientsListView. bindDocumentDetail appends detailModel.getAttachments() to it,
     * while handleGroupListResponse clears and refills it, so its content depends on which of the
     * two ran last.
     */
    List receiverGroupList;
    /**
     * Receivers shown by receiverAdapter. handleReceiverResponse points this field at a new list
     * and hands that list to the adapter, so a reference kept to the old list no longer follows
     * the screen.
     */
    List receiverItems;
    List receivers;
    List receivedCCs;
    List attachmentComments2;
    ImageView infoStateIcon;
    ImageView userSignEmptyIcon;
    ImageView enactEmptyIcon;
    ImageView demoSignStateIcon;
    private ImageButton createTaskButton;
    private ImageButton createMissionButton;
    DocumentDetail document;
    private Toast errorToast;
    Toast infoToast;
    private String docType;
    private TaskFromMissAdapter commentAdapter;
    /**
     * EnforcementTask rows from taskAction.getListTaskFromDocument; onCommentResponse clears and
     * refills it.
     */
    ArrayList commentList;
    private TaskAdapter linkAdapter;
    /**
     * Missions from Meeting.getMissionByMeetingId; onLinkResponse clears and refills it.
     */
    List linkList;
    ImageView expandIcon;
    private boolean isExpanded;
    /**
     * One of the parallel attachment lists, with attachmentPaths, attachmentStorages and
     * attachmentPages. parseDetailData trims them so index i names the same attachment in each;
     * more than one name shows the see-all button.
     */
    ArrayList attachmentNames;
    /**
     * The single progress dialog. showProgress closes one still showing before making a new one,
     * and dismissProgress sets the field back to null.
     */
    private ProgressDialog progressDialog;
    private ExpandableLayout expandableLayout;
    private ExpandableLayout userReceivedLayout;
    private ExpandableLayout departReceivedLayout;
    private ExpandableLayout signSection;
    private ExpandableLayout historySection;
    private ExpandableLayout chiDaoSection;
    // Expandable view for attached files list
    private ExpandableLayout attachSection;
    private ExpandableLayout commentSection;
    private ExpandableLayout attachLayout;
    private ExpandableLayout attachFolowLayout;
    private ExpandableLayout groupUserDepartLayout;
    private ExpandableLayout missionFormLayout;
    private ExpandableLayout replySection;
    private ExpandableLayout extendLayout;
    ImageView fashingSignStateIcon;
    ImageView departStateIcon;
    ImageView userStateIcon;
    ImageView followUserStateIcon;
    ImageView mobileSignStateIcon;
    ImageView taskStateIcon;
    ImageView missionStateIcon;
    ImageView extendStateIcon;
    ImageView attachStateIcon;
    ImageView attachFolowStateIcon;
    /**
     * Paths of the comment drafts matched to attachments, kept the same length as commentFileIds.
     */
    ArrayList commentFileNames;
    ArrayList attachmentIds;
    /**
     * Ids of the matched comment drafts, parallel to commentFileNames.
     */
    ArrayList commentFileIds;
    ArrayList attachmentPages;
    ArrayList attachmentPaths;
    ArrayList attachmentStorages;
    /**
     * Receives the "broadCastResetFile" broadcast; onCreate registers it and onDestroy unregisters
     * it.
     */
    private IndexFileReceiver fileResetReceiver;
    ArrayList attachFolowItems;
    /**
     * Rows for extendAdapter; parseDetailData clears it and refills it from listDocumentExtend.
     */
    ArrayList documentExtends;
    private DocumentAdapter documentAdapter;
    /**
     * Groups shown by fileCommentAdapter in groupUserListView; replaced by updateFileComments from
     * lstCvGroup and by showInfoResponse from the personal-group request.
     */
    List fileComments;
    private List chiDaoList;
    private DocumentDetailAdapter documentDetailAdapter;
    /**
     * Timestamp taken when the detail request is sent. Comment files parsed from that answer take
     * it as their document id, and the VIP request log receives it.
     */
    String currentDocumentId;
    /**
     * The last processed-detail popup shown, kept so onConfigurationChanged can resize it.
     */
    ProcessedDetailPopup documentService;
    TooltipPopup commonHelper;
    ToolTipsManager toolTipsManager;
    RelativeLayout rootLayout;
    /**
     * When not null, a successful recall also dismisses DetailDialogs' popup dialog.
     */
    DetailDialogs cvGroup;
    private ImageView attachIcon;
    private ImageView mobileSignIcon;
    private ImageView mobileIcon;
    private ImageView badgeView;
    private ImageView smsIcon;
    private ImageView commentsIcon;
    private ImageView closeIcon;
    private ImageView rightIcon;
    private LinearLayout contentLayout;
    /**
     * Set by finishLoading. onCreate runs the full load only while it is false, and on a new
     * instance it starts false.
     */
    private boolean hasLoadedAll = false;
    boolean isPersonalGroupLoading = false;
    /**
     * Set when the receiver-group member request starts; showProcessResponse and showFileResponse
     * clear it.
     */
    boolean isFetchingFiles = false;
    /**
     * Set by onStart2 after it reloads; onCreate rebinds the cached lists only when hasLoadedAll
     * is true and this is still false.
     */
    private boolean hasLoadedSecond = false;
    /**
     * Taken from the "isView" extra in onCreate; when true, initViews hides the send, save,
     * create-task and create-mission buttons.
     */
    private boolean isReadOnly = false;
    /**
     * Taken from the document's receiver value in onCreate; onStart2 sets both this and docTo to
     * "1".
     */
    private String docFrom = "";
    private String docTo = "";
    private boolean isProcessing = false;

    /**
     * Request code of the detail request; onItemChanged routes case 110 to onDetailResponse.
     */
    private final int requestDocumentDetail = 110;
    private final int requestFirstPage = 1;
    private final int requestReceiverList = 111;
    private final int requestGroupList = 112;
    private final int requestStatusUpdate = 113;

    /**
     * The mode reported by the receiver adapter through onSelectionChanged. After a successful
     * recall, 2 reloads only the receiver list and any other value reloads the whole detail.
     */
    private int sendMode = 1;
    /**
     * The document's type value from onCreate, sent as "documentInStaffId" in the detail and
     * only-receiver requests.
     */
    private int docTypeId = 0;
    private final int requestSaveDetail = 116;
    private final int requestOpinion = 120;
    private final int requestCancel = 16;
    private final int requestLookup = 11111;
    private final int requestSearch = 11112;
    /**
     * Number of receivers whose status text is "0". parseReceivers adds to it, the receiver answer
     * (case 15811189) and collectDistinctReceivers set it back to 0, and handleReceiverResponse
     * compares it with the receiver count.
     */
    int pageIndex = 0;
    /**
     * Set by loadProcessedDetail, which returns at once while it is true, so a second tap cannot
     * start another request.
     */
    boolean isLoading = false;
	public static DocumentActionListener currentDocument;
	private DocumentDetailAdapter extendAdapter;
	/**
	 * attachmentComments holds the drafts found under each attachment's "lstAttachComment";
	 * extensionItems holds the document-level "listFileAttachComment" files shown by the
	 * ivDocumentExtend button. parseDetailData clears both rather than replacing them.
	 */
	private List<FileItem> attachmentComments, extensionItems;
	String detailText;
    /**
     * Adapter of the personal-group dialog list; initViews creates it once and showFileResponse
     * fills its fileList.
     */
    private UserGroupAdapter fileAdapter;
    private List fileList;
    /**
     * Adapter of the receiver-group member dialog; initViews builds it and processList again every
     * time it runs.
     */
    private GroupUserAdapter processAdapter;
    private List processList;
    private TextView infoText;
    private TextView chiDaoLabel;
    private TextView demoSignCountText;
    private ListView groupUserListView;
    /**
     * True while the document is marked as saved: the save button is dimmed to alpha 155 and the
     * next tap sends "0" to remove the mark. handleSaveResponse flips it after each successful
     * answer.
     */
    private boolean isDownloadable;
    private TextView taskCountText;
    private TextView missionCountText;
    /**
     * Adapter over attachedFiles for the attachment list; the positions passed to onCountChanged
     * index into attachedFiles.
     */
    AttachmentAdapter attachmentAdapter2;
    private TaskCreateAdapter chiDaoAdapter;
    private GroupAdapter fileCommentAdapter;
    /**
     * Attachment FileItems shown by attachmentAdapter2. bindDocumentDetail appends to it, and it
     * is passed as "listFile" to the create-task and create-mission screens.
     */
    List attachedFiles;
    private ImageView showForwardIcon;
    private ImageView expandIconView;
    ArrayList threadFileNames;
    ArrayList threadFileIds;
    private DocumentAdapter attachFolowAdapter;
    TooltipPopup tooltipPopup;
    /**
     * Together with savedName it decides the save button's state in initViews; both start as empty
     * strings.
     */
    private String savedPath = "";
    private String savedName = "";
    boolean isLoaded;

    public static boolean needReload;
	Toast noInternetToast;
   private TextView headerText;
   TooltipPopup mTooltipPopup;

    // Sums the measured heights of all rows plus the dividers between them.
    private int measureListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int index = 0; index < adapter.getCount(); index++) {
            // getView gets no view to reuse, so each row is inflated just to be measured, and an
            // UNSPECIFIED spec lets every row report its natural height.
            View listItem = adapter.getView(index, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += listItem.getMeasuredHeight();
        }
        // Worked example: three rows of 40, 50 and 40 px with a 2 px divider give 130 + 2 × 3 =
        // 136 px, since the divider height is multiplied by the list's item count.
        return height + listView.getDividerHeight() * (listView.getCount());
    }

    /**
     * The listener is stored in a static field, so it stays in place for later instances until
     * onDestroy clears it.
     */
    public static void setCallback(DocumentActionListener logger) {
        actionLogger = logger;
    }

    /**
     * Opens the receiver-group member dialog first and then asks the service for that group's
     * staff. The answer returns with request code 1, and onItemChanged hands it to
     * showProcessResponse, which fills processList. The group's role and status fields hold its
     * two receiver group ids, as parseDetailData stores receiverGroupId and receiverGroupId2
     * there.
     */
    void loadReceiverGroupStaffs(Recipient r) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        isFetchingFiles = true;
        // Emptying and notifying before the dialog opens keeps rows of the previously viewed group
        // off the screen while the new request runs.
        processList.clear();
        processAdapter.notifyDataSetChanged();
        DetailDialogs.showGroupUsersDialog(this, processAdapter, r.getName());
        ServerRequest request = new ServerRequest();
        request.setRequestCode(1);
        Map parameters = new HashMap();
        parameters.put("documentId", documentId);
        parameters.put("receiverGroupIdVof1", r.getRole());
        parameters.put("receiverGroupIdVof2", r.getStatus());
        request.executeRequest(this, parameters, "DocumentAction.getListReceivedStaffInDepartment", this);
    }


    /**
     * Personal-group variant of the member dialog. showGroupDialog builds the dialog, its progress
     * bar and its empty text, which showFileResponse updates when the answer with code 20451800
     * arrives; the dialog's list uses fileAdapter, so fileList is emptied first.
     */
    void loadPersonalGroupStaffs(Group g) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        fileList.clear();
        fileAdapter.notifyDataSetChanged();
        showGroupDialog(g.getGroupName(), document.getRemark());
        isPersonalGroupLoading = true;
        ServerRequest request = new ServerRequest();
        request.setRequestCode(20451800);
        Map parameters = new HashMap();
        parameters.put("documentId", documentId);
        parameters.put("cvGroupId", g.getGroupId());
        request.executeRequest(this, parameters, "DocumentAction.getListReceivedStaffInPersonalGroup", this);
    }

    /**
     * Sends DocumentAction.getDocumentDetail with code 110; onDetailResponse parses and binds the
     * answer. Callers pass the document id, reference and notice in that order, so
     * versionedDocParams receives the reference, the notice and then the id.
     */
    private void loadDocumentDetail(String adjunctId, String offset, String pageSize) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        // A new timestamp for every detail request; comment files parsed from its answer are
        // tagged with it.
        currentDocumentId = AppUtils2.getCurrentTimestamp();
        // showProgress closes any dialog still showing, so when several loads start together only
        // the last progress dialog remains.
        showProgress(getResources().getString(R.string.LOADING));
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestDocumentDetail);
        DocumentRequests requests = new DocumentRequests();
        Map parameters = null;
        try {
            parameters = requests.versionedDocParams(offset, pageSize, adjunctId);
            // docTypeId is added to the parameters the builder returned.
            parameters.put("documentInStaffId", docTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.executeSerial(this, parameters, "DocumentAction.getDocumentDetail", this);
    }

    /**
     * Sends DocumentAction.getListReceiver with the code the caller picks: 15811189 leads to
     * handleReceiverResponse and 15811199 to handleGroupListResponse. The three strings go to
     * documentPageParams in the order given. Callers pass either the document id with the
     * account's two sub-directory values, or the document id, reference and notice.
     */
    private void loadReceivers(String displayMode, String userId, String url, int requestType) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        showProgress(getResources().getString(R.string.LOADING));
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestType);
        DocumentRequests requests = new DocumentRequests();
        Map parameters = null;
        try {
            parameters = requests.documentPageParams(displayMode, userId, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.executeRequest(this, parameters, "DocumentAction.getListReceiver", this);
    }

    /**
     * Sends the selected receivers to DocumentAction.updateStatusDocumentInStaff with code 113,
     * whose answer goes to handleRecallResult. Each item becomes one JSON object that holds only
     * the ids that are non-empty; an item whose first id is empty gives an object with receiverId2
     * alone.
     */
    private void updateReceiverStatus(List items, String docId) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        showProgress(getResources().getString(R.string.TEXT_LOADING));
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestStatusUpdate);
        // A null or empty selection sends no request.
        if (items == null || items.size() == 0) {
            return;
        }
        Map parameters = new HashMap();
        JSONArray ids = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                if (((RecipientItem) items.get(i)).getReceiverIdVof2() != null && ((RecipientItem) items.get(i)).getReceiverIdVof2().length() > 0) {
                    object.put("receiverId2", ((RecipientItem) items.get(i)).getReceiverIdVof2());
                }
                if (((RecipientItem) items.get(i)).getReceiverIdVof1() != null && ((RecipientItem) items.get(i)).getReceiverIdVof1().length() > 0) {
                    object.put("receiverId1", ((RecipientItem) items.get(i)).getReceiverIdVof1());
                }
                // The object is added even when both ids are empty, so the array has exactly one
                // entry per selected item.
                ids.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The whole array goes under "listReceiverIdVof2", whatever ids its objects hold.
        parameters.put("listReceiverIdVof2", ids);
        parameters.put("docId", docId);
        request.executeRequest(this, parameters, "DocumentAction.updateStatusDocumentInStaff", this);
    }
    /**
     * Builds one WorkPersonalItem per array element. The item is added after the try, so an
     * element that fails halfway still appears with the fields read so far, and the result has as
     * many items as the array; null or empty input gives an empty list. Missing commander or
     * enforcement names get the no-text string.
     */
    private List parseTasks(JSONArray jsonArray) {
        List assigns = new ArrayList();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                WorkPersonalItem task = new WorkPersonalItem();
                try {
                    JSONObject taskObject = jsonArray.getJSONObject(i);
                    if (taskObject.has("taskName")) {
                        task.setTaskName(taskObject.getString("taskName"));
                    }
                    if (taskObject.has("startTime")) {
                        task.setStartTime(taskObject.getString("startTime"));
                    }
                    if (taskObject.has("endTime")) {
                        task.setEndTime(taskObject.getString("endTime"));
                    }
                    if (taskObject.has("commanderId")) {
                        task.setCommanderId(taskObject.getString("commanderId"));
                    }
                    if (taskObject.has("commanderName")) {
                        task.setCommanderName(taskObject.getString("commanderName"));
                    } else {
                        task.setCommanderName(getResources().getString(R.string.text_notext));
                    }
                    if (taskObject.has("enforcementId")) {
                        task.setEnforcementId(taskObject.getString("enforcementId"));
                    }
                    if (taskObject.has("enforcementName")) {
                        task.setEnforcementName(taskObject.getString("enforcementName"));
                    } else {
                        task.setEnforcementName(getResources().getString(R.string.text_notext));
                    }
                    if (taskObject.has("completedPercent")) {
                        // getInt throws for a non-numeric value; the catch ends this element's
                        // parsing, but the item is still added with what it has.
                        task.setCompletedPercent(taskObject.getInt("completedPercent"));
                    }
                    if (taskObject.has("isMajor")) {
                        task.setIsMajor(taskObject.getInt("isMajor"));
                    }
                    if (taskObject.has("taskId")) {
                        task.setTaskId(taskObject.getString("taskId"));
                    }
                    if (taskObject.has("status")) {
                        task.setStatus(taskObject.getInt("status"));
                    }
                    if (taskObject.has("delayTime")) {
                        task.setDelayTime(taskObject.getString("delayTime"));
                    }
                    if (taskObject.has("commanderMobilePhone")) {
                        task.setCommanderMobilePhone(taskObject.getString("commanderMobilePhone"));
                    }
                    if (taskObject.has("commanderEmail")) {
                        task.setCommanderEmail(taskObject.getString("commanderEmail"));
                    }

                    if (taskObject.has("enforcementEmail")) {
                        task.setEnforcementEmail(taskObject.getString("enforcementEmail"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                assigns.add(task);
            }
        }
        return assigns;
    }
    /**
     * The request is built from the first argument alone through documentIdParams; onClick passes
     * the document id there. The answer comes back with code 15811190, and
     * handleReceiverGroupResponse shows it in a popup list.
     */
    private void loadGroups(String pageIndex, String folderId, String keyword) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        showProgress(getResources().getString(R.string.LOADING));
        ServerRequest request = new ServerRequest();
        request.setRequestCode(15811190);
        DocumentRequests requests = new DocumentRequests();
        Map parameters = null;
        try {
            parameters = requests.documentIdParams(pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.executeRequest(this, parameters, "DocumentAction.getListGroup", this);
    }

    /**
     * Same shape as parseTasks, but for the WorkItem missions read by onLinkResponse: one item per
     * element, added even when a field read fails, and an empty list for null or empty input.
     */
    private List parseMissions(JSONArray jsonArray) {
        List assigns = new ArrayList();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                WorkItem work = new WorkItem();
                try {
                    JSONObject workObject = jsonArray.getJSONObject(i);
                    if (workObject.has("missionId")) {
                        work.setMissionId(workObject.getString("missionId"));
                    }
                    if (workObject.has("missionName")) {
                        work.setMissionName(workObject.getString("missionName"));
                    }
                    if (workObject.has("dateStart")) {
                        work.setDateStart(workObject.getString("dateStart"));
                    }
                    if (workObject.has("dateComplete")) {
                        work.setDateComplete(workObject.getString("dateComplete"));
                    }
                    if (workObject.has("orgAssignId")) {
                        work.setOrgAssignId(workObject.getString("orgAssignId"));
                    }
                    if (workObject.has("orgAssignName")) {
                        work.setOrgAssignName(workObject.getString("orgAssignName"));
                    }
                    if (workObject.has("orgPerformId")) {
                        work.setOrgPerformId(workObject.getString("orgPerformId"));
                    }
                    if (workObject.has("orgType")) {
                        work.setOrgType(workObject.getString("orgType"));
                    }
                    if (workObject.has("orgPerformName")) {
                        work.setOrgPerformName(workObject.getString("orgPerformName"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                assigns.add(work);
            }
        }
        return assigns;
    }

    /**
     * Converts density-independent pixels to pixels and truncates toward zero: at density 2.0, 10
     * dp gives 20 px, and at 1.5, 25 dp gives 37 px, since 37.5 is cut down.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


	// Copies every known field of the document's JSON payload onto the detail model,
	// using an empty value for missing keys.
	private void bindDetailFromJson(JSONObject json) {
		try {
			// The whole body sits in one try, so a JSONException from any getter ends the copy
			// there; fields set before it keep their values and later ones keep what the fresh
			// model held.
			detailModel.setReceiveDate(json.has("receiveDate") ? json.getString("receiveDate") : "");
			detailModel.setUnitMoney(json.has("unitMoney") ? json.getString("unitMoney") : "");
			// The amount is formatted as US currency and the dollar sign removed: "1234567.5"
			// becomes "$1,234,567.50" and then "1,234,567.50". A value Double.parseDouble cannot
			// read counts as 0 and is stored as "0.00".
			if (json.has("tranferMoney")){
				String money = json.getString("tranferMoney");
				NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
				double amount = 0;
				try {
					amount = Double.parseDouble(money);
				} catch (Exception e) {
					e.printStackTrace();
				}
				money = currencyFormat.format(amount);
				money = money.replace("$", "");
				detailModel.setTransferMoney(money);
			} else {
				detailModel.setTransferMoney("");
			}

			detailModel.setReceiveUnit(json.has(DocumentConstants.KEY_RECEIVE_UNIT) ? json.getString(DocumentConstants.KEY_RECEIVE_UNIT) : "");
			detailModel.setReceiveNumber(json.has(DocumentConstants.KEY_RECEIVE_NUMBER) ? json.getString(DocumentConstants.KEY_RECEIVE_NUMBER) : "");
			detailModel.setSendUnit(json.has(DocumentConstants.KEY_SEND_UNIT) ? json.getString(DocumentConstants.KEY_SEND_UNIT) : "");
			detailModel.setBookName(json.has(DocumentConstants.KEY_BOOK_NAME) ? json.getString(DocumentConstants.KEY_BOOK_NAME) : "");
			detailModel.setDocumentType(json.has(DocumentConstants.KEY_DOCUMENT_TYPE) ? json.getString(DocumentConstants.KEY_DOCUMENT_TYPE) : "");
			detailModel.setDocumentId(json.has("documentId") ? json.getString("documentId") : "");
			detailModel.setFieldName(json.has(DocumentConstants.KEY_FIELD_NAME) ? json.getString(DocumentConstants.KEY_FIELD_NAME) : "");
			detailModel.setSecurityLevel(json.has(DocumentConstants.KEY_SECURITY_LEVEL) ? json.getString(DocumentConstants.KEY_SECURITY_LEVEL) : "");
			detailModel.setUrgency(json.has(DocumentConstants.KEY_URGENCY) ? json.getString(DocumentConstants.KEY_URGENCY) : "");
			detailModel.setSigner(json.has(DocumentConstants.KEY_SIGNER) ? json.getString(DocumentConstants.KEY_SIGNER) : "");
			detailModel.setAreaId(json.has("areaId") ? json.getString("areaId") : "");
			detailModel.setArea(json.has("area") ? json.getString("area") : "");

			detailModel.setCode(json.has(DocumentConstants.KEY_CODE) ? json.getString(DocumentConstants.KEY_CODE) : "");
			// A promulgate date longer than ten characters keeps its first ten; a shorter value is
			// kept whole.
			if (json.has(DocumentConstants.KEY_PROMULGATE_DATE)) {
				String promulgate = json.getString(DocumentConstants.KEY_PROMULGATE_DATE);
				if (promulgate.length() > 10) {
					promulgate = promulgate.substring(0, 10);
				}
				detailModel.setPromulgateDate(promulgate);
			} else {
				detailModel.setPromulgateDate("");
			}
			// The KEY_SUMMARY value is stored as the priority; getPriority later titles the screen
			// and is the subject of mails sent from it.
			detailModel.setPriority(json.has(DocumentConstants.KEY_SUMMARY) ? json.getString(DocumentConstants.KEY_SUMMARY) : "");
			detailModel.setNote(json.has(DocumentConstants.KEY_NOTE) ? json.getString(DocumentConstants.KEY_NOTE) : "");
			detailModel.setContent(json.has(DocumentConstants.KEY_CONTENT) ? json.getString(DocumentConstants.KEY_CONTENT) : "");
			// The deadline keeps its first ten characters only when it has at least ten; a shorter
			// value is replaced by an empty string, unlike the promulgate date.
			detailModel.setDueDate(json.has(DocumentConstants.KEY_DEADLINE) && json.getString(DocumentConstants.KEY_DEADLINE).length() >= 10 ? json.getString(DocumentConstants.KEY_DEADLINE).substring(0, 10) : "");
			detailModel.setStatus(json.has(DocumentConstants.KEY_STATUS) ? json.getString(DocumentConstants.KEY_STATUS) : "");
			detailModel.setPageCount(json.has(DocumentConstants.KEY_PAGE_COUNT) ? json.getString(DocumentConstants.KEY_PAGE_COUNT) : "");
			detailModel.setCopyCount(json.has(DocumentConstants.KEY_COPY_COUNT) ? json.getString(DocumentConstants.KEY_COPY_COUNT) : "");
			detailModel.setAttachmentCount(json.has(DocumentConstants.KEY_ATTACHMENT_COUNT) ? json.getString(DocumentConstants.KEY_ATTACHMENT_COUNT) : "");
			detailModel.setPublisher(json.has(DocumentConstants.KEY_PUBLISHER) ? json.getString(DocumentConstants.KEY_PUBLISHER) : "");
			detailModel.setReceiver(json.has(DocumentConstants.KEY_RECEIVER) ? json.getString(DocumentConstants.KEY_RECEIVER) : "");
			detailModel.setStaffName(json.has("staffName") ? json.getString("staffName") : "");
			// The sender's email is stored in the phone field and the sender's mobile in the
			// location field; onClick and bindInfoTexts read them back that way for the mail, SMS
			// and call buttons.
			detailModel.setPhone(json.has(DocumentConstants.senderEmail) ? json.getString(DocumentConstants.senderEmail) : "");
			detailModel.setLocation(json.has(DocumentConstants.senderMobile) ? json.getString(DocumentConstants.senderMobile) : "");
			detailModel.setCreateDate(json.has(DocumentConstants.KEY_CREATE_DATE) ? json.getString(DocumentConstants.KEY_CREATE_DATE) : "");
			detailModel.setCreator(json.has(DocumentConstants.KEY_CREATOR) ? json.getString(DocumentConstants.KEY_CREATOR) : "");
			// A missing stypeId defaults to "0", where the other fields default to "".
			detailModel.setStypeId(json.has("stypeId") ? json.getString("stypeId") : "0");
			if (json.has("priorityId")){
				detailModel.setPriorityId(json.getString("priorityId"));
			} else {
				detailModel.setPriorityId("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showToast(String message) {
		DialogHelper.showMessageDelayed(this, message);
	}

	/**
	 * Binds the JSON detail of a document into the lists and fields of the
	 * view model and shows the comment tooltip on first use.
	 */
	private void parseDetailData(JSONObject jobj) {
		try {
			// Plain fields come first; the sections below fill lists and counters, and some of
			// them overwrite values set here.
			bindDetailFromJson(jobj);
			// counters
			if (jobj.has(DocumentConstants.count)) {
				// Of the six values read from the count object, only the send date and the receive
				// date survive a complete parse: the attachment section sets the expire date
				// again, and the receiver, group and sender sections reset the deadline, refNumber
				// and signDate to "0" before reading their own totals. The receive date written by
				// bindDetailFromJson is replaced here.
				JSONObject objCount = jobj.getJSONObject(DocumentConstants.count);
				detailModel
						.setSendDate(objCount.has(DocumentConstants.quantityTasksList) ? objCount.getString(DocumentConstants.quantityTasksList) : "0");
				detailModel
						.setSendDate(objCount.has(DocumentConstants.quantityTasksList) ? objCount.getString(DocumentConstants.quantityTasksList) : "0");
				detailModel
						.setSendDate(objCount.has(DocumentConstants.quantityTasksList) ? objCount.getString(DocumentConstants.quantityTasksList) : "0");
				detailModel
						.setReceiveDate(objCount.has(DocumentConstants.quantityNotesResult) ? objCount
								.getString(DocumentConstants.quantityNotesResult) : "0");
				detailModel.setSignDate(objCount.has(DocumentConstants.quantityEmpSendDoc) ? objCount
						.getString(DocumentConstants.quantityEmpSendDoc) : "0");
				detailModel.setDeadline(objCount.has(DocumentConstants.quantityEmpRecipientDoc) ? objCount
						.getString(DocumentConstants.quantityEmpRecipientDoc) : "0");
				detailModel.setExpireDate(objCount.has(DocumentConstants.quantityAttachFiles) ? objCount
						.getString(DocumentConstants.quantityAttachFiles) : "0");
				detailModel.setRefNumber(objCount.has(DocumentConstants.quantityGroupReceiverDoc) ? objCount
						.getString(DocumentConstants.quantityGroupReceiverDoc) : "0");
			}

			// ----- Attached files
			if (attachmentComments == null)
				attachmentComments = new ArrayList<FileItem>();
			else
				attachmentComments.clear();
			FileItem fileItem;
			// Every top-level attachment goes into docLinks, which becomes the model's links once
			// the loop ends.
			ArrayList<FileItem> docLinks = new ArrayList<FileItem>();
			if (jobj.has("listAttachment")) {
				JSONArray objListAttachment = new JSONArray();
				objListAttachment = jobj.getJSONArray("listAttachment");
				if (objListAttachment == null)
					detailModel.setExpireDate("0");
				else {
					// The attachment count is the array length, replacing the value from the count
					// object.
					detailModel.setExpireDate(objListAttachment.length() + "");
					for (int indexAttach = 0; indexAttach < objListAttachment
							.length(); indexAttach++) {
						fileItem = new FileItem();
						JSONObject objFileAttach = objListAttachment
								.getJSONObject(indexAttach);
						// set fileName
						if (objFileAttach.has(DocumentConstants.name)) {
							fileItem.setFileName(objFileAttach.getString(DocumentConstants.name));
							// Names, ids and paths are appended only when their keys exist, which
							// is why the parallel lists need the trimming below.
							this.attachmentNames.add(objFileAttach.getString(DocumentConstants.name));
						} else
							fileItem.setFileName("");
						// set fileId
						if (objFileAttach.has(DocumentConstants.fileAttachmentId)) {
							fileItem.setFileId(objFileAttach
									.getString(DocumentConstants.fileAttachmentId));
							// attachmentIds grows whenever the id key exists and takes no part in
							// the trimming below.
							this.attachmentIds.add(objFileAttach.getString(DocumentConstants.fileAttachmentId));
						} else
							fileItem.setFileId("");
						// set filePath
						if (objFileAttach.has(DocumentConstants.attachment)) {
							fileItem.setFilePath(objFileAttach.getString(DocumentConstants.attachment));
							this.attachmentPaths
									.add(objFileAttach.getString(DocumentConstants.attachment));
						} else
							fileItem.setFilePath("");
						// set documentId
						if (objFileAttach.has("documentId")) {
							fileItem.setDocumentId(objFileAttach
									.getString("documentId"));
						} else
							fileItem.setDocumentId("");
						// set storage
						if (objFileAttach.has("storage")) {
							fileItem.setStorage(objFileAttach
									.getString("storage"));
							this.attachmentStorages.add(objFileAttach
									.getString("storage"));
						} else {
							fileItem.setStorage("");
							// Storage is always appended, with "" for a missing key, so it only
							// ever needs trimming back down to the name count.
							this.attachmentStorages.add("");
						}
						// keep the parallel lists the same length
						if (attachmentNames.size() > attachmentPaths.size()) {
							// Names and paths are only added when their keys exist, so one can run
							// ahead of the other for an entry. The extra element this entry added,
							// the last one, is dropped so that index i in each list refers to the
							// same attachment.
							attachmentNames.remove(attachmentNames.size() - 1);
						} else if (attachmentPaths.size() > attachmentNames.size()) {
							// Worked example: an entry with a path but no name adds one path and
							// one storage; the path is removed here and the storage just below, so
							// that entry leaves nothing in those three lists.
							attachmentPaths.remove(attachmentPaths.size() - 1);
						}
						if (attachmentStorages.size() > attachmentNames.size()) {
							attachmentStorages.remove(attachmentStorages.size() - 1);
						}
						// set filePage
						if (objFileAttach.has("filePage")) {
							fileItem.setFileExtension(objFileAttach
									.getString("filePage"));
							// The list gets filePage as an integer while the item keeps the raw
							// string; getInt throws on a non-numeric value, which ends the whole
							// parse through the outer catch.
							this.attachmentPages.add(objFileAttach
									.getInt("filePage"));
						} else {
							fileItem.setFileExtension("");
							// A missing filePage adds 0, and pages are trimmed to the name count
							// like storages.
							this.attachmentPages.add(0);
						}
						// keep the parallel lists the same length
						if (attachmentPages.size() > attachmentNames.size()) {
							attachmentPages.remove(attachmentPages.size() - 1);
						}
						// set fileSize
						fileItem.setFileSize(objFileAttach.has("fileSize") ? objFileAttach
								.getString("fileSize") : "");
						if (objFileAttach.has("lstAttachComment")) {
							// The comment list is read as a string and parsed again;
							// JSONObject.getString turns an array value into its JSON text, so
							// both an array and a string holding one are accepted.
							JSONArray objCommentLstAttach = new JSONArray(
									objFileAttach.getString("lstAttachComment"));
							for (int indexComment = 0; indexComment < objCommentLstAttach
									.length(); indexComment++) {
								JSONObject objComment = objCommentLstAttach
										.getJSONObject(indexComment);
								FileItem item = new FileItem();
								item.setFileName(objComment.has(DocumentConstants.name) ? objComment
										.getString(DocumentConstants.name) : "");
								item.setFileId(objComment.has(DocumentConstants.fileAttachmentId) ? objComment
										.getString(DocumentConstants.fileAttachmentId) : "");
								item.setFilePath(objComment.has(DocumentConstants.attachment) ? objComment
										.getString(DocumentConstants.attachment) : "");
								item.setDocumentId(objComment.has("documentId") ? objComment
										.getString("documentId") : "");
								// set storage
								item.setStorage(objComment.has("storage") ? objComment
										.getString("storage") : "");
								item.setFileExtension(objComment.has("filePage") ? objComment
										.getString("filePage") : "");
								item.setFileSize(objComment.has("fileSize") ? objComment
										.getString("fileSize") : "");
								// The draft id is kept in the description field; the attachment
								// copies it below, and resetFileComment reads it back from there.
								item.setDescription(objComment.has("fileCommentDraffId") ? objComment
										.getString("fileCommentDraffId") : "");
								attachmentComments.add(item);
							}
						}
						// The search covers every draft collected so far, from this attachment and
						// earlier ones, and stops at the first one whose file id equals this
						// attachment's id.
						if (attachmentComments != null) {
							for (int indexComment = 0; indexComment < attachmentComments
									.size(); indexComment++) {
								if (fileItem.getFileId().equals(
										attachmentComments.get(indexComment)
												.getFileId())) {
									fileItem.setSelected(true);
									// The matched draft's id goes into description and its path
									// into createdDate; the same two values are appended to
									// commentFileIds and commentFileNames.
									fileItem.setDescription(attachmentComments
											.get(indexComment).getDescription());
									fileItem.setCreatedDate(attachmentComments
											.get(indexComment).getFilePath());
									commentFileNames.add(attachmentComments.get(indexComment).getFilePath());
									commentFileIds.add(attachmentComments.get(indexComment).getDescription());
									break;
								}
							}
						}
						docLinks.add(fileItem);
						// keep the parallel lists the same length
						if (commentFileNames.size() > attachmentPaths.size()) {
							commentFileNames.remove(commentFileNames.size() - 1);
							commentFileIds.remove(commentFileIds.size() - 1);
						}
					}
				}
				// Set only when the key exists; otherwise the links stay as the fresh model had
				// them.
				detailModel.setLinks(docLinks);
			} else
				detailModel.setExpireDate("0");

			// ----- File extend: lstDocAttachFile
			ArrayList<FileItem> fileExtends = new ArrayList<>();
			// Extra attached files go to the model's notes, and their count to the unit field.
			if (jobj.has("lstDocAttachFile")) {
				JSONArray objAttFileList = new JSONArray();
				objAttFileList = jobj.getJSONArray("lstDocAttachFile");
				if (objAttFileList == null)
					detailModel.setUnit("0");
				else {
					detailModel.setUnit(objAttFileList.length() + "");
					for (int index = 0; index < objAttFileList.length(); index++) {
						fileItem = new FileItem();
						JSONObject objFileExtend = objAttFileList
								.getJSONObject(index);
						// set fileName
						fileItem.setFileName(objFileExtend.has(DocumentConstants.name) ? objFileExtend
								.getString(DocumentConstants.name) : "");
						// set fileId
						fileItem.setFileId(objFileExtend.has(DocumentConstants.fileAttachmentId) ? objFileExtend
								.getString(DocumentConstants.fileAttachmentId) : "");
						// set filePath
						fileItem.setFilePath(objFileExtend.has(DocumentConstants.attachment) ? objFileExtend
								.getString(DocumentConstants.attachment) : "");
						// set documentId
						if (objFileExtend.has("documentId")) {
							fileItem.setDocumentId(objFileExtend
									.getString("documentId"));
						} else
							fileItem.setDocumentId("");
						// set storage
						fileItem.setStorage(objFileExtend.has("storage") ? objFileExtend
								.getString("storage") : "");
						fileExtends.add(fileItem);
					}
				}
				detailModel.setNotes(fileExtends);
			} else
				detailModel.setUnit("0");

			// ----- Comment files: listFileAttachComment
			if (extensionItems == null)
				extensionItems = new ArrayList<FileItem>();
			else
				extensionItems.clear();
			// Document-level comment files are read the same way, each tagged with
			// currentDocumentId; they feed the popup behind the ivDocumentExtend button.
			if (jobj.has("listFileAttachComment")) {
				JSONArray objComments = new JSONArray(
						jobj.getString("listFileAttachComment"));
				for (int i = 0; i < objComments.length(); i++) {
					JSONObject objFileComment = objComments.getJSONObject(i);
					FileItem item = new FileItem();
					item.setDocumentId(currentDocumentId);
					item.setFileName(objFileComment.has("fileNameComment") ? objFileComment
							.getString("fileNameComment") : "");
					item.setFileId(objFileComment.has(DocumentConstants.fileAttachmentId) ? objFileComment
							.getString(DocumentConstants.fileAttachmentId) : "");
					item.setDescription(objFileComment
							.has("filesAttachmentCommentId") ? objFileComment
							.getString("filesAttachmentCommentId") : "");
					// The path is kept in createdDate and the document comment id in modifiedDate,
					// the same layout parseReceivers uses for receivers' comment files.
					item.setCreatedDate(objFileComment.has("pathFileComment") ? objFileComment
							.getString("pathFileComment") : "");
					item.setModifiedDate(objFileComment
							.has("documentCommentId") ? objFileComment
							.getString("documentCommentId") : "");

					// set storage
					item.setStorage(objFileComment.has("storage") ? objFileComment
							.getString("storage") : "");

					item.setFileExtension(objFileComment
							.has("filePage") ? objFileComment
							.getString("filePage") : "");

					item.setFileSize(objFileComment.has("fileSize") ? objFileComment
							.getString("fileSize") : "");
					extensionItems.add(item);
				}
			}
			// The extension button and its parent are shown only when there is at least one
			// document-level comment file.
			if (extensionItems.size() > 0) {
				commentsIcon.setVisibility(View.VISIBLE);
				((View) commentsIcon.getParent()).setVisibility(View.VISIBLE);
				// The tooltip appears once per account: its preference key ends with
				// GlobalInfo.attachmentSubDir, defaults to true and is saved as false right after
				// showing.
				if (AppUtils2.getBooleanPref(DocumentDetailActivity.this,
						"tooltip_comments"
								+ GlobalInfo.attachmentSubDir,
						true)) {
					// Dismissing a tooltip already anchored to the see-more view keeps repeated
					// parses from stacking tooltips on it.
					toolTipsManager.findAndDismiss(findViewById(R.id.ll_see_more));
					// tooltip
					ToolTip.Builder tooltipBuilder;

					tooltipBuilder = new ToolTip.Builder(
							DocumentDetailActivity.this, findViewById(
							R.id.ll_see_more),
							(RelativeLayout) findViewById(R.id.root),
							getResources().getString(R.string.title_tooltip_comment),
							ToolTip.POSITION_BELOW);
					tooltipBuilder.setAlign(ToolTip.ALIGN_RIGHT);
					tooltipBuilder
							.setBackgroundColor(
									getResources().getColor(
											R.color.calendar_menu))
							.setTextColor(
									getResources().getColor(R.color.BLACK_COLOR));
					toolTipsManager.show(tooltipBuilder.build());
					// The "mark" view gets a new SeeMoreTouchListener each time the tooltip is
					// shown.
					findViewById(R.id.mark).setOnTouchListener(
							new SeeMoreTouchListener(DocumentDetailActivity.this));
					AppUtils2.saveBoolean(
							DocumentDetailActivity.this,
							"tooltip_comments"
									+ GlobalInfo.attachmentSubDir,
							false);
				}

			} else {
				commentsIcon.setVisibility(View.GONE);
				((View) commentsIcon.getParent()).setVisibility(View.GONE);
			}

			// ----- Receiver
			ArrayList<RecipientItem> receivers = new ArrayList<>();
			// The receiver count starts at "0" and is replaced by the first receiver's total;
			// without empRecipientDoc, parseSameUserReceivers sets it instead.
			detailModel.setDeadline("0");
			if (jobj.has(DocumentConstants.empRecipientDoc)) {
				JSONArray objReceiverList = new JSONArray();
				objReceiverList = jobj.getJSONArray(DocumentConstants.empRecipientDoc);
				for (int index = 0; index < objReceiverList.length(); index++) {
					RecipientItem receiver = new RecipientItem();
					JSONObject objReceiver = objReceiverList
							.getJSONObject(index);
					receiver.setUserId(objReceiver
							.has(DocumentConstants.staffCode) ? objReceiver
							.getString(DocumentConstants.staffCode) : "");
					if (objReceiver.has("receiverGroupName")) {
						try {
							receiver.setPosition(objReceiver
									.getString("receiverGroupName"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setPosition("");
					if (objReceiver.has(DocumentConstants.receiveDate)) {
						try {
							receiver.setTitle(objReceiver
									.getString(DocumentConstants.receiveDate));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setTitle("");
					if (objReceiver.has(DocumentConstants.staffId)) {
						try {
							receiver.setUnit(objReceiver
									.getString(DocumentConstants.staffId));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setUnit("");
					if (objReceiver.has(DocumentConstants.isReceiveDirect)) {
						try {
							receiver.setCode(objReceiver
									.getString(DocumentConstants.isReceiveDirect));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setCode("");
					if (objReceiver.has(DocumentConstants.roleName)) {
						try {
							receiver.setDepartment(objReceiver
									.getString(DocumentConstants.roleName));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setDepartment("");
					if (objReceiver.has("receiverEmail")) {
						try {
							receiver.setEmail(objReceiver
									.getString("receiverEmail"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setEmail("");
					if (objReceiver.has(DocumentConstants.receiverId)) {
						try {
							receiver.setStatus(objReceiver
									.getString(DocumentConstants.receiverId));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setStatus("");
					if (objReceiver.has(DocumentConstants.receiverGroupId)) {
						try {
							receiver.setFax(objReceiver
									.getString(DocumentConstants.receiverGroupId));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setFax("");
					if (objReceiver.has(DocumentConstants.receiveName)) {
						try {
							receiver.setNote(objReceiver
									.getString(DocumentConstants.receiveName));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setNote("");
					if (objReceiver.has(DocumentConstants.commentContent)) {
						try {
							receiver.setComment(objReceiver
									.getString(DocumentConstants.commentContent));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setComment("");
					receiver.setDisplayName(objReceiver.has("receiverName") ? objReceiver
							.getString("receiverName") : "");
					receiver.setPhone(objReceiver.has("receiverMobile") ? objReceiver
							.getString("receiverMobile") : "");
					receiver.setRemark(objReceiver.has("receiverId2") ? objReceiver
							.getString("receiverId2") : "");
					// Only the first receiver's total is read; a missing key is caught right here,
					// so the count stays "0" and the loop goes on.
					if (index == 0)
						try {
							detailModel.setDeadline(objReceiver
									.getString("total"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					receiver.setStatusText(objReceiver.has("status") ? objReceiver
							.getString("status") : "");
					receivers.add(receiver);
				}
				// These receivers become the model's attachments, which bindDocumentDetail appends
				// to receiverGroupList for recipientsListView.
				detailModel.setAttachments(receivers);
			} else
				detailModel.setAttachments(parseSameUserReceivers(jobj));

			// ----- Receiver groups
			ArrayList<Recipient> receiverGroups = new ArrayList<>();
			detailModel.setRefNumber("0");
			if (jobj.has(DocumentConstants.groupReceiverDoc)) {
				JSONArray objReceiverGroupList = new JSONArray();
				objReceiverGroupList = jobj.getJSONArray(DocumentConstants.groupReceiverDoc);
				if (objReceiverGroupList == null
						|| objReceiverGroupList.length() == 0)
					detailModel.setRefNumber("0");
				else {
					Recipient receiverGroup;
					for (int index = 0; index < objReceiverGroupList.length(); index++) {
						receiverGroup = new Recipient();
						JSONObject objReceiverGroup = objReceiverGroupList
								.getJSONObject(index);
						receiverGroup
								.setName(objReceiverGroup
										.has(DocumentConstants.groupName) ? objReceiverGroup
										.getString(DocumentConstants.groupName) : "");
						receiverGroup.setEmail(objReceiverGroup
								.has(DocumentConstants.receiveDate) ? objReceiverGroup
								.getString(DocumentConstants.receiveDate) : "");
						// The role and status fields hold the two receiver group ids, the email
						// field the receive date and the department field the document id;
						// loadReceiverGroupStaffs later sends role and status as the group's ids.
						receiverGroup
								.setRole(objReceiverGroup
										.has(DocumentConstants.receiverGroupId) ? objReceiverGroup
										.getString(DocumentConstants.receiverGroupId)
										: "");
						receiverGroup
								.setStatus(objReceiverGroup.has("receiverGroupId2") ? objReceiverGroup
										.getString("receiverGroupId2") : "");
						receiverGroup
								.setDepartment(objReceiverGroup
										.has(DocumentConstants.documentId) ? objReceiverGroup
										.getString(DocumentConstants.documentId) : "");
						receiverGroup
								.setComment(objReceiverGroup
										.has(DocumentConstants.commentContent) ? objReceiverGroup
										.getString(DocumentConstants.commentContent) : "");
						// The group count also comes from the first entry's "total". A missing
						// key leaves the "0" set before the loop.
						if (index == 0 && objReceiverGroup.has("total")) {
							detailModel.setRefNumber(objReceiverGroup
									.getString("total"));
						}
						receiverGroups.add(receiverGroup);
					}
				}
			}
			// Called even without the key, so the model always receives a list here, empty when
			// nothing was parsed.
			detailModel.setSigners(receiverGroups);

			// ----- Senders
			ArrayList<RecipientItem> signOns = new ArrayList<>();
			detailModel.setSignDate("0");
			if (jobj.has(DocumentConstants.empSendDoc)) {
				JSONArray objSignOnList = new JSONArray();
				objSignOnList = jobj.getJSONArray(DocumentConstants.empSendDoc);
				if (objSignOnList == null || objSignOnList.length() == 0)
					detailModel.setSignDate("0");
				else {
					for (int index = 0; index < objSignOnList.length(); index++) {
						RecipientItem signOn = new RecipientItem();
						JSONObject objSignOn = objSignOnList
								.getJSONObject(index);
						signOn.setUserId(objSignOn
								.has(DocumentConstants.staffCode) ? objSignOn
								.getString(DocumentConstants.staffCode) : "");
						signOn.setPosition(objSignOn
								.has(DocumentConstants.groupName) ? objSignOn
								.getString(DocumentConstants.groupName) : "");
						// Position, title, email, display name and phone each fall back to a
						// second key when the first one yields an empty string.
						if (signOn.getPosition().equals("")) {
							signOn.setPosition(objSignOn
									.has("receiverGroupName") ? objSignOn
									.getString("receiverGroupName") : "");
						}
						signOn.setTitle(objSignOn.has(DocumentConstants.receiveDate) ? objSignOn
								.getString(DocumentConstants.receiveDate) : "");
						if (signOn.getTitle().equals("")) {
							signOn.setTitle(objSignOn.has("receiveDate") ? objSignOn
									.getString("receiveDate") : "");
						}
						signOn.setUnit(objSignOn.has(DocumentConstants.staffId) ? objSignOn
								.getString(DocumentConstants.staffId) : "");
						signOn.setCode(objSignOn.has(DocumentConstants.isReceiveDirect) ? objSignOn
								.getString(DocumentConstants.isReceiveDirect) : "");
						signOn.setDepartment(objSignOn
								.has(DocumentConstants.roleName) ? objSignOn
								.getString(DocumentConstants.roleName) : "");
						signOn.setEmail(objSignOn
								.has(DocumentConstants.email) ? objSignOn
								.getString(DocumentConstants.email) : "");
						if (signOn.getEmail().equals("")) {
							signOn.setEmail(objSignOn
									.has("receiverEmail") ? objSignOn
									.getString("receiverEmail") : "");
						}
						signOn.setStatus(objSignOn.has(DocumentConstants.receiverId) ? objSignOn
								.getString(DocumentConstants.receiverId) : "");
						signOn.setFax(objSignOn.has(DocumentConstants.receiverGroupId) ? objSignOn
								.getString(DocumentConstants.receiverGroupId) : "");
						signOn.setNote(objSignOn.has(DocumentConstants.receiveName) ? objSignOn
								.getString(DocumentConstants.receiveName) : "");
						signOn.setComment(objSignOn
								.has(DocumentConstants.commentContent) ? objSignOn
								.getString(DocumentConstants.commentContent) : "");
						signOn.setDisplayName(objSignOn
								.has(DocumentConstants.fullName) ? objSignOn
								.getString(DocumentConstants.fullName) : "");
						if (signOn.getDisplayName().equals("")) {
							signOn.setDisplayName(objSignOn
									.has("receiverName") ? objSignOn
									.getString("receiverName") : "");
						}
						signOn.setPhone(objSignOn.has(DocumentConstants.mobile) ? objSignOn
								.getString(DocumentConstants.mobile) : "");
						if (signOn.getPhone().equals("")) {
							signOn.setPhone(objSignOn
									.has("receiverMobile") ? objSignOn
									.getString("receiverMobile") : "");
						}
						signOn.setRemark(objSignOn.has("receiverId2") ? objSignOn
								.getString("receiverId2") : "");
						// the first entry carrying a total ends the list
						if (index == 0 && objSignOn.has("total")) {
							// A total on the first entry ends the loop before that entry is added,
							// so only the count is kept.
							detailModel.setSignDate(objSignOn
									.getString("total"));
							break;
						}
						signOn.setStatusText(objSignOn.has("status") ? objSignOn
								.getString("status") : "");
						signOns.add(signOn);
					}
				}
			}

			// ----- Review signers
			ArrayList<SignerInfo> tasks = new ArrayList<>();
			// Review signers: the sort order comes from the state key and falls back to "status"
			// when it is 0; the unit holds textComment unless a "note" key replaces it; phone and
			// note both hold "mobile".
			if (jobj.has(DocumentConstants.listTextSignReview)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.listTextSignReview);
				for (int index = 0; index < objArr.length(); index++) {
					SignerInfo task = new SignerInfo();
					JSONObject objTask = objArr.getJSONObject(index);
					task.setPosition(objTask
							.has(DocumentConstants.groupName) ? objTask
							.getString(DocumentConstants.groupName) : "");
					if (task.getPosition().equals("")) {
						task.setPosition(objTask
								.has("departmentName") ? objTask
								.getString("departmentName") : "");
					}
					task.setDepartment(objTask
							.has(DocumentConstants.department) ? objTask
							.getString(DocumentConstants.department) : "");
					// getInt throws for a non-numeric value, and that exception ends the whole
					// parse through the outer catch, unlike the file list below, which has its own
					// catch.
					if (objTask.has(DocumentConstants.state))
						task.setSortOrder(objTask.getInt(DocumentConstants.state));
					else
						task.setSortOrder(0);
					if (task.getSortOrder() == 0) {
						if (objTask.has("status"))
							task.setSortOrder(objTask.getInt("status"));
					}
					if (objTask.has(DocumentConstants.senderId))
						task.setStepId(objTask
								.getInt(DocumentConstants.senderId));
					else
						task.setStepId(0);
					if (objTask.has("textProcessId"))
						task.setRoleId(objTask.getInt("textProcessId"));
					else
						task.setRoleId(0);
					task.setUnit(objTask.has(DocumentConstants.textComment) ? objTask
							.getString(DocumentConstants.textComment) : "");
					if (objTask.has("note"))
						task.setUnit(objTask.getString("note"));
					task.setAvatarUrl(objTask.has(DocumentConstants.sendDate) ? objTask
							.getString(DocumentConstants.sendDate) : "");
					task.setComment(objTask.has(DocumentConstants.signDate) ? objTask
							.getString(DocumentConstants.signDate) : "");
					task.setFullName(objTask.has("signer") ? objTask
							.getString("signer") : "");
					task.setPhone(objTask.has("mobile") ? objTask
							.getString("mobile") : "");
					task.setAddress(objTask.has(DocumentConstants.stateName) ? objTask
							.getString(DocumentConstants.stateName) : "");
					if (objTask.has("signerId"))
						task.setRank(objTask.getInt("signerId"));
					else
						task.setRank(0);
					if (objTask.has(DocumentConstants.receivedId))
						task.setMode(objTask
								.getInt(DocumentConstants.receivedId));
					else
						task.setMode(0);
					task.setStatusCode(objTask
							.has("stateUserSign") ? objTask
							.getString("stateUserSign") : "");
					task.setEmail(objTask.has("email") ? objTask
							.getString("email") : "");
					task.setNote(objTask.has("mobile") ? objTask
							.getString("mobile") : "");
					// Errors inside this list are caught here, so a bad file entry drops the rest
					// of that signer's files while the signer is still added.
					if (objTask.has("lstFilesCommentSign")) {
						try {
							JSONArray objFilesCommentSign = new JSONArray(
									objTask.getString("lstFilesCommentSign"));
							for (int m = 0; m < objFilesCommentSign.length(); m++) {
								JSONObject fcs = (JSONObject) objFilesCommentSign
										.get(m);
								KeyValue item = new KeyValue();
								if (fcs.has("filesCommentSignId"))
									item.setKey(fcs
											.getString("filesCommentSignId"));
								if (fcs.has("path"))
									item.setValue(fcs.getString("path"));
								if (fcs.has("name"))
									item.setLabel(fcs.getString("name"));
								if (fcs.has("storage"))
									item.setNote(fcs.getString("storage"));
								task.getAttachments().add(item);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					tasks.add(task);
				}
			}
			detailModel.setTasks(tasks);

			// ----- Main signers: the last one is kept apart
			ArrayList<SignerInfo> processes = new ArrayList<SignerInfo>();
			ArrayList<SignerInfo> listTextSignMain = new ArrayList<SignerInfo>();
			if (jobj.has(DocumentConstants.listTextSignMain)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.listTextSignMain);
				for (int index = 0; index < objArr.length(); index++) {
					SignerInfo process = new SignerInfo();
					JSONObject objProcess = objArr.getJSONObject(index);
					process.setPosition(objProcess
							.has(DocumentConstants.groupName) ? objProcess
							.getString(DocumentConstants.groupName) : "");
					if (process.getPosition().equals("")) {
						process.setPosition(objProcess
								.has("departmentName") ? objProcess
								.getString("departmentName") : "");
					}
					process.setDepartment(objProcess
							.has(DocumentConstants.department) ? objProcess
							.getString(DocumentConstants.department) : "");
					if (objProcess.has(DocumentConstants.state))
						process.setSortOrder(objProcess
								.getInt(DocumentConstants.state));
					else
						process.setSortOrder(0);
					if (process.getSortOrder() == 0) {
						if (objProcess.has("status"))
							process.setSortOrder(objProcess.getInt("status"));
					}
					if (objProcess.has(DocumentConstants.senderId))
						process.setStepId(objProcess
								.getInt(DocumentConstants.senderId));
					else
						process.setStepId(0);
					if (objProcess.has("textProcessId"))
						process.setRoleId(objProcess.getInt("textProcessId"));
					else
						process.setRoleId(0);
					process.setUnit(objProcess.has(DocumentConstants.textComment) ? objProcess
							.getString(DocumentConstants.textComment) : "");
					if (objProcess.has("note"))
						process.setUnit(objProcess.getString("note"));
					process.setAvatarUrl(objProcess.has(DocumentConstants.sendDate) ? objProcess
							.getString(DocumentConstants.sendDate) : "");
					process.setComment(objProcess.has(DocumentConstants.signDate) ? objProcess
							.getString(DocumentConstants.signDate) : "");
					process.setFullName(objProcess.has("signer") ? objProcess
							.getString("signer") : "");
					process.setPhone(objProcess.has("mobile") ? objProcess
							.getString("mobile") : "");
					process.setAddress(objProcess.has(DocumentConstants.stateName) ? objProcess
							.getString(DocumentConstants.stateName) : "");
					if (objProcess.has("signerId"))
						process.setRank(objProcess.getInt("signerId"));
					else
						process.setRank(0);
					if (objProcess.has(DocumentConstants.receivedId))
						process.setMode(objProcess
								.getInt(DocumentConstants.receivedId));
					else
						process.setMode(0);
					process.setStatusCode(objProcess.has("stateUserSign") ? objProcess
							.getString("stateUserSign") : "");
					process.setEmail(objProcess.has("email") ? objProcess
							.getString("email") : "");
					process.setNote(objProcess.has("mobile") ? objProcess
							.getString("mobile") : "");
					if (objProcess.has("lstFilesCommentSign")) {
						try {
							JSONArray objFilesCommentSign = new JSONArray(
									objProcess.getString("lstFilesCommentSign"));
							for (int m = 0; m < objFilesCommentSign.length(); m++) {
								JSONObject fcs = (JSONObject) objFilesCommentSign
										.get(m);
								KeyValue item = new KeyValue();
								if (fcs.has("filesCommentSignId"))
									item.setKey(fcs
											.getString("filesCommentSignId"));
								if (fcs.has("path"))
									item.setValue(fcs.getString("path"));
								if (fcs.has("name"))
									item.setLabel(fcs.getString("name"));
								if (fcs.has("storage"))
									item.setNote(fcs.getString("storage"));
								process.getAttachments().add(item);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Worked example: with three entries the first two become reviewers, shown in
					// sentToListView, and the third is the single recipient kept in relatedList;
					// one entry gives no reviewers; an empty array gives neither.
					if (index == objArr.length() - 1)
						listTextSignMain.add(process);
					else
						processes.add(process);
				}
			}
			detailModel.setReviewers(processes);
			detailModel.setRecipients(listTextSignMain);

			// ----- Flashing signers
			ArrayList<SignerInfo> signers = new ArrayList<>();

			// Flashing signers are read field by field like the review signers, and all of them
			// become approvers, shown by sentToAdapter in fileListView.
			if (jobj.has(DocumentConstants.listTextSignFlashing)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.listTextSignFlashing);
				for (int index = 0; index < objArr.length(); index++) {
					SignerInfo process = new SignerInfo();
					JSONObject objProcess = objArr.getJSONObject(index);
					process.setPosition(objProcess
							.has(DocumentConstants.groupName) ? objProcess
							.getString(DocumentConstants.groupName) : "");
					if (process.getPosition().equals("")) {
						process.setPosition(objProcess
								.has("departmentName") ? objProcess
								.getString("departmentName") : "");
					}
					process.setDepartment(objProcess
							.has(DocumentConstants.department) ? objProcess
							.getString(DocumentConstants.department) : "");
					if (objProcess.has(DocumentConstants.state))
						process.setSortOrder(objProcess
								.getInt(DocumentConstants.state));
					else
						process.setSortOrder(0);
					if (process.getSortOrder() == 0) {
						if (objProcess.has("status"))
							process.setSortOrder(objProcess.getInt("status"));
					}
					if (objProcess.has(DocumentConstants.senderId))
						process.setStepId(objProcess
								.getInt(DocumentConstants.senderId));
					else
						process.setStepId(0);
					if (objProcess.has("textProcessId"))
						process.setRoleId(objProcess.getInt("textProcessId"));
					else
						process.setRoleId(0);
					process.setUnit(objProcess.has(DocumentConstants.textComment) ? objProcess
							.getString(DocumentConstants.textComment) : "");
					if (objProcess.has("note"))
						process.setUnit(objProcess.getString("note"));
					process.setAvatarUrl(objProcess.has(DocumentConstants.sendDate) ? objProcess
							.getString(DocumentConstants.sendDate) : "");
					process.setComment(objProcess.has(DocumentConstants.signDate) ? objProcess
							.getString(DocumentConstants.signDate) : "");
					process.setFullName(objProcess.has("signer") ? objProcess
							.getString("signer") : "");
					process.setPhone(objProcess.has("mobile") ? objProcess
							.getString("mobile") : "");
					process.setAddress(objProcess.has(DocumentConstants.stateName) ? objProcess
							.getString(DocumentConstants.stateName) : "");
					if (objProcess.has("signerId"))
						process.setRank(objProcess.getInt("signerId"));
					else
						process.setRank(0);
					if (objProcess.has(DocumentConstants.receivedId))
						process.setMode(objProcess
								.getInt(DocumentConstants.receivedId));
					else
						process.setMode(0);
					process.setStatusCode(objProcess.has("stateUserSign") ? objProcess
							.getString("stateUserSign") : "");
					process.setEmail(objProcess.has("email") ? objProcess
							.getString("email") : "");
					process.setNote(objProcess.has("mobile") ? objProcess
							.getString("mobile") : "");
					if (objProcess.has("lstFilesCommentSign")) {
						try {
							JSONArray objFilesCommentSign = new JSONArray(
									objProcess.getString("lstFilesCommentSign"));
							for (int m = 0; m < objFilesCommentSign.length(); m++) {
								JSONObject fcs = (JSONObject) objFilesCommentSign
										.get(m);
								KeyValue item = new KeyValue();
								if (fcs.has("filesCommentSignId"))
									item.setKey(fcs
											.getString("filesCommentSignId"));
								if (fcs.has("path"))
									item.setValue(fcs.getString("path"));
								if (fcs.has("name"))
									item.setLabel(fcs.getString("name"));
								if (fcs.has("storage"))
									item.setNote(fcs.getString("storage"));
								process.getAttachments().add(item);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					signers.add(process);
				}
			}
			detailModel.setApprovers(signers);

			// ----- Document comments
			ArrayList<DocumentInfo> comments = new ArrayList<>();
			// Each DocumentInfo setter takes a differently named key, for example documentId from
			// recvGroupId and documentTitle from conclusionName, so reading these rows back means
			// following this mapping rather than the setter names. chiDaoList shows them.
			if (jobj.has(DocumentConstants.commentFromDir)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.commentFromDir);
				for (int index = 0; index < objArr.length(); index++) {
					DocumentInfo comment = new DocumentInfo();
					JSONObject objComment = objArr.getJSONObject(index);
					comment.setDocumentId(objComment.has(DocumentConstants.recvGroupId) ? objComment
							.getString(DocumentConstants.recvGroupId) : "");
					comment.setDocumentNumber(objComment.has(DocumentConstants.progress) ? objComment
							.getString(DocumentConstants.progress) : "");
					comment.setDocumentTitle(objComment.has(DocumentConstants.conclusionName) ? objComment
							.getString(DocumentConstants.conclusionName) : "");
					comment.setDocumentType(objComment.has(DocumentConstants.joinGroupName) ? objComment
							.getString(DocumentConstants.joinGroupName) : "");
					comment.setIssueDate(objComment.has(DocumentConstants.startDate) ? objComment
							.getString(DocumentConstants.startDate) : "");
					comment.setIssuer(objComment.has(DocumentConstants.parentWorkId) ? objComment
							.getString(DocumentConstants.parentWorkId) : "");
					comment.setSigner(objComment.has(DocumentConstants.groupName) ? objComment
							.getString(DocumentConstants.groupName) : "");
					comment.setReceiver(objComment.has(DocumentConstants.parentWorkName) ? objComment
							.getString(DocumentConstants.parentWorkName) : "");
					comment.setDeadline(objComment.has(DocumentConstants.taskType) ? objComment
							.getString(DocumentConstants.taskType) : "");
					comment.setPriority(objComment.has(DocumentConstants.proposalStatus) ? objComment
							.getString(DocumentConstants.proposalStatus) : "");
					comment.setUrgency(objComment.has(DocumentConstants.isDeptWork) ? objComment
							.getString(DocumentConstants.isDeptWork) : "");
					comment.setSecrecyLevel(objComment.has(DocumentConstants.endDate) ? objComment
							.getString(DocumentConstants.endDate) : "");
					comment.setSummary(objComment.has(DocumentConstants.logUserName) ? objComment
							.getString(DocumentConstants.logUserName) : "");
					comment.setSendDate(objComment.has(DocumentConstants.taskName) ? objComment
							.getString(DocumentConstants.taskName) : "");
					comment.setCreatorName(objComment.has(DocumentConstants.conclusionId) ? objComment
							.getString(DocumentConstants.conclusionId) : "");
					comment.setDepartment(objComment.has(DocumentConstants.description) ? objComment
							.getString(DocumentConstants.description) : "");
					comment.setStatus(objComment.has(DocumentConstants.parentGroupName) ? objComment
							.getString(DocumentConstants.parentGroupName) : "");
					comment.setPageCount(objComment.has(DocumentConstants.year) ? objComment
							.getString(DocumentConstants.year) : "");
					comment.setFileName(objComment.has(DocumentConstants.isMain) ? objComment
							.getString(DocumentConstants.isMain) : "");
					comment.setFilePath(objComment.has(DocumentConstants.taskId) ? objComment
							.getString(DocumentConstants.taskId) : "");
					comment.setFileSize(objComment.has(DocumentConstants.otherTask) ? objComment
							.getString(DocumentConstants.otherTask) : "");
					comment.setMimeType(objComment.has(DocumentConstants.status) ? objComment
							.getString(DocumentConstants.status) : "");
					comment.setCreatedBy(objComment.has(DocumentConstants.creatorId) ? objComment
							.getString(DocumentConstants.creatorId) : "");
					comment.setModifiedDate(objComment.has(DocumentConstants.joinStaffName) ? objComment
							.getString(DocumentConstants.joinStaffName) : "");
					comment.setFolderName(objComment.has(DocumentConstants.arrJoinStaffIdName) ? objComment
							.getString(DocumentConstants.arrJoinStaffIdName) : "");
					comment.setRemark(objComment.has(DocumentConstants.arrJoinStaffGroupId) ? objComment
							.getString(DocumentConstants.arrJoinStaffGroupId) : "");
					comment.setApproverName(objComment.has(DocumentConstants.mainGroupName) ? objComment
							.getString(DocumentConstants.mainGroupName) : "");
					comment.setApproverTitle(objComment.has(DocumentConstants.officialDispatchId) ? objComment
							.getString(DocumentConstants.officialDispatchId) : "");
					comment.setApproverEmail(objComment.has(DocumentConstants.arrJoinGroupIdName) ? objComment
							.getString(DocumentConstants.arrJoinGroupIdName) : "");
					comment.setApproverPhone(objComment.has(DocumentConstants.recvStaffId) ? objComment
							.getString(DocumentConstants.recvStaffId) : "");
					comment.setCcList(objComment.has(DocumentConstants.completedDate) ? objComment
							.getString(DocumentConstants.completedDate) : "");
					comment.setToList(objComment.has(DocumentConstants.creatorName) ? objComment
							.getString(DocumentConstants.creatorName) : "");
					comment.setBccList(objComment.has(DocumentConstants.parentGroupId) ? objComment
							.getString(DocumentConstants.parentGroupId) : "");
					comment.setReplyTo(objComment.has(DocumentConstants.taskCount) ? objComment
								.getString(DocumentConstants.taskCount) : "");
					comment.setHandlingUnit(objComment.has(DocumentConstants.month) ? objComment
								.getString(DocumentConstants.month) : "");
					comment.setWorkflowId(objComment.has(DocumentConstants.mainRecvGroupId) ? objComment
								.getString(DocumentConstants.mainRecvGroupId) : "");
					comment.setWorkflowStep(objComment.has(DocumentConstants.taskProposalId) ? objComment
								.getString(DocumentConstants.taskProposalId) : "");
					comment.setLastComment(objComment.has(DocumentConstants.recvStaffName) ? objComment
								.getString(DocumentConstants.recvStaffName) : "");
					comment.setArchiveCode(objComment.has(DocumentConstants.typeId) ? objComment
								.getString(DocumentConstants.typeId) : "");

					comments.add(comment);
				}
			}
			detailModel.setComments(comments);

			// ----- Receivers with comment files
			ArrayList<DocumentDetailInfo2> files = new ArrayList<>();
			// Comment receivers: staffCode goes into title and commentContent into category;
			// bindInfoTexts shows the first one's category, and CommentPopup lists all of them.
			if (jobj.has(DocumentConstants.listCommentReceiver)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.listCommentReceiver);
				for (int index = 0; index < objArr.length(); index++) {
					DocumentDetailInfo2 file = new DocumentDetailInfo2();
					JSONObject objFile = objArr.getJSONObject(index);
					file.setTitle(objFile.has(DocumentConstants.staffCode) ? objFile
							.getString(DocumentConstants.staffCode) : "");
					file.setContent(objFile.has(DocumentConstants.groupName) ? objFile
							.getString(DocumentConstants.groupName) : "");
					file.setSender(objFile.has(DocumentConstants.receiveDate) ? objFile
							.getString(DocumentConstants.receiveDate) : "");
					file.setReceiver(objFile.has(DocumentConstants.staffId) ? objFile
							.getString(DocumentConstants.staffId) : "");
					file.setCreatedDate(objFile.has(DocumentConstants.isReceiveDirect) ? objFile
							.getString(DocumentConstants.isReceiveDirect) : "");
					file.setDeadline(objFile.has(DocumentConstants.senderEmail) ? objFile
							.getString(DocumentConstants.senderEmail) : "");
					file.setDocumentNumber(objFile.has(DocumentConstants.receiverId) ? objFile
							.getString(DocumentConstants.receiverId) : "");
					file.setPriority(objFile.has(DocumentConstants.receiverGroupId) ? objFile
							.getString(DocumentConstants.receiverGroupId) : "");
					file.setSigner(objFile.has(DocumentConstants.receiveName) ? objFile
							.getString(DocumentConstants.receiveName) : "");
					file.setCategory(objFile.has(DocumentConstants.commentContent) ? objFile
							.getString(DocumentConstants.commentContent) : "");
					file.setFileName(objFile.has(DocumentConstants.roleName) ? objFile
							.getString(DocumentConstants.roleName) : "");
					file.setSummary(objFile.has(DocumentConstants.fullName) ? objFile
							.getString(DocumentConstants.fullName) : "");
					file.setNote(objFile.has(DocumentConstants.senderMobile) ? objFile
							.getString(DocumentConstants.senderMobile) : "");
					// Each receiver's own comment files are parsed like the document-level ones
					// and tagged with currentDocumentId.
					if (objFile.has("listFileAttachComment")) {
						List<FileItem> lstComment = new ArrayList<FileItem>();
						JSONArray objCommentLstFile = new JSONArray(
								objFile.getString("listFileAttachComment"));
						for (int indexFileComment = 0; indexFileComment < objCommentLstFile
								.length(); indexFileComment++) {
							JSONObject objFileComment = objCommentLstFile
									.getJSONObject(indexFileComment);
							FileItem item = new FileItem();
							item.setFileName(objFileComment.has("fileNameComment") ? objFileComment
									.getString("fileNameComment") : "");
							item.setFileId(objFileComment.has(DocumentConstants.fileAttachmentId) ? objFileComment
									.getString(DocumentConstants.fileAttachmentId) : "");
							item.setCreatedDate(objFileComment
									.has("pathFileComment") ? objFileComment
									.getString("pathFileComment") : "");
							item.setDocumentId(currentDocumentId);
							item.setModifiedDate(objFileComment
									.has("documentCommentId") ? objFileComment
									.getString("documentCommentId") : "");
							item.setDescription(objFileComment
									.has("filesAttachmentCommentId") ? objFileComment
									.getString("filesAttachmentCommentId") : "");

							// set storage
							item.setStorage(objFileComment
									.has("storage") ? objFileComment
									.getString("storage") : "");

							item.setFileExtension(objFileComment
									.has("filePage") ? objFileComment
									.getString("filePage") : "");

							item.setFileSize(objFileComment.has("fileSize") ? objFileComment
									.getString("fileSize") : "");
							lstComment.add(item);
						}
						file.setAttachments(lstComment);
					}
					files.add(file);
				}
			}
			detailModel.setFiles(files);
			// A missing lstCvGroup still goes through updateFileComments with an empty array,
			// which empties the group list and shows a count of 0.
			JSONArray objDrawingFile = new JSONArray();
			if (jobj.has("lstCvGroup")) {
				objDrawingFile = jobj.getJSONArray("lstCvGroup");
			}

			updateFileComments(objDrawingFile);

			// ----- Attached documents
			ArrayList<DocumentItem> history = new ArrayList<>();
			// Attached documents become the history shown in the follow-attachment list and their
			// count goes to alias; each entry may carry its own attachment list.
			if (jobj.has("lstDocAttach")) {
				JSONArray objHisList = new JSONArray();
				objHisList = jobj.getJSONArray("lstDocAttach");
				if (objHisList == null)
					detailModel.setAlias("0");
				else {
					detailModel.setAlias(objHisList.length() + "");
					for (int index = 0; index < objHisList.length(); index++) {
						DocumentItem hist = new DocumentItem();
						JSONObject objHis = objHisList.getJSONObject(index);
						hist.setCode(objHis.has(DocumentConstants.code) ? objHis
								.getString(DocumentConstants.code) : "");
						hist.setDocId(objHis.has(DocumentConstants.documentId) ? objHis
								.getString(DocumentConstants.documentId) : "");
						hist.setSendDate(objHis.has(DocumentConstants.textPromulgateDate) ? objHis
								.getString(DocumentConstants.textPromulgateDate) : "");
						hist.setSender(objHis.has("receiveDate") ? objHis
								.getString("receiveDate") : "");
						hist.setDepartment(objHis.has("sendDocType") ? objHis
								.getString("sendDocType") : "");
						hist.setComment(objHis.has("signer") ? objHis
								.getString("signer") : "");
						hist.setRecipientName(objHis.has("title") ? objHis
								.getString("title") : "");
						hist.setSigner(objHis.has("type") ? objHis
								.getString("type") : "");

						ArrayList<FileItem> attachFiles = new ArrayList<>();
						if (objHis.has("listAttachment")) {
							JSONArray objAttachFileList = new JSONArray();
							objAttachFileList = objHis
									.getJSONArray("listAttachment");
							if (objAttachFileList != null) {
								for (int count = 0; count < objAttachFileList
										.length(); count++) {
									fileItem = new FileItem();
									JSONObject objFileAttach = objAttachFileList
											.getJSONObject(count);
									// set fileName
									fileItem.setFileName(objFileAttach
											.has(DocumentConstants.name) ? objFileAttach
											.getString(DocumentConstants.name) : "");
									// set fileId
									fileItem.setFileId(objFileAttach
											.has(DocumentConstants.fileAttachmentId) ? objFileAttach
											.getString(DocumentConstants.fileAttachmentId)
											: "");
									// set filePath
									fileItem.setFilePath(objFileAttach
											.has(DocumentConstants.attachment) ? objFileAttach
											.getString(DocumentConstants.attachment)
											: "");
									// set documentId
									fileItem.setDocumentId(objFileAttach
											.has("documentId") ? objFileAttach
											.getString("documentId") : "");
									// set storage
									fileItem.setStorage(objFileAttach
											.has("storage") ? objFileAttach
											.getString("storage") : "");
									attachFiles.add(fileItem);
								}
							}
							// An entry without listAttachment gets no attachment list set.
							hist.setAttachments(attachFiles);
						}
						history.add(hist);
					}
				}
				detailModel.setHistory(history);
			} else
				detailModel.setAlias("0");

			// ----- Document extensions
			documentExtends.clear();
			if (jobj.has("listDocumentExtend")) {
				JSONArray jsonEXtend = jobj
						.getJSONArray("listDocumentExtend");
				if (jsonEXtend.length() > 0) {
					extendLayout.setVisibility(View.VISIBLE);

					// Three extensions show as " (3)".
					extendCountText.setText(" ("
							+ jsonEXtend.length() + ")");
					for (int index = 0; index < jsonEXtend.length(); index++) {
						// The fully qualified name picks this package's DocumentDetail, not the
						// imported com.jalrolix.voffice.document.DocumentDetail used for the
						// document field.
						com.jalrolix.voffice.document.detail.DocumentDetail item = new com.jalrolix.voffice.document.detail.DocumentDetail();
						JSONObject obj = jsonEXtend.getJSONObject(index);
						if (obj.has("documentId"))
							item.setDocumentId(obj.getString("documentId"));
						if (obj.has("content"))
							item.setTitle(obj.getString("content"));
						if (obj.has("description"))
							item.setContent(obj.getString("description"));
						if (obj.has("startDate"))
							item.setCreatedDate(obj.getString("startDate"));
						if (obj.has("reason"))
							item.setStatus(obj.getString("reason"));
						if (obj.has("applyFor"))
							item.setSender(obj.getString("applyFor"));
						if (obj.has("createdByVof2"))
							item.setPriority(obj.getInt("createdByVof2"));
						if (obj.has("createdDate"))
							item.setReceiver(obj.getString("createdDate"));
						if (obj.has("createdNameVof2"))
							item.setAttachment(obj.getString("createdNameVof2"));
						if (obj.has("createdEmailVof2"))
							item.setDepartment(obj.getString("createdEmailVof2"));
						if (obj.has("endDate"))
							item.setDueDate(obj.getString("endDate"));
						documentExtends.add(item);
						// The adapter is notified after each added item, inside the loop.
						extendAdapter.notifyDataSetChanged();
					}
				} else
					extendLayout.setVisibility(View.GONE);
			} else
				extendLayout.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    private void initViews() {
        if (attachedFiles == null) {
            attachedFiles = new ArrayList<>();
        }
        if (attachFolowItems == null) {
            attachFolowItems = new ArrayList<>();
        }
        if (chiDaoList == null) {
            chiDaoList = new ArrayList<>();
        }
        if (chiDaoAdapter == null) {
            chiDaoAdapter = new TaskCreateAdapter(chiDaoList, this);
        }
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        if (groupAdapter == null) {
            groupAdapter = new RecipientAdapter(groupList, this);
        }
        if (receiverGroupList == null) {
            receiverGroupList = new ArrayList<>();
        }
        if (recipientsAdapter == null) {
            // Mode 0 with these flags serves the recipients list; the adapter below uses mode 1,
            // allows recall and reports picked receivers to onSelectionChanged.
            recipientsAdapter = new RecipientAdapter2(receiverGroupList, this, 0, document.getRemark(), true, false);
            recipientsAdapter.setFilterText(documentId);
        }
        if (receiverItems == null) {
            receiverItems = new ArrayList();
        }
        if (receiverAdapter == null) {
            receiverAdapter = new RecipientAdapter2(receiverItems, this, 1, document.getRemark(), false, true);
            receiverAdapter.setFilterText(documentId);
            receiverAdapter.setAllowRecall(true);
            receiverAdapter.setSelectionListener(this);
        }
        if (receiverList == null) {
            receiverList = new ArrayList();
        }
        if (signReviewAdapter == null) {
            // Every SignStatusAdapter gets the document remark and uses the document id as its
            // keyword.
            signReviewAdapter = new SignStatusAdapter(receiverList, this, document.getRemark());
            signReviewAdapter.setKeyword(documentId);
        }
        if (attachmentList == null) {
            attachmentList = new ArrayList();
        }
        if (attachmentAdapter == null) {
            attachmentAdapter = new SignStatusAdapter(attachmentList, this, document.getRemark());
            attachmentAdapter.setKeyword(documentId);
        }
        if (attachmentList2 == null) {
            attachmentList2 = new ArrayList();
        }
        if (sentToAdapter == null) {
            sentToAdapter = new SignStatusAdapter(attachmentList2, this, document.getRemark());
            sentToAdapter.setKeyword(documentId);
        }
        if (fileComments == null) {
            fileComments = new ArrayList();
        }
        if (fileCommentAdapter == null) {
            fileCommentAdapter = new GroupAdapter(fileComments, this);
        }
        if (relatedList == null) {
            relatedList = new ArrayList();
        }
        if (signEnactAdapter == null) {
            signEnactAdapter = new SignStatusAdapter(relatedList, this, document.getRemark());
            signEnactAdapter.setKeyword(documentId);
        }

        // Kept invisible until bindDocumentDetail has data; bindInfoTexts can hide it again when
        // no signer name is known.
        contentLayout = (LinearLayout) findViewById(R.id.layout_option_sign);
        contentLayout.setVisibility(View.INVISIBLE);
        attachIcon = (ImageView) findViewById(R.id.img_mail);
        rightIcon = (ImageView) findViewById(R.id.img_sms);
        mobileIcon = (ImageView) findViewById(R.id.img_mobile);
        mobileSignIcon = (ImageView) findViewById(R.id.img_mobile_sign);
        smsIcon = (ImageView) findViewById(R.id.img_sms_sign);
        closeIcon = (ImageView) findViewById(R.id.img_mail_sign);
        commentsIcon = (ImageView) findViewById(R.id.ivDocumentExtend);
        badgeView = (ImageView) findViewById(R.id.img_see_all);
        // Unlike the adapters, the parallel attachment lists are created anew on every call, so
        // indexes taken from earlier lists no longer apply.
        attachmentStorages = new ArrayList();
        attachmentNames = new ArrayList();
        attachmentPaths = new ArrayList();
        attachmentIds = new ArrayList();
        attachmentPages = new ArrayList();
        commentFileIds = new ArrayList();
        commentFileNames = new ArrayList();
        closeIcon.setOnClickListener(this);
        mobileSignIcon.setOnClickListener(this);
        smsIcon.setOnClickListener(this);
        attachIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        mobileIcon.setOnClickListener(this);
        badgeView.setOnClickListener(this);
        badgeView.setOnLongClickListener(this);
        leftButton = (ImageButton) findViewById(R.id.doc_img_send);
        downloadButton = (ImageButton) findViewById(R.id.doc_img_save);
        backButtonIcon = (ImageView) findViewById(R.id.ic_back);
        infoText = (TextView) findViewById(R.id.tv_info_document_detail);
        commentText = (TextView) findViewById(R.id.tv_detail_seemore);
        signSeeMoreText = (TextView) findViewById(R.id.tv_detail_seemore_sign);
        signSeeMoreText.setOnClickListener(this);
        dateSeeMoreText = (TextView) findViewById(R.id.tv_detail_seemore_date);
        chiDaoLabel = (TextView) findViewById(R.id.tv_info_document_detail_seemore);
        chiDaoLabel.setVisibility(View.GONE);
        attachCountText = (TextView) findViewById(R.id.tv_attach_count);
        followAttachCountText = (TextView) findViewById(R.id.tv_attachfolowdoc_count);
        attachmentCountText = (TextView) findViewById(R.id.tv_listusersign_count);
        demoSignCountText = (TextView) findViewById(R.id.tv_userdemosignfo_count);
        fashingSignCountText = (TextView) findViewById(R.id.tv_userfashingsignfo_count);

        deadlineText = (TextView) findViewById(R.id.tv_listtask_count);
        copyCountText = (TextView) findViewById(R.id.tv_listdepart_count);
        departmentText = (TextView) findViewById(R.id.tv_listuser_count);

        followUserCountText = (TextView) findViewById(R.id.tv_listfolowuser_count);
        countText = (TextView) findViewById(R.id.tv_listdepart_count_group_user);
        senderText = (TextView) findViewById(R.id.tv_info_document_detail_user_send);
        senderText.setOnClickListener(this);
        actionButtonText = (TextView) findViewById(R.id.tv_info_document_detail_button);
        titleText = (TextView) findViewById(R.id.tvTitleDetail);
        groupViewAllText = (TextView) findViewById(R.id.tv_group_received_viewall);
        extraCountText = (TextView) findViewById(R.id.tv_user_received_viewall);
        attachListView = (LinearListView) findViewById(R.id.lv_file_document_detail);
        if (attachmentAdapter2 == null) {
            // The adapter receives this activity twice, as context and as listener, together with
            // the list view it fills.
            attachmentAdapter2 = new AttachmentAdapter(attachedFiles, null, this, this, attachListView, true);
        }

        attachListView.setAdapter(attachmentAdapter2);
        attachFolowListView = (LinearListView) findViewById(R.id.lv_file_attack_folowdoc);
        if (attachFolowAdapter == null) {
            attachFolowAdapter = new DocumentAdapter(attachFolowItems, this);
        }
        attachFolowListView.setAdapter(attachFolowAdapter);
        // Taps on follow documents go to AttachmentClickListener2, which holds this activity.
        attachFolowListView.setOnItemClickListener(new AttachmentClickListener2(this));
        recipientsListView = (LinearListView) findViewById(R.id.lv_recipients_document);
        recipientsListView.setAdapter(recipientsAdapter);
        groupListView = (ListView) findViewById(R.id.lv_task_create);
        groupListView.setAdapter(chiDaoAdapter);
        attachmentListView = (ListView) findViewById(R.id.lv_group_received);
        attachmentListView.setAdapter(groupAdapter);
        userSendListView = (LinearListView) findViewById(R.id.lv_user_send);
        userSendListView.setAdapter(receiverAdapter);
        sentToListView = (ListView) findViewById(R.id.lv_sign_main);
        sentToListView.setAdapter(attachmentAdapter);
        signReviewListView = (ListView) findViewById(R.id.lv_sign_review);
        signReviewListView.setAdapter(signReviewAdapter);
        fileListView = (ListView) findViewById(R.id.lv_sign_flash);
        groupUserListView = (ListView) findViewById(R.id.lv_group_user_received);
        groupUserListView.setAdapter(fileCommentAdapter);
        fileListView.setAdapter(sentToAdapter);
        infoStateIcon = (ImageView) findViewById(R.id.img_state_infodocument);
        userSignEmptyIcon = (ImageView) findViewById(R.id.img_state_listusersignempty);

        demoSignStateIcon = (ImageView) findViewById(R.id.img_statedocumentsign_listuserdemosign);
        fashingSignStateIcon = (ImageView) findViewById(R.id.img_statedocumentsign_listuserfashingsign);

        departStateIcon = (ImageView) findViewById(R.id.img_state_listdepart_received);
        userStateIcon = (ImageView) findViewById(R.id.img_state_listuser_received);

        followUserStateIcon = (ImageView) findViewById(R.id.img_state_listforlowuser_received);
        expandIcon = (ImageView) findViewById(R.id.img_state_listdepart_group_user_received);

        attachStateIcon = (ImageView) findViewById(R.id.img_state_fileattach);
        attachFolowStateIcon = (ImageView) findViewById(R.id.img_state_fileattachfolowdoc);
        expandableLayout = (ExpandableLayout) findViewById(R.id.ll_listfolowuser_received);
        // Each expandable section gets its own listener object that holds this activity.
        expandableLayout.setOnExpandStateListener(new ProcessExpandListener(this));
        userReceivedLayout = (ExpandableLayout) findViewById(R.id.ll_listuser_received);
        userReceivedLayout.setOnExpandStateListener(new ExpandToggleImageListener(this));
        signSection = (ExpandableLayout) findViewById(R.id.ll_listusersign);
        signSection.setOnExpandStateListener(new SignExpandToggleImageListener(this));
        historySection = (ExpandableLayout) findViewById(R.id.ll_listusersign_check);
        historySection.setOnExpandStateListener(new HistoryExpandToggleImageListener(this));
        departReceivedLayout = (ExpandableLayout) findViewById(R.id.ll_listdepart_received);
        departReceivedLayout.setOnExpandStateListener(new DepartExpandToggleImageListener(this));
        chiDaoSection = (ExpandableLayout) findViewById(R.id.ll_listuserfashing);
        chiDaoSection.setOnExpandStateListener(new ChiDaoExpandToggleImageListener(this));
        attachLayout = (ExpandableLayout) findViewById(R.id.ll_listattach);

        attachLayout.setOnExpandStateListener(new AttachExpandToggleImageListener(this));

        attachFolowLayout = (ExpandableLayout) findViewById(R.id.ll_listattachfolowdoc);
        attachFolowLayout.setOnExpandStateListener(new AttachFollowExpandToggleImageListener(this));

        commentSection = (ExpandableLayout) findViewById(R.id.ll_infodocument);
        commentSection.setOnExpandStateListener(new ExpandIconListener(this));
        groupUserDepartLayout = (ExpandableLayout) findViewById(R.id.ll_listdepart_group_user_received);
        groupUserDepartLayout.setOnExpandStateListener(new AttachmentExpandListener(this));
        if (commentList == null) {
            commentList = new ArrayList();
        }
        taskFormListView = (LinearListView) findViewById(R.id.lv_task_form_doc);
        if (commentAdapter == null) {
            commentAdapter = new TaskFromMissAdapter(commentList, this, true, taskFormListView, false, new PersonalWorkRefreshListener(this));
        }
        taskFormListView.setAdapter(commentAdapter);
        taskStateIcon = (ImageView) findViewById(R.id.img_state_list_task);
        taskCountText = (TextView) findViewById(R.id.tv_list_task_count);
        replySection = (ExpandableLayout) findViewById(R.id.ll_list_task_form_doc);
        replySection.setOnExpandStateListener(new ReceiverExpandListener(this));
        if (linkList == null) {
            linkList = new ArrayList();
        }
        missionFormListView = (LinearListView) findViewById(R.id.lv_list_misson_form_doc);
        if (linkAdapter == null) {
            linkAdapter = new TaskAdapter(linkList, this, 1, missionFormListView);
        }
        missionFormListView.setAdapter(linkAdapter);
        missionStateIcon = (ImageView) findViewById(R.id.img_state_list_mission);
        missionCountText = (TextView) findViewById(R.id.tv_list_misson_count);
        missionFormLayout = (ExpandableLayout) findViewById(R.id.ll_list_mission_form_doc);
        missionFormLayout.setOnExpandStateListener(new OpinionExpandListener(this));

        // The mission section and the create-mission button appear only when GlobalInfo.recentList
        // or GlobalInfo.attachmentList is non-empty; refreshTaskCount uses the same test before
        // asking for tasks.
        if (GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0) {
            missionFormLayout.setVisibility(View.VISIBLE);
        } else {
            missionFormLayout.setVisibility(View.GONE);
        }

        // Save button: hidden, dimmed or fully shown depending on the saved state strings
        if (isReadOnly || ((savedPath.length() > 0) && (savedName.length() > 0))) {
            downloadButton.setVisibility(View.GONE);
            ((View) downloadButton.getParent()).setVisibility(View.GONE);
        }

        // A path with an empty name gives the saved state: visible, alpha 155, isDownloadable
        // true. Both strings empty, as they start, gives the next branch: visible at alpha 255 and
        // not saved. An empty path with a name set matches neither branch and leaves the button as
        // the layout has it.
        if (!isReadOnly && (savedPath.length() > 0) && (savedName.length() == 0)) {
            downloadButton.setVisibility(View.VISIBLE);
            ((View) downloadButton.getParent()).setVisibility(View.VISIBLE);
            isDownloadable = true;
            downloadButton.setImageResource(R.drawable.ic_download);
            // ImageView.setAlpha(int) takes 0 to 255, so 155 is about 61 percent opacity.
            downloadButton.setAlpha(155);
        }
        if (!isReadOnly && (savedPath.length() == 0) && (savedName.length() == 0)) {
            downloadButton.setVisibility(View.VISIBLE);
            ((View) downloadButton.getParent()).setVisibility(View.VISIBLE);
            isDownloadable = false;
            downloadButton.setImageResource(R.drawable.ic_download);
            downloadButton.setAlpha(255);
        }

        // processList and processAdapter are made again on every call, while fileAdapter below is
        // made only once.
        processList = new ArrayList();
        processAdapter = new GroupUserAdapter(this, 0, processList, document.getRemark());
        fileList = new ArrayList();
        if (fileAdapter == null) {
            fileAdapter = new UserGroupAdapter(activity, 0, fileList, document.getRemark());
        }

        if (loadingDialog == null) {
            // showGroupDialog always builds its own dialog, replacing this one.
            loadingDialog = new Dialog(activity, R.style.MyDialogTheme);
        }
        createTaskButton = (ImageButton) findViewById(R.id.task_img_create_task);
        createMissionButton = (ImageButton) findViewById(R.id.img_create_mission);

        if (GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0) {
            createMissionButton.setVisibility(View.VISIBLE);
            ((View) createMissionButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            createMissionButton.setVisibility(View.GONE);
            ((View) createMissionButton.getParent()).setVisibility(View.GONE);
        }
        // Read-only mode hides all four action buttons and their parents, overriding anything the
        // checks above showed.
        if (isReadOnly) {
            leftButton.setVisibility(View.GONE);
            ((View) leftButton.getParent()).setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            ((View) downloadButton.getParent()).setVisibility(View.GONE);
            createTaskButton.setVisibility(View.GONE);
            ((View) createTaskButton.getParent()).setVisibility(View.GONE);
            createMissionButton.setVisibility(View.GONE);
            ((View) createMissionButton.getParent()).setVisibility(View.GONE);
        }

        attachSection = (ExpandableLayout) findViewById(R.id.ll_listuserEnact);

        enactEmptyIcon = (ImageView) findViewById(R.id.img_state_listuser_enact_empty);
        enactUserCountText = (TextView) findViewById(R.id.tv_listuser_enact_count);
        enactListView = (ListView) findViewById(R.id.lv_sign_enact);
        enactListView.setAdapter(signEnactAdapter);
        attachSection.setOnExpandStateListener(new RelatedExpandListener(this));
        showForwardIcon = (ImageView) findViewById(R.id.imgShowFoward);
        expandIconView = (ImageView) findViewById(R.id.imgRecoverDoc);
        // Taps on the recall icon go to ReceiverRecallClickListener.
        expandIconView.setOnClickListener(new ReceiverRecallClickListener(this));
        extendListView = (LinearListView) findViewById(R.id.lv_list_document_extend);
        if (documentExtends == null) {
            documentExtends = new ArrayList();
        }

        if (extendAdapter == null) {
            extendAdapter = new DocumentDetailAdapter(this, documentExtends, extendListView);
        }

        extendListView.setAdapter(extendAdapter);
        extendStateIcon = (ImageView) findViewById(R.id.img_state_list_document_extend);
        extendCountText = (TextView) findViewById(R.id.tv_list_document_extend_count);
        extendLayout = (ExpandableLayout) findViewById(R.id.ll_DocumentExtend);
        extendLayout.setOnExpandStateListener(new ExtraExpandListener(this));
    }

    /**
     * Makes this activity the click and long-click handler of the buttons, then sets the per-list
     * item handlers. onCreate also calls setItemClickListeners directly, and each setter keeps
     * only the last listener given.
     */
    private void setClickListeners() {
        leftButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        leftButton.setOnLongClickListener(this);
        downloadButton.setOnLongClickListener(this);
        backButtonIcon.setOnClickListener(this);
        chiDaoLabel.setOnClickListener(this);
        extraCountText.setOnClickListener(this);
        groupViewAllText.setOnClickListener(this);
        createTaskButton.setOnClickListener(this);
        createTaskButton.setOnLongClickListener(this);
        createMissionButton.setOnClickListener(this);
        createMissionButton.setOnLongClickListener(this);
        showForwardIcon.setOnClickListener(this);
        commentsIcon.setOnClickListener(this);

        setItemClickListeners();
    }

    /**
     * Each list gets its own listener class holding this activity, so a tap is handled by the
     * handler for that list.
     */
    private void setItemClickListeners() {

        sentToListView.setOnItemClickListener(new FirstListItemClickListener(this));
        signReviewListView.setOnItemClickListener(new SecondListItemClickListener(this));
        fileListView.setOnItemClickListener(new ThirdListItemClickListener(this));
        attachmentListView.setOnItemClickListener(new OpenItemClickListener(this));
        userSendListView.setOnItemClickListener(new LinkedItemClickListener(this));
        recipientsListView.setOnItemClickListener(new ExpandableItemClickListener(this));
        groupUserListView.setOnItemClickListener(new DocumentItemClickListener(this));
        enactListView.setOnItemClickListener(new PreviewItemClickListener(this));

    }

    /**
     * Copies the parsed detailModel into the adapters' backing lists and sizes each list view to
     * its rows. relatedList must be filled before the contact icons and section visibilities are
     * chosen, and bindInfoTexts, called near the end, reads the sizes of the lists filled here.
     */
    private void bindDocumentDetail() {
        // The title is the KEY_SUMMARY value stored as priority, passed through Html.fromHtml so
        // markup in the resource string takes effect.
        titleText.setText(Html.fromHtml(activity.getResources().getString(R.string.document_detail_title, detailModel.getPriority())));
        if (detailModel.getAttachedFiles() != null) {
            attachedFiles.addAll(detailModel.getAttachedFiles());
            attachmentAdapter2.notifyDataSetChanged();
            int i = 0;
            // hasPendingItems becomes true when any attachment matched a comment draft in
            // parseDetailData; it is not set back to false here.
            while (i < attachedFiles.size()) {
                if (((FileItem) attachedFiles.get(i)).isSelected()) {
                    hasPendingItems = true;
                    break;
                }
                i++;
            }
        }
        if (detailModel.getHistory() != null) {
            attachFolowItems.addAll(detailModel.getHistory());
            attachFolowAdapter.notifyDataSetChanged();
        }
        // getAttachments() and getSigners() stay null when the parse stopped before them.
        if (detailModel.getAttachments() != null) {
            receiverGroupList.addAll(detailModel.getAttachments());
        }
        recipientsAdapter.notifyDataSetChanged();
        if (receiverGroupList.size() > 0) {
            recipientsListView.setVisibility(View.VISIBLE);
        } else {
            recipientsListView.setVisibility(View.GONE);
        }
        if (detailModel.getComments() != null) {
            chiDaoList.addAll(detailModel.getComments());
            chiDaoAdapter.notifyDataSetChanged();
            // Each row adds its measured height plus 10 dp, and the total gets 25 dp more: two
            // rows of 100 px at density 2 give 100 + 20 + 100 + 20 + 50 = 290 px. The width -1 is
            // MATCH_PARENT.
            if (chiDaoList.size() >= 0) {
                int l = 0;
                int i = 0;
                while (i < chiDaoList.size()) {
                    View view = chiDaoAdapter.getView(i, null, groupListView);
                    view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    l = (l + view.getMeasuredHeight()) + dpToPx(10);
                    i++;
                }
                l += dpToPx(25);
                groupListView.setLayoutParams(
                        new LinearLayout.LayoutParams(-1, l));
            }
        }
        if (detailModel.getSigners() != null) {
            groupList.addAll(detailModel.getSigners());
        }
        groupAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams params = attachmentListView.getLayoutParams();
        // Measured after notifyDataSetChanged, so the newly added receiver groups are counted.
        params.height = measureListHeight(attachmentListView);
        attachmentListView.setLayoutParams(params);
        if (detailModel.getReviewers() != null) {
            attachmentList.addAll(detailModel.getReviewers());
        }
        attachmentAdapter.notifyDataSetChanged();

        // The old rows are cleared first, so this is the only list that stays free of duplicates
        // on a rebind. A null result, from a parse that stopped early, leaves the list empty.
        relatedList.clear();
        if (detailModel.getRecipients() != null) {
            relatedList.addAll(detailModel.getRecipients());
        }
        signEnactAdapter.notifyDataSetChanged();
        if (relatedList.size() > 0) {
            int l = 0;
            int i = 0;
            while (i < relatedList.size()) {
                View view = signEnactAdapter.getView(i, null, enactListView);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec
                        (0, MeasureSpec.UNSPECIFIED));
                // Here each row adds 1 dp and the total 25 dp.
                l = l + view.getMeasuredHeight() + dpToPx(1);
                i++;
            }
            l += dpToPx(25);
            enactListView.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, l));
        }
        // The attach, signing, history and comment sections are all shown only when there is a
        // last main signer.
        if (relatedList.size() > 0) {
            attachSection.setVisibility(View.VISIBLE);
            signSection.setVisibility(View.VISIBLE);
            historySection.setVisibility(View.VISIBLE);
            commentSection.setVisibility(View.VISIBLE);
        } else {
            attachSection.setVisibility(View.GONE);
            signSection.setVisibility(View.GONE);
            historySection.setVisibility(View.GONE);
            commentSection.setVisibility(View.GONE);
        }
        if (attachmentList.size() > 0) {
            int l = 0;
            int i = 0;
            while (i < attachmentList.size()) {
                View view = attachmentAdapter.getView(i, null, sentToListView);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                l = (l + view.getMeasuredHeight()) + dpToPx(1);
                i++;
            }
            // This list adds 15 dp at the end instead of 25.
            l += dpToPx(15);
            sentToListView.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, l));
            sentToListView.setVisibility(View.VISIBLE);
        } else {
            sentToListView.setVisibility(View.GONE);
        }

        if (relatedList.size() > 0) {
            if (detailModel.getDocType().length() > 0) {

                // contact icons are only active when the last signer is the document's signer
                if (detailModel.getDocType().equals(((SignerInfo) relatedList.get(relatedList.size() - 1)).getFullName())) {

                    // The mail icon looks active when the signer has an email, the SMS and call
                    // icons when its note field, which holds the mobile number, is non-empty.
                    if (((SignerInfo) relatedList.get(relatedList.size() - 1)).getEmail().length() > 0) {
                        closeIcon.setImageResource(R.drawable.bg_button_mail_click);
                    } else {
                        closeIcon.setImageResource(R.drawable.ic_mail_gray);
                    }

                    if (((SignerInfo) relatedList.get(relatedList.size() - 1)).getNote().length() > 0) {
                        smsIcon.setImageResource(R.drawable.bg_button_sms_click);
                        mobileSignIcon.setImageResource(R.drawable.bg_button_phone_click);
                    } else {
                        smsIcon.setImageResource(R.drawable.ic_sms_gray);
                        mobileSignIcon.setImageResource(R.drawable.ic_mobile_gray);
                    }


                } else {
                    closeIcon.setImageResource(R.drawable.ic_mail_gray);
                    smsIcon.setImageResource(R.drawable.ic_sms_gray);
                    mobileSignIcon.setImageResource(R.drawable.ic_mobile_gray);
                }
            } else {
                closeIcon.setImageResource(R.drawable.ic_mail_gray);
                smsIcon.setImageResource(R.drawable.ic_sms_gray);
                mobileSignIcon.setImageResource(R.drawable.ic_mobile_gray);

            }
            enactListView.setVisibility(View.VISIBLE);

        } else {
            // With no main signer, the signer contact icons and their parents are hidden and reset
            // to grey.
            enactListView.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
            ((View) closeIcon.getParent()).setVisibility(View.GONE);
            smsIcon.setVisibility(View.GONE);
            ((View) smsIcon.getParent()).setVisibility(View.GONE);
            mobileSignIcon.setVisibility(View.GONE);
            ((View) mobileSignIcon.getParent()).setVisibility(View.GONE);

            closeIcon.setImageResource(R.drawable.ic_mail_gray);
            smsIcon.setImageResource(R.drawable.ic_sms_gray);
            mobileSignIcon.setImageResource(R.drawable.ic_mobile_gray);
        }

        // Shown here, but bindInfoTexts runs afterwards and may set it back to INVISIBLE, so its
        // choice wins.
        contentLayout.setVisibility(View.VISIBLE);

        if (detailModel.getTasks() != null) {
            receiverList.addAll(detailModel.getTasks());
        }
        signReviewAdapter.notifyDataSetChanged();
        if (receiverList.size() > 0) {
            int l = 0;
            int i = 0;
            while (i < receiverList.size()) {
                View view = signReviewAdapter.getView(i, null, signReviewListView);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                l = (l + view.getMeasuredHeight()) + dpToPx(1);
                i++;
            }
            // Review signer rows add 1 dp each and 15 dp at the end, as for the main signers.
            l += dpToPx(15);
            signReviewListView.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, l));
            signReviewListView.setVisibility(View.VISIBLE);
        } else {
            signReviewListView.setVisibility(View.GONE);
        }
        if (detailModel.getApprovers() != null) {
            attachmentList2.addAll(detailModel.getApprovers());
        }
        sentToAdapter.notifyDataSetChanged();
        if (attachmentList2.size() > 0) {
            int l = 0;
            int i = 0;
            while (i < attachmentList2.size()) {
                View view = sentToAdapter.getView(i, null, fileListView);
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                l = (l + view.getMeasuredHeight()) + dpToPx(1);
                i++;
            }
            l += dpToPx(15);
            fileListView.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, l));
            fileListView.setVisibility(View.VISIBLE);
        } else {
            fileListView.setVisibility(View.GONE);
        }

        // bindInfoTexts reads the sizes of relatedList, attachmentList, receiverList and
        // attachmentList2, so it runs after all of them are filled.
        bindInfoTexts();
        // The see-all button needs at least two attachment names; with one or none it and its
        // parent are hidden.
        if (attachmentNames.size() > 1) {
            badgeView.setVisibility(View.VISIBLE);
            ((View) badgeView.getParent()).setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
            ((View) badgeView.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Handles the code 110 answer. If the body is not a JSON object, both parse and bind are
     * skipped and the lists stay as they were. The progress dialog is closed here only when the
     * receiver list answer has already arrived; otherwise handleReceiverResponse closes it. A
     * non-200 answer shows the 404 dialog either way.
     */
    private void onDetailResponse(ServiceResult response) {
        if (response.getCode() == 200) {
            try {
                parseDetailData(new JSONObject(response.getData()));
                bindDocumentDetail();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isLoadingDone) {
                dismissProgress();
            }
        } else if (isLoadingDone) {
            dismissProgress();
            DialogUtils.showDialog(404, "", this);
        } else {
            DialogUtils.showDialog(404, "", this);
        }
    }

    /**
     * Fills the info texts from detailModel, using a fallback string wherever a field is empty,
     * and writes the section counts from the bound lists.
     */
    private void bindInfoTexts() {
        String text;

        text = getResources().getString(R.string.no_chidao);

        // With more than one comment receiver the see-more label is shown; with one or more, the
        // first receiver's comment becomes the text, otherwise the no_chidao string stays.
        if (detailModel.getFiles().size() > 1) {
            chiDaoLabel.setVisibility(View.VISIBLE);
            text = ((DocumentDetailInfo2) detailModel.getFiles().get(0)).getCategory();
        } else if (detailModel.getFiles().size() == 1) {
            chiDaoLabel.setVisibility(View.GONE);
            text = ((DocumentDetailInfo2) detailModel.getFiles().get(0)).getCategory();
        } else {
            chiDaoLabel.setVisibility(View.GONE);
        }
        String commentHtml = AppUtils2.toHtmlText(text);
        // Both sections have show() called on them each time the texts are bound.
        chiDaoSection.show();
        attachLayout.show();


        String prop = getResources().getString(R.string.unlock);
        // sourceId "1" picks the lock string, any other value the unlock string.
        if (detailModel.getSourceId().equals("1")) {
            prop = getResources().getString(R.string.lock);
        }


        String receiver = getResources().getString(R.string.text_notext);
        if (!detailModel.getReceiver().equals("")) {
            receiver = detailModel.getReceiver();
        }

        String createdDate = getResources().getString(R.string.text_notext);
        if (!detailModel.getCreatedDate().equals("")) {
            createdDate = detailModel.getCreatedDate();
        }

        String dueDate = getResources().getString(R.string.text_notext);
        if (!detailModel.getDueDate().equals("")) {
            dueDate = detailModel.getDueDate();
        }

        String sender = getResources().getString(R.string.text_notext);
        // The sender name comes from getLanguage; when it is empty, the sender's mail, SMS and
        // call icons are hidden with their parents.
        if (!detailModel.getLanguage().equals("")) {
            sender = detailModel.getLanguage();
        } else {
            attachIcon.setVisibility(View.GONE);
            ((View) attachIcon.getParent()).setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
            ((View) rightIcon.getParent()).setVisibility(View.GONE);
            mobileIcon.setVisibility(View.GONE);
            ((View) mobileIcon.getParent()).setVisibility(View.GONE);
        }

        String creator = getResources().getString(R.string.text_notext);
        if (!detailModel.getCreator().equals("")) {
            String x = "";
            // A creator longer than ten characters keeps its first ten, so a twelve-character
            // value loses its last two.
            if (detailModel.getCreator().length() > 10) {
                x = detailModel.getCreator().substring(0, 10);

            } else x = detailModel.getCreator();
            creator = x;
        }

        String signer = getResources().getString(R.string.text_notext);
        if (!detailModel.getDocType().equals("")) {
            signer = detailModel.getDocType();
        }

        String category = getResources().getString(R.string.text_notext);
        if (!detailModel.getCategory().equals("")) {
            category = detailModel.getCategory();
        }

        String status = getResources().getString(R.string.text_notext);
        if (!detailModel.getStatus().equals("")) {
            status = detailModel.getStatus();
        }

        String issuingOffice = getResources().getString(R.string.text_notext);
        if (!detailModel.getEmail().equals("")) {
            issuingOffice = detailModel.getEmail();
        }

        String security;
        // Flag "2" picks text_security2_doc, any other non-blank flag picks text_security_doc, and
        // a blank flag picks text_security.
        if (detailModel.getFlag().trim().length() > 0) {
            if (detailModel.getFlag().equals("2")) {
                security = getResources().getString(R.string.text_security2_doc);
            } else {
                security = getResources().getString(R.string.text_security_doc);
            }
        } else {
            security = getResources().getString(R.string.text_security);
        }

        String urgency = getResources().getString(R.string.text_notext);
        // Token values "1" to "4" each pick their own urgency string; any other value keeps the
        // no-text string.
        if (detailModel.getToken().trim().length() > 0) {
            String dType = detailModel.getToken();
            if (dType.equals("1")) {
                urgency = getResources().getString(R.string.binh_thuong);
            }
            if (dType.equals("2")) {
                urgency = getResources().getString(R.string.khan);
            }
            if (dType.equals("3")) {
                urgency = getResources().getString(R.string.thuong_khan);
            }
            if (dType.equals("4")) {
                urgency = getResources().getString(R.string.hoa_toc);
            }
        }


        // The argument order must match the placeholders in info_document_detail1. The same sender
        // also fills the sender line below.
        infoText.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1, status, category, security, urgency, receiver, createdDate, issuingOffice, creator, sender)));
        if (detailModel.getPhone().length() > 0) {
            attachIcon.setImageResource(R.drawable.bg_button_mail_click);
        } else {
            attachIcon.setImageResource(R.drawable.ic_mail_gray);
        }
        if (detailModel.getLocation().length() > 0) {
            rightIcon.setImageResource(R.drawable.bg_button_sms_click);
            mobileIcon.setImageResource(R.drawable.bg_button_phone_click);
        } else {
            rightIcon.setImageResource(R.drawable.ic_sms_gray);
            mobileIcon.setImageResource(R.drawable.ic_mobile_gray);
        }
        senderText.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1_user_send, sender )));
        String tag = getResources().getString(R.string.text_notext);
        if (!detailModel.getTag().equals("")) {
            tag = detailModel.getTag();
        }
        // With a non-empty key the longer with_money template is used, and the label fills its
        // third placeholder, falling back to the italic empty-value text.
        if (detailModel.getKey() != null && detailModel.getKey().length() > 0) {
            String emptyline = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</i>";
            if (detailModel.getLabel().length() > 0) {
                emptyline = detailModel.getLabel();
            }

            actionButtonText.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1_button_with_money, dueDate, detailModel.getKey()
                            ,
                    emptyline, tag,  prop)));
        } else {
            actionButtonText.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1_button, dueDate, tag, prop)));
        }
        String commentInfo = activity.getResources().getString(R.string.info_document_detail3_comment, commentHtml);
        commentText.setText(Html.fromHtml(commentInfo));
        // The signer line uses the no-name template and hides contentLayout when no signer is
        // known; otherwise it takes detail3 when there is a last main signer and detail4 when
        // there is not.
        if (signer.equals(getResources().getString(R.string.text_notext))) {
            Object[] args = new Object[1];
            args[0] = signer;
            String signerInfo = activity.getResources().getString(R.string.info_document_detail3_signer_noname, args);
            signSeeMoreText.setText(Html.fromHtml(signerInfo));
            contentLayout.setVisibility(View.INVISIBLE);
        } else {
            int i;

            if (relatedList.size() > 0) {
                i = R.string.info_document_detail3_signer;
            } else {
                i = R.string.info_document_detail4_signer;
            }
            Object[] args = new Object[1];
            args[0] = signer;
            String signerInfo = activity.getResources().getString(i, args);
            signSeeMoreText.setText(Html.fromHtml(signerInfo));
            contentLayout.setVisibility(View.VISIBLE);
        }

        String issueDate = getResources().getString(R.string.text_notext);
        if (!detailModel.getFileName().equals("")) {
            issueDate = detailModel.getFileName();
        }

        String issueDateInfo = activity.getResources().getString(R.string.info_document_detail3_date,  issueDate);
        dateSeeMoreText.setText(Html.fromHtml(issueDateInfo));
        // Shows the string read from quantityTasksList, while the counts below come from list
        // sizes.
        copyCountText.setText(activity.getResources().getString(R.string.count_type_string, detailModel.getSendDate()));

        enactUserCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(relatedList.size())));
        deadlineText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(attachmentList.size())));
        demoSignCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(receiverList.size())));
        fashingSignCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(attachmentList2.size())));
        attachCountText.setText(activity.getResources().getString(R.string.count_type_string, detailModel.getAttachCount()));
        followAttachCountText.setText(activity.getResources().getString(R.string.count_type_string, detailModel.getRefNumber()));

        // Both attachmentCountText and enactUserCountText show the number of main signers kept in
        // relatedList.
        attachmentCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(relatedList.size())));
        extraCountText.setVisibility(View.GONE);
        // The view-all link needs more than five receiver groups: a refNumber of "7" shows it, "5"
        // hides it, and a value that is not a number counts as 0 and hides it.
        int leng = 0;
        try {
            leng = Integer.parseInt(detailModel.getRefNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        groupViewAllText.setVisibility((leng > 5 ? View.VISIBLE : View.GONE));

    }

    /**
     * Handles code 111 from refreshTaskCount. Every element becomes an EnforcementTask, added even
     * when loadFromJson fails, and the count shows the array length. A body that is not a JSON
     * array leaves the list emptied and the count at 0; a non-200 answer shows the message in a
     * dialog.
     */
    private void onCommentResponse(ServiceResult response) {
        if (response.getCode() == 200) {
            try {
                commentList.clear();
                JSONArray jsonArray = new JSONArray(response.getData());
                for (int i = 0; i < jsonArray.length(); i++) {
                    EnforcementTask task = new EnforcementTask();
                    try {
                        task.loadFromJson(jsonArray.getJSONObject(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    commentList.add(task);
                }
                commentAdapter.notifyDataSetChanged();
                taskCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(jsonArray.length())));
                // Calls hide() on replySection when there are no comments.
                if (commentList.size() <= 0) {
                    replySection.hide();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
                taskCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(0)));
            }
        } else {
            DialogUtils.showDialog(100, response.getMessage(), this);
        }
    }

    private void openActionDialog() {

        // Shows every comment receiver in CommentPopup, using the application context.
        CommentPopup.showComments(getApplicationContext(), detailModel.getFiles(), this, document.getRemark());

    }

    /**
     * Handles code 112 from requestMeetingMissions: the missions replace linkList and the count
     * shows the array length, or 0 when the body is not a JSON array.
     */
    private void onLinkResponse(ServiceResult response) {
        if (response.getCode() == 200) {
            try {
                linkList.clear();
                JSONArray jsonArray = new JSONArray(response.getData());
                List tasks = parseMissions(jsonArray);
                if (tasks != null) {
                    linkList.addAll(tasks);
                }
                linkAdapter.notifyDataSetChanged();
                missionCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(jsonArray.length())));
            } catch (JSONException e2) {
                e2.printStackTrace();
                missionCountText.setText(activity.getResources().getString(R.string.count_type_string, Integer.valueOf(0)));
            }
        } else {
            DialogUtils.showDialog(100, response.getMessage(), this);
        }
    }


    /**
     * Toggles the saved mark: "0" is sent while the document is saved and "1" while it is not,
     * with code 15811194, so handleSaveResponse updates the button once the answer arrives.
     */
    private void updateProcessingStatus() {

        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", this);
            return;
        }
        String markAsRead = isDownloadable ? "0" : "1";
        showProgress(getResources().getString(R.string.TEXT_LOADING));

        ServerRequest request = new ServerRequest();
        request.setRequestCode(15811194);

        DocumentRequests requests = new DocumentRequests();
        Map<String, Object> params = null;
        try {
            params = requests.idParams(documentId, markAsRead);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.executeRequest(this, params,
                "DocumentAction.updateDocumentProcessing",
                this);
    }

    private void handleRecallResult(ServiceResult response) {
        // Closes the progress dialog opened by updateReceiverStatus before the result is checked.
        dismissProgress();
        if (response.getData().equals("1")) {
            if (cvGroup != null) {
                DetailDialogs.dismissPopupDialog();
            }
            // Recall selections are cleared first, so the reloaded receiver list starts with
            // nothing picked.
            refreshDocumentView();

            // Send mode 2 reloads the receiver list for the current account folders; every other
            // mode empties the lists the detail fills and reloads it from its id, number and type.
            if (sendMode == 2) {
                loadReceivers(documentId, GlobalInfo.fileSubDir, GlobalInfo.attachmentSubDir,
                        15811189);
            } else {
                // relatedList is left out here because bindDocumentDetail clears it itself when
                // the reloaded detail is bound.
                attachedFiles.clear();
                attachFolowItems.clear();
                chiDaoList.clear();
                groupList.clear();
                receiverGroupList.clear();
                attachmentList2.clear();
                attachmentList.clear();
                receiverList.clear();
                attachmentNames.clear();
                attachmentStorages.clear();
                attachmentPaths.clear();
                commentFileNames.clear();
                attachmentPages.clear();
                commentFileIds.clear();
                attachmentIds.clear();
                chiDaoAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();
                attachmentAdapter.notifyDataSetChanged();
                sentToAdapter.notifyDataSetChanged();
                signReviewAdapter.notifyDataSetChanged();
                loadDocumentDetail(documentId, docNumber, docType);
            }

            Toast.makeText(this,
                    getResources().getString(R.string.thu_hoi_van_ban_thanh_cong), Toast.LENGTH_SHORT)
                    .show();

            // After either reload the receiving staff list is requested again with code 11111.
            requestReceiverStaff();
        } else {
            Toast.makeText(this,
                    getResources().getString(R.string.thu_hoi_van_ban_khong_thanh_cong), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Requests the personal groups that received this document; the answer (code 20451803) reaches
     * showInfoResponse, which refills fileComments.
     */
    private void requestReceivedPersonalGroups() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", this);
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(20451803);

        Map<String, Object> params = new HashMap<>();
        params.put(DocumentConstants.documentId, documentId);

        request.executeRequest(this, params,
                "DocumentAction.getListReceivedPersonalGroup",
                this);
    }

    /**
     * Shows the only-receiver icon when the answer is 200 with data "0" and hides it for other
     * data; a non-200 answer leaves it as it was, and a null response hides it.
     */
    private void updateReceiverIcon(ServiceResult response) {
        ImageView imgOnLyReceiver = (ImageView) findViewById(R.id.imgOnLyReceiver);
        if (response != null) {
            if (response.getCode() == 200) {
                if ((response.getData() != null)
                        && ("0".equals(response.getData()))) {
                    imgOnLyReceiver.setVisibility(View.VISIBLE);
                } else {
                    imgOnLyReceiver.setVisibility(View.GONE);
                }
            }
        } else {

            imgOnLyReceiver.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the tasks created from this document (code 111, to onCommentResponse) only when one
     * of the two global lists is non-empty; otherwise it writes a count of 0 and sends nothing.
     * onCreate and every onResume call it.
     */
    final void refreshTaskCount() {

        if (GlobalInfo.recentList.size() > 0
                || GlobalInfo.attachmentList.size() > 0) {

            if (!AppUtils2.isNetworkAvailable(activity)) {
                DialogUtils.showMessage(-1, "", this);
                return;
            }

            ServerRequest request = new ServerRequest();
            request.setRequestCode(111);

            Map<String, Object> params = new HashMap<>();
            params.put(DocumentConstants.documentId, documentId);

            request.executeRequest(this, params, "taskAction.getListTaskFromDocument",
                    this);
        } else {
            taskCountText.setText(activity.getResources().getString(
                    R.string.count_type_string, 0));
        }
    }

    /**
     * Handles code 120, what one receiver did with the document as requested by
     * loadProcessedDetail. Each of the five optional arrays becomes its own list in a
     * SendDataHolder, and ProcessedDetailPopup shows the holder; for a missing key that list's
     * setter is not called.
     */
    private void parseTransferDetails(ServiceResult response) {
        if (response.getCode() != 200) {
            DialogUtils.showMessage(100, response.getMessage(), this);
        } else {
            try {
                String detailData = response.getData();

                SendDataHolder data = new SendDataHolder();

                JSONObject holderJson = new JSONObject(detailData);
                if (holderJson.has("listTransferedToPersonal")) {
                    ArrayList<RecipientItem> items = new ArrayList<>();

                    detailData = holderJson
                            .getString("listTransferedToPersonal");
                    JSONArray jsonArray = new JSONArray(detailData);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject content = jsonArray.getJSONObject(i);

                        RecipientItem item = new RecipientItem();

                        String tmpData = "";
                        if (content.has("receiverId")) {
                            tmpData = content.getString("receiverId");
                            item.setStatus(tmpData);
                        }
                        if (content.has("receiveDate")) {
                            tmpData = content.getString("receiveDate");
                            item.setTitle(tmpData);
                        }
                        if (content.has("commentContent")) {
                            tmpData = content.getString("commentContent");
                            item.setComment(tmpData);
                        }
                        // An empty or missing comment becomes the no_comment string, so every row
                        // has text to show.
                        if (item.getComment() == null
                                || item.getComment().length() == 0) {
                            item.setComment(getResources().getString(
                                    R.string.no_comment));
                        }
                        if (content.has("receiverGroupId")) {
                            tmpData = content.getString("receiverGroupId");
                            item.setFax(tmpData);
                        }
                        if (content.has("receiverId2")) {
                            tmpData = content.getString("receiverId2");
                            item.setRemark(tmpData);
                        }
                        if (content.has("fullName")) {
                            tmpData = content.getString("fullName");
                            item.setDisplayName(tmpData);
                        }
                        if (content.has("groupName")) {
                            tmpData = content.getString("groupName");
                            item.setPosition(tmpData);
                        }
                        if (content.has("receiverName")) {
                            tmpData = content.getString("receiverName");
                            item.setNote(tmpData);
                            // fall back to the receiver name when no display name was given
                            if (item.getDisplayName().length() <= 0) {
                                item.setDisplayName(content
                                        .getString("receiverName"));
                            }
                        }
                        if (content.has("email")) {
                            tmpData = content.getString("email");
                            item.setEmail(tmpData);
                        }
                        if (content.has("mobile")) {
                            tmpData = content.getString("mobile");
                            item.setPhone(tmpData);
                        }
                        if (content.has("status")) {
                            tmpData = content.getString("status");
                            item.setStatusText(tmpData);
                        }
                        if (content.has("isProcessed")) {
                            int iData = content.getInt("isProcessed");
                            item.setProcessedState(iData);
                        }

                        items.add(item);
                    }

                    data.setPersonalList(items);
                }

                if (holderJson.has("listTransferedToGroup")) {
                    ArrayList<Recipient> items = new ArrayList<>();
                    detailData = holderJson.getString("listTransferedToGroup");
                    JSONArray jsonArray = new JSONArray(detailData);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        Recipient item = new Recipient();

                        JSONObject content = jsonArray.getJSONObject(i);

                        String tmpData = "";
                        if (content.has("receiverGroupId")) {
                            tmpData = content.getString("receiverGroupId");
                            item.setRole(tmpData);
                        }
                        if (content.has("staffId")) {
                            tmpData = content.getString("staffId");
                            item.setReceiveDate(tmpData);
                        }
                        if (content.has("receiveDate")) {
                            tmpData = content.getString("receiveDate");
                            item.setEmail(tmpData);
                        }
                        if (content.has("documentId")) {
                            tmpData = content.getString("documentId");
                            item.setDepartment(tmpData);
                        }
                        if (content.has("commentContent")) {
                            tmpData = content.getString("commentContent");
                            item.setComment(tmpData);
                        }
                        if (item.getComment().length() == 0) {
                            item.setComment(getResources().getString(
                                    R.string.no_comment));
                        }
                        if (content.has("receiverGroupId2")) {
                            tmpData = content.getString("receiverGroupId2");
                            item.setStatus(tmpData);
                        }
                        // The abbreviation is preferred over receiverGroupName as the group's
                        // name.
                        if (content.has("abbreviation")) {
                            tmpData = content.getString("abbreviation");
                            item.setName(tmpData);
                        } else {
                            if (content.has("receiverGroupName")) {
                                tmpData = content.getString("receiverGroupName");
                                item.setName(tmpData);
                            }
                        }

                        items.add(item);
                    }
                    data.setGroupList(items);
                }

                if (holderJson.has("listTransferedToCvGroup")) {
                    ArrayList<Group> items = new ArrayList<>();
                    detailData = holderJson.getString("listTransferedToCvGroup");
                    JSONArray jsonArray = new JSONArray(detailData);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        Group item = new Group();
                        JSONObject content = jsonArray.getJSONObject(i);

                        String tmpData = "";
                        if (content.has("groupId")) {
                            tmpData = content.getString("groupId");
                            item.setGroupId(tmpData);
                        }
                        if (content.has("name")) {
                            tmpData = content.getString("name");
                            item.setGroupName(tmpData);
                        }
                        if (content.has("receiveDate")) {
                            tmpData = content.getString("receiveDate");
                            item.setReceiveDate(tmpData);
                        }
                        if (content.has("commentContent")) {
                            tmpData = content.getString("commentContent");
                            item.setCommentContent(tmpData);
                        }
                        if (item.getCommentContent().length() == 0) {
                            item.setCommentContent(getResources().getString(
                                    R.string.no_comment));
                        }
                        items.add(item);
                    }
                    data.setCvGroupList(items);
                }

                if (holderJson.has("listMissionAssigned")) {
                    ArrayList<WorkItem> items = new ArrayList<>();
                    detailData = holderJson.getString("listMissionAssigned");
                    JSONArray jsonArray = new JSONArray(detailData);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        WorkItem item = new WorkItem();
                        JSONObject content = jsonArray.getJSONObject(i);

                        String tmpData = "";
                        if (content.has("missionId")) {
                            tmpData = content.getString("missionId");
                            item.setContent(tmpData);
                        }
                        if (content.has("missionName")) {
                            tmpData = content.getString("missionName");
                            item.setCode(tmpData);
                        }
                        if (content.has("content")) {
                            tmpData = content.getString("content");
                            item.setDate(tmpData);
                        }
                        if (content.has("target")) {
                            tmpData = content.getString("target");
                            item.setDescription(tmpData);
                        }
                        if (content.has("dateStart")) {
                            tmpData = content.getString("dateStart");
                            item.setLocation(tmpData);
                        }
                        if (content.has("dateComplete")) {
                            tmpData = content.getString("dateComplete");
                            item.setPriority(tmpData);
                        }
                        if (content.has("orgAssignId")) {
                            tmpData = content.getString("orgAssignId");
                            item.setSender(tmpData);
                        }
                        if (content.has("orgAssignName")) {
                            tmpData = content.getString("orgAssignName");
                            item.setSubject(tmpData);
                        }
                        if (content.has("orgPerformId")) {
                            tmpData = content.getString("orgPerformId");
                            item.setDeadline(tmpData);
                        }
                        if (content.has("orgPerformAbbreviation")) {
                            tmpData = content.getString("orgPerformAbbreviation");
                            item.setNote(tmpData);
                        }
                        // the full organisation name is used only when no abbreviation was set
                        if (content.has("orgPerformName")
                                && item.getNote().length() == 0) {
                            tmpData = content.getString("orgPerformName");
                            item.setNote(tmpData);
                        }
                        if (content.has("status")) {
                            tmpData = content.getString("status");
                            item.setCreator(tmpData);
                        }
                        if (content.has("createdDate")) {
                            tmpData = content.getString("createdDate");
                            item.setDepartment(tmpData);
                        }
                        if (content.has("isCompleted")) {
                            int isCompleted = content.getInt("isCompleted");
                            // isCompleted 0 gives false and any other integer gives true.
                            item.setRead(isCompleted == 0 ? false : true);
                        }
                        items.add(item);
                    }

                    data.setMissionList(items);
                }

                if (holderJson.has("listTaskAssigned")) {
                    ArrayList<WorkPersonalItem> items = new ArrayList<>();
                    detailData = holderJson.getString("listTaskAssigned");
                    JSONArray jsonArray = new JSONArray(detailData);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        WorkPersonalItem item = new WorkPersonalItem();
                        JSONObject content = jsonArray.getJSONObject(i);

                        String tmpData = "";
                        if (content.has("taskId")) {
                            tmpData = content.getString("taskId");
                            item.setTaskId(tmpData);
                        }
                        if (content.has("taskName")) {
                            tmpData = content.getString("taskName");
                            item.setName(tmpData);
                        }
                        if (content.has("startTime")) {
                            tmpData = content.getString("startTime");
                            item.setStartTime(tmpData);
                        }
                        if (content.has("endTime")) {
                            tmpData = content.getString("endTime");
                            item.setEndTime(tmpData);
                        }
                        if (content.has("commanderId")) {
                            tmpData = content.getString("commanderId");
                            item.setContent(tmpData);
                        }
                        if (content.has("commanderName")) {
                            tmpData = content.getString("commanderName");
                            item.setAssigner(tmpData);
                        }
                        if (content.has("enforcementId")) {
                            tmpData = content.getString("enforcementId");
                            item.setExtra(tmpData);
                        }
                        if (content.has("enforcementName")) {
                            tmpData = content.getString("enforcementName");
                            item.setLeader(tmpData);
                        }
                        if (content.has("enforcementEmail")) {
                            tmpData = content.getString("enforcementEmail");
                            item.setSubtitle(tmpData);
                        }
                        if (content.has("completedPercent")) {
                            item.setProgress(content.getInt("completedPercent"));
                        }
                        if (content.has("status")) {
                            int status = content.getInt("status");
                            item.setStatus(status);
                        }

                        if (content.has("isMajor")) {
                            int status = content.getInt("isMajor");
                            item.setChairType(status);
                        }
                        if (content.has("delayTime")) {
                            tmpData = content.getString("delayTime");
                            item.setExtension(tmpData);
                        }
                        if (content.has("commanderMobilePhone")) {
                            tmpData = content.getString("commanderMobilePhone");
                            item.setComment(tmpData);
                        }
                        if (content.has("commanderEmail")) {
                            tmpData = content.getString("commanderEmail");
                            item.setReason(tmpData);
                        }
                        if (content.has("createdDate")) {
                            tmpData = content.getString("createdDate");
                            item.setReference(tmpData);
                        }
                        items.add(item);
                    }

                    data.setTaskList(items);
                }

                // Kept in documentService so onConfigurationChanged can resize the popup.
                documentService = new ProcessedDetailPopup();
                documentService.show(this, data);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // ResetFlagRunnable runs 3000 ms later; it is posted after the catch, so a parse error
            // still reaches it, but a non-200 answer does not.
            new Handler().postDelayed(new ResetFlagRunnable(this), 3000);
        }
    }

    /**
     * Requests missions for this document as source, one page of up to 1000 starting at record 0;
     * the answer (code 112) goes to onLinkResponse.
     */
    final void requestMeetingMissions() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", this);
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(112);

        Map<String, Object> params = new HashMap<>();
        params.put("sourceId", documentId);
        params.put(DocumentConstants.pageSize, 1000);
        params.put(DocumentConstants.startRecord, 0);
        params.put(DocumentConstants.type, 2);

        request.executeRequest(this, params, "Meeting.getMissionByMeetingId",
                this);
    }

    /**
     * Handles code 16, the answer to syncFavouriteList. Entries with functionType "3" join
     * GlobalInfo.userList unless their id is already there; entries with "1" become favourite
     * users, departments or staff groups. Each non-empty kind is saved and its flag set, which
     * makes later syncs read the saved list. A non-200 answer does nothing at all.
     */
    private void handleFavoriteUsers(ServiceResult response) {
        if (response.getCode() == 200) {

            try {
                ArrayList<UsageDetail> favoriteUserList = new ArrayList<>();
                ArrayList<UsageRecord> departFavoritesChecked = new ArrayList<>();
                List<StaffGroup> favoriteGroupUserList = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(response.getData());

                for (int k = 0; k < jsonArray.length(); k++) {

                    boolean newItem = true;
                    JSONObject content = (JSONObject) jsonArray.get(k);
                    if (content.has("functionType")) {
                        if (content.getString("functionType").equals("3")) {

                            FillterItem item = new FillterItem();
                            if (content.has("employeeFullName")) {
                                item.setName(content
                                        .getString("employeeFullName"));
                            }
                            if (content.has("employeeId")) {
                                // The id is stored as a long and compared with == against the
                                // existing users below.
                                item.setId((long) content.getInt("employeeId"));
                            }
                            if (content.has("count")) {
                                // A negative count leaves the item unselected and zero or more
                                // selects it; the count also sets the level through
                                // calculateLevel.
                                if (content.getInt("count") < 0) {
                                    item.setSelected(false);
                                } else {
                                    item.setSelected(true);
                                }
                                item.setLevel(AppUtils2.calculateLevel(content
                                        .getInt("count")));
                            }
                            // The scan does not stop at a match; any match marks the item as
                            // already present.
                            for (int i = 0; i < GlobalInfo.userList.size(); i++) {
                                if (((FillterItem) GlobalInfo.userList.get(i)).getId() == item
                                        .getId()) {
                                    newItem = false;
                                }
                            }
                            if (newItem) {
                                GlobalInfo.userList.add(item);
                            }

                        }

                        if (content.getString("functionType").equals("1")) {
                            if (content.has("orgId")) {

                                // entries with an employee are favourite users, the rest favourite departments
                                if (content.has("employeeId")) {
                                    UsageDetail user = new UsageDetail();
                                    user.setCategory(content
                                            .getString("employeeId"));
                                    if (content.has("employeeCode")) {
                                        user.setReference(content
                                                .getString("employeeCode"));
                                    }
                                    if (content.has("employeeFullName")) {
                                        user.setStartDate(content
                                                .getString("employeeFullName"));
                                    }
                                    if (content.has("employeeMobilePhone")) {
                                        user.setOwner(content
                                                .getString("employeeMobilePhone"));
                                    }
                                    if (content.has("employeeEmail")) {
                                        user.setCode(content
                                                .getString("employeeEmail"));
                                    }
                                    if (content.has("employeePositionName")) {
                                        user.setEndDate(content
                                                .getString("employeePositionName"));
                                    }
                                    // The org id goes into the name field and the employee id into
                                    // category; a user whose employee id matches one already
                                    // collected, ignoring case, is dropped below.
                                    user.setName(content.getString("orgId"));
                                    if (content.has("orgPathName")) {
                                        user.setKind(content
                                                .getString("orgPathName"));
                                    }
                                    if (content.has("count")) {
                                        user.setRetries(content
                                                .getInt("count"));
                                    }

                                    boolean isAdd = true;
                                    for (int i = 0; i < favoriteUserList.size(); i++) {
                                        if (user.getCategory().equalsIgnoreCase(
                                                favoriteUserList.get(i)
                                                        .getCategory())) {
                                            isAdd = false;
                                            break;
                                        }
                                    }

                                    if (isAdd) {
                                        favoriteUserList.add(user);
                                    }

                                } else {
                                    // Departments are added without a duplicate check.
                                    UsageRecord record = new UsageRecord();
                                    record.setRoamingUsage(content
                                            .getString("orgId"));
                                    if (content.has("orgPathName")) {
                                        record.setLabel(content
                                                .getString("orgPathName"));
                                    }
                                    if (content.has("count")) {
                                        record.setLevel(content.getInt("count"));
                                    }
                                    if (content.has("orgLevel")) {
                                        record.setMobileUsage(content.getString("orgLevel"));
                                    }
                                    departFavoritesChecked.add(record);
                                }
                            }

                            // Group entries are read apart from the orgId check, so one entry can
                            // yield both a user or department and a staff group.
                            if (content.has("cvGroupId")) {

                                StaffGroup staffGroup = new StaffGroup();
                                staffGroup.setGroupId(content
                                        .getString("cvGroupId"));
                                if (content.has("cvGroupName")) {
                                    staffGroup.setGroupTitle(content
                                            .getString("cvGroupName"));
                                }
                                if (content.has("cvGroupIsPublic")) {
                                    staffGroup.setGroupDesc(content
                                            .getString("cvGroupIsPublic"));
                                }
                                if (content.has("count")) {
                                    staffGroup.setStatus(content.getInt("count"));
                                }

                                favoriteGroupUserList.add(staffGroup);

                            }

                        }
                    }
                }

                // GlobalInfo.userList is saved even when no type-3 entry was added.
                AppUtils2.saveSendDocs(GlobalInfo.userList, this);


                if (favoriteUserList.size() > 0) {
                    AppUtils2.saveUsersToFavorites(this, favoriteUserList, false);
                    AppUtils2.saveBoolean(this, "Sys_favorite_user_firl", true);
                }

                if (departFavoritesChecked.size() > 0) {
                    AppUtils2.saveDepartFavoritesChecked(this, departFavoritesChecked, false);
                    AppUtils2.saveBoolean(this, "Sys_favorite_depart_firl", true);
                }

                if (favoriteGroupUserList.size() > 0) {
                    AppUtils2.saveFavoriteGroupUsersChanged(this, favoriteGroupUserList, false);
                    AppUtils2.saveBoolean(this, "Sys_favorite_group_firl", true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // reset the stored favourite change markers for the current account
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                AppUtils2.saveString(this, "Favo_Group_User_Change_V2"
                        + GlobalInfo.fileSubDir, "");
                AppUtils2.saveString(
                        this,
                        "Favo_User_Change_V2"
                                + GlobalInfo.fileSubDir, "");
                AppUtils2
                        .saveString(
                                this,
                                "Favo_Depart_Change_V2"
                                        + GlobalInfo.fileSubDir, "");

            } else {
                AppUtils2.saveString(this, "Favo_Group_User_Change_V2"
                        + GlobalInfo.attachmentSubDir, "");
                AppUtils2.saveString(this, "Favo_User_Change_V2"
                        + GlobalInfo.attachmentSubDir, "");
                AppUtils2
                        .saveString(this, "Favo_Depart_Change_V2"
                                + GlobalInfo.attachmentSubDir, "");
            }

            requestReceiverStaff();
            // Screens listening for "broadCastReloadFV" are told to reload their favourites.
            sendBroadcast(new Intent("broadCastReloadFV"));
        }
    }

	/**
	 * Opens the attachment at position in attachedFiles. A file with a comment draft first loads
	 * its text notes, with the file type parsed as an integer; a non-numeric type throws
	 * NumberFormatException, which the catch turns into the read-error toast instead of opening
	 * the file.
	 */
	@Override
	public void onCountChanged(int position) {
		FileItem fileItem = (FileItem) attachedFiles.get(position);
		try {
			if (AppUtils2.isNetworkAvailable((Context) this)) {
				if (fileItem.getCommentDraftId() != null
						&& fileItem.getCommentDraftId().length() > 0) {
					AppUtils2.loadTextNotes(this, fileItem.getCommentDraftId(), "",
							Integer.parseInt(fileItem.getFileType()), false);
				}
				openFile(fileItem);
			} else {
				// The previous toast is cancelled, so repeated taps show one message at a time.
				if (noInternetToast != null)
					noInternetToast.cancel();
				noInternetToast = Toast
						.makeText(
								this,getString(R.string.no_internet),
								Toast.LENGTH_SHORT);
				noInternetToast.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			if (errorToast != null)
				errorToast.cancel();
			errorToast = Toast
					.makeText(
							activity,
							activity.getResources()
									.getString(
											R.string.document_alert_error_readfile),
							Toast.LENGTH_SHORT);
			errorToast.show();
		}
	}

	/**
	 * Collects the receivers whose status is not "0", skipping duplicates
	 * with the same pair of sender ids.
	 */
	final List collectDistinctReceivers() {
		// Resets the status-"0" counter, the same field parseReceivers adds to.
		pageIndex = 0;
		List result = new ArrayList();
		for (int i = 0; i < receiverItems.size(); i++) {
			RecipientItem sender = (RecipientItem) receiverItems.get(i);
			if (!"0".equals(sender.getStatus())) {
				boolean isNew = true;
				for (int j = 0; j < result.size(); j++) {

					// Two receivers are the same when both sender ids match: A and B with equal
					// ids and status "1", plus C with status "0", yield only A.
					if (((RecipientItem) result.get(j)).getSenderIdVof2().equals(sender.getSenderIdVof2())
							&& ((RecipientItem) result.get(j)).getSenderIdVof1().equals(
									sender.getSenderIdVof1())) {
						isNew = false;
						break;
					}

				}
				// Every receiver whose status is not "0" has its selection cleared, duplicates
				// included.
				sender.setSelected(false);
				if (isNew) {
					result.add(sender);
				}
			}
		}
		return result;
	}

	/**
	 * Asks whether the current user only receives this document; code 115 brings the answer to
	 * updateReceiverIcon. It sends without a network check and uses send rather than
	 * executeRequest.
	 */
	private void requestOnlyReceiveCheck() {
		ServerRequest onlyReceiveCheckReq = new ServerRequest();
		onlyReceiveCheckReq.setRequestCode(REQUEST_CODE);

		Map<String, Object> map = new HashMap();
		map.put("documentInStaffId", docTypeId);

		onlyReceiveCheckReq.send(this, map,
				"DocumentAction.checkIsOnlyReceiveDoc", this);
	}

	/**
	 * Sends the selected users together with the favourite users, departments and personal groups
	 * in one request with code 16. For each of the three, the flag saved by handleFavoriteUsers
	 * decides between the saved list and the other getter. handleFavoriteUsers saves the lists it
	 * gets back and sets those flags.
	 */
	private void syncFavouriteList() {

		ArrayList personalGroups = null, favouriteUsers = null, favouriteDepartments = null;
		List selectedUsers = AppUtils2
				.getSelectedUsers(this);

		if (AppUtils2
				.getBooleanSetting(this,
						"Sys_favorite_user_firl",
                        false))
			favouriteUsers = AppUtils2.getSavedFavouriteUsers(this);
		else
			favouriteUsers = AppUtils2.getFavouriteUsers(this);

		if (AppUtils2
				.getBooleanSetting(this,
						"Sys_favorite_depart_firl",
                        false))
			favouriteDepartments = AppUtils2.getSavedFavouriteDepartments(this);
		else
			favouriteDepartments = AppUtils2.getFavouriteDepartments(this);

		if (AppUtils2
				.getBooleanSetting(this,
						"Sys_favorite_group_firl",
                        false))
			personalGroups = AppUtils2.getSavedPersonalGroups(this);
		else
			personalGroups = AppUtils2.getPersonalGroups(this);

		DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();

		ServerRequest syncFavouriteRequest = new ServerRequest();
		syncFavouriteRequest.setRequestCode(16);

		Map params = builder.buildFavouriteParams(selectedUsers, favouriteUsers,
				favouriteDepartments, personalGroups);
		syncFavouriteRequest.send(this, params,
				"Authenticate.SyncFavouriteList", this);
	}

	/**
	 * Creates a text info view.
	 *
	 * @param content
	 *            Text content
	 * @param textColor
	 *            Text color
	 * @param bgColor
	 *            Background color
	 * @return TextView instance
	 */
	public View createInfoTextView(String content, int textColor, int bgColor) {
		// Padding is 8 dp on each side, scaled by the display density and truncated: 24 px at
		// density 3.0, 12 px at 1.5.
		float density = getResources().getDisplayMetrics().density;
		int padding = (int) (8 * density);

		TextView textView = new TextView(this);
		textView.setPadding(padding, padding, padding, padding);
		textView.setText(content);
		textView.setTextColor(textColor);
		textView.setBackgroundColor(bgColor);
		return textView;
	}

	/**
	 * Builds one StaffInfo per element, treating the literal string "null" like a missing key:
	 * missing ids become 0 and missing text becomes "". A non-numeric employee or organisation id
	 * throws JSONException out of the method, so the caller gets no list.
	 */
	public ArrayList parseStaffList(Context context, JSONArray json)
			throws JSONException {
		ArrayList staffList = new ArrayList();

		for (int i = 0; i < json.length(); i++) {
			JSONObject staffJson = json.getJSONObject(i);
			StaffInfo staffInfo = new StaffInfo();

			if (!staffJson.has("employeeId"))
				staffInfo.setEmployeeId(0);
			else
				staffInfo.setEmployeeId(staffJson.getInt("employeeId"));
			staffInfo
					.setDisplayName(staffJson.has("displayName")
							&& !staffJson.getString("displayName").equals(
									"null") ? staffJson
							.getString("displayName") : "");
			staffInfo.setEmail(staffJson.has("email")
					&& !staffJson.getString("email").equals("null") ? staffJson
					.getString("email") : "");
			staffInfo.setPosition(staffJson.has("position")
					&& !staffJson.getString("position").equals("null") ? staffJson
					.getString("position") : "");
			staffInfo.setMobilePhone(staffJson.has("mobilePhone")
					&& !staffJson.getString("mobilePhone").equals("null") ? staffJson
					.getString("mobilePhone") : "");
			staffInfo.setOrgName(staffJson.has("orgName")
					&& !staffJson.getString("orgName").equals("null") ? staffJson
					.getString("orgName") : "");

			if (!staffJson.has("sysOrganizationId")
					|| staffJson.getString("sysOrganizationId").equals("null"))
				staffInfo.setSysOrganizationId(0);
			else
				staffInfo.setSysOrganizationId(staffJson.getInt("sysOrganizationId"));

			staffInfo.setLoginName(staffJson.has("loginname")
					&& !staffJson.getString("loginname").equals("null") ? staffJson
					.getString("loginname") : "");
			staffInfo
					.setSex(staffJson.has("sex")
							&& !staffJson.getString("sex").equals("null") ? staffJson
							.getString("sex").equals("1") ? context
							.getString(R.string.male) : context
							.getString(R.string.female)
							: "");
			staffInfo.setBirthDay(staffJson.has("birthDay")
					&& !staffJson.getString("birthDay").equals("null") ? staffJson
					.getString("birthDay") : "");
			staffInfo.setPathName(staffJson.has("pathName")
					&& !staffJson.getString("pathName").equals("null") ? staffJson
					.getString("pathName") : "");
			staffInfo
					.setEmployeeCode(staffJson.has("employeeCode")
							&& !staffJson.getString("employeeCode").equals(
									"null") ? staffJson
							.getString("employeeCode") : "");

			staffList.add(staffInfo);
		}
		return staffList;
	}

	/**
	 * Reads KEY_RECEIVE_LIST into RecipientItems; any exception stops the loop, and the items read
	 * so far are returned.
	 */
	@SuppressWarnings("unchecked")
	protected List parseRecipientItems(JSONObject jsonObject) {

		List items = new ArrayList();

		try {
			if (jsonObject.has(DocumentConstants.KEY_RECEIVE_LIST)) {
				JSONArray receiveListArray = new JSONArray();
				receiveListArray = jsonObject
						.getJSONArray(DocumentConstants.KEY_RECEIVE_LIST);
				for (int i = 0; i < receiveListArray.length(); i++) {
					RecipientItem user = new RecipientItem();
					JSONObject personalInfoJson = receiveListArray
							.getJSONObject(i);

					user.setReceiverId((personalInfoJson
							.has(DocumentConstants.KEY_RECEIVER_ID)) ? personalInfoJson
							.getString(DocumentConstants.KEY_RECEIVER_ID) : "");
					user.setStatus((personalInfoJson
							.has(DocumentConstants.KEY_STATUS)) ? personalInfoJson
							.getString(DocumentConstants.KEY_STATUS) : "");
					user.setName(
							(personalInfoJson
									.has(DocumentConstants.KEY_FULL_NAME)) ? personalInfoJson
									.getString(DocumentConstants.KEY_FULL_NAME) : "");
					// fall back to the second name key when the first one is empty
					if (user.getName().equals("")) {
						user.setName(
								(personalInfoJson
										.has(DocumentConstants.KEY_GROUP_NAME)) ? personalInfoJson
										.getString(DocumentConstants.KEY_GROUP_NAME)
										: "");
					}
					user.setPosition((personalInfoJson
							.has(DocumentConstants.KEY_POSITION)) ? personalInfoJson
							.getString(DocumentConstants.KEY_POSITION) : "");
					user.setOrganization((personalInfoJson
							.has(DocumentConstants.KEY_ORGANIZATION)) ? personalInfoJson
							.getString(DocumentConstants.KEY_ORGANIZATION) : "");
					user.setProcessDate((personalInfoJson
							.has(DocumentConstants.KEY_PROCESS_DATE)) ? personalInfoJson
							.getString(DocumentConstants.KEY_PROCESS_DATE) : "");
					user.setReceiveDate((personalInfoJson
							.has(DocumentConstants.KEY_RECEIVE_DATE)) ? personalInfoJson
							.getString(DocumentConstants.KEY_RECEIVE_DATE) : "");
					user.setReadDate((personalInfoJson
							.has(DocumentConstants.KEY_READ_DATE)) ? personalInfoJson
							.getString(DocumentConstants.KEY_READ_DATE) : "");
					user.setSenderIdVof1(
							(personalInfoJson
									.has(DocumentConstants.KEY_SENDER_ID_VOF1)) ? personalInfoJson
									.getString(DocumentConstants.KEY_SENDER_ID_VOF1)
									: "");
					user.setSenderIdVof2((personalInfoJson
							.has(DocumentConstants.KEY_SENDER_ID_VOF2)) ? personalInfoJson
							.getString(DocumentConstants.KEY_SENDER_ID_VOF2) : "");
					user.setComment((personalInfoJson
							.has(DocumentConstants.KEY_COMMENT)) ? personalInfoJson
							.getString(DocumentConstants.KEY_COMMENT) : "");
					user.setDeadline((personalInfoJson
							.has(DocumentConstants.KEY_DEADLINE)) ? personalInfoJson
							.getString(DocumentConstants.KEY_DEADLINE) : "");
					user.setReceiveType(
							(personalInfoJson
									.has(DocumentConstants.KEY_RECEIVE_TYPE)) ? personalInfoJson
									.getString(DocumentConstants.KEY_RECEIVE_TYPE) : "");

					items.add(user);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}

	/**
	 * Dismisses progress dialog.
	 */
	public void dismissProgress() {

		// If dismiss throws, the field keeps its reference, and a later showProgress checks that
		// dialog again.
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Routes each service answer by the request code it was sent with; unknown codes are ignored.
	 * The file-comment reset (code 11112) does not arrive here, since resetFileComment passes its
	 * own ResetFileResponseListener.
	 */
	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		switch (requestCode) {
		case 1:
			showProcessResponse(result);
			break;
		case 16:
			handleFavoriteUsers(result);
			break;
		case 110:
			onDetailResponse(result);
			// extra request logging for users listed in the VIP resource string
			if (getResources().getString(R.string.user_vip)
					.contains("," + GlobalInfo.userId + ",")) {
				AppUtils2.logVipRequest(this, "DocumentAction.getDocumentDetail",
						currentDocumentId, AppUtils2.getCurrentTime(), documentId,
						"" + result.getCode());
			}
			break;
		case 111:
			onCommentResponse(result);
			break;
		case 112:
			onLinkResponse(result);
			break;
		case 113:
			handleRecallResult(result);
			break;
		case 115:
			updateReceiverIcon(result);
			break;
		case 120:
			dismissProgress();
			parseTransferDetails(result);
			break;
		case 11111:
			cacheAssignResponse(result);
			break;
		case 15811189:
			// The counter is reset before parseReceivers counts again, and isLoadingDone lets a
			// later detail answer close the progress dialog.
			pageIndex = 0;
			isLoadingDone = true;
			handleReceiverResponse(result);
			break;
		case 15811190:
			handleReceiverGroupResponse(result);
			break;
		case 15811194:
			handleSaveResponse(result);
			break;
		case 15811199:
			handleGroupListResponse(result);
			break;
		case 20451800:
			showFileResponse(result);
			break;
		case 20451803:
			showInfoResponse(result);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs a full reload when toShow is true: every cached list is emptied, the model replaced and
	 * all requests sent again; refreshAfterFinish calls it with toShow true and back false. When
	 * back is true the message is shown in an alert first.
	 */
	@Override
	public void onStart2(int reqId, final String message, boolean toShow,
			boolean back) {

		if (!toShow) {
			return;
		}

		if (back) {
			showErrorMessage(message);
		}

		// relatedList is not emptied here, because bindDocumentDetail clears it when the new
		// detail is bound.
		attachedFiles.clear();
		attachFolowItems.clear();
		chiDaoList.clear();
		groupList.clear();
		receiverGroupList.clear();
		receiverItems.clear();
		attachmentList2.clear();
		attachmentList.clear();
		receiverList.clear();
		attachmentNames.clear();
		attachmentStorages.clear();
		attachmentPaths.clear();
		commentFileNames.clear();
		attachmentPages.clear();
		commentFileIds.clear();
		attachmentIds.clear();
		chiDaoAdapter.notifyDataSetChanged();
		groupAdapter.notifyDataSetChanged();
		attachmentAdapter.notifyDataSetChanged();
		sentToAdapter.notifyDataSetChanged();
		signReviewAdapter.notifyDataSetChanged();
		docFrom = "1";
		docTo = "1";
		// The save button and its parent are hidden for the reload.
		downloadButton.setVisibility(View.GONE);
		((View) downloadButton.getParent()).setVisibility(View.GONE);
		// The old model is dropped so parseDetailData writes into a fresh one.
		detailModel = new DocumentDetailInfo();
		DocumentActionListener listener = DocumentDetailActivity.actionLogger;
		if (listener != null) {
			listener.onProgress(20451801, documentId);
		}

		// These requests are sent one after another without waiting, so their responses can arrive
		// in any order; each is routed by its request code in onItemChanged.
		loadDocumentDetail(documentId, docNumber, docType);
		requestReceivedPersonalGroups();
		requestOnlyReceiveCheck();

		loadReceivers(documentId, GlobalInfo.fileSubDir,
				GlobalInfo.attachmentSubDir,
                15811189);

		loadReceivers(documentId, docNumber, docType,
                15811199);

		// Marks that this reload has run, which onCreate's rebind branch checks.
		hasLoadedSecond = true;

		// The favourite sync goes last; its answer (code 16) in turn requests the receiving staff
		// again.
		syncFavouriteList();
	}

	@Override
	public void onStartWithFlag(int reqId, String message, boolean toShow,
			boolean back, int flag) {
	}

	/**
	 * Shows a list of receivers in a dialog covering 90 percent of the screen each way: 1080 ×
	 * 1920 px gives 972 × 1728 px. The recover button and its divider are hidden, so the popup
	 * only lists and closes.
	 */
	public void showUserListPopup(Activity context, List arrayUser, String title) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int width = 90 * displayMetrics.widthPixels / 100;
		int height = 90 * displayMetrics.heightPixels / 100;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				R.layout.document_popup_listuserfolowrec, null);
		Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
		dialog.getWindow().setLayout(width, height);
		dialog.getWindow().setGravity(Gravity.CENTER);
		ListView lv_listuser = (ListView) view
				.findViewById(R.id.lv_listuser);
		Button btn_close = (Button) view
				.findViewById(R.id.popupdocumentuserfolow_btn_close);
		Button btRecover = (Button) view.findViewById(R.id.btRecover);
		btRecover.setVisibility(View.GONE);
		View viewLineAction = view.findViewById(R.id.viewLineAction);
		viewLineAction.setVisibility(View.GONE);
		btn_close.setOnClickListener(new DismissDialogClickListener(this, dialog));
		RecipientAdapter adapters = new RecipientAdapter(arrayUser,
				context);

		lv_listuser
				.setOnItemClickListener(new ListItemClickListener(this, arrayUser));

		lv_listuser.setAdapter(adapters);
		ImageView icBack = view.findViewById(R.id.ic_back);
		icBack.setOnClickListener(new UserListBackClickListener(this, dialog));
		TextView title_popup = view.findViewById(R.id.title_popup);
		title_popup.setText(title);

	}

	@Override
	public void onTipDismissed(View tipView, int anchorViewId, boolean byUser) {
	}

	/**
	 * Handles code 15811199 by replacing receiverGroupList with the receivers parsed from the
	 * answer. An error with a message is shown with code -100, one without a message as 404.
	 * parseReceivers adds to pageIndex, which this path does not reset first.
	 */
	void handleGroupListResponse(ServiceResult result) {
		if (result.getCode() != 200) {
			dismissProgress();
			if (result.getMessage() != null
					&& result.getMessage().length() > 0) {
				DialogUtils.showMessage(
						-100, result.getMessage(),
						this);
			} else {
				DialogUtils.showMessage(404, "",
						this);
			}
		} else {
			dismissProgress();
			if (receiverGroupList == null) {
				receiverGroupList = new ArrayList();
			}
			if (receiverGroupList.size() > 0) {
				receiverGroupList.clear();
			}
			// If the detail is bound after this, bindDocumentDetail appends its receivers to these
			// rows, since it only adds to this list.
			receiverGroupList.addAll(parseReceivers(result
					.getData()));
			followUserCountText.setText(activity.getResources().getString(
					R.string.count_type_string, (receiverGroupList.size())));
			recipientsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds download parameters for one attachment and passes them to FileDownloader2 with
	 * "Files.DownloadContentFile". A file with a comment draft is fetched from the draft's path
	 * with its id as "fileCommentDraffId"; otherwise the attachment's own path is used. Storage is
	 * sent only when non-empty.
	 */
	protected void openFile(FileItem item) {

		if (!AppUtils2.isNetworkAvailable((Context) this)) {
			DialogUtils.showMessage(-1, "", activity);
			return;
		}

		Map map = new HashMap();
		map.put(RequestKeys.FILE_MODE, "0");
		map.put(RequestKeys.FILE_NAME, item.getFileName());
		map.put(RequestKeys.FILE_ID, item.getFileId());

		// storage
		if (item.getStorage() != null && item.getStorage().length() > 0)
			map.put("storage", item.getStorage());

		if (item.getCommentDraftId() != null
				&& item.getCommentDraftId().length() > 0) {
			map.put(RequestKeys.FILE_PATH, item.getCommentFilePath());
			map.put("fileCommentDraffId",
					item.getCommentDraftId());
			new FileDownloader2(this, map,
					item.getFileName(), false, item.getFileName(), 0,
					actionLogger,
					item.getFileId(), item.getCommentFilePath(),
					getResources().getString(
							R.string.log_type_congvan),
					0).openOrDownload("Files.DownloadContentFile");
		} else {
			map.put(RequestKeys.FILE_PATH, item.getFilePath());
			new FileDownloader2(this, map,
					item.getFileName(), false, item.getFileName(), 0,
					actionLogger,
					item.getFileId(), item.getFilePath(),
					getResources().getString(
							R.string.log_type_congvan),
					0).openOrDownload("Files.DownloadContentFile");
		}
	}

	/**
	 * Requests what one receiver did with the document, identified by its two sender ids, with
	 * code 120; onItemChanged closes the progress dialog and passes the answer to
	 * parseTransferDetails.
	 */
	public void loadProcessedDetail(RecipientItem item) {

		if (isLoading) {
			return;
		}

		showProgress(getResources().getString(R.string.LOADING));
		isLoading = true;

		ServerRequest getProcessedDetail = new ServerRequest();
		getProcessedDetail
				.setRequestCode(120);

		Map params = new HashMap();
		params.put("documentId", documentId);
		params.put("senderIdVof1", item.getSenderIdVof1());
		params.put("senderIdVof2", item.getSenderIdVof2());

		getProcessedDetail.send(this, params,
				"DocumentAction.getProcessedDetailByUser", this);
	}

	/**
	 * Shows progress dialog with given message.
	 *
	 * @param msg
	 *            Progress dialog message
	 */
	public void showProgress(String msg) {
		// Any dialog still showing is closed first, so only one progress dialog exists at a time.
		// Back can cancel it, touching outside cannot, and cancelling runs DialogCancelListener.
		try {
			if (progressDialog != null && progressDialog.isShowing())
				dismissProgress();
			progressDialog = ProgressDialog.show(this, "", msg, true, true);

			if (progressDialog != null) {
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new DialogCancelListener(
						this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the personal-group member dialog: 90 percent wide and 50 percent high in portrait, 90
	 * by 90 in landscape; 1080 × 1920 px in portrait gives 972 × 960. It assigns loadingBar and
	 * emptyText, which showFileResponse updates, and binds fileAdapter to its list.
	 */
	public void showGroupDialog(String title, String numberUserInGroup) {
		DisplayMetrics displayMetrics = activity.getResources()
				.getDisplayMetrics();
		int width = 0;
		int height = 0;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int oriWidth = display.getWidth();
		int oriHeight = display.getHeight();

		// Orientation is judged by comparing the display's width and height.
		if (oriWidth < oriHeight) {
			width = 90 * displayMetrics.widthPixels / 100;
			height = 50 * displayMetrics.heightPixels / 100;
		} else {
			width = 90 * displayMetrics.widthPixels / 100;
			height = 90 * displayMetrics.heightPixels / 100;
		}

		if (loadingDialog != null) {
			loadingDialog = null;
		}
		loadingDialog = new Dialog(activity, R.style.MyDialogTheme);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.layout_dialog_user_send_group,
				null);
		TextView tv_title_dialog_list_user = (TextView) view
				.findViewById(R.id.tv_title_dialog_list_user);
		// The title is upper-cased with the default locale.
		String titleUpper = title.toUpperCase();
		tv_title_dialog_list_user.setText(titleUpper);
		loadingBar = (ProgressBar) view
				.findViewById(R.id.pr_loaddingUserInGroup);
		loadingBar.setVisibility(View.VISIBLE);
		emptyText = (TextView) view.findViewById(R.id.no_user_in_group);
		emptyText.setVisibility(View.GONE);
		loadingDialog.setContentView(view);
		loadingDialog.setCancelable(true);
		ListView listView = (ListView) view
				.findViewById(R.id.lv_userSend_in_Group);
		listView.setAdapter(fileAdapter);
		loadingDialog.show();
		loadingDialog.getWindow().setLayout(width, height);
		loadingDialog.getWindow().setGravity(Gravity.CENTER);
		loadingDialog.setOnCancelListener(new DialogCancelResetListener(this));
		loadingDialog.setOnDismissListener(new DialogDismissResetListener(this));
		dialogOpen = true;
	}

	/**
	 * Called by receiverAdapter with the picked receivers; the mode is kept for handleRecallResult
	 * and the selection is sent for recall.
	 */
	@Override
	public void onSelectionChanged(List selectedItems, int mode) {
		sendMode = mode;
		updateReceiverStatus(selectedItems, documentId);
	}

   /**
    * Replaces fileComments with the groups parsed from the array, writes the count and sizes the
    * list to its full height. A parse error leaves the list emptied and the count at 0.
    */
   void updateFileComments(JSONArray responseArray) {
      Group transfer = new Group();

      fileComments.clear();
      try {
         fileComments.addAll(transfer.parseArray(responseArray));
      } catch (JSONException e) {
         e.printStackTrace();
      }

      countText.setText(activity.getResources().getString(R.string.count_type_string, fileComments.size()));

      fileCommentAdapter.notifyDataSetChanged();

      ViewGroup.LayoutParams params2 = groupUserListView.getLayoutParams();
      params2.height = measureListHeight(groupUserListView);
      groupUserListView.setLayoutParams(params2);


   }

   /**
    * Parses a JSON array string into RecipientItems for both the receiver list and the group list
    * answers. Each receiver whose status text is "0" adds one to pageIndex, which is not reset
    * here. An exception stops the loop, and the receivers read so far are returned.
    */
   protected List parseReceivers(String s) {
      List receivers = new ArrayList();
      try {
         JSONArray array = new JSONArray(s);
         for (int n = 0; n < array.length(); n++) {
            RecipientItem item = new RecipientItem();
            JSONObject object = array.getJSONObject(n);
            item.setStatus(object.has(DocumentKeys.KEY_STATUS) ? object.getString(DocumentKeys.KEY_STATUS) : "");
            item.setTitle(object.has(DocumentKeys.KEY_TITLE) ? object.getString(DocumentKeys.KEY_TITLE) : "");
            // An empty title falls back to the receiver title key.
            if (item.getTitle().equals("")) {
               item.setTitle(object.has(DocumentKeys.KEY_RECEIVER_TITLE) ? object.getString(DocumentKeys.KEY_RECEIVER_TITLE) : "");
            }
            // receiverName fills both the note and the display name.
            item.setNote(object.has("receiverName") ? object.getString("receiverName") : "");

            item.setEmail(object.has("receiverEmail") ? object.getString("receiverEmail") : "");
            item.setPosition(object.has("receiverGroupName") ? object.getString("receiverGroupName") : "");
            item.setPhone(object.has("receiverMobile") ? object.getString("receiverMobile") : "");
            item.setDisplayName(object.has("receiverName") ? object.getString("receiverName") : "");
            item.setRemark(object.has("receiverId2") ? object.getString("receiverId2") : "");
            item.setStatusText(object.has("status")?object.getString("status"):"");
            item.setComment(object.has(DocumentKeys.KEY_COMMENT)?object.getString(DocumentKeys.KEY_COMMENT):"");
            // A missing isProcessed or a missing isInDepartment key blanks the comment read just
            // above.
            if(object.has("isProcessed")) {
               item.setProcessedState(object.getInt("isProcessed"));
            }else{
               item.setComment("");
            }
            if(object.has("isInDepartment")) {
               item.setReplyState(object.getInt("isInDepartment"));
            }else{
               item.setComment("");
            }
            // counts the receivers whose status is "0"
            if(item.getStatusText().equals("0")) {
               pageIndex++;
            }

            // Each receiver's comment files are tagged with documentId, where parseDetailData uses
            // currentDocumentId.
            if(object.has("listFileAttachComment")) {
               List<FileItem>mList = new ArrayList();
               JSONArray mAttachmentArray = new JSONArray(object.getString("listFileAttachComment"));
               for(int i=0;i<mAttachmentArray.length();i++) {
                  JSONObject obj = mAttachmentArray.getJSONObject(i);
                  FileItem mTmp = new FileItem();
                  mTmp.setDocumentId(documentId);
                  mTmp.setFileName(obj.has("fileNameComment")?obj.getString("fileNameComment"):"");
                  mTmp.setFileId(obj.has(DocumentKeys.KEY_FILE_ID) ? obj.getString(DocumentKeys.KEY_FILE_ID) : "");
                  mTmp.setDescription(obj.has("filesAttachmentCommentId")?obj.getString("filesAttachmentCommentId"):"");
                  mTmp.setCreatedDate(obj.has("pathFileComment")?obj.getString("pathFileComment"):"");
                  mTmp.setModifiedDate(obj.has("documentCommentId")?obj.getString("documentCommentId"):"");
                  mTmp.setStorage(obj.has("storage")?obj.getString("storage"):"");
                  mTmp.setFileExtension(obj.has("filePage")?obj.getString("filePage"):"");
                  mTmp.setFileSize(obj.has("fileSize")?obj.getString("fileSize"):"");
                  mList.add(mTmp);
               }
               item.setAttachments(mList);
            }

            receivers.add(item);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return receivers;
   }

   /**
    * Reads KEY_RECEIVER_GROUP_LIST into Recipients with name, title (in email), role, department
    * and comment; a missing key gives an empty list, and an exception returns the groups read so
    * far.
    */
   protected List parseReceiverGroups(JSONObject object) {
      List receiverGroups = new ArrayList();
      try {
         if (object.has(DocumentKeys.KEY_RECEIVER_GROUP_LIST)) {
            JSONArray array = new JSONArray();
            array = object.getJSONArray(DocumentKeys.KEY_RECEIVER_GROUP_LIST);
            for (int n = 0; n < array.length(); n++) {
               Recipient commonReceiver = new Recipient();
               JSONObject item = array.getJSONObject(n);
               commonReceiver.setName(item.has(DocumentKeys.KEY_GROUP_NAME) ? item.getString(DocumentKeys.KEY_GROUP_NAME) : "");
               commonReceiver.setEmail(item.has(DocumentKeys.KEY_RECEIVER_TITLE) ? item.getString(DocumentKeys.KEY_RECEIVER_TITLE) : "");
               commonReceiver.setRole(item.has(DocumentKeys.KEY_ROLE) ? item.getString(DocumentKeys.KEY_ROLE) : "");
               commonReceiver.setDepartment(item.has(DocumentKeys.KEY_DEPARTMENT) ? item.getString(DocumentKeys.KEY_DEPARTMENT) : "");
               commonReceiver.setComment(item.has(DocumentKeys.KEY_COMMENT) ? item.getString(DocumentKeys.KEY_COMMENT) : "");
               receiverGroups.add(commonReceiver);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return receiverGroups;
   }


   /**
    * Asks for confirmation in the shared popup_logout layout. The dialog is not cancelable, so
    * BackKeyDismissListener handles the back key; cancel goes to SeeAllCancelClickListener and
    * confirm to DownloadCombinedPdfClickListener.
    */
   public void showSeeAllDialog() {
      LayoutInflater inflater = LayoutInflater.from(this);
      View popup = inflater.inflate(R.layout.popup_logout, null);
      final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(popup);
      dialog.setCancelable(false);
      dialog.show();

      TextView mMessageTextView = (TextView) popup.findViewById(R.id.tv_message);

      LinearLayout mLogoutLayout = (LinearLayout) popup.findViewById(R.id.ll_logout);
      TextView mCancelTextView = (TextView) popup.findViewById(R.id.tv_close);
      TextView mLogoutButton = (TextView) popup.findViewById(R.id.tv_confirm);

      mMessageTextView.setText(getString(R.string.TEXT_CF_SEEALL));

      mLogoutLayout.setVisibility(View.VISIBLE);
      mCancelTextView.setOnClickListener(new SeeAllCancelClickListener(this, dialog));

      mLogoutButton.setOnClickListener(new DownloadCombinedPdfClickListener(this, dialog));

      dialog.setOnKeyListener(new BackKeyDismissListener(this));

   }

   /**
    * Same confirmation layout, asking whether to reset the comment draft of the attachment at
    * position; confirm hands that position to ConfirmPositionClickListener.
    */
   public void showResetFileDialog(int position) {
      LayoutInflater inflater = LayoutInflater.from(this);
      View popup = inflater.inflate(R.layout.popup_logout, null);
      final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(popup);
      dialog.setCancelable(false);
      dialog.show();

      TextView mMessageTextView = (TextView) popup.findViewById(R.id.tv_message);

      LinearLayout mLogoutLayout = (LinearLayout) popup.findViewById(R.id.ll_logout);
      TextView mCancelTextView = (TextView) popup.findViewById(R.id.tv_close);
      TextView mLogoutButton = (TextView) popup.findViewById(R.id.tv_confirm);

      mMessageTextView.setText(getResources().getString(R.string.reset_file_confirm));

      mLogoutLayout.setVisibility(View.VISIBLE);
      mCancelTextView.setOnClickListener(new ResetFileCancelClickListener(this, dialog));

      mLogoutButton.setOnClickListener(new ConfirmPositionClickListener(this, dialog, position));
      dialog.setOnKeyListener(new BackKeyDismissListener3(this));

   }

   /**
    * Handles code 15811190 from loadGroups by showing the parsed receiver groups in the user list
    * popup; errors show with code -100 when there is a message and 404 otherwise.
    */
   void handleReceiverGroupResponse(ServiceResult serviceResult) {
      if (serviceResult.getCode() != 200) {
         dismissProgress();
         if (serviceResult.getMessage() != null && serviceResult.getMessage().length() > 0) {
            DialogUtils.showError(-100, serviceResult.getMessage(), this);
         } else {
            DialogUtils.showError(404, "", this);
         }
      } else {
         dismissProgress();
         showUserListPopup(this,parseGroupReceivers(serviceResult.getData()),getResources().getString(R.string.document_item_list_groupreceived));
      }
   }
   /**
    * Receiver list used when the detail has no empRecipientDoc: reads listReceiverSameUser with
    * one try per field, so a bad field loses only itself. An empty array sets the receiver count
    * to "0", otherwise the first entry's total sets it; a missing key returns an empty list.
    */
   ArrayList parseSameUserReceivers(JSONObject responseJson) {
      ArrayList receivers = new ArrayList();
      if(responseJson.has("listReceiverSameUser")){
         JSONArray array = new JSONArray();
         try {
            array = responseJson.getJSONArray("listReceiverSameUser");
         } catch (JSONException e) {
            e.printStackTrace();
         }
         if(array == null)
            array = new JSONArray();
         if(array.length() == 0){
            detailModel.setDeadline("0");
         }
         for(int i = 0; i < array.length(); i++){
            RecipientItem item = new RecipientItem();
            JSONObject mTmp = null;
            try {
               mTmp = array.getJSONObject(i);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setUserId(mTmp.has(DocumentKeys.KEY_USER_ID)?mTmp.getString(DocumentKeys.KEY_USER_ID):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setPosition(mTmp.has("receiverGroupName")?mTmp.getString("receiverGroupName"):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setTitle(mTmp.has(DocumentKeys.KEY_RECEIVER_TITLE)?mTmp.getString(DocumentKeys.KEY_RECEIVER_TITLE):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setUnit(mTmp.has(DocumentKeys.KEY_UNIT)?mTmp.getString(DocumentKeys.KEY_UNIT):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setCode(mTmp.has(DocumentKeys.KEY_CODE)?mTmp.getString(DocumentKeys.KEY_CODE):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setDepartment(mTmp.has(DocumentKeys.KEY_RECEIVER_DEPARTMENT)?mTmp.getString(DocumentKeys.KEY_RECEIVER_DEPARTMENT):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setEmail(mTmp.has("receiverEmail")?mTmp.getString("receiverEmail"):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setStatus(mTmp.has(DocumentKeys.KEY_STATUS)?mTmp.getString(DocumentKeys.KEY_STATUS):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setFax(mTmp.has(DocumentKeys.KEY_ROLE)?mTmp.getString(DocumentKeys.KEY_ROLE):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setNote(mTmp.has(DocumentKeys.KEY_NOTE)?mTmp.getString(DocumentKeys.KEY_NOTE):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setComment(mTmp.has(DocumentKeys.KEY_COMMENT)?mTmp.getString(DocumentKeys.KEY_COMMENT):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setDisplayName(mTmp.has("receiverName")?mTmp.getString("receiverName"):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setPhone(mTmp.has("receiverMobile")?mTmp.getString("receiverMobile"):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            if(i == 0){
               try {
                  detailModel.setDeadline(mTmp.getString("total"));
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
            receivers.add(item);
         }
      }
      return receivers;
   }
   /**
    * Parses the receiver groups for the popup of handleReceiverGroupResponse.
    */
   protected List parseGroupReceivers(String s) {
      List list = new ArrayList();
      try {
         JSONArray array = new JSONArray(s);
         for (int n = 0; n < array.length(); n++) {
            Recipient commonReceiver = new Recipient();
            JSONObject object = array.getJSONObject(n);
            commonReceiver.setName(object.has("receiverGroupName") ? object.getString("receiverGroupName") : "");
            commonReceiver.setEmail(object.has(DocumentKeys.KEY_RECEIVER_TITLE) ? object.getString(DocumentKeys.KEY_RECEIVER_TITLE) : "");
            commonReceiver.setRole(object.has(DocumentKeys.KEY_ROLE) ? object.getString(DocumentKeys.KEY_ROLE) : "");
            commonReceiver.setDepartment(object.has(DocumentKeys.KEY_DEPARTMENT) ? object.getString(DocumentKeys.KEY_DEPARTMENT) : "");
            commonReceiver.setComment(object.has(DocumentKeys.KEY_COMMENT) ? object.getString(DocumentKeys.KEY_COMMENT) : "");
            // A missing "receiverGroupId2" leaves the second group id empty.
            if (object.has("receiverGroupId2"))
               commonReceiver.setStatus(object.getString("receiverGroupId2"));
            else
               commonReceiver.setStatus("");
            list.add(commonReceiver);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return list;
   }

   /**
    * Same confirmation popup as showSeeAllDialog, but confirm runs
    * DownloadAttachmentsClickListener and cancel DownloadAttachmentsCancelClickListener.
    */
   public void showConfirmDialog() {
      LayoutInflater inflater = LayoutInflater.from(this);
      View popup = inflater.inflate(R.layout.popup_logout, null);
      final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(popup);
      dialog.setCancelable(false);
      dialog.show();

      TextView mMessageTextView = (TextView) popup.findViewById(R.id.tv_message);

      LinearLayout mLogoutLayout = (LinearLayout) popup.findViewById(R.id.ll_logout);
      TextView mCancelTextView = (TextView) popup.findViewById(R.id.tv_close);
      TextView mLogoutButton = (TextView) popup.findViewById(R.id.tv_confirm);

      mMessageTextView.setText(getString(R.string.TEXT_CF_SEEALL));

      mLogoutLayout.setVisibility(View.VISIBLE);
      mCancelTextView.setOnClickListener(new DownloadAttachmentsCancelClickListener(this, dialog));

      mLogoutButton.setOnClickListener(new DownloadAttachmentsClickListener(this, dialog));
      dialog.setOnKeyListener(new BackKeyDismissListener2(this));
   }

   /**
    * Asks the service to reset the comment draft of the attachment at position, sending its
    * description, where parseDetailData stored the matched draft id. The answer goes to
    * ResetFileResponseListener with the position. Offline, NotifyRefreshRunnable2 runs after 200
    * ms instead.
    */
   public void resetFileComment(int position) {
      if (!AppUtils.isNetworkAvailable((Context) activity)) {
         Handler handler = new Handler();
         handler.postDelayed(new NotifyRefreshRunnable2(this), 200);
      } else {
         ServerRequest request = new ServerRequest();
         request.setRequestCode(11112);
         Map mPr = new HashMap();
         mPr.put("fileCommentDraffId", ((FileItem) attachedFiles.get(position)).getDescription());
         request.executeRequest(activity,
                 mPr,
                 "TextFileCommentAction.resetFileCommentDraff",
                 new ResetFileResponseListener(this, position));
      }
   }

   /**
    * Handles code 15811189. The recall and forward icons appear when there is at least one
    * receiver and not all of them have status text "0": four receivers with three at "0" show
    * them, four with four at "0" hide them.
    */
   void handleReceiverResponse(ServiceResult serviceResult) {
      if (serviceResult.getCode() != 200) {
         dismissProgress();
         if (serviceResult.getMessage() != null && serviceResult.getMessage().length() > 0) {
            DialogUtils.showError(-100, serviceResult.getMessage(), this);
         } else {
            DialogUtils.showError(404, "", this);
         }
      } else {
         dismissProgress();
         // The old list is emptied before the field points at the new one.
         if (receiverItems != null) receiverItems.clear();
         receiverItems = parseReceivers(serviceResult.getData());
         receiverAdapter.setItems(receiverItems);
         // The same list object becomes the model's related docs.
         detailModel.setRelatedDocs((ArrayList) receiverItems);
         departmentText.setText(activity.getResources().getString(R.string.count_type_string, receiverItems.size()));
         if (receiverItems != null && receiverItems.size() > 0 && receiverItems.size() != pageIndex) {
            expandIconView.setVisibility(View.VISIBLE);
            ((View) expandIconView.getParent()).setVisibility(View.VISIBLE);
            showForwardIcon.setVisibility(View.VISIBLE);
            ((View) showForwardIcon.getParent()).setVisibility(View.VISIBLE);
         } else {
            expandIconView.setVisibility(View.GONE);
            ((View) expandIconView.getParent()).setVisibility(View.GONE);
            showForwardIcon.setVisibility(View.GONE);
            ((View) showForwardIcon.getParent()).setVisibility(View.GONE);
         }
      }
   }

   /**
    * Sends the saved favourite users with the document id and "isGetAll" "10" using code 11111;
    * cacheAssignResponse stores the answer in attachedFiles2. Each favourite's fields map back to
    * staff keys, the reverse of handleFavoriteUsers: category to employeeId, kind to orgName, name
    * to sysOrganizationId. Without a saved list, listStaff is left out. Offline,
    * NotifyRefreshRunnable runs after 200 ms.
    */
   public void requestReceiverStaff() {
      ArrayList<UsageDetail> mList = AppUtils.loadFavoriteUsers(this);
      if (!AppUtils.isNetworkAvailable((Context) activity)) {
         Handler handler = new Handler();
         handler.postDelayed(new NotifyRefreshRunnable(this), 200);
      } else {
         ServerRequest request = new ServerRequest();
         request.setRequestCode(11111);
         Map map = new HashMap();
         try {
            if (mList != null) {
               JSONArray mArray = new JSONArray();
               for (int i = 0; i < mList.size(); i++) {
                  JSONObject object = new JSONObject();
                  object.put("employeeId", mList.get(i).getCategory());
                  object.put("orgName", mList.get(i).getKind());
                  object.put("sysOrganizationId", mList.get(i).getName());
                  object.put("displayName", mList.get(i).getStartDate());
                  object.put("employeeCode", mList.get(i).getReference());
                  object.put("mobilePhone", mList.get(i).getOwner());
                  object.put("email", mList.get(i).getCode());
                  mArray.put(object);
               }
               map.put("listStaff", mArray);
            }
            map.put("docId", documentId);
            map.put("isGetAll", "10");

            request.executeRequest(activity, map, "DocumentAction.getListStaffReceiveFromDoc", this);
         } catch (JSONException ex) {
            ex.printStackTrace();
         }
      }
   }


   /**
    * Handles code 15811194. Only a 200 answer with data "1", ignoring case, counts: a saved
    * document becomes unsaved at full alpha, an unsaved one saved and dimmed to 155, and
    * actionLogger receives 20451803 or 20451802. Any other answer shows the save error toast, and
    * the progress dialog is closed only on 200.
    */
   void handleSaveResponse(ServiceResult serviceResult) {
      if (serviceResult.getCode() == 200) {
         dismissProgress();
         if (AppUtils.equalsIgnoreCaseText(serviceResult.getData(), "1")) {
            if (isDownloadable) {
               isDownloadable = false;
               downloadButton.setImageResource(R.drawable.ic_download);
               showToast(activity.getResources().getString(R.string.document_alert_unsave));

               downloadButton.setAlpha(255);

               if (actionLogger != null)
                  actionLogger.onProgress(20451803, documentId);
            } else {
               showToast(activity.getResources().getString(R.string.document_alert_save));
               downloadButton.setImageResource(R.drawable.ic_download);

               downloadButton.setAlpha(155);
               isDownloadable = true;

               if (actionLogger != null)
                  actionLogger.onProgress(20451802, documentId);
            }
            return;
         }

      }
      Toast.makeText(activity, activity.getResources().getString(R.string.document_alert_error_savefile), Toast.LENGTH_SHORT).show();
   }

   public void showErrorMessage(String s) {
      // Shows the message in an alert with a close button.
      DialogHelper.showAlertWithAction(activity, s, activity.getResources().getString(R.string.btn_close));
   }


    /**
     * TaskListener callback; this screen registers itself as DocumentSendActivity.taskListener
     * before opening the send screen.
     */
    @Override
    public void onFinish() {
        refreshAfterFinish();
    }

    /**
     * On 200 the old list is emptied and then replaced by the parsed staff; if parsing fails, an
     * error dialog shows and attachedFiles2 stays the emptied list. A non-200 answer leaves it
     * untouched.
     */
    void cacheAssignResponse(ServiceResult response) {
        if (response.getCode() == 200) {
            if (attachedFiles2 == null)
                attachedFiles2 = new ArrayList<>();
            else
                attachedFiles2.clear();

            try {
                attachedFiles2 = parseStaffList(this, new JSONArray(response.getData()));
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.showErrorDialog();
            }

        }
    }

    /**
     * Fills the receiver-group member dialog opened by loadReceiverGroupStaffs (code 1). Its
     * progress view and empty text are static fields of DetailDialogs, so that dialog must have
     * been shown. A body that is not a JSON array passes null to parseStaffArray; the exception is
     * caught, leaving the list empty and the empty text visible.
     */
    void showProcessResponse(ServiceResult response) {
        if (response.getCode() != 200) {
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            DialogUtils.showMessage(100, response.getMessage(), this);
        } else {
            JSONArray array;
            array = null;

            try {
                array = new JSONArray(response.getData());
            } catch (JSONException ex1) {
                ex1.printStackTrace();
            }

            GroupMemberInfo parser = new GroupMemberInfo();
            processList.clear();

            try {
                processList.addAll(parser.parseStaffArray(array));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            processAdapter.notifyDataSetChanged();
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            if (processList.size() == 0) {
                DetailDialogs.noUserText.setVisibility(View.VISIBLE);
            }

        }

        isFetchingFiles = false;
        if (!isLoadingReceivers) {
            finishLoading();
        }

    }

    /**
     * Fills the personal-group dialog opened by loadPersonalGroupStaffs (code 20451800), in the
     * same way as showProcessResponse but with the dialog's own progress bar and empty text.
     */
    void showFileResponse(ServiceResult response) {
        if (response.getCode() != 200) {
            loadingBar.setVisibility(View.GONE);
            DialogUtils.showMessage(100, response.getMessage(), this);
        } else {
            JSONArray array;
            array = null;

            try {
                array = new JSONArray(response.getData());
            } catch (JSONException ex1) {
                ex1.printStackTrace();
            }

            StaffContact parser = new StaffContact();
            fileList.clear();

            try {
                fileList.addAll(parser.parseStaffArray(array));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            fileAdapter.notifyDataSetChanged();
            loadingBar.setVisibility(View.GONE);
            if (fileList.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }

        }

        isFetchingFiles = false;
        if (!isLoadingReceivers) {
            finishLoading();
        }

    }

    /**
     * Handles code 20451803 from requestReceivedPersonalGroups: the groups replace fileComments,
     * the count is updated and the list resized; isExpanded is reset either way.
     */
    void showInfoResponse(ServiceResult response) {
        if (response.getCode() != 200) {
            DialogUtils.showMessage(100, response.getMessage(), this);
        } else {
            JSONArray array;
            array = null;

            try {
                array = new JSONArray(response.getData());
            } catch (JSONException ex1) {
                ex1.printStackTrace();
            }

            Group parser = new Group();
            fileComments.clear();

            try {
                fileComments.addAll(parser.parseArray(array));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            countText.setText(activity.getResources().getString(R.string.count_type_string, fileComments.size()));
            fileCommentAdapter.notifyDataSetChanged();
            ViewGroup.LayoutParams layoutParams = groupUserListView.getLayoutParams();
            layoutParams.height = measureListHeight(groupUserListView);
            groupUserListView.setLayoutParams(layoutParams);
        }

        isExpanded = false;
        if (!isLoadingReceivers) {
            finishLoading();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 comes from the create-task screen and 2 from the create-mission screen; after
        // RESULT_OK, RefreshRunnable or ReloadRunnable runs 300 ms later.
        if (requestCode == 1 && resultCode
                == Activity.RESULT_OK) {
            (new Handler()).postDelayed(new RefreshRunnable(this), 300L);
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            (new Handler()).postDelayed(new ReloadRunnable(this), 300L);
        }

        // actionLogger is reset after every result, whatever its code.
        if (actionLogger != null) {
            actionLogger.onActionReset();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide_in2 and slide_out2 transition for leaving the screen.
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    @Override
    public void onClick(View view) {
        String phone;
        String email;
        Intent intent;
        // Dispatches taps by view id.
        switch (view.getId()) {
            case R.id.ivDocumentExtend:
                new SharedAttachmentPopup().show(this, extensionItems, "");
                break;
            case R.id.doc_img_send:
                // Before the send screen opens, this activity becomes its static taskListener, so
                // onFinish reloads the detail later; "isEdited" carries hasPendingItems.
                intent = new Intent(activity, DocumentSendActivity.class);
                intent.putExtra("title", detailModel.getPriority());
                intent.putExtra("idDoc", documentId);
                intent.putExtra("isConfidential", detailModel.getFlag());
                intent.putExtra("isUserV2", true);
                intent.putExtra("isEdited", hasPendingItems);
                DocumentSendActivity.taskListener = this;
                startActivity(intent);
                break;
            case R.id.doc_img_save:
                updateProcessingStatus();
                break;
            case R.id.ic_back:
                DocumentDetailActivity.this.onBackPressed();
                break;
            case R.id.tv_group_received_viewall:
                // loadGroups builds its request from its first argument, the document id.
                loadGroups(documentId, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                break;
            case R.id.img_see_all:
                showSeeAllDialog();
                break;
            case R.id.img_mail:
                // The sender's email is kept in the phone field, so the mail button uses it, with
                // the title as subject.
                email = detailModel.getPhone();
                AppUtils2.sendMailBySubjectType(DocumentDetailActivity.this, email, detailModel.getPriority(), 2);
                break;
            case R.id.img_mobile:
                // The sender's mobile number is kept in the location field.
                phone = detailModel.getLocation();
                AppUtils2.callNumber(DocumentDetailActivity.this, phone);
                break;
            case R.id.img_sms:
                phone = detailModel.getLocation();
                AppUtils2.sendSmsTo(DocumentDetailActivity.this, phone);
                break;
            case R.id.tv_info_document_detail_user_send:
                email = detailModel.getPhone();
                AppUtils2.searchContacts(DocumentDetailActivity.this, email);
                break;
            case R.id.tv_info_document_detail_seemore:
                openActionDialog();
                break;
            case R.id.tv_detail_seemore_sign:
                // Uses the last main signer; nothing happens when the signer name is empty or
                // there is no main signer.
                if (detailModel.getDocType().length() > 0 && relatedList.size() > 0) {
                    SignerInfo user = (SignerInfo) relatedList.get(relatedList.size() - 1);
                    email = user.getEmail();
                    AppUtils2.searchContacts(DocumentDetailActivity.this, email);
                }
                break;
            case R.id.img_mail_sign:
                if (relatedList.size() > 0) {
                    SignerInfo user = (SignerInfo) relatedList.get(relatedList.size() - 1);
                    email = user.getEmail();
                    AppUtils2.sendMailBySubjectType(DocumentDetailActivity.this, email, detailModel.getPriority(), 2);
                }
                break;
            case R.id.img_mobile_sign:
                if (relatedList.size() > 0) {
                    SignerInfo user = (SignerInfo) relatedList.get(relatedList.size() - 1);
                    // A signer's mobile number is kept in its note field.
                    phone = user.getNote();
                    AppUtils2.callNumber(DocumentDetailActivity.this, phone);
                }
                break;
            case R.id.img_sms_sign:
                if (relatedList.size() > 0) {
                    SignerInfo user = (SignerInfo) relatedList.get(relatedList.size() - 1);
                    phone = user.getNote();
                    AppUtils2.sendSmsTo(DocumentDetailActivity.this, phone);
                }
                break;
            case R.id.tv_user_received_viewall:
                loadReceivers(documentId, GlobalInfo.fileSubDir, GlobalInfo.attachmentSubDir, 15811189);
                break;
            case R.id.imgShowFoward:
                if (AppUtils2.isNetworkAvailable(this)) {
                    intent = new Intent(activity, UserFowardDocActivity.class);
                    intent.putExtra("userIdV1", GlobalInfo.fileSubDir);
                    intent.putExtra("userIdV2", GlobalInfo.attachmentSubDir);
                    intent.putExtra("userNameSend", GlobalInfo.roleName);
                    intent.putExtra("docId", documentId);
                    // userSelectID wraps both account values in commas, as
                    // ",userIdV1:<v1>userIdV2:<v2>,", with no separator between the two parts.
                    intent.putExtra("userSelectID", ",userIdV1:" + GlobalInfo.fileSubDir + "userIdV2:" + GlobalInfo.attachmentSubDir + ",");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_create_mission:
                Bundle bundle = new Bundle();
                // The document and attachedFiles are passed serialized; the mission screen's
                // result comes back as request 2.
                bundle.putSerializable("ADD_NEW_MISSION_FORM_DOC", document);
                bundle.putSerializable("listFile", (Serializable) attachedFiles);
                Intent intentMission = new Intent(this, CreateConclusionActivity.class);
                intentMission.putExtras(bundle);
                intentMission.putExtra("areaId", detailModel.getGroup());
                startActivityForResult(intentMission, 2);
                break;
            case R.id.task_img_create_task:
                Bundle bundleTask = new Bundle();
                bundleTask.putSerializable("listFile", (Serializable) attachedFiles);
                Intent intentTask = new Intent(this, CreateOrEditWorkActivity.class);
                intentTask.putExtras(bundleTask);
                intentTask.putExtra("sourceId", documentId);
                intentTask.putExtra("sourceName", document.getRemark());
                // sourceType is fixed at 4 and KEY_CREATE at MODE_VIEW; the result comes back as
                // request 1.
                intentTask.putExtra("sourceType", 4);
                intentTask.putExtra("areaId", detailModel.getGroup());
                intentTask.putExtra("KEY_CREATE", MODE_VIEW);
                startActivityForResult(intentTask, 1);
                break;
            default:
                break;
        }

    }

    /**
     * Reapplies the locale and resizes each popup that may be open to the new screen size;
     * resizeDetailDialog gets true for portrait and false for landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
        DetailDialogs.resizePopupDialog(this.activity);
        FileAttachPopup.resizeDialog(this.activity);
        SharedAttachmentPopup.resize(this);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DetailDialogs.resizeDetailDialog(this.activity, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DetailDialogs.resizeDetailDialog(this.activity, true);
        }

        CommentPopup.resizeToScreen(this.activity);
        DocumentExtentPopup.resizeDialog(this.activity);
        if (documentService != null) {
            documentService.resize(this);
        }

    }

    /**
     * Reads the document from the "oject" extra, builds views and listeners, then either starts
     * the full load or, when hasLoadedAll is set and hasLoadedSecond is not, rebinds the cached
     * detail. On a new instance hasLoadedAll starts false, so the full load runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyLocale(this);
        setContentView(R.layout.document_detail_fragment);
        activity = this;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            Serializable t = bundle.getSerializable("oject");
            if (t != null) {
                this.document = (DocumentDetail) t;
                // documentId is the document id as a decimal string.
                this.documentId = Integer.toString(document.getDocId());
                this.docNumber = document.getReference();
                this.docFrom = document.getReceiver();
                this.docTo = document.getGroup();
                this.docType = document.getNotice();
                this.docTypeId = document.getType();
            }
        }

        // The "isView" extra, when given, makes the screen read-only.
        if (this.getIntent().getExtras().get("isView") != null) {
            this.isReadOnly = (Boolean) this.getIntent().getExtras().get("isView");
        }

        this.toolTipsManager = new ToolTipsManager(this);
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.root_layout);
        initViews();
        setClickListeners();
        setItemClickListeners();
        if (!this.hasLoadedAll) {
            // The parallel attachment lists are emptied so parseDetailData fills them from index
            // 0.
            this.attachmentStorages.clear();
            this.attachmentNames.clear();
            this.attachmentIds.clear();
            this.attachmentPaths.clear();
            this.commentFileNames.clear();
            this.attachmentPages.clear();
            this.commentFileIds.clear();
            this.detailModel = new DocumentDetailInfo();
            // The full load sends the detail, tasks, meeting missions and both receiver lists
            // together, and their answers can arrive in any order; isLoadingDone is set false
            // before the receiver requests, and the receiver answer sets it true.
            this.loadDocumentDetail(this.documentId, this.docNumber, this.docType);
            this.refreshTaskCount();
            this.requestMeetingMissions();
            this.isLoadingDone = false;
            this.loadReceivers(this.documentId, GlobalInfo.fileSubDir, GlobalInfo.attachmentSubDir, 15811189);
            this.loadReceivers(this.documentId, this.docNumber, this.docType, 15811199);
        } else if (!this.hasLoadedSecond) {
            // The rebind branch empties the appended lists before bindDocumentDetail fills them
            // again from the existing model.
            this.attachedFiles.clear();
            this.attachFolowItems.clear();
            this.chiDaoList.clear();
            this.groupList.clear();
            this.receiverGroupList.clear();
            this.receiverItems.clear();
            this.bindDocumentDetail();
        }

        try {
            // Failures while registering are only printed, and the screen keeps working without
            // the reset broadcast.
            IntentFilter filter = new IntentFilter("broadCastResetFile");
            this.fileResetReceiver = new IndexFileReceiver(this);
            this.registerReceiver(this.fileResetReceiver, filter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        actionLogger = null;
        attachedFiles2 = null;
        hasPendingItems = false;
        if (fileResetReceiver != null) {
            unregisterReceiver(fileResetReceiver);
        }

        // The decryption directory is cleared on a new thread, off the main thread.
        new Thread(new ClearDecryptDirRunnable(this)).start();
    }

    /**
     * Shows a short description anchored to the long-pressed button; other ids still return true,
     * which consumes the long press.
     */
    @Override
    public boolean onLongClick(View view) {
        Resources resources;
        int descriptionId;
        switch (view.getId()) {
            case R.id.doc_img_save:
                resources = getResources();
                descriptionId = R.string.description_button_save_doc;
                break;
            case R.id.doc_img_send:
                resources = getResources();
                descriptionId = R.string.description_button_send_doc;
                break;
            case R.id.img_create_mission:
                resources = getResources();
                descriptionId = R.string.title_add_mission;
                break;
            case R.id.img_see_all:
                resources = getResources();
                descriptionId = R.string.description_button_see_all;
                break;
            case R.id.task_img_create_task:
                resources = getResources();
                descriptionId = R.string.description_button_create_task;
                break;
            default:
                return true;
        }
        AppUtils2.showAnchoredToast(this, resources.getString(descriptionId), view);
        return true;
    }

    @Override
    protected void onResume() {
        // Clears the pending deep-link fields in LoginActivity on every resume.
        LoginActivity.linkPending = false;
        LoginActivity.linkId = "";
        LoginActivity.linkType = "";
        // The receiving staff and the task count are refreshed on every resume, including returns
        // from the create and send screens.
        requestReceiverStaff();
        refreshTaskCount();
        super.onResume();
    }

    /**
     * The receivers of this document, as shown in the receiver section.
     */
    List getReceivers() {
        return receiverItems;
    }

    /**
     * Shows a receiver's details, comment included.
     */
    void showRecipientDetail(RecipientItem item) {
        DetailDialogs.showReceiverDialog(this, item, true);
    }

    /**
     * Runs when the last of the detail loads has answered: everything is loaded, so the loading
     * dialog goes away.
     */
    void finishLoading() {
        // hasLoadedAll is read in onCreate to choose between the full load and the rebind of
        // cached lists.
        hasLoadedAll = true;
        dismissProgress();
    }

    /**
     * After a send started from this screen finishes, every cached list is emptied and the
     * detail, receivers and groups are loaded again (the same reload as onStart2).
     */
    void refreshAfterFinish() {
        // toShow true makes onStart2 run its reload, and back false skips the error alert.
        onStart2(0, "", true, false);
    }

    /**
     * After a recall, the recall selection is cleared so the receiver list shows no picked rows
     * until it is reloaded.
     */
    void refreshDocumentView() {
        if (receiverAdapter != null) {
            // Every row is unpicked before the adapter is notified, so the list redraws with no
            // selection.
            receiverAdapter.selectAll(false);
            receiverAdapter.notifyDataSetChanged();
        }
    }
}
