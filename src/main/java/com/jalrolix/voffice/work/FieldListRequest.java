package com.jalrolix.voffice.work;

import android.util.Log;

import com.jalrolix.model.CodeNameEntry;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action yeu cau toi server can phia man hinh tao cong viec
 * <p/>
 * Action requests class
 */
public class FieldListRequest extends BaseActionRequest {

    /**
     * Action tim kiem danh sach
     * <p/>
     * Search item list
     */
    public static final String GET_LIST_ITEM = "solrSearch.getListItem";

    /**
     * Action tim kiem so luong ban ghi
     * <p/>
     * Search item count
     */
    public static final String GET_COUNT_ITEM = "solrSearch.getCountItem";

    /**
     * Action tiep nhan cong viec
     * <p/>
     * Task receive
     */
    public static final String RECEIVE_TASK_STATUS = "taskAction.receiveTaskStatus";

    /**
     * Action lay toan bo cong viec
     * <p/>
     * Get task list
     */
    public static final String GET_LIST_TASK = "taskAction.getListTask";

    /**
     * Action lay danh sach ket luan
     * <p/>
     * Get conclusion list
     */
    public static final String GET_LIST_MEETING_MINUTES = "Meeting.getListMeetingMinutes";

    /**
     * Action dem so luong ket luan
     * <p/>
     * Count meeting minutes
     */
    public static final String COUNT_LIST_MEETING_MINUTES = "Meeting.countListMeetingMinutes";

    /**
     * Action lay danh sach tep dinh kem
     * <p/>
     * Get attachment list
     */
    public static final String GET_LIST_FILE_ATTACHMENT = "Meeting.getListFileAttachment";

    /**
     * Action lay cong viec tu cuoc hop
     * <p/>
     * Get task by meeting id
     */
    public static final String GET_MISSION_BY_MEETING_ID = "Meeting.getMissionByMeetingId";

    /**
     * Action lay danh sach nhom cong viec
     * <p/>
     * Get group of work list
     */
    public static final String GET_LIST_MISSION_GROUP = "missionAction.getListMissionGroup";

    /**
     * Action lay danh sach cong viec
     * <p/>
     * Get work list
     */
    public static final String GET_LIST_MISSION = "missionAction.getListMission";

    /**
     * Action lay danh sach to chuc theo nguoi dung
     * <p/>
     * Get organization list by user
     */
    public static final String GET_LIST_ORGANIZATION_BY_USER = "Meeting.getListOrganizationByUser";

    /**
     * Action lay tong so luong ban ghi
     * <p/>
     * Get total record
     */
    public static final String COUNT_MISSION = "missionAction.CountMission";

    /**
     * Action lay danh sach don vi
     * <p/>
     * Get organization list
     */
    public static final String GET_LIST_ORGANIZATION = "Meeting.getListOrganization";

    /**
     * Action lay danh sach to chuc giao viec
     * <p/>
     * Get organization assign list
     */
    public static final String GET_LIST_ORGANIZATION_ASSIGN = "Meeting.getListOrganizationAssign";

    /**
     * Action lay danh sach linh vuc
     * <p/>
     * Get field list
     */
    public static final String GET_LIST_FIELD = "Meeting.getListField";

    /**
     * Action them moi cong viec
     * <p/>
     * Add work action
     */
    public static final String ADD_MISSION = "Meeting.addMission";

    /**
     * Action cap nhat cong viec
     * <p/>
     * Update work action
     */
    public static final String UPDATE_MISSION = "missionAction.updateMission";

    /**
     * Action luu dung luong file
     * <p/>
     * Save file size to server
     */
    public static final String FILE_SIZE = "Files.FileSize";

    /**
     * Action lay danh sach nguon
     * <p/>
     * Get source list
     */
    public static final String GET_LIST_SOURCE = "Meeting.GetListSource";

    /**
     * lấy thông tin support khách hàng
     * <p/>
     * Get support customer info action
     */
    public static final String GET_SUPPORT_CUSTOMER_INFO = "commonAction.getSupportCustomerInfo";

    /**
     * Ghi log thao tac tren mobile
     * <p/>
     * Insert mobile action log
     */
    public static final String INSERT_ACTION_LOG_MOBILE = "Log.InsertActionLogMobile";

    /**
     * Cap nhat danh sach dung luong file
     * <p/>
     * Update file page and file size
     */
    public static final String UPDATE_FILE_PAGE_FILE_SIZE = "Files.updateFilePageFileSize";

    /**
     * Action lay danh sach don vi chuyen sau
     * <p/>
     * Get specialized organization list
     */
    public static final String GET_LIST_ORG_SPECIALIZED = "missionAction.getListOrgSpecialized";

    /**
     * lấy tổng số theo đơn vị thực hiện, chuyên sâu
     * <p/>
     * Get specialized count by perform organization
     */
    public static final String GET_COUNT_BY_ORG_PERFORM_SPECIALIZED = "missionAction.getCountByOrgPerformSpecialized";

    /**
     * lấy tổng số công việc chuyên sâu
     * <p/>
     * Get specialized mission count
     */
    public static final String GET_COUNT_MISSION_SPECIALIZED = "missionAction.getCountMissionSpecialized";

    /**
     * lay thong tin cert p12
     * <p/>
     * get p12 certification info
     */
    public static final String GET_P12_CERT_INFORMATION = "Sign.getP12CertInformation";

    /**
     * huy dang ky chung thu
     * <p/>
     * cancel reg cert
     */
    public static final String CANCEL_REG_CERT = "P12CertAction.cancelRegCert";

    /**
     * Lay danh sach to chuc giao viec
     * <p/>
     * Get organizations assign list
     */
    public static final String GET_LIST_ORGANIZATIONS_ASSIGN = "Meeting.getListOrganizationsAssign";

    /**
     * Lay danh sach don vi thuc hien trong tim kiem nang cao
     * <p/>
     * Get organization perform list in advanced search
     */
    public static final String GET_LIST_ORG_PERFORM_IN_ADVANCE_SEARCH = "Meeting.getListOrgPerformInAdvanceSearch";

    /**
     * Danh sach trang thai cong viec
     * <p/>
     * Get mission status list
     */
    public static final String GET_LIST_MISSION_STATUS = "missionAction.getListMissionStatus";

    /**
     * Tim cong viec theo dieu kien
     * <p/>
     * Find missions by condition
     */
    public static final String FIND_MISSION_BY_CONDITION = "missionAction.findMissionByCondition";


    /**
     * ham phan tich thong tin ket luan
     *
     * @param response response
     * @return info
     */
    public static ConclusionItem parseConclusion(JSONObject response) {
        // Every field is optional: a key missing from the response leaves the bean's default value
        // in place.
        ConclusionItem bean = new ConclusionItem();
        try {
            // getInt and getString throw JSONException on a value of the wrong type; the catch
            // below then stops parsing, so fields after the bad one stay unset while the partly
            // filled bean is still returned.
            if (response.has("meetingMinutesId")) {
                bean.setMeetingMinutesId(response.getInt("meetingMinutesId"));
            }

            if (response.has("title")) {
                bean.setTitle(response.getString("title"));
            }

            if (response.has("conclusionId")) {
                bean.setConclusionId(response.getInt("conclusionId"));
            }

            if (response.has("conclusionName")) {
                bean.setConclusionName(response.getString("conclusionName"));
            }

            if (response.has("conclusionEmployeeCode")) {
                bean.setConclusionEmployeeCode(response.getString("conclusionEmployeeCode"));
            }

            if (response.has("conclusionPhoneNumber")) {
                bean.setConclusionPhoneNumber(response.getString("conclusionPhoneNumber"));
            }

            if (response.has("conclusionEmail")) {
                bean.setConclusionEmail(response.getString("conclusionEmail"));
            }

            if (response.has("orgConclusionName")) {
                bean.setOrgConclusionName(response.getString("orgConclusionName"));
            }

            if (response.has("orgConclusionPathName")) {
                bean.setOrgConclusionPathName(response.getString("orgConclusionPathName"));
            }

            if (response.has("orgConclusionId")) {
                // orgConclusionId is read as a string even though the other ids are read as ints;
                // getString also accepts a numeric JSON value.
                bean.setOrgConclusionId(response.getString("orgConclusionId"));
            }

            if (response.has("conclusionDate")) {
                bean.setConclusionDate(response.getString("conclusionDate"));
            }

            if (response.has("typeOfRecordId")) {
                bean.setTypeOfRecordId(response.getString("typeOfRecordId"));
            }

            if (response.has("status")) {
                bean.setStatus(response.getInt("status"));
            }

            if (response.has("createdBy")) {
                bean.setCreatedBy(response.getString("createdBy"));
            }

            if (response.has("createdName")) {
                bean.setCreatedName(response.getString("createdName"));
            }

            if (response.has("createdDate")) {
                bean.setCreatedDate(response.getString("createdDate"));
            }

            if (response.has("delFlag")) {
                bean.setDelFlag(response.getInt("delFlag"));
            }

            if (response.has("orgConclusionCode")) {
                bean.setOrgConclusionCode(response.getString("orgConclusionCode"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Never returns null, even when the response has none of the keys.
        return bean;
    }

    /**
     * Tham so tim kiem danh sach; so ban ghi lay ve bi gioi han boi so ban ghi con lai
     */
    public Map buildItemSearchParams(int startRecord, int pageSize, String keyword, String filter, String totalRecord) {
        // Without a known total, a full page of GlobalInfo.DEFAULT_PAGE_SIZE items is requested.
        int maxItem = GlobalInfo.DEFAULT_PAGE_SIZE;
        // An empty totalRecord keeps the default page size, and so does a non-numeric one, because
        // the parse exception below is swallowed.
        if (!AppUtils2.equalsIgnoreCaseText(totalRecord, "")) {
            try {
                // Records left after startRecord. With DEFAULT_PAGE_SIZE 10, totalRecord "25" and
                // startRecord 20, this gives 5 and pageSize becomes 5. If startRecord is past the
                // total, the value is zero or negative and is sent as is.
                int currentSize = Integer.parseInt(totalRecord) - startRecord;
                maxItem = currentSize < GlobalInfo.DEFAULT_PAGE_SIZE ? currentSize : GlobalInfo.DEFAULT_PAGE_SIZE;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Filter "1" is sent as an empty type, so the search is not restricted by type.
        if (AppUtils2.equalsIgnoreCaseText(filter, "1")) {
            filter = "";
        }

        Map keyItemSearchParams = new HashMap();
        keyItemSearchParams.put("keyword", keyword);
        keyItemSearchParams.put("type", filter);
        keyItemSearchParams.put("startRecord", startRecord);
        keyItemSearchParams.put("pageSize", maxItem);

        return keyItemSearchParams;
    }

    /**
     * Ham lấy danh sách cấp dưới
     *
     * @param orgId      orgId
     * @param startPage  startPage
     * @param pageNumber pageNumber
     * @return params
     */
    public Map buildOrgSearchParams(long orgId, long startPage, String pageNumber) {
        // The argument names do not match the keys they fill: orgId goes to startRecord, startPage
        // to pageSize and pageNumber to strSearch. Callers must pass values in this positional
        // order.
        Map levelOrgsParams = new HashMap();
        // orgIdsByRole is always sent empty.
        levelOrgsParams.put("orgIdsByRole", "");
        levelOrgsParams.put("startRecord", orgId);
        levelOrgsParams.put("pageSize", startPage);
        levelOrgsParams.put("strSearch", pageNumber);

        return levelOrgsParams;
    }

    /**
     * Ham lấy danh sách trạng thái
     *
     * @return params
     */
    public Map buildStrSearchParams(String treeSign) {
        Map treeParams = new HashMap();
        treeParams.put("strSearch", treeSign);

        return treeParams;
    }
    /**
     * tham so giao viec
     *
     * @param sourceId    id cuộc họp
     * @param startRecord số trang bắt đầu
     * @param pageSize    sô trang
     * @return gửi request
     */

    public Map buildSourceParams(String sourceId, long startRecord, long pageSize) {
        Map sourceIdParams = new HashMap();

        sourceIdParams.put("sourceId", sourceId);
        sourceIdParams.put("startRecord", startRecord);
        sourceIdParams.put("pageSize", pageSize);

        return sourceIdParams;
    }

    /**
     * Ham lấy danh sách lĩnh vực
     *
     * @param keyword keyword
     * @param type    type
     * @return params
     */
    public Map buildKeywordTypeParams(String keyword, String type) {
        Map keywordTypeParams = new HashMap();

        keywordTypeParams.put("keyword", keyword);
        keywordTypeParams.put("type", type);

        return keywordTypeParams;
    }

    /**
     * Ham đếm công việc
     *
     * @param requestType     requestType
     * @param searchKey       searchKey
     * @param taskType        taskType
     * @param taskState       taskState
     * @param dateFrom        dateFrom
     * @param dateTo          dateTo
     * @param itemCurrentSize itemCurrentSize
     * @return params
     */
    public Map buildMissionCountParams(String requestType, String searchKey, int taskType,
                                       int taskState, String dateFrom, String dateTo, int itemCurrentSize) {
        // Count requests always start at record 0, and itemCurrentSize is sent as the page size.
        Map taskCountParams = new HashMap();

        taskCountParams.put("isCount", requestType);
        taskCountParams.put("keyword", searchKey);
        taskCountParams.put("type", taskType);
        taskCountParams.put("status", taskState);
        taskCountParams.put("startDateFrom", dateFrom);
        taskCountParams.put("startDateTo", dateTo);
        taskCountParams.put("startRecord", 0);
        taskCountParams.put("pageSize", itemCurrentSize);

        return taskCountParams;
    }

    /**
     * Ham lấy danh sách công việc
     *
     * @param requestType     requestType
     * @param searchKey       searchKey
     * @param taskType        taskType
     * @param taskState       taskState
     * @param dateForm        dateForm
     * @param dateTo          dateTo
     * @param itemCurrentSize itemCurrentSize
     * @param enforcementId   orgId root
     * @return params
     */
    public Map buildMissionListParams(String requestType, String searchKey, int taskType, int taskState,
                                      String dateForm, String dateTo, int itemCurrentSize, String enforcementId) {
        Map taskCountParams = new HashMap();

        taskCountParams.put("isCount", requestType);
        taskCountParams.put("keyword", searchKey);
        taskCountParams.put("type", taskType);
        taskCountParams.put("status", taskState);
        taskCountParams.put("startDateFrom", dateForm);
        // enforcementId is only included when taskType is 0 (All), the type whose person filter
        // PersonalTaskFragment shows; for other types the key is left out entirely.
        if (taskType == 0)
            taskCountParams.put("enforcementId", enforcementId);
        taskCountParams.put("startDateTo", dateTo);
        // Here itemCurrentSize is the offset, the number of items already loaded, and each page is
        // fixed at DEFAULT_PAGE_SIZE.
        taskCountParams.put("startRecord", itemCurrentSize);
        taskCountParams.put("pageSize", GlobalInfo.DEFAULT_PAGE_SIZE);

        return taskCountParams;
    }

    /**
     * The task list parameters without a person, to reload the rows already held: from the first
     * row, itemCurrentSize rows (at least a page); enforcementId is never sent.
     */
    public Map buildMissionListParams(String requestType, String searchKey, int taskType, int taskState,
                                      String dateForm, String dateTo, int itemCurrentSize) {
        Map taskListParams = buildMissionListParams(requestType, searchKey, taskType, taskState,
                dateForm, dateTo, 0, "");
        taskListParams.remove("enforcementId");
        taskListParams.put("pageSize", Math.max(itemCurrentSize, GlobalInfo.DEFAULT_PAGE_SIZE));
        return taskListParams;
    }

    /**
     * Ham lấy danh sách đơn vị giao việc
     *
     * @param objectType  objectType
     * @param objectScope objectScope
     * @param itemSize    itemSize
     * @param pageSize    pageSize
     * @param userScope   userScope
     * @return params
     */
    public Map buildObjectParams(String objectType, String objectScope, long itemSize, long pageSize, String userScope) {
        // The parameters map to keys by position, not by name: objectType goes to objectId,
        // objectScope to objectType, and userScope to isSecurity.
        Map objectParams = new HashMap();

        objectParams.put("objectId", objectType);
        objectParams.put("objectType", objectScope);
        objectParams.put("startRecord", itemSize);
        objectParams.put("pageSize", pageSize);
        objectParams.put("isSecurity", userScope);

        return objectParams;
    }

    /**
     * Ham lấy tham số nhóm công việc
     *
     * @param fieldId      fieldId
     * @param currentSize  currentSize
     * @param lastItemSize lastItemSize
     * @return params
     */
    public Map buildFieldParams(String fieldId, String currentSize, String lastItemSize) {
        Map fieldParams = new HashMap();

        // Positional mapping: fieldId fills typeDel, currentSize fills language and lastItemSize
        // fills fieldType.
        fieldParams.put("typeDel", fieldId);
        fieldParams.put("language", currentSize);
        fieldParams.put("fieldType", lastItemSize);

        return fieldParams;
    }

    /**
     * Ham tiếp nhận công việc
     *
     * @param orgParams     orgParams
     * @param boolReceiver  taskType
     * @param taskOwnerId   userId
     * @param departmentIds ids don vi
     * @param userIds       ids người dùng
     * @return params
     */
    public Map buildTaskReceiveParams(String orgParams, String boolReceiver,
                                      String taskOwnerId, String departmentIds, String userIds) {
        Map taskReceiveParams = new HashMap();

        // Positional mapping: the five strings go to taskId, receiverComment, commanderId,
        // enforcementId and receiverType in that order.
        taskReceiveParams.put("taskId", orgParams);
        taskReceiveParams.put("receiverComment", boolReceiver);
        taskReceiveParams.put("commanderId", taskOwnerId);
        taskReceiveParams.put("enforcementId", departmentIds);
        taskReceiveParams.put("receiverType", userIds);

        return taskReceiveParams;
    }

    /**
     * Ham cap nhật cong viec
     *
     * @param taskName        taskName
     * @param taskContent     taskContent
     * @param taskSigner      taskSigner
     * @param taskId          taskId
     * @param assignId        assignId
     * @param staffAssign     staffAssign
     * @param taskType        taskType
     * @param taskDeadLine    taskDeadLine
     * @param taskFinishDate  taskFinishDate
     * @param executor        executor
     * @param orgPerformId    orgPerformId
     * @param orgRelations    don vi phoi hop bi xoa
     * @param organizations   don vi phoi hop them moi
     * @param orgIds          don vi phoi hop cap nhat
     * @param coordinationIds coordinationIds
     * @return params
     */
    public Map buildMissionUpdateParams(String taskName, String taskContent, String taskSigner,
                                        String taskId, String assignId, String staffAssign,
                                        String taskType, String taskDeadLine, String taskFinishDate,
                                        String executor, String orgPerformId, List orgRelations, List organizations, List orgIds,
                                        String coordinationIds) {
        Map taskUpdateParams = new HashMap();

        // Values go to keys by argument position, not by parameter name, for example taskDeadLine
        // to frequenceUpdate and executor to completeDate.
        taskUpdateParams.put("missionName", taskName);
        taskUpdateParams.put("content", taskContent);
        taskUpdateParams.put("target", taskSigner);
        taskUpdateParams.put("missionId", taskId);
        taskUpdateParams.put("orgAssignId", assignId);
        taskUpdateParams.put("assignId", staffAssign);
        taskUpdateParams.put("fieldId", taskType);
        taskUpdateParams.put("frequenceUpdate", taskDeadLine);
        taskUpdateParams.put("startDate", taskFinishDate);
        taskUpdateParams.put("completeDate", executor);
        taskUpdateParams.put("orgPerformId", orgPerformId);
        taskUpdateParams.put("performId", coordinationIds);

        // The three arrays are always sent, empty when their list is null or empty. Each list
        // element must be a CodeNameEntry, or the cast throws ClassCastException.
        JSONArray removedOrgs = new JSONArray();
        JSONArray addedOrgs = new JSONArray();
        JSONArray editedOrgs = new JSONArray();
        int i;
        // Removed coordinating units carry only orgId; the added and edited units below also carry
        // content.
        if (orgRelations != null && orgRelations.size() > 0) {
            for (i = 0; i < orgRelations.size(); i++) {
                JSONObject orgJson = new JSONObject();
                CodeNameEntry entry;
                entry = (CodeNameEntry) orgRelations.get(i);

                try {
                    orgJson.put("orgId", entry.getOrgId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                removedOrgs.put(orgJson);
            }
        }

        if (organizations != null && organizations.size() > 0) {
            for (i = 0; i < organizations.size(); i++) {
                JSONObject orgJson = new JSONObject();
                CodeNameEntry entry;
                entry = (CodeNameEntry) organizations.get(i);

                try {
                    orgJson.put("orgId", entry.getOrgId());
                    orgJson.put("content", entry.getContent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addedOrgs.put(orgJson);
            }
        }

        if (orgIds != null && orgIds.size() > 0) {
            for (i = 0; i < orgIds.size(); i++) {
                JSONObject orgJson = new JSONObject();
                CodeNameEntry entry;
                entry = (CodeNameEntry) orgIds.get(i);

                try {
                    orgJson.put("orgId", entry.getOrgId());
                    orgJson.put("content", entry.getContent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                editedOrgs.put(orgJson);
            }
        }

        taskUpdateParams.put("removeOrgCombinationIds", removedOrgs);
        taskUpdateParams.put("addOrgCombinationIds", addedOrgs);
        taskUpdateParams.put("editOrgCombinationIds", editedOrgs);

        return taskUpdateParams;
    }

    /**
     * Ham them moi cong viec
     *
     * @param taskType           taskType
     * @param taskStatusList     taskStatusList
     * @param receiveTaskSigner  receiveTaskSigner
     * @param assignId           assignId
     * @param taskId             taskId
     * @param sender             sender
     * @param staffStatusList    staffStatusList
     * @param receiveTaskContent receiveTaskContent
     * @param freq               freq
     * @param staffNameList      staffNameList
     * @param taskHasPerson      taskHasPerson
     * @param taskTypeText       taskTypeText
     * @param assignMissionId    assignMissionId
     * @param assignMissionName  assignMissionName
     * @return params
     */
    public Map buildMissionAddParams(String taskType, String taskStatusList,
                                     String receiveTaskSigner, String assignId,
                                     String taskId, String sender,
                                     String staffStatusList, List receiveTaskContent,
                                     String freq, String staffNameList,
                                     String taskHasPerson, String taskTypeText,
                                     String assignMissionId, String assignMissionName) {
        // Keys are filled by argument position, so the parameter names do not describe what is
        // sent, for example taskId becomes weight.
        Map missionAddParams = new HashMap();

        missionAddParams.put("sourceType", taskType);
        missionAddParams.put("missionPath", taskStatusList);
        missionAddParams.put("approved", receiveTaskSigner);
        missionAddParams.put("missionParentId", assignId);
        missionAddParams.put("weight", taskId);
        missionAddParams.put("orgAssignId", sender);
        missionAddParams.put("sourceName", staffStatusList);
        missionAddParams.put("frequenceUpdate", freq);
        missionAddParams.put("assignId", staffNameList);
        missionAddParams.put("isTransferOrgPerform", taskHasPerson);
        missionAddParams.put("fieldId", taskTypeText);
        missionAddParams.put("objectType", assignMissionId);
        missionAddParams.put("sourceId", assignMissionName);

        JSONArray arrayMissions = new JSONArray();
        // receiveTaskContent must not be null, and each element must be a WorkDetailInfo.
        // getAttachments and getRelatedFiles must also be non-null.
        for (int i = 0; i < receiveTaskContent.size(); i++) {
            // taskName, taskContent, taskSigner, startDate, endDate, listPerform, listCombination
            JSONObject objMission = new JSONObject();
            WorkDetailInfo work = (WorkDetailInfo) receiveTaskContent.get(i);
            try {
                objMission.put("missionName", work.getTitle());
                objMission.put("content", work.getSummary());
                objMission.put("target", work.getSigner());
                objMission.put("startDate", work.getIssueDate());
                objMission.put("completeDate", work.getDeadline());

                JSONArray arrFileId = new JSONArray();
                // The attachment list entries are sent as listPerform ids.
                for (int k = 0; k < work.getAttachments().size(); k++) {
                    arrFileId.put(work.getAttachments().get(k));
                }
                objMission.put("listPerform", arrFileId);

                JSONArray arrRelatedCodes = new JSONArray();
                for (int k = 0; k < work.getRelatedFiles().size(); k++) {
                    JSONObject objRelatedCodes = new JSONObject();
                    // Each related entry must be a TaskLabelValue. Its label is sent as
                    // orgCombinationId and its value as content.
                    objRelatedCodes.put("orgCombinationId", ((TaskLabelValue) work.getRelatedFiles().get(k)).getLabel());
                    objRelatedCodes.put("content", ((TaskLabelValue) work.getRelatedFiles().get(k)).getValue());
                    arrRelatedCodes.put(objRelatedCodes);
                }
                objMission.put("listCombination", arrRelatedCodes);
                arrayMissions.put(objMission);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        missionAddParams.put("listMission", arrayMissions);

        return missionAddParams;
    }


    /**
     * Same payload as buildMissionAddParams, except that every mission also gets performId set to
     * assignMissionPast.
     */
    public Map buildMissionAddWithPerformParams(String taskType, String taskStatusList,
                                                String receiveTaskSigner, String assignId,
                                                String taskId, String sender,
                                                String staffStatusList, List receiveTaskContent,
                                                String freq, String staffNameList,
                                                String taskHasPerson, String taskTypeText,
                                                String assignMissionId, String assignMissionName, String assignMissionPast) {
        Map missionAddParams = new HashMap();

        missionAddParams.put("sourceType", taskType);
        missionAddParams.put("missionPath", taskStatusList);
        missionAddParams.put("approved", receiveTaskSigner);
        missionAddParams.put("missionParentId", assignId);
        missionAddParams.put("weight", taskId);
        missionAddParams.put("orgAssignId", sender);
        missionAddParams.put("sourceName", staffStatusList);
        missionAddParams.put("frequenceUpdate", freq);
        missionAddParams.put("assignId", staffNameList);
        missionAddParams.put("isTransferOrgPerform", taskHasPerson);
        missionAddParams.put("fieldId", taskTypeText);
        missionAddParams.put("objectType", assignMissionId);
        missionAddParams.put("sourceId", assignMissionName);

        JSONArray arrayMissions = new JSONArray();
        for (int i = 0; i < receiveTaskContent.size(); i++) {
            // taskName, taskContent, taskSigner, startDate, endDate, listPerform, listCombination
            JSONObject objMission = new JSONObject();
            WorkDetailInfo work = (WorkDetailInfo) receiveTaskContent.get(i);
            try {
                objMission.put("missionName", work.getTitle());
                objMission.put("content", work.getSummary());
                objMission.put("target", work.getSigner());
                objMission.put("startDate", work.getIssueDate());
                objMission.put("completeDate", work.getDeadline());
                objMission.put("performId", assignMissionPast);

                JSONArray arrFileId = new JSONArray();
                for (int k = 0; k < work.getAttachments().size(); k++) {
                    arrFileId.put(work.getAttachments().get(k));
                }
                objMission.put("listPerform", arrFileId);

                JSONArray arrRelatedCodes = new JSONArray();
                for (int k = 0; k < work.getRelatedFiles().size(); k++) {
                    JSONObject objRelatedCodes = new JSONObject();
                    objRelatedCodes.put("orgCombinationId", ((TaskLabelValue) work.getRelatedFiles().get(k)).getLabel());
                    objRelatedCodes.put("content", ((TaskLabelValue) work.getRelatedFiles().get(k)).getValue());
                    arrRelatedCodes.put(objRelatedCodes);
                }
                objMission.put("listCombination", arrRelatedCodes);
                arrayMissions.put(objMission);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        missionAddParams.put("listMission", arrayMissions);

        // Logs the full request body, including mission content, at debug level.
        Log.d("REQUEST_PARAMS", new JSONObject(missionAddParams).toString());

        return missionAddParams;
    }

    /**
     * Ham lấy tham so công việc đa chiều
     *
     * @param actionTaskType actionTaskType
     * @param taskName       taskName
     * @param taskId         taskId
     * @return params
     */
    public Map buildSourceMapParams(String actionTaskType, String taskName, String taskId) {
        Map sourceMapParams = new HashMap();

        sourceMapParams.put("sourceMapId", actionTaskType);
        sourceMapParams.put("objectId", taskName);
        sourceMapParams.put("sourceType", taskId);

        return sourceMapParams;
    }

}
