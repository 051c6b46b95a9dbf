/*
 * Turns screen-level values into request parameter maps for the server's mission, meeting, task,
 * employee, file and signing actions. Each create method builds and returns a new raw HashMap from
 * its arguments alone, with RequestKeys constants or literal strings as keys, and nests lists as
 * org.json JSONArray and JSONObject values inside that map. No method reads or writes instance
 * state, so calls can come in any order and one builder can serve many requests. Only
 * requestFileSize sends anything itself, through a new ServerRequest; every other map goes back to
 * the caller to send. Many methods leave an optional value out of the map rather than send it,
 * each by its own test, such as a 0, a "0", a 100 or an empty string.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.StateChangeListener;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.documentsign.SignTextInfo;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;
import com.jalrolix.voffice.workpersonal.CheckableItem;
import com.jalrolix.voffice.workpersonal.PersonalTaskInfo;
import com.jalrolix.voffice.workpersonal.RatingWorkSignItem;
import com.jalrolix.voffice.workpersonal.RecipientInfo;
import com.jalrolix.voffice.workpersonal.WorkQueryParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of BaseActionRequest that declares no constructor and no instance fields; every builder
 * below works only from its arguments.
 */
public class MissionRequestBuilder extends BaseActionRequest {

    /**
     * Action names in a Group.method form, kept as public constants for callers that send the maps
     * built below; none of the builders in this class reads them.
     */
    public static final String MEETING_MINUTES_LIST = "Metting.getListMeetingMinutes";
    public static final String MEETING_MINUTES_COUNT = "Meeting.countListMeetingMinutes";
    public static final String MISSION_BY_MEETING = "Metting.getMissionByMeetingId";
    public static final String MISSION_DELETE = "missionAction.deleteMission";
    public static final String MISSION_APPROVE_OR_REJECT = "missionAction.approveOrRejectProcess";
    public static final String MISSION_UPDATE_COMBINATION_CONTENT = "missionAction.updateContentOrResultOfCombinationOrg";
    public static final String MEETING_FORWARD_MISSION = "Meeting.forwardMission";
    public static final String TASK_LIST_TO_ASSIGN = "taskAction.getListTaskToAssign";
    public static final String REQUEST_ADVANCE_LIST = "requestAction.getListRequestAdvance";
    public static final String ORG_EMPLOYEE_LIST = "Org.getListEmployeeOfOrganization";
    public static final String TASK_EXPORT_FILE = "taskAction.exportListTaskFile";
    public static final String FILE_DOWNLOAD = "Files.DownloadContentFile";
    public static final String TASK_LIST_TO_ASSESS = "taskAction.getListTaskToAssess";
    public static final String TASK_LIST_TO_ASSESS_BY_EMPLOYEE = "taskAction.GetTaskListToAssessByEmployee";
    public static final String TASK_LIST_TO_ASSIGN_BY_EMPLOYEE = "taskAction.GetTaskListToAssignByEmployee";
    public static final String TASK_CANCEL_SIGNED_FILE_BY_EMPLOYEE = "taskAction.CancelSignedTaskFileByEmployee";
    public static final String SIGN_BY_CASIM = "Sign.SignByCASIM";
    public static final String SIGN_SOFT = "Sign.SignSoft";
    public static final String SIGN_SOFT_HASH_MULTI_FILE = "Sign.SignSoftHashMutiFile";
    public static final String SIGN_SOFT_ATTACH_MULTI_FILE = "Sign.SignSoftAttachMutiFile";

    public static StateChangeListener pendingCallback;
    public static StateChangeListener activeCallback;

    /**
     * More action names, in the same Group.method form as the constants above, for employee lists.
     */
    public static final String EMPLOYEE_LIST_TO_ASSIGN = "taskAction.GetEmployeeListToAssign";
    public static final String EMPLOYEE_LIST_TO_ASSESS = "taskAction.GetEmployeeListToAssess";

    /**
     * Builds the four-key base map for requests scoped by type, organization, enforcement and
     * employee. Every key is put even when its argument is null, since HashMap accepts null
     * values; for example requestCode 3 with orgID "5" and the other two null gives TYPE 3, ORG_ID
     * "5", ENFORCEMENT_ID null and EMPLOYEE_ID null.
     */
    public Map createBaseParams(int requestCode, String orgID, String enforcementID, String employeeId) {
        Map params = new HashMap();
        params.put(RequestKeys.TYPE, requestCode);
        params.put(RequestKeys.ORG_ID, orgID);
        params.put(RequestKeys.ENFORCEMENT_ID, enforcementID);
        params.put(RequestKeys.EMPLOYEE_ID, employeeId);
        return params;
    }

    /**
     * Puts the same four keys as createBaseParams and then the two paging values, but builds its
     * own map instead of calling createBaseParams, so a key added there does not reach this
     * request. For example (2, "5", "7", "9", 0, 20) yields six keys with PAGE_INDEX 0 and
     * PAGE_SIZE 20.
     */
    public Map createPagedParams(int requestCode, String orgID, String enforcementID, String employeeId,
                                    int pageIndex, int pageSize) {
        Map params = new HashMap();
        params.put(RequestKeys.TYPE, requestCode);
        params.put(RequestKeys.ORG_ID, orgID);
        params.put(RequestKeys.ENFORCEMENT_ID, enforcementID);
        params.put(RequestKeys.EMPLOYEE_ID, employeeId);
        // Callers must pass the index first and the size second, as createParentIdParams also
        // expects.
        params.put(RequestKeys.PAGE_INDEX, pageIndex);
        params.put(RequestKeys.PAGE_SIZE, pageSize);
        return params;
    }

    /**
     * One-key map for actions that need only a mission; the key is the literal "missionId" rather
     * than RequestKeys.MISSION_ID, which createTaskReportParams and createTaskSignParams use.
     */
    public Map createMissionIdParams(String missionId) {
        Map params = new HashMap();
        params.put("missionId", missionId);
        return params;
    }

    /**
     * Search map that always asks for the first page: PAGE_INDEX is fixed at 0 and only the size
     * comes from the caller. Keyword and dates are put as given, null included, so an empty search
     * goes out with whatever empty value the caller passes.
     */
    public Map createTaskSearchParams(String keyword, int type, int filterType, String fromDate,
                                         String toDate, int pageSize) {
        Map params = new HashMap();
        params.put(RequestKeys.KEYWORD, keyword);
        params.put(RequestKeys.TYPE, type);
        // A filterType of 0 leaves FILTER_TYPE out of the map altogether rather than sending
        // 0.
        if (filterType != 0)
            params.put(RequestKeys.FILTER_TYPE, filterType);
        params.put(RequestKeys.FROM_DATE, fromDate);
        params.put(RequestKeys.TO_DATE, toDate);
        params.put(RequestKeys.PAGE_SIZE, pageSize);
        params.put(RequestKeys.PAGE_INDEX, 0);
        return params;
    }

    /**
     * Single-request signing map. The certificate and comment always go out as empty strings and
     * scope is fixed at 2; createSignWithSmsParams is the variant that takes the comment and an
     * SMS flag from its caller.
     */
    public Map createSignParams(String documents, int signType, String publicKey) {
        Map params = new HashMap();
        // An empty documents string returns an empty map with no keys, so the caller gets no
        // signType or publicKey either; a null one throws NullPointerException.
        if (documents.length() > 0) {
            params.put("documents", documents);
            params.put("certificate", "");
            params.put("comment", "");
            params.put("signType", signType);
            params.put("scope", 2);
            params.put("publicKey", publicKey);
        }
        return params;
    }

    /**
     * Paged status search with a fixed page size of 20 and the caller's page as PAGE_INDEX, so
     * page 2 asks for index 2 of 20-item pages. START_DATE and END_DATE are used here, while
     * createTaskSearchParams sends FROM_DATE and TO_DATE for a similar search.
     */
    public Map createTaskStatusParams(String keyword, int type, String status, String startDate, String endDate, int page) {
        Map params = new HashMap();
        params.put(RequestKeys.KEYWORD, keyword);
        params.put(RequestKeys.START_DATE, startDate);
        params.put(RequestKeys.END_DATE, endDate);
        params.put(RequestKeys.TYPE, type);
        params.put(RequestKeys.PAGE_SIZE, 20);
        params.put(RequestKeys.PAGE_INDEX, page);
        // "0" means no status filter
        if (!AppUtils2.equalsIgnoreCaseText(status, "0")) {
            // The status goes out as an object inside a list; for example, status "2" sends
            // listStatus [{"status":"2"}]. The mission builders send bare numbers instead.
            JSONArray listStatus = new JSONArray();
            JSONObject itemStatus = new JSONObject();
            // If the put fails, the catch only prints the trace and listStatus is still added,
            // empty, so the request goes out without a usable status filter.
            try {
                itemStatus.put("status", status);
                listStatus.put(itemStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("listStatus", listStatus);
        }
        return params;
    }

    /**
     * Report map for rating a mission's tasks. The item's getStatus, getPoints and
     * getCompleteStatus fill STATUS, TYPE and ENFORCEMENT_ID, and the item's attachments and
     * recipients both end up in one listTask array, attachments first. Each list element is cast
     * to WorkQueryParams or CheckableItem outside the try, so an element of another type throws
     * ClassCastException to the caller.
     */
    public Map createTaskReportParams(String missionId, RatingWorkSignItem item) {
        Map params = new HashMap();
        params.put(RequestKeys.STATUS, item.getStatus());
        params.put(RequestKeys.TYPE, item.getPoints());
        params.put(RequestKeys.ENFORCEMENT_ID, item.getCompleteStatus());
        params.put(RequestKeys.MISSION_ID, missionId);
        // storage is put only when the rating note is non-null and has text; an empty note leaves
        // the key out instead of sending an empty string.
        if (item.getRatingNote() != null && item.getRatingNote().length() > 0) {
            params.put("storage", item.getRatingNote());
        }
        JSONArray arrSignAttachments = new JSONArray();
        // A null attachment list is skipped, not an error. Every string getter used below is
        // called with length(), so each must return non-null: a NullPointerException there is not
        // caught by the JSONException handler.
        if (item.getAttachments() != null) {
            for (int i=0; i<item.getAttachments().size(); i++) {
                JSONObject objSignAttachment = new JSONObject();
                WorkQueryParams attach = (WorkQueryParams) item.getAttachments().get(i);
                try {
                    // The attachment's getters feed differently named JSON keys: getSearchKeyword
                    // becomes taskId, getFilterCode approvalComment, getToDate commanderId,
                    // getPriority enforcementId, getType enforcementName, getSortOrder taskType
                    // and getPageIndex period.
                    if (attach.getSearchKeyword().length() > 0) {
                        objSignAttachment.put("taskId", attach.getSearchKeyword());
                    }
                    // approvalState is the one field every attachment entry carries: 1 when
                    // getIncludeDone is true, otherwise 2. For example searchKeyword "T1", toDate
                    // "E4" and includeDone true give
                    // {"taskId":"T1","approvalState":1,"commanderId":"E4"}, and an attachment
                    // whose text fields are all empty still goes out as {"approvalState":2}.
                    if (attach.getIncludeDone()) {
                        objSignAttachment.put("approvalState", 1);
                    } else {
                        objSignAttachment.put("approvalState", 2);
                    }
                    if (attach.getFilterCode().length() > 0) {
                        objSignAttachment.put("approvalComment", attach.getFilterCode());
                    }
                    if (attach.getToDate().length() > 0) {
                        objSignAttachment.put("commanderId", attach.getToDate());
                    }
                    if (attach.getPriority().length() > 0) {
                        objSignAttachment.put("enforcementId", attach.getPriority());
                    }
                    if (attach.getType().length() > 0) {
                        objSignAttachment.put("enforcementName", attach.getType());
                    }
                    if (attach.getSortOrder().length() > 0) {
                        objSignAttachment.put("taskType", attach.getSortOrder());
                    }
                    if (attach.getPageIndex().length() > 0) {
                        objSignAttachment.put("period", attach.getPageIndex());
                    }
                    // The entry is appended only when no JSONException was thrown, so a failed
                    // entry is dropped while the loop goes on with the rest.
                    arrSignAttachments.put(objSignAttachment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Recipient entries carry no approvalState, unlike attachment entries; getComment fills
        // approvalComment and the rating fields keep their own names. A null recipient list is
        // skipped.
        if (item.getRecipients() != null) {
            for (int i=0; i<item.getRecipients().size(); i++) {
                JSONObject objSignAttachment = new JSONObject();
                CheckableItem attach = (CheckableItem) item.getRecipients().get(i);
                try {
                    if (attach.getTaskId().length() > 0) {
                        objSignAttachment.put("taskId", attach.getTaskId());
                    }
                    if (attach.getComment().length() > 0) {
                        objSignAttachment.put("approvalComment", attach.getComment());
                    }
                    if (attach.getCommanderId().length() > 0) {
                        objSignAttachment.put("commanderId", attach.getCommanderId());
                    }
                    if (attach.getEnforcementId().length() > 0) {
                        objSignAttachment.put("enforcementId", attach.getEnforcementId());
                    }
                    if (attach.getEnforcementName().length() > 0) {
                        objSignAttachment.put("enforcementName", attach.getEnforcementName());
                    }
                    if (attach.getRatingPoint().length() > 0) {
                        objSignAttachment.put("ratingPoint", attach.getRatingPoint());
                    }
                    if (attach.getRatingQuality().length() > 0) {
                        objSignAttachment.put("ratingQuality", attach.getRatingQuality());
                    }
                    if (attach.getCompletedStatus().length() > 0) {
                        objSignAttachment.put("completedStatus", attach.getCompletedStatus());
                    }
                    if (attach.getTaskType().length() > 0) {
                        objSignAttachment.put("taskType", attach.getTaskType());
                    }
                    arrSignAttachments.put(objSignAttachment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // listTask is put even when both lists were null or empty, as an empty array. fileName and
        // period come from the item's getSender and getComment and are put as they are, null
        // included.
        params.put("listTask", arrSignAttachments);
        params.put("fileName", item.getSender());
        params.put("period", item.getComment());
        return params;
    }

    /**
     * Two-step signing map: STATUS, TYPE and ENFORCEMENT_ID come from the same item getters as in
     * createTaskReportParams and listTask is built the same way, but no storage note is sent and
     * whether fileName and period go out depends on the step.
     */
    public Map createTaskSignParams(String missionId, RatingWorkSignItem item, int step, String publicKey, String signature) {
        Map params = new HashMap();
        params.put(RequestKeys.STATUS, item.getStatus());
        params.put(RequestKeys.TYPE, item.getPoints());
        params.put(RequestKeys.ENFORCEMENT_ID, item.getCompleteStatus());
        // The mission id is left out when it matches an empty string, so a sign call without a
        // mission sends no MISSION_ID key at all.
        if (!AppUtils2.equalsIgnoreCaseText(missionId, "")) {
            params.put(RequestKeys.MISSION_ID, missionId);
        }
        params.put("step", step);
        // step 1 sends the public key, later steps send the signature
        if (step == 1) {
            // On step 1 the publicKey is only sent when it is non-empty; fileName and period
            // are not sent on that step.
            if (!AppUtils2.equalsIgnoreCaseText(publicKey, "")) {
                params.put("publicKey", publicKey);
            }
        } else {
            // Every step other than 1, including 0 and negative values, takes this branch and
            // sends the signature together with fileName and period.
            params.put("signature", signature);
            params.put("fileName", item.getSender());
            params.put("period", item.getComment());
        }
        // The task list is built the same way on every step, so the step 1 map and a later map for
        // the same item carry the same listTask. Attachment entries always get approvalState 1 or
        // 2 from getIncludeDone.
        JSONArray arrSignAttachments = new JSONArray();
        if (item.getAttachments() != null) {
            for (int i=0; i<item.getAttachments().size(); i++) {
                JSONObject objSignAttachment = new JSONObject();
                WorkQueryParams attach = (WorkQueryParams) item.getAttachments().get(i);
                try {
                    if (attach.getSearchKeyword().length() > 0) {
                        objSignAttachment.put("taskId", attach.getSearchKeyword());
                    }
                    if (attach.getIncludeDone()) {
                        objSignAttachment.put("approvalState", 1);
                    } else {
                        objSignAttachment.put("approvalState", 2);
                    }
                    if (attach.getFilterCode().length() > 0) {
                        objSignAttachment.put("approvalComment", attach.getFilterCode());
                    }
                    if (attach.getToDate().length() > 0) {
                        objSignAttachment.put("commanderId", attach.getToDate());
                    }
                    if (attach.getPriority().length() > 0) {
                        objSignAttachment.put("enforcementId", attach.getPriority());
                    }
                    if (attach.getType().length() > 0) {
                        objSignAttachment.put("enforcementName", attach.getType());
                    }
                    if (attach.getSortOrder().length() > 0) {
                        objSignAttachment.put("taskType", attach.getSortOrder());
                    }
                    if (attach.getPageIndex().length() > 0) {
                        objSignAttachment.put("period", attach.getPageIndex());
                    }
                    arrSignAttachments.put(objSignAttachment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Recipient entries use the same key mapping as in createTaskReportParams; a null list is
        // skipped, and any null string field throws NullPointerException, which is not caught
        // here.
        if (item.getRecipients() != null) {
            for (int i=0; i<item.getRecipients().size(); i++) {
                JSONObject objSignAttachment = new JSONObject();
                CheckableItem attach = (CheckableItem) item.getRecipients().get(i);
                try {
                    if (attach.getTaskId().length() > 0) {
                        objSignAttachment.put("taskId", attach.getTaskId());
                    }
                    if (attach.getComment().length() > 0) {
                        objSignAttachment.put("approvalComment", attach.getComment());
                    }
                    if (attach.getCommanderId().length() > 0) {
                        objSignAttachment.put("commanderId", attach.getCommanderId());
                    }
                    if (attach.getEnforcementId().length() > 0) {
                        objSignAttachment.put("enforcementId", attach.getEnforcementId());
                    }
                    if (attach.getEnforcementName().length() > 0) {
                        objSignAttachment.put("enforcementName", attach.getEnforcementName());
                    }
                    if (attach.getRatingPoint().length() > 0) {
                        objSignAttachment.put("ratingPoint", attach.getRatingPoint());
                    }
                    if (attach.getRatingQuality().length() > 0) {
                        objSignAttachment.put("ratingQuality", attach.getRatingQuality());
                    }
                    if (attach.getCompletedStatus().length() > 0) {
                        objSignAttachment.put("completedStatus", attach.getCompletedStatus());
                    }
                    if (attach.getTaskType().length() > 0) {
                        objSignAttachment.put("taskType", attach.getTaskType());
                    }
                    arrSignAttachments.put(objSignAttachment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("listTask", arrSignAttachments);
        return params;
    }

    /**
     * Two-key map naming an enforcement and an employee; both are put as given, with no check for
     * empty or "0" values.
     */
    public Map createIdActionParams(String enforcementId, String employeeId) {
        Map params = new HashMap();
        params.put(RequestKeys.ENFORCEMENT_ID, enforcementId);
        params.put(RequestKeys.EMPLOYEE_ID, employeeId);
        return params;
    }

    /**
     * Child listing by parent id with explicit paging; the literal "parentId" key sits beside
     * RequestKeys constants, and the index comes before the size, matching createPagedParams.
     */
    public Map createParentIdParams(String parentId, String keyword, int pageIndex, int pageSize) {
        Map params = new HashMap();
        params.put("parentId", parentId);
        params.put(RequestKeys.KEYWORD, keyword);
        params.put(RequestKeys.PAGE_INDEX, pageIndex);
        params.put(RequestKeys.PAGE_SIZE, pageSize);
        return params;
    }

    /**
     * Organization-scoped search that takes its page size from GlobalInfo.DEFAULT_PAGE_SIZE and
     * the caller's page as PAGE_INDEX. As in createTaskSearchParams, a filterType of 0 drops
     * FILTER_TYPE from the map.
     */
    public Map createOrgSearchParams(String keyword, String enforcementId, int type, int filterType,
                                        String fromDate, String toDate, int page) {
        Map params = new HashMap();
        params.put(RequestKeys.KEYWORD, keyword);
        params.put(RequestKeys.TYPE, type);
        if (filterType != 0)
            params.put(RequestKeys.FILTER_TYPE, filterType);
        params.put(RequestKeys.FROM_DATE, fromDate);
        params.put(RequestKeys.TO_DATE, toDate);
        params.put(RequestKeys.PAGE_SIZE, GlobalInfo.DEFAULT_PAGE_SIZE);
        params.put(RequestKeys.PAGE_INDEX, page);
        // An id of "0" sends ENFORCEMENT_ID as an empty string rather than leaving the key out,
        // so the key is always present in this request.
        if (AppUtils2.equalsIgnoreCaseText(enforcementId, "0")) {
            params.put(RequestKeys.ENFORCEMENT_ID, "");
        } else {
            params.put(RequestKeys.ENFORCEMENT_ID, enforcementId);
        }
        return params;
    }

    /**
     * Advanced mission search with paging. For example keyword "", orgId "12", type 5, status 100
     * and pageIndex 1 yields typeMission 8, orgAssignId "12", no listStatus, PAGE_INDEX 1 and
     * isSearchAdvanced 1. A type other than 1, 5, 6 or 7 sends neither typeMission nor any
     * organization id, whatever orgId holds.
     */
    public Map createMissionSearchParams(String keyword, String orgId, int type, int status, String dateStartFrom, String dateStartTo,
                                            int pageIndex, String displayOrg) {
        Map params = new HashMap();
        params.put("displayOrg", displayOrg);
        params.put("dateStartFrom", dateStartFrom);
        params.put("dateStartTo", dateStartTo);
        params.put(RequestKeys.KEYWORD, keyword);
        // The type value picks the organization filter. Type 1 adds typeMission 2 with
        // orgPerformId, type 5 adds typeMission 8 with orgAssignId, and types 6 and 7 add
        // orgPerformId with no typeMission. An orgId of "0" leaves the organization id out.
        params.put("type", type);
        if (type == 1) {
            params.put("typeMission", 2);
            if (!AppUtils2.equalsIgnoreCaseText(orgId, "0")) {
                params.put("orgPerformId", orgId);
            }
        } else if (type == 5) {
            params.put("typeMission", 8);
            if (!AppUtils2.equalsIgnoreCaseText(orgId, "0")) {
                params.put("orgAssignId", orgId);
            }
        } else if (type == 6 || type == 7) {
            if (!AppUtils2.equalsIgnoreCaseText(orgId, "0")) {
                params.put("orgPerformId", orgId);
            }
        }
        // 100 means all statuses
        if (status != 100) {
            // For example status 3 sends listStatus [3], one bare number in a one-element array.
            JSONArray listStatus = new JSONArray();
            listStatus.put(status);
            params.put("listStatus", listStatus);
        }
        params.put(RequestKeys.PAGE_SIZE, GlobalInfo.DEFAULT_PAGE_SIZE);
        // The page size comes from GlobalInfo.DEFAULT_PAGE_SIZE.
        params.put(RequestKeys.PAGE_INDEX, pageIndex);
        // isSearchAdvanced is set to 1 on every call, as in createMissionListParams.
        params.put("isSearchAdvanced", 1);
        return params;
    }

    /**
     * Approve-or-reject map: all four values are put as given, with isOrgAssign kept a string and
     * isApprove an int, so the caller decides what each holds.
     */
    public Map createMissionApprovalParams(String missionId, String isOrgAssign, int isApprove, String comment) {
        Map params = new HashMap();
        params.put("missionId", missionId);
        params.put("isOrgAssign", isOrgAssign);
        params.put("isApprove", isApprove);
        params.put("comment", comment);
        return params;
    }

    /**
     * orgType is fixed at 4 for every combination request; the other three values pass through
     * unchanged, including the action text.
     */
    public Map createCombinationParams(String orgCombinationId, String missionId, String action) {
        Map params = new HashMap();
        params.put("orgCombinationId", orgCombinationId);
        params.put("missionId", missionId);
        params.put("action", action);
        params.put("orgType", 4);
        return params;
    }

    /**
     * Builds a one-employee assignment map from a PersonalTaskInfo whose getItems list holds
     * WorkQueryParams task rows. item.getItems() must be non-null, since size() is called on it
     * both inside and after the try block and a NullPointerException is not caught.
     */
    public Map createEmployeePerformParams(String type, String orgId, String orgName,
                                              PersonalTaskInfo item) {
        Map params = new HashMap();
        // Only one employee entry is built. The item's title, sender, subtitle, content and
        // sendDate fill the employee fields.
        params.put("type", type);
        params.put("orgId", orgId);
        params.put("orgName", orgName);
        JSONArray listEmployee = new JSONArray();
        JSONObject objRecipient = new JSONObject();
        try {
            objRecipient.put("employeeId", item.getTitle());
            objRecipient.put("employeeCode", item.getSender());
            objRecipient.put("fullName", item.getSubtitle());
            objRecipient.put("email", item.getContent());
            objRecipient.put("mobilePhone", item.getSendDate());
            // labourContractTypeId is put only when getNote is not empty; equals is called on the
            // note itself, so a null note throws NullPointerException outside the JSONException
            // handler.
            if (!item.getNote().equals("")) {
                objRecipient.put("labourContractTypeId", item.getNote());
            }
            JSONArray listPerformTask = new JSONArray();
            // Each row maps getters to task keys: getAssignee to startTime, getSearchKeyword to
            // taskId, getToDate to commanderId, getSendUnit to commanderName, getFromDate to
            // endTime, getStatus to taskName, getFilterCode to approvalComment, getSortField to
            // content, getPriority to enforcementId, getType to enforcementName and getSortOrder
            // to taskType. Empty strings are left out; a row with only searchKeyword "T1" and
            // includeDone false becomes {"taskId":"T1","approvalState":2}.
            for (int i=0; i<item.getItems().size(); i++) {
                JSONObject objSignAttachment = new JSONObject();
                WorkQueryParams attach = (WorkQueryParams) item.getItems().get(i);
                if (!attach.getAssignee().equals("")) {
                    objSignAttachment.put("startTime", attach.getAssignee());
                }
                if (!attach.getSearchKeyword().equals("")) {
                    objSignAttachment.put("taskId", attach.getSearchKeyword());
                }
                if (attach.getIncludeDone()) {
                    objSignAttachment.put("approvalState", 1);
                } else {
                    objSignAttachment.put("approvalState", 2);
                }
                if (!attach.getToDate().equals("")) {
                    objSignAttachment.put("commanderId", attach.getToDate());
                }
                if (!attach.getSendUnit().equals("")) {
                    objSignAttachment.put("commanderName", attach.getSendUnit());
                }
                if (!attach.getFromDate().equals("")) {
                    objSignAttachment.put("endTime", attach.getFromDate());
                }
                if (!attach.getStatus().equals("")) {
                    objSignAttachment.put("taskName", attach.getStatus());
                }
                if (!attach.getFilterCode().equals("")) {
                    objSignAttachment.put("approvalComment", attach.getFilterCode());
                }
                if (!attach.getSortField().equals("")) {
                    objSignAttachment.put("content", attach.getSortField());
                }
                if (!attach.getPriority().equals("")) {
                    objSignAttachment.put("enforcementId", attach.getPriority());
                }
                if (!attach.getType().equals("")) {
                    objSignAttachment.put("enforcementName", attach.getType());
                }
                if (!attach.getSortOrder().equals("")) {
                    objSignAttachment.put("taskType", attach.getSortOrder());
                }
                listPerformTask.put(objSignAttachment);
            }
            objRecipient.put("listPerformTask", listPerformTask);
            // The employee object joins listEmployee only after the whole task loop succeeds, so a
            // JSONException anywhere above leaves listEmployee empty while the map still gets it.
            listEmployee.put(objRecipient);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The period is read from the first item after the try block; an empty item list leaves
        // period out of the map.
        if (item.getItems().size() > 0) {
            params.put("period", ((WorkQueryParams) item.getItems().get(0)).getPageIndex());
        }
        params.put("listEmployee", listEmployee);
        return params;
    }

    public Map createFileIdParams(String type, String ownerId, String status, String fileId) {
        Map params = new HashMap();
        params.put(RequestKeys.TYPE, type);
        params.put(RequestKeys.OWNER_ID, ownerId);
        params.put(RequestKeys.STATUS, status);
        // fileId is only sent when it is non-null and non-empty, while type, owner
        // and status are always sent, even when null.
        if (fileId != null && fileId.length() > 0)
            params.put("fileId", fileId);
        return params;
    }

    /**
     * Builds the same one-employee shape as createEmployeePerformParams, but the employee comes
     * from a RecipientInfo and the rows from a typed list. getId, getPosition, getRole, getName,
     * getEmail and getPhone fill employeeId, position, employeeCode, fullName, email and
     * mobilePhone, and these are put even when empty.
     */
    public Map createEmployeeTaskParams(String type, String orgId, String orgName, String period,
                                           RecipientInfo info, List<WorkQueryParams> item) {
        Map params = new HashMap();
        // Unlike createEmployeePerformParams, period comes straight from its argument, so an
        // empty item list is allowed here.
        params.put("type", type);
        params.put("orgId", orgId);
        params.put("orgName", orgName);
        JSONArray listEmployee = new JSONArray();
        JSONObject objRecipient = new JSONObject();
        try {
            objRecipient.put("employeeId", info.getId());
            objRecipient.put("position", info.getPosition());
            objRecipient.put("employeeCode", info.getRole());
            objRecipient.put("fullName", info.getName());
            objRecipient.put("email", info.getEmail());
            objRecipient.put("mobilePhone", info.getPhone());
            // labourContractTypeId comes from getComment and is put only when it is not empty; a
            // null comment throws NullPointerException, which the handler below does not catch.
            if (!info.getComment().equals("")) {
                objRecipient.put("labourContractTypeId", info.getComment());
            }
            JSONArray listPerformTask = new JSONArray();
            // Rows use the same getter-to-key mapping as createEmployeePerformParams, and each row
            // gets approvalState 1 or 2 from getIncludeDone. An empty list sends an empty
            // listPerformTask; a null list throws NullPointerException before the employee is
            // added.
            for (int i=0; i<item.size(); i++) {
                JSONObject objSignAttachment = new JSONObject();
                WorkQueryParams attach = item.get(i);
                if (!attach.getAssignee().equals("")) {
                    objSignAttachment.put("startTime", attach.getAssignee());
                }
                if (!attach.getSearchKeyword().equals("")) {
                    objSignAttachment.put("taskId", attach.getSearchKeyword());
                }
                if (attach.getIncludeDone()) {
                    objSignAttachment.put("approvalState", 1);
                } else {
                    objSignAttachment.put("approvalState", 2);
                }
                if (!attach.getToDate().equals("")) {
                    objSignAttachment.put("commanderId", attach.getToDate());
                }
                if (!attach.getSendUnit().equals("")) {
                    objSignAttachment.put("commanderName", attach.getSendUnit());
                }
                if (!attach.getFromDate().equals("")) {
                    objSignAttachment.put("endTime", attach.getFromDate());
                }
                if (!attach.getStatus().equals("")) {
                    objSignAttachment.put("taskName", attach.getStatus());
                }
                if (!attach.getFilterCode().equals("")) {
                    objSignAttachment.put("approvalComment", attach.getFilterCode());
                }
                if (!attach.getSortField().equals("")) {
                    objSignAttachment.put("content", attach.getSortField());
                }
                if (!attach.getPriority().equals("")) {
                    objSignAttachment.put("enforcementId", attach.getPriority());
                }
                if (!attach.getType().equals("")) {
                    objSignAttachment.put("enforcementName", attach.getType());
                }
                if (!attach.getSortOrder().equals("")) {
                    objSignAttachment.put("taskType", attach.getSortOrder());
                }
                listPerformTask.put(objSignAttachment);
            }
            objRecipient.put("listPerformTask", listPerformTask);
            // As in createEmployeePerformParams, a JSONException leaves listEmployee empty; period
            // and listEmployee are still put afterwards.
            listEmployee.put(objRecipient);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("period", period);
        params.put("listEmployee", listEmployee);
        return params;
    }

    /**
     * Builds the one-employee map from two CheckableItem lists, sending only the checked rows of
     * each. type, orgId, orgName and period are put before any JSON work, so they are present even
     * when the employee part fails.
     */
    public Map createEmployeeTasksBothParams(String taskType, String parentIDTask, String parentNameTask, String period,
                                                RecipientInfo info, List<CheckableItem> assessItems,
                                                List<CheckableItem> requestItems) {
        Map params = new HashMap();
        params.put("type", taskType);
        params.put("orgId", parentIDTask);
        params.put("orgName", parentNameTask);
        params.put("period", period);
        JSONArray listEmployee = new JSONArray();
        JSONObject objRecipient = new JSONObject();
        try {
            // Employee fields are put only when non-empty, except position, which is always sent;
            // every getter here must return non-null because length() is called on it.
            if (info.getId().length() > 0) {
                objRecipient.put("employeeId", info.getId());
            }
            if (info.getRole().length() > 0) {
                objRecipient.put("employeeCode", info.getRole());
            }
            if (info.getName().length() > 0) {
                objRecipient.put("fullName", info.getName());
            }
            if (info.getEmail().length() > 0) {
                objRecipient.put("email", info.getEmail());
            }
            if (info.getPhone().length() > 0) {
                objRecipient.put("mobilePhone", info.getPhone());
            }
            objRecipient.put("position", info.getPosition());
            JSONArray listPerformTask = new JSONArray();
            // only checked tasks are sent
            for (int i=0; i<assessItems.size(); i++) {
                // Unchecked rows are skipped entirely. For example two assess rows of which one is
                // checked, plus one checked request row, give a listPerformTask of two entries,
                // the assess row first.
                CheckableItem attach = assessItems.get(i);
                if (attach.isChecked()) {
                    JSONObject objSignAttachment = new JSONObject();
                    if (attach.getStartTime().length() > 0) {
                        objSignAttachment.put("startTime", attach.getStartTime());
                    }
                    if (attach.getTaskId().length() > 0) {
                        objSignAttachment.put("taskId", attach.getTaskId());
                    }
                    if (attach.getCommanderId().length() > 0) {
                        objSignAttachment.put("commanderId", attach.getCommanderId());
                    }
                    if (attach.getCommanderName().length() > 0) {
                        objSignAttachment.put("commanderName", attach.getCommanderName());
                    }
                    if (attach.getEndTime().length() > 0) {
                        objSignAttachment.put("endTime", attach.getEndTime());
                    }
                    if (attach.getTaskName().length() > 0) {
                        objSignAttachment.put("taskName", attach.getTaskName());
                    }
                    // comment and content are put even when empty, unlike the other row fields;
                    // these rows carry no approvalState, unlike the WorkQueryParams rows of the
                    // other employee builders.
                    objSignAttachment.put("comment", attach.getComment());
                    if (attach.getRatingPoint().length() > 0) {
                        objSignAttachment.put("ratingPoint", attach.getRatingPoint());
                    }
                    if (attach.getRatingQuality().length() > 0) {
                        objSignAttachment.put("ratingQuality", attach.getRatingQuality());
                    }
                    if (attach.getCompletedStatus().length() > 0) {
                        objSignAttachment.put("completedStatus", attach.getCompletedStatus());
                    }
                    objSignAttachment.put("content", attach.getContent());
                    if (attach.getEnforcementId().length() > 0) {
                        objSignAttachment.put("enforcementId", attach.getEnforcementId());
                    }
                    if (attach.getEnforcementName().length() > 0) {
                        objSignAttachment.put("enforcementName", attach.getEnforcementName());
                    }
                    if (attach.getTaskType().length() > 0) {
                        objSignAttachment.put("taskType", attach.getTaskType());
                    }
                    listPerformTask.put(objSignAttachment);
                }
            }
            // Request rows are appended after the assess rows into the same listPerformTask with
            // the same field rules, with nothing marking which input list a row came from.
            for (int i=0; i<requestItems.size(); i++) {
                CheckableItem attach = requestItems.get(i);
                if (attach.isChecked()) {
                    JSONObject objSignAttachment = new JSONObject();
                    if (attach.getStartTime().length() > 0) {
                        objSignAttachment.put("startTime", attach.getStartTime());
                    }
                    if (attach.getTaskId().length() > 0) {
                        objSignAttachment.put("taskId", attach.getTaskId());
                    }
                    if (attach.getCommanderId().length() > 0) {
                        objSignAttachment.put("commanderId", attach.getCommanderId());
                    }
                    if (attach.getCommanderName().length() > 0) {
                        objSignAttachment.put("commanderName", attach.getCommanderName());
                    }
                    if (attach.getEndTime().length() > 0) {
                        objSignAttachment.put("endTime", attach.getEndTime());
                    }
                    if (attach.getTaskName().length() > 0) {
                        objSignAttachment.put("taskName", attach.getTaskName());
                    }
                    objSignAttachment.put("comment", attach.getComment());
                    if (attach.getRatingPoint().length() > 0) {
                        objSignAttachment.put("ratingPoint", attach.getRatingPoint());
                    }
                    if (attach.getRatingQuality().length() > 0) {
                        objSignAttachment.put("ratingQuality", attach.getRatingQuality());
                    }
                    if (attach.getCompletedStatus().length() > 0) {
                        objSignAttachment.put("completedStatus", attach.getCompletedStatus());
                    }
                    objSignAttachment.put("content", attach.getContent());
                    if (attach.getEnforcementId().length() > 0) {
                        objSignAttachment.put("enforcementId", attach.getEnforcementId());
                    }
                    if (attach.getEnforcementName().length() > 0) {
                        objSignAttachment.put("enforcementName", attach.getEnforcementName());
                    }
                    if (attach.getTaskType().length() > 0) {
                        objSignAttachment.put("taskType", attach.getTaskType());
                    }
                    listPerformTask.put(objSignAttachment);
                }
            }
            // If neither list has a checked row, the employee is still sent, with an empty
            // listPerformTask.
            objRecipient.put("listPerformTask", listPerformTask);
            listEmployee.put(objRecipient);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("listEmployee", listEmployee);
        return params;
    }

    /**
     * SMS variant of createSignParams: an empty documents string gives an empty map, and otherwise
     * the caller's comment goes out instead of an empty one and signType is handled as a string.
     */
    public Map createSignWithSmsParams(String documents, String comment, String sendSms, String signType, String publicKey) {
        Map params = new HashMap();
        if (documents.length() > 0) {
            params.put("documents", documents);
            params.put("certificate", "");
            params.put("comment", comment);
            // sign types ending in "3" are sent as type "1"
            params.put("signType", signType.endsWith("3") ? "1" : signType);
            // By the rule above, "3" and "13" both go out as "1" while "2" is sent unchanged;
            // scope stays fixed at 2 as in createSignParams.
            params.put("scope", 2);
            params.put("publicKey", publicKey);
            // sendSMS is left out when empty, so only a non-empty flag goes into the map.
            if (sendSms.length() > 0) {
                params.put("sendSMS", sendSms);
            }
        }
        return params;
    }

    /**
     * Lists the id of each OrgUnit in the order given; an empty list sends an empty listPerform
     * array, and a null list throws NullPointerException.
     */
    public Map createMissionPerformParams(String missionId, ArrayList<OrgUnit> units) {
        Map params = new HashMap();
        JSONArray list = new JSONArray();
        for (int i=0; i<units.size(); i++) {
            list.put(units.get(i).getId());
        }
        params.put("missionId", missionId);
        params.put("listPerform", list);
        return params;
    }

    /**
     * Batch signature map: each SignTextInfo becomes {"id": getPrimary(), "signature": getCode()},
     * in list order.
     */
    public Map createSignaturesParams(List<SignTextInfo> items) {
        Map params = new HashMap();
        JSONArray list = new JSONArray();
        // The try wraps the whole loop, so a failure on one item stops the loop and keeps only the
        // entries already added.
        try {
            for (int i=0; i<items.size(); i++) {
                SignTextInfo item = items.get(i);
                JSONObject object = new JSONObject();
                object.put("id", item.getPrimary());
                object.put("signature", item.getCode());
                list.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // signatures is put as the array's JSON text rather than as a JSONArray, unlike every
        // other list in this class.
        params.put("signatures", list.toString());
        return params;
    }

    /**
     * Unlike every other method here, this one sends its request: it builds a one-key map with
     * attachId, sets the given request code on a new ServerRequest and passes the activity, the
     * map, the literal action "Files.FileSize" and the listener to executeRequest. It returns
     * nothing, so any result reaches the caller only through the listener.
     */
    public void requestFileSize(Activity activity, String id, int requestCode, ItemChangeListener listener) {
        Map params = new HashMap();
        params.put("attachId", id);

        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestCode);
        request.executeRequest(activity, params, "Files.FileSize", listener);
    }

    /**
     * One-key map holding only ENFORCEMENT_ID, put as given.
     */
    public Map createCodeParams(String enforcementId) {
        Map params = new HashMap();
        params.put(RequestKeys.ENFORCEMENT_ID, enforcementId);
        return params;
    }

    /**
     * First-page variant of createMissionSearchParams. Only types 1 and 5 add typeMission and an
     * organization id here, so types 6 and 7 send no orgPerformId. For example type 1, orgId "0",
     * status 2 and pageSize 50 yields typeMission 2, no orgPerformId, listStatus [2], PAGE_SIZE 50
     * and PAGE_INDEX 0.
     */
    public Map createMissionListParams(String keyword, String orgId, int type, int status, String dateStartFrom, String dateStartTo,
                                          int pageSize, String displayOrg) {
        Map params = new HashMap();
        params.put("displayOrg", displayOrg);
        params.put("dateStartFrom", dateStartFrom);
        params.put("dateStartTo", dateStartTo);
        params.put(RequestKeys.KEYWORD, keyword);
        params.put("type", type);
        if (type == 1) {
            params.put("typeMission", 2);
            if (!AppUtils2.equalsIgnoreCaseText(orgId, "0")) {
                params.put("orgPerformId", orgId);
            }
        } else if (type == 5) {
            params.put("typeMission", 8);
            if (!AppUtils2.equalsIgnoreCaseText(orgId, "0")) {
                params.put("orgAssignId", orgId);
            }
        }
        // 100 means all statuses
        if (status != 100) {
            JSONArray listStatus = new JSONArray();
            listStatus.put(status);
            params.put("listStatus", listStatus);
        }
        // The pageSize argument is the page size and the page index is always 0, unlike
        // createMissionSearchParams, where the same slot is the page index and the size comes from
        // GlobalInfo.DEFAULT_PAGE_SIZE.
        params.put(RequestKeys.PAGE_SIZE, pageSize);
        params.put(RequestKeys.PAGE_INDEX, 0);
        params.put("isSearchAdvanced", 1);
        return params;
    }

    /**
     * First-page variant of createTaskStatusParams; the keys, the date names and the status filter
     * rule are the same.
     */
    public Map createTaskListParams(String keyword, int type, String status, String startDate, String endDate, int pageSize) {
        Map params = new HashMap();
        params.put(RequestKeys.KEYWORD, keyword);
        params.put(RequestKeys.START_DATE, startDate);
        params.put(RequestKeys.END_DATE, endDate);
        params.put(RequestKeys.TYPE, type);
        // The pageSize argument sets PAGE_SIZE and the index is always 0, so this always asks for the
        // first page; createTaskStatusParams is the paging variant with a fixed size of 20.
        params.put(RequestKeys.PAGE_SIZE, pageSize);
        params.put(RequestKeys.PAGE_INDEX, 0);
        // "0" means no status filter
        if (!AppUtils2.equalsIgnoreCaseText(status, "0")) {
            // Same one-object status shape as createTaskStatusParams; if the put fails, an empty
            // listStatus is still added.
            JSONArray listStatus = new JSONArray();
            JSONObject itemStatus = new JSONObject();
            try {
                itemStatus.put("status", status);
                listStatus.put(itemStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("listStatus", listStatus);
        }
        return params;
    }

    /**
     * One-key map holding only EMPLOYEE_ID, put as given.
     */
    public Map createEmployeeCodeParams(String employeeID) {
        Map params = new HashMap();
        params.put(RequestKeys.EMPLOYEE_ID, employeeID);
        return params;
    }
}
