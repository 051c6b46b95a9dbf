/*
 * Gathers the remote action names and the request and reply keys of the task, task-point and
 * mission screens. Final action strings name remote calls such as task.deleteTask or
 * taskPointHandler.getAllTaskMark; the lower-camel String fields are request and reply keys; the
 * upper-case block names the keys read from mission replies and two intent extras. Many constants
 * hold identical text under different names, so a value written under one name is found under its
 * twin, while changing the text of one leaves its twins unchanged and splits them.
 */
package com.jalrolix.constants;

public class TaskConstants {

    /**
     * Final action names are compile-time constants, so a changed value reaches only callers
     * rebuilt after the change.
     */
    public static final String getTaskPointSummaryApi = "taskPointHandler.getTaskPointSummary";
    public static final String deleteTaskApi = "task.deleteTask";

    public static String stateLayOutKey = "stateLayOut";
    /**
     * These four keys are upper-case strings, so they do not match camel-case keys of similar
     * meaning such as listLeaderKey ("listLeader").
     */
    public static final String llListUserAssignKey = "LL_LISTUSERASSIGN";
    public static final String llListReceivedKey = "LL_LISTRECEIVED";
    public static final String llListLeaderKey = "LL_LISTLEADER";
    public static final String llListDepartKey = "LL_LISTDEPART";

    /**
     * Non-final request keys: a caller reads the field's current value when it builds a request,
     * so reassigning one changes every later request that uses it.
     */
    public static String statusIdKey = "statusId";
    public static String isGetTaskCurrentDateKey = "isGetTaskCurrentDate";
    public static String approveStatusKey = "approveStatus";
    public static String userIdKey = "userId";
    public static String taskNameKey = "taskName";
    public static String isMainKey = "isMain";
    public static String pageSizeKey = "pageSize";
    public static String startRecordKey = "startRecord";

    /**
     * Compile-time int constants (45 here, 40 and 50 below) are copied into callers when compiled;
     * a changed value takes effect only in callers rebuilt after the change.
     */
    public static final int limit45 = 45;
    public static String monthKey = "month";
    public static String yearKey = "year";
    public static String isNotExpriredKey = "isNotExprired";
    /**
     * "FromDate" begins with a capital letter, unlike toDateKey here and
     * TaskRequestConstants.fromDateKey ("fromDate"), so the two from-date keys are different
     * strings.
     */
    public static String fromDateKey = "FromDate";
    public static String toDateKey = "toDate";
    public static String recvGroupIdKey = "recvGroupId";
    public static String progressKey = "progress";
    public static String startDateKey = "startDate";
    public static String parentWorkIdKey = "parentWorkId";
    public static String groupNameKey = "groupName";
    public static String statusKey = "status";

    public static final int limit40 = 40;
    public static String dateCompleteKey = "dateComplete";
    public static String fieldIdKey = "fieldId";
    public static String fieldNameKey = "fieldName";
    public static String statusNameKey = "statusName";
    public static String orgTypeKey = "orgType";
    public static String performIdKey = "performId";
    public static String performNameKey = "performName";
    /**
     * The source keys recur below as KEY_SOURCE_MAP_ID, KEY_SOURCE_TYPE, KEY_SOURCE_NAME and
     * KEY_SOURCE_ID with the same text.
     */
    public static String sourceMapIdKey = "sourceMapId";
    public static String sourceTypeKey = "sourceType";
    public static String sourceNameKey = "sourceName";
    public static String sourceIdKey = "sourceId";
    public static String orientationItemKey = "orientationItem";
    /**
     * orientationIdAltKey holds the same string as orientationIdKey, so either names the same
     * entry.
     */
    public static String orientationIdKey = "orientationId";
    public static String orientationIdAltKey = "orientationId";
    public static String empIdKey = "empId";
    public static String orientationDateKey = "orientationDate";
    public static String orientationTypeKey = "orientationType";
    /**
     * createdDateKey, createdDateAltKey and the upper-case CREATED_DATE, KEY_CREATED_DATE and
     * KEY_CREATE_DATE all hold "createdDate".
     */
    public static String createdDateKey = "createdDate";
    /**
     * orgNameKey has the twin KEY_ORG_NAME below; displayNameKey has no upper-case twin in this
     * class.
     */
    public static String orgNameKey = "orgName";
    public static String displayNameKey = "displayName";
    public static String fileAttachmentKey = "fileAttachment";
    public static String meetingItemKey = "meetingItem";
    public static String meetingMinutesIdKey = "meetingMinutesId";
    public static String titleKey = "title";
    public static String codeKey = "code";
    public static final int limit50 = 50;

    /**
     * These are strings, not numbers, so they match only string values and must be compared with
     * equals, not with an int.
     */
    public static final String zeroValue = "0";
    public static final String twoValue = "2";
    /**
     * The texts "MISSONIDTASK" and "BUNDLE_DATA_ITEM_TASK" must match letter for letter wherever a
     * value stored under them is read back.
     */
    public static final String missionIdTaskKey = "MISSONIDTASK";
    public static final String bundleDataItemTaskKey = "BUNDLE_DATA_ITEM_TASK";
    public static final String searchTaskByLeaderApi = "task.searchTaskByLeader";
    public static final String searchTaskByGroupApi = "task.searchTaskByGroup";
    public static final String getTaskGiveByLeaderCountApi = "task.getTaskGiveByLeaderCount";
    public static final String getTaskGiveByMeCountApi = "task.getTaskGiveByMeCount";
    /**
     * Each action text is sent exactly as written, so any change to its spelling changes the
     * remote method it names.
     */
    public static final String getTaksGroupByDeptCountApi = "task.getTaksGroupByDeptCount";
    public static final String getMyTaskCountApi = "task.getMyTaskCount";
    /**
     * FN_GETCOUNTSELECTED and FN_USERSELECT are upper-case keys;
     * TaskRequestConstants.fnUserSelectKey holds the same "FN_USERSELECT" text.
     */
    public static final String fnGetCountSelectedKey = "FN_GETCOUNTSELECTED";
    public static final String fnUserSelectKey = "FN_USERSELECT";

    /**
     * Task-point actions share the taskPointHandler. prefix; renaming a constant leaves requests
     * unchanged, while editing its value changes the call.
     */
    public static final String createOrUpdateAssignTaskApi = "taskPointHandler.createOrUpdateAssignTask";
    public static final String searchTaskProposalApi = "taskPointHandler.searchTaskProposal";
    public static final String searchAssignTaskApi = "taskPointHandler.searchAssignTask";
    public static final String searchPointAssignTaskApi = "taskPointHandler.searchPointAssignTask";
    public static final String searchPointTaskFromLeaderApi = "taskPointHandler.searchPointTaskFromLeader";
    public static final String sendProposalAssignTaskApi = "taskPointHandler.sendProposalAssignTask";
    /**
     * Same action string as searchTaskProposalAltApi's twin searchTaskProposalApi; both reach
     * taskPointHandler.searchTaskProposal.
     */
    public static final String searchTaskProposalAltApi = "taskPointHandler.searchTaskProposal";
    public static final String getListStaffTaskPointApi = "taskPointHandler.getListStaffTaskPoint";
    public static final String getAllTaskMarkApi = "taskPointHandler.getAllTaskMark";
    public static final String pointSelfAssignTaskApi = "taskPointHandler.pointSelfAssignTask";
    public static final String pointDirectorAssignTaskApi = "taskPointHandler.pointDirectorAssignTask";

    /**
     * Reply keys of a task and a mission record; createdDateAltKey and difficultAltKey repeat
     * createdDateKey and difficultKey with identical text.
     */
    public static String creatorIdKey = "creatorId";
    public static String isDeptWorkKey = "isDeptWork";
    public static String mainGroupNameKey = "mainGroupName";
    public static String taskIDKey = "taskID";
    public static String recvStaffIdKey = "recvStaffId";
    public static String parentGroupIdKey = "parentGroupId";
    public static String parentGroupNameKey = "parentGroupName";
    public static String creatorNameKey = "creatorName";
    /**
     * "endtDate" is the exact key text; TaskRequestConstants.endDateKey reads "endDate", so the
     * two are not interchangeable.
     */
    public static String endtDateKey = "endtDate";
    public static String mainRecvGroupIdKey = "mainRecvGroupId";
    public static String recvStaffNameKey = "recvStaffName";
    public static String listLeaderKey = "listLeader";
    public static String fullnameKey = "fullname";
    /**
     * missionIdKey and missionNameKey hold the same text as KEY_MISSION_ID and KEY_MISSION_NAME
     * below.
     */
    public static String missionIdKey = "missionId";
    public static String missionNameKey = "missionName";
    public static String orgPerformIdKey = "orgPerformId";
    public static String frequenceUpdateKey = "frequenceUpdate";
    public static String listSourceKey = "listSource";
    public static String dateStartKey = "dateStart";
    public static String orgAssignNameKey = "orgAssignName";
    public static String contentKey = "content";
    public static String orgPerformNameKey = "orgPerformName";
    public static String orgAssignIdKey = "orgAssignId";
    public static String assignNameKey = "assignName";
    public static String targetKey = "target";
    public static String assignIdKey = "assignId";
    public static String frequenceUpdateNameKey = "frequenceUpdateName";
    public static String statusApprovedOrgAssignNameKey = "statusApprovedOrgAssignName";
    public static String commentOrgAssignKey = "commentOrgAssign";
    public static String difficultKey = "difficult";
    public static String createdDateAltKey = "createdDate";
    public static String difficultAltKey = "difficult";
    public static String proposeKey = "propose";
    public static String orgCombinationIdKey = "orgCombinationId";
    public static String orgCombinationNameKey = "orgCombinationName";
    public static String missionResultKey = "missionResult";
    /**
     * The upper-case block names the same strings as these assign-side flags: "created",
     * "deliver", "guide", "edit", "delete" and "transfer" appear there as KEY_ASSIGN_CREATE_TASK,
     * KEY_ASSIGN_ASSIGN_TASK, KEY_ASSIGN_APPROVE, KEY_ASSIGN_MODIFY, KEY_ASSIGN_DELETE and
     * KEY_ASSIGN_TRANSFER.
     */
    public static String permissionOfAssignOrgKey = "permissionOfAssignOrg";
    public static String createdKey = "created";
    public static String deliverKey = "deliver";
    public static String guideKey = "guide";
    public static String editKey = "edit";
    public static String deleteKey = "delete";
    public static String transferKey = "transfer";
    /**
     * Likewise "reject", "approve", "update" and "create" reappear as KEY_PERFORM_REJECT,
     * KEY_PERFORM_APPROVE, KEY_UPDATE_PROGRESS and KEY_PERFORM_CREATE_TASK.
     */
    public static String permissionOfPerformOrgKey = "permissionOfPerformOrg";
    public static String rejectKey = "reject";
    public static String approveKey = "approve";
    public static String updateKey = "update";
    public static String createKey = "create";
    /**
     * "permissionOfCombinationOrg" is also KEY_COMBINATION_PERMISSION below.
     */
    public static String permissionOfCombinationOrgKey = "permissionOfCombinationOrg";
    public static String conclusionIdKey = "conclusionId";
    public static String conclusionNameKey = "conclusionName";
    public static String conclusionEmployeeCodeKey = "conclusionEmployeeCode";
    public static String conclusionEmailKey = "conclusionEmail";
    public static String orgConclusionNameKey = "orgConclusionName";
    public static String orgConclusionPathNameKey = "orgConclusionPathName";
    public static String orgConclusionIdKey = "orgConclusionId";
    public static String conclusionDateKey = "conclusionDate";
    public static String typeOfRecordIdKey = "typeOfRecordId";
    public static String createdNameKey = "createdName";
    /**
     * delFlagKey, DEL_FLAG and KEY_DEL_FLAG all hold "delFlag".
     */
    public static String delFlagKey = "delFlag";
    public static String orgConclusionCodeKey = "orgConclusionCode";
    public static String sourceItemKey = "sourceItem";
    public static String objectIdKey = "objectId";
    public static String objectTypeKey = "objectType";
    /**
     * fileAttachmentId, fileName and filePath recur as ATTACH_FIRST_KEY, ATTACH_SECOND_KEY,
     * ATTACH_THIRD_KEY and as KEY_FILE_ID, KEY_FILE_NAME, KEY_FILE_PATH below.
     */
    public static String fileAttachmentIdKey = "fileAttachmentId";
    public static String fileNameKey = "fileName";
    public static String filePathKey = "filePath";
    public static String fileSizeKey = "fileSize";
    public static String actionKey = "action";
    public static String createdByKey = "createdBy";
    public static String createdByNameKey = "createdByName";
    /**
     * The approval keys recur as KEY_PERFORM_STATUS and KEY_ASSIGN_STATUS, the comment keys as
     * KEY_PERFORM_COMMENT and KEY_ASSIGN_COMMENT.
     */
    public static String statusApprovedOrgPerformKey = "statusApprovedOrgPerform";
    public static String statusApprovedOrgPerformNameKey = "statusApprovedOrgPerformName";
    public static String commentOrgPerformKey = "commentOrgPerform";
    public static String statusApprovedOrgAssignKey = "statusApprovedOrgAssign";

    /**
     * Reply keys of the mission screens (mission detail, its permissions, process history, units,
     * sources, conclusions and attachments) and the intent extras naming a conclusion's manager.
     * Several hold the same string as a lower-case key above (the permission flags, the
     * organisation names and ids, the attachment keys).
     */
    public static final String ATTACH_FIRST_KEY = "fileAttachmentId";
    public static final String ATTACH_FOURTH_KEY = "storage";
    public static final String ATTACH_SECOND_KEY = "fileName";
    public static final String ATTACH_THIRD_KEY = "filePath";
    /**
     * CODE, KEY_CODE and CODE_VALUE_CODE all hold "code", as does codeKey above; the CODE_VALUE_
     * group names the code, name, description and value keys.
     */
    public static final String CODE = "code";
    public static final String CODE_VALUE_CODE = "code";
    public static final String CODE_VALUE_DESCRIPTION = "description";
    public static final String CODE_VALUE_NAME = "name";
    public static final String CODE_VALUE_VALUE = "value";
    /**
     * The unprefixed conclusion constants and their KEY_ twins hold identical text, for example
     * CONCLUSION_ID and KEY_CONCLUSION_ID both "conclusionId"; KEY_CONCLUSION_ORG_ID
     * ("conclusionOrgId") is a different key from KEY_ORG_CONCLUSION_ID ("orgConclusionId").
     */
    public static final String CONCLUSION_DATE = "conclusionDate";
    public static final String CONCLUSION_EMAIL = "conclusionEmail";
    public static final String CONCLUSION_EMPLOYEE_CODE = "conclusionEmployeeCode";
    public static final String CONCLUSION_ID = "conclusionId";
    public static final String CONCLUSION_NAME = "conclusionName";
    public static final String CREATED_BY = "createdBy";
    public static final String CREATED_DATE = "createdDate";
    public static final String CREATED_NAME = "createdName";
    public static final String DEL_FLAG = "delFlag";
    public static final String KEY_ACTION_CONTENT = "actionContent";
    /**
     * KEY_ASSIGNER_NAME holds "assignName", the text of assignNameKey, and KEY_ASSIGNER_ORG holds
     * "orgAssignName", the text of orgAssignNameKey.
     */
    public static final String KEY_ASSIGNER_NAME = "assignName";
    public static final String KEY_ASSIGNER_ORG = "orgAssignName";
    public static final String KEY_ASSIGN_APPROVE = "guide";
    public static final String KEY_ASSIGN_APPROVE_DATE = "assignApproveDate";
    public static final String KEY_ASSIGN_ASSIGN_TASK = "deliver";
    public static final String KEY_ASSIGN_COMMENT = "commentOrgAssign";
    public static final String KEY_ASSIGN_CREATE_TASK = "created";
    public static final String KEY_ASSIGN_DELETE = "delete";
    public static final String KEY_ASSIGN_MODIFY = "edit";
    public static final String KEY_ASSIGN_ORG_ID = "orgAssignId";
    public static final String KEY_ASSIGN_PERMISSION = "permissionOfAssignOrg";
    public static final String KEY_ASSIGN_STATUS = "statusApprovedOrgAssign";
    public static final String KEY_ASSIGN_TRANSFER = "transfer";
    public static final String KEY_ATTACHMENTS = "fileAttachment";
    public static final String KEY_CHAIRMAN_ID = "chairmanId";
    public static final String KEY_CHAIRMAN_NAME = "chairmanName";
    public static final String KEY_CODE = "code";
    public static final String KEY_COMBINATION_CONTENT = "combinationContent";
    public static final String KEY_COMBINATION_PERMISSION = "permissionOfCombinationOrg";
    public static final String KEY_CONCLUSION_CONTENT = "conclusionContent";
    public static final String KEY_CONCLUSION_DATE = "conclusionDate";
    public static final String KEY_CONCLUSION_EMAIL = "conclusionEmail";
    public static final String KEY_CONCLUSION_EMPLOYEE_CODE = "conclusionEmployeeCode";
    public static final String KEY_CONCLUSION_ID = "conclusionId";
    public static final String KEY_CONCLUSION_NAME = "conclusionName";
    public static final String KEY_CONCLUSION_ORG_ID = "conclusionOrgId";
    public static final String KEY_CONCLUSION_ORG_NAME = "conclusionOrgName";
    public static final String KEY_CONCLUSION_USER = "conclusionUser";
    /**
     * KEY_CONTENT and KEY_MISSION_CONTENT both hold "content", the text of contentKey.
     */
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CREATED_BY = "createdBy";
    public static final String KEY_CREATED_DATE = "createdDate";
    public static final String KEY_CREATED_NAME = "createdName";
    public static final String KEY_CREATED_USER_NAME = "createdUserName";
    public static final String KEY_CREATE_DATE = "createdDate";
    public static final String KEY_DEL_FLAG = "delFlag";
    public static final String KEY_DEPARTMENT = "department";
    public static final String KEY_EMPLOYEE_CODE = "employeeCode";
    public static final String KEY_END_DATE = "endDate";
    public static final String KEY_FILE_ID = "fileAttachmentId";
    public static final String KEY_FILE_NAME = "fileName";
    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_FILE_URL = "fileUrl";
    public static final String KEY_FULL_NAME = "fullName";
    public static final String KEY_LEVEL = "level";
    /**
     * KEY_MEETING_MINUTES_ID and MEETING_MINUTES_ID hold "meetingMinutesId", as
     * meetingMinutesIdKey does.
     */
    public static final String KEY_MEETING_DATE = "meetingDate";
    public static final String KEY_MEETING_ID = "meetingId";
    public static final String KEY_MEETING_MINUTES_ID = "meetingMinutesId";
    public static final String KEY_MEETING_NAME = "meetingName";
    public static final String KEY_MEETING_TYPE_ID = "meetingTypeId";
    public static final String KEY_MEETING_TYPE_NAME = "meetingTypeName";
    public static final String KEY_MISSION_CONTENT = "content";
    public static final String KEY_MISSION_ID = "missionId";
    public static final String KEY_MISSION_NAME = "missionName";
    public static final String KEY_NOTE = "note";
    public static final String KEY_OBJECT_ID = "objectId";
    public static final String KEY_OBJECT_NAME = "objectName";
    public static final String KEY_OBJECT_TYPE = "objectType";
    public static final String KEY_ORG_CONCLUSION_CODE = "orgConclusionCode";
    public static final String KEY_ORG_CONCLUSION_ID = "orgConclusionId";
    /**
     * Each KEY_ORG_CONCLUSION_ constant holds the same text as the ORG_CONCLUSION_ constant of the
     * same suffix below.
     */
    public static final String KEY_ORG_CONCLUSION_NAME = "orgConclusionName";
    public static final String KEY_ORG_CONCLUSION_PATH_NAME = "orgConclusionPathName";
    public static final String KEY_ORG_ID = "orgId";
    public static final String KEY_ORG_NAME = "orgName";
    public static final String KEY_ORIENTED_ID = "orientedId";
    /**
     * KEY_PERFORMER_NAME holds "performName", matching performNameKey.
     */
    public static final String KEY_PERFORMER_NAME = "performName";
    public static final String KEY_PERFORM_APPROVE = "approve";
    public static final String KEY_PERFORM_APPROVE_DATE = "performApproveDate";
    public static final String KEY_PERFORM_COMMENT = "commentOrgPerform";
    public static final String KEY_PERFORM_CREATE_TASK = "create";
    public static final String KEY_PERFORM_EMAIL = "performEmail";
    public static final String KEY_PERFORM_MOBILE = "performMobile";
    public static final String KEY_PERFORM_ORG_ID = "orgPerformId";
    public static final String KEY_PERFORM_ORG_NAME = "orgPerformName";
    public static final String KEY_PERFORM_PERMISSION = "permissionOfPerformOrg";
    public static final String KEY_PERFORM_REJECT = "reject";
    public static final String KEY_PERFORM_STATUS = "statusApprovedOrgPerform";
    public static final String KEY_PERFORM_USER_ID = "performUserId";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_POSITION = "position";
    public static final String KEY_PRIORITY = "priority";
    public static final String KEY_PROCESS_DATE = "processDate";
    public static final String KEY_PROCESS_STATUS_NAME = "processStatusName";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_PROGRESS_VALUE = "progressValue";
    public static final String KEY_RESULT = "result";
    public static final String KEY_SIGNER_ID = "signerId";
    public static final String KEY_SIGNER_NAME = "signerName";
    /**
     * KEY_SOURCES ("sources") and KEY_SOURCE_LIST ("listSource") are distinct keys;
     * KEY_SOURCE_INFO holds "sourceItem", the text of sourceItemKey.
     */
    public static final String KEY_SOURCES = "sources";
    public static final String KEY_SOURCE_ID = "sourceId";
    public static final String KEY_SOURCE_INFO = "sourceItem";
    public static final String KEY_SOURCE_LIST = "listSource";
    public static final String KEY_SOURCE_MAP_ID = "sourceMapId";
    public static final String KEY_SOURCE_NAME = "sourceName";
    public static final String KEY_SOURCE_TYPE = "sourceType";
    public static final String KEY_SOURCE_VALUE = "sourceValue";
    public static final String KEY_START_DATE = "startDate";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TARGET = "target";
    public static final String KEY_TASK_TYPE = "taskType";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TRANSFER_NOTE = "transferNote";
    public static final String KEY_UPDATE_PROGRESS = "update";
    public static final String KEY_UPDATE_USER = "updateUser";
    /**
     * An extra put under one of these names is found only by a read under the identical string.
     */
    public static final String MANAGER_ID_KEY = "MANAGER_ID";
    public static final String MANAGER_NAME_KEY = "MANAGER_NAME";
    public static final String MEETING_MINUTES_ID = "meetingMinutesId";
    public static final String ORG_CONCLUSION_CODE = "orgConclusionCode";
    public static final String ORG_CONCLUSION_ID = "orgConclusionId";
    public static final String ORG_CONCLUSION_NAME = "orgConclusionName";
    public static final String ORG_CONCLUSION_PATH_NAME = "orgConclusionPathName";
    /**
     * STATUS and TITLE hold the same text as KEY_STATUS and KEY_TITLE.
     */
    public static final String STATUS = "status";
    public static final String TITLE = "title";
}
