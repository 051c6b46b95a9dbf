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
import com.widget.helper.ExpandableHelper;
import com.widget.helper.ProgressListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetailActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        ProgressListener, CountListener, ItemChangeListener, TaskListener, SelectionCallback {
    public static DocumentActionListener actionLogger;
    public static final int MODE_VIEW = 1;
    public static final int MODE_EDIT = 2;
    static final int REQUEST_CODE = 115;
    public static ArrayList attachedFiles2;
    public static boolean hasPendingItems;
    private Dialog loadingDialog;
    private ProgressBar loadingBar;
    private TextView emptyText;
    private PersonalGroupStaffAdapter personalGroupStaffAdapter;
    private List personalGroupStaffs;
    private DepartmentStaffAdapter departmentStaffAdapter;
    private List departmentStaffs;
    private boolean isLoadingReceivers;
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
    private boolean isLoadingDone;
    Activity activity;
    List attachmentList;
    List attachmentList2;
    List relatedList;
    List receiverList;
    private SignStatusAdapter signReviewAdapter;
    private SignStatusAdapter sentToAdapter;
    private SignStatusAdapter attachmentAdapter;
    private SignStatusAdapter signEnactAdapter;
    private TextView extendCountText;
    private TextView commentCountText;
    private TextView actionButtonText;
    private TextView invitedCount;
    private TextView followAttachCountText;
    private TextView groupViewAllText;
    private TextView extraCountText;
    private TextView linkCountText;
    private TextView countText;
    private TextView summaryText;
    String documentId;
    private String docNumber;
    DocumentDetailInfo detailModel;
    TaskCreateNewAdapter taskAdapter;
    private GroupAdapter groupAdapter;
    private TaskCreateAdapter taskCreateAdapter;
    List groupList;
    private RecipientAdapter recipientAdapter;
    private RecipientAdapter2 recipientsAdapter;
    private RecipientAdapter2 receiverAdapter;
    List receiverGroupList;
    private List receiverItems;
    List receivers;
    List receivedCCs;
    List attachmentComments2;
    private ListView chiDaoListView;
    private ImageView infoStateIcon;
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
    ArrayList commentList;
    private TaskAdapter linkAdapter;
    List linkList;
    private ImageView expandIcon;
    private boolean isExpanded;
    ArrayList attachmentNames;
    private ProgressDialog progressDialog;
    private ExpandableLayout expandableLayout;
    private ExpandableLayout userReceivedLayout;
    private ExpandableLayout departReceivedLayout;
    private ExpandableLayout signSection;
    private ExpandableLayout historySection;
    private ExpandableLayout chiDaoSection;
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
    ImageView collapseIconView;
    ArrayList commentFileNames;
    ArrayList attachmentIds;
    ArrayList commentFileIds;
    ArrayList attachmentPages;
    ArrayList attachmentPaths;
    ArrayList attachmentStorages;
    private IndexFileReceiver fileResetReceiver;
    ArrayList attachFolowItems;
    ArrayList documentExtends;
    private DocumentAdapter documentAdapter;
    private List fileComments;
    private List chiDaoList;
    private DocumentDetailAdapter documentDetailAdapter;
    String currentDocumentId;
    ProcessedDetailPopup documentService;
    TooltipPopup commonHelper;
    ExpandableHelper httpClient;
    RelativeLayout rootLayout;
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
    private boolean hasLoadedAll = false;
    boolean isPersonalGroupLoading = false;
    boolean isFetchingFiles = false;
    private boolean hasLoadedSecond = false;
    private boolean isReadOnly = false;
    private String docFrom = "";
    private String docTo = "";
    private boolean isProcessing = false;

    /**
     * These request codes must stay distinct from one another and from the literal codes used in
     * the loaders, so each response can be told apart.
     */
    private final int requestDocumentDetail = 110;
    private final int requestFirstPage = 1;
    private final int requestReceiverList = 111;
    private final int requestGroupList = 112;
    private final int requestStatusUpdate = 113;

    private int sendMode = 1;
    private int docTypeId = 0;
    private final int requestSaveDetail = 116;
    private final int requestOpinion = 120;
    private final int requestCancel = 16;
    private final int requestLookup = 11111;
    private final int requestSearch = 11112;
    int pageIndex = 0;
    boolean isLoading = false;

    // Sums the measured heights of all rows plus the dividers between them.
    private int measureListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int height = 0;
        for (int index = 0; index < adapter.getCount(); index++) {
            // A null convert view makes the adapter inflate a fresh row for every index, so this
            // cost grows with the row count.
            View listItem = adapter.getView(index, null, listView);
            // UNSPECIFIED in both directions lets each row report its natural height, not one
            // clipped to the list's current bounds.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += listItem.getMeasuredHeight();
        }
        // Each row adds one divider here, not one per gap between rows. For example, 3 rows of 40
        // px with a 2 px divider give 120 + 3 * 2 = 126. With an empty adapter the result is 0.
        return height + listView.getDividerHeight() * (listView.getCount());
    }

    /**
     * The listener is static, so setting it replaces the one used by every instance of this
     * activity, and it outlives any single instance.
     */
    public static void setCallback(DocumentActionListener logger) {
        actionLogger = logger;
    }

    private void loadReceiverGroupStaffs(Recipient r) {
        // Without a network, an error dialog is shown and nothing else changes. No list is cleared
        // and no request is made.
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        // Set only after the network check passes. With no network, the flag keeps its previous
        // value.
        isFetchingFiles = true;
        // The old staff list is cleared and the adapter notified before the dialog opens.
        // Otherwise the dialog would first show the staff from the previously opened group.
        departmentStaffs.clear();
        departmentStaffAdapter.notifyDataSetChanged();
        DetailDialogs.showGroupUsersDialog(this, departmentStaffAdapter, r.getName());
        ServerRequest request = new ServerRequest();
        // Request codes identify which response arrives at the shared callback. Each loader here
        // sets its own code.
        request.setRequestCode(1);
        Map parameters = new HashMap();
        parameters.put("documentId", documentId);
        parameters.put("receiverGroupIdVof1", r.getRole());
        parameters.put("receiverGroupIdVof2", r.getStatus());
        request.executeRequest(this, parameters, "DocumentAction.getListReceivedStaffInDepartment", this);
    }


    private void loadPersonalGroupStaffs(Group g) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        // As with the department dialog, clearing before the dialog appears keeps stale names from
        // the last personal group off screen.
        personalGroupStaffs.clear();
        personalGroupStaffAdapter.notifyDataSetChanged();
        showGroupStaffDialog(g.getGroupName(), document.getRemark());
        // Unlike the department path, this flag is set after the dialog is shown.
        isPersonalGroupLoading = true;
        ServerRequest request = new ServerRequest();
        request.setRequestCode(20451800);
        Map parameters = new HashMap();
        parameters.put("documentId", documentId);
        parameters.put("cvGroupId", g.getGroupId());
        request.executeRequest(this, parameters, "DocumentAction.getListReceivedStaffInPersonalGroup", this);
    }

    private void loadDocumentDetail(String adjunctId, String offset, String pageSize) {
        // The same network guard runs before any state change, so currentDocumentId and the
        // loading indicator stay untouched when offline.
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        // Replaced with a fresh timestamp on every detail load, including repeated loads of the
        // same document.
        currentDocumentId = AppUtils2.getCurrentTimestamp();
        showLoading(getResources().getString(R.string.LOADING));
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestDocumentDetail);
        DocumentRequests requests = new DocumentRequests();
        Map parameters = null;
        try {
            parameters = requests.versionedDocParams(offset, pageSize, adjunctId);
            // docTypeId starts at 0 and is sent as is unless it is set elsewhere before this call.
            parameters.put("documentInStaffId", docTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The detail request goes through executeSerial, while the other loaders here use
        // executeRequest.
        request.executeSerial(this, parameters, "DocumentAction.getDocumentDetail", this);
    }

    private void loadReceivers(String displayMode, String userId, String url, int requestType) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        showLoading(getResources().getString(R.string.LOADING));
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

    private void updateReceiverStatus(List items, String docId) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        showLoading(getResources().getString(R.string.TEXT_LOADING));
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestStatusUpdate);
        // With a null or empty list, no request is built or sent.
        if (items == null || items.size() == 0) {
            return;
        }
        Map parameters = new HashMap();
        JSONArray ids = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                // Each id is added only when it is non-null and non-empty. An item with neither id
                // still adds an empty object to the array, so the array keeps one entry per item.
                if (((RecipientItem) items.get(i)).getReceiverIdVof2() != null && ((RecipientItem) items.get(i)).getReceiverIdVof2().length() > 0) {
                    object.put("receiverId2", ((RecipientItem) items.get(i)).getReceiverIdVof2());
                }
                if (((RecipientItem) items.get(i)).getReceiverIdVof1() != null && ((RecipientItem) items.get(i)).getReceiverIdVof1().length() > 0) {
                    object.put("receiverId1", ((RecipientItem) items.get(i)).getReceiverIdVof1());
                }
                ids.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The whole array is sent under the single "listReceiverIdVof2" key, even though each
        // object may carry both id kinds.
        parameters.put("listReceiverIdVof2", ids);
        parameters.put("docId", docId);
        request.executeRequest(this, parameters, "DocumentAction.updateStatusDocumentInStaff", this);
    }
    /**
     * Turns each JSON entry into a WorkPersonalItem. A null or empty array yields an empty list,
     * never null. If one field throws, the remaining fields of that entry stay unset, but the
     * entry is still added, so the list keeps one item per array element.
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
                    // A missing commander name falls back to the text_notext resource string. A
                    // missing id is simply left unset.
                    if (taskObject.has("commanderName")) {
                        task.setCommanderName(taskObject.getString("commanderName"));
                    } else {
                        task.setCommanderName(getResources().getString(R.string.text_notext));
                    }
                    if (taskObject.has("enforcementId")) {
                        task.setEnforcementId(taskObject.getString("enforcementId"));
                    }
                    // The enforcement name gets the same text_notext fallback as the commander
                    // name.
                    if (taskObject.has("enforcementName")) {
                        task.setEnforcementName(taskObject.getString("enforcementName"));
                    } else {
                        task.setEnforcementName(getResources().getString(R.string.text_notext));
                    }
                    // completedPercent, isMajor and status are read with getInt. A value that
                    // cannot be read as an int throws, which skips every field after it for this
                    // entry.
                    if (taskObject.has("completedPercent")) {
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
                // The item is added outside the try block, so a parse failure still leaves a
                // partially filled item in the result.
                assigns.add(task);
            }
        }
        return assigns;
    }
    /**
     * The pageIndex parameter shadows the field of the same name, so only the argument is sent.
     */
    private void loadGroups(String pageIndex, String folderId, String keyword) {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }
        showLoading(getResources().getString(R.string.LOADING));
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
     * Builds one WorkItem per array entry with the same rules as parseTasks. Null or empty input
     * gives an empty list, and a failing field leaves the rest of that item unset while the item
     * is still added.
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
                // The item is added even after a JSONException, keeping the output the same length
                // as the input array.
                assigns.add(work);
            }
        }
        return assigns;
    }

    /**
     * Converts density-independent pixels to pixels for the current display. For example, 16 dp at
     * density 2.0 gives 32 px. The int cast drops fractions, so 3 dp at density 1.5 gives 4.5,
     * which becomes 4.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
