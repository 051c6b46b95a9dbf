package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.library.callback.ProgressListener;
import com.jalrolix.popup.ProcessedDetailPopup;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.DocumentRequests;
import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.WorkItem;
import com.jalrolix.voffice.workpersonal.WorkPersonalItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetailActivity extends Activity implements
        View.OnClickListener, View.OnLongClickListener, ProgressListener,
        CountListener, ItemChangeListener, TaskListener, ActionListener {

    ImageView expandIcon;
    public static final int MODE_VIEW = 1;
    private ImageView attachIcon, rightIcon;
    private int sendMode;
    private LinearLayout contentLayout;

    private List chiDaoList;

    boolean isLoading;

    public static boolean needReload;

    static final int REQUEST_CODE = 115;
    String documentId;
    private String docType;
    private String docNumber;

    ProcessedDetailPopup documentService;

    private TextView commentCountText;
    DetailDialogs cvGroup;
    TooltipPopup commonHelper;
    Activity activity;
    private boolean isDownloadable;

    public static DocumentActionListener currentDocument;


    private void updateProcessingStatus() {

        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", this);
            return;
        }
        // Asks the server to mark the document read ("1") only when it is not downloadable; a
        // downloadable document sends "0" so its processing state is left for later.
        String markAsRead = isDownloadable ? "0" : "1";
        showProgressDialog(getResources().getString(R.string.TEXT_LOADING));

        ServerRequest request = new ServerRequest();
        request.setRequestCode(15811194);

        DocumentRequests requests = new DocumentRequests();
        Map<String, Object> params = null;
        try {
            // If the parameters cannot be built the map stays null and the request still goes out
            // with null parameters; the progress dialog shown above is then dismissed only by the
            // response handler.
            params = requests.idParams(documentId, markAsRead);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The activity is both the context and the callback, so the response comes back through
        // the request code set above; that code is how the result is routed to the right handler.
        request.executeRequest(this, params,
                "DocumentAction.updateDocumentProcessing",
                this);
    }

    /**
     * Handles the reply to a recall. The server answers the string "1" for success; any other
     * value, including an empty string, is treated as failure and only a toast is shown.
     */
    private void handleRecallResult(ServiceResult response) {
        // The progress dialog is dismissed first so it never stays on screen, whichever branch
        // follows.
        dismissProgressDialog();
        if (response.getData().equals("1")) {
            if (cvGroup != null) {
                // The popup dialog is a static on the dialogs class, so it is closed through the
                // class even though the check is on this instance's field.
                DetailDialogs.dismissPopupDialog();
            }
            refreshDocumentView();

            // Send mode 2 reloads the receiver list for the current account folders; every other
            // mode reloads the document detail from its id, number and type.
            if (sendMode == 2) {
                loadReceivers(documentId, GlobalInfo.fileSubDir, GlobalInfo.attachmentSubDir,
                        15811189);
            } else {
                loadDocumentDetail(documentId, docNumber, docType);
            }

            Toast.makeText(this,
                    getResources().getString(R.string.thu_hoi_van_ban_thanh_cong), Toast.LENGTH_SHORT)
                    .show();

            // The receiver staff are requested again after every successful recall so the receiver
            // display matches the new state.
            requestReceiverStaff();
        } else {
            Toast.makeText(this,
                    getResources().getString(R.string.thu_hoi_van_ban_khong_thanh_cong), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Fetches the personal groups that received this document. A missing network shows a message
     * and sends nothing, so no response handler runs.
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
     * Shows the "only receiver" icon when the server answers code 200 with data "0". A null
     * response hides it; a non-200 response leaves the icon as it was.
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
     * The task count is fetched only when either the recent list or the attachment list holds
     * something; otherwise the counter is set to 0 with no request.
     */
    final void refreshTaskCount() {

        if (GlobalInfo.recentList.size() > 0
                || GlobalInfo.attachmentList.size() > 0) {

            // The network check sits inside the branch, so with both lists empty the counter is
            // reset even when offline.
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
            commentCountText.setText(activity.getResources().getString(
                    R.string.count_type_string, 0));
        }
    }

    /**
     * Builds the "processed detail" popup from a reply that may hold up to five lists: personal
     * receivers, receiving groups, staff groups, assigned missions and assigned tasks. Each key is
     * optional; an absent key leaves that list unset on the holder.
     */
    private void parseTransferDetails(ServiceResult response) {
        if (response.getCode() != 200) {
            // A non-200 reply only shows the server message; no popup is built and the reset timer
            // below is not scheduled.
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
                    // Each list value is read as a string and parsed again, so the server may send
                    // the array either as JSON text or as a nested array.
                    JSONArray jsonArray = new JSONArray(detailData);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject content = jsonArray.getJSONObject(i);

                        RecipientItem item = new RecipientItem();

                        // The same tmpData is reused per field, and a field is set only when its
                        // key is present, so an absent key keeps the item's default rather than a
                        // value from an earlier field.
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
                        // An empty or missing comment is replaced by the "no comment" text so
                        // every row shows something.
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

                    data.setToList(items);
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
                        // Unlike the personal list, only the length is checked here, so the
                        // comment getter must return a non-null default.
                        if (item.getComment().length() == 0) {
                            item.setComment(getResources().getString(
                                    R.string.no_comment));
                        }
                        if (content.has("receiverGroupId2")) {
                            tmpData = content.getString("receiverGroupId2");
                            item.setStatus(tmpData);
                        }
                        // The abbreviation wins over the full group name; the full name is read
                        // only when no abbreviation key exists.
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
                        // As with groups, the comment content must default to a non-null value for
                        // this length check.
                        if (item.getCommentContent().length() == 0) {
                            item.setCommentContent(getResources().getString(
                                    R.string.no_comment));
                        }
                        items.add(item);
                    }
                    data.setUserList(items);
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
                        // The performing organisation's abbreviation is read before its full name
                        // so the fallback below can see whether one was set.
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
                            // Any non-zero isCompleted counts as completed; only 0 maps to not
                            // completed.
                            item.setRead(isCompleted == 0 ? false : true);
                        }
                        items.add(item);
                    }

                    data.setSendList(items);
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
                            tmpData = content.getString("completedPercent");
                            // completedPercent arrives as a string; a value that is not an integer
                            // throws NumberFormatException, which the JSONException catch below
                            // does not handle.
                            item.setProgress(Integer.parseInt(tmpData));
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

                // The popup is built even when none of the list keys were present, in which case
                // it receives an empty holder.
                documentService = new ProcessedDetailPopup();
                documentService.show(this, data);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // After three seconds a flag on this activity is reset, whether or not the JSON
            // parsed; this keeps the action from being repeated while the popup opens.
            new Handler().postDelayed(new ResetFlagRunnable(this), 3000);
        }
    }

    /**
     * Requests the missions for this document used as a meeting source, asking for up to 1000
     * records from the start with type 2 in a single page.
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
     * Splits the favourites reply by function type: type "3" adds users to the shared user list,
     * type "1" yields favourite users, departments and staff groups. Only a 200 reply is handled;
     * others are ignored.
     */
    private void handleFavoriteUsers(ServiceResult response) {
        if (response.getCode() == 200) {

            try {
                ArrayList<UsageDetail> favoriteUserList = new ArrayList<>();
                ArrayList<UsageRecord> departFavoritesChecked = new ArrayList<>();
                List<StaffGroup> favoriteGroupUserList = new ArrayList<>();

                JSONArray jsonArray = new JSONArray(response.getData());

                for (int k = 0; k < jsonArray.length(); k++) {

                    // newItem is reset for every entry so the duplicate check below applies to
                    // this entry alone.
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
                                item.setId((long) content.getInt("employeeId"));
                            }
                            if (content.has("count")) {
                                // A negative count marks the user unselected; zero or more marks
                                // it selected. The level is derived from the same count.
                                if (content.getInt("count") < 0) {
                                    item.setSelected(false);
                                } else {
                                    item.setSelected(true);
                                }
                                item.setLevel(AppUtils2.calculateLevel(content
                                        .getInt("count")));
                            }
                            // Users already in the shared list with the same id are not added
                            // again, so repeated replies do not grow the list.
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

                        // Type "1" is checked separately from type "3", so the blocks are
                        // independent; one entry matches at most one of them.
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
                                    // The org id is stored as the user's name field so each
                                    // favourite user keeps its organisation.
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
                                    // Users are deduplicated by employee id ignoring case; the
                                    // first occurrence is kept and later ones are dropped.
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
                                    // Departments are not deduplicated, so repeated org entries
                                    // are stored as many times as they appear.
                                    departFavoritesChecked.add(record);
                                }
                            }

                            // A staff group entry is read independently of the org branch, so one
                            // entry can yield both a user or department and a group.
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

                // The shared user list is saved even when no type "3" entry was present.
                AppUtils2.saveSendDocs(GlobalInfo.userList, this);


                // Each favourites category is saved, and its flag set, only when the reply had at
                // least one entry of that kind; an empty category keeps what was stored before.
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

            // The receiver staff are requested and a reload broadcast is sent last, after the
            // favourites are stored, so listeners read the updated data.
            requestReceiverStaff();
            sendBroadcast(new Intent("broadCastReloadFV"));
        }
    }

}
