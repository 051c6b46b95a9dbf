package com.jalrolix.constants;

/**
 * Mixes final method names, final upper-case bundle and selection keys, final int limits and
 * non-final map keys.
 */
public class TaskConstants {

    public static final String getTaskPointSummaryApi = "taskPointHandler.getTaskPointSummary";
    public static final String deleteTaskApi = "task.deleteTask";

    public static String stateLayOutKey = "stateLayOut";
    /**
     * These upper-case values are final and are inlined into callers at compile time. Changing one
     * requires recompiling every class that uses it.
     */
    public static final String llListUserAssignKey = "LL_LISTUSERASSIGN";
    public static final String llListReceivedKey = "LL_LISTRECEIVED";
    public static final String llListLeaderKey = "LL_LISTLEADER";
    public static final String llListDepartKey = "LL_LISTDEPART";

    public static String statusIdKey = "statusId";
    public static String isGetTaskCurrentDateKey = "isGetTaskCurrentDate";
    public static String approveStatusKey = "approveStatus";
    public static String userIdKey = "userId";
    public static String taskNameKey = "taskName";
    public static String isMainKey = "isMain";
    public static String pageSizeKey = "pageSize";
    public static String startRecordKey = "startRecord";

    /**
     * These int constants are final and are inlined into callers at compile time. Changing one
     * requires recompiling every class that uses it.
     */
    public static final int limit45 = 45;
    public static String monthKey = "month";
    public static String yearKey = "year";
    public static String isNotExpriredKey = "isNotExprired";
    /**
     * The value "FromDate" starts with a capital letter, while TaskRequestConstants.fromDateKey is
     * "fromDate". The two keys are distinct.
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
    public static String sourceMapIdKey = "sourceMapId";
    public static String sourceTypeKey = "sourceType";
    public static String sourceNameKey = "sourceName";
    public static String sourceIdKey = "sourceId";
    public static String orientationItemKey = "orientationItem";
    public static String orientationIdKey = "orientationId";
    /**
     * Holds the same value as orientationIdKey.
     */
    public static String orientationIdAltKey = "orientationId";
    public static String empIdKey = "empId";
    public static String orientationDateKey = "orientationDate";
    public static String orientationTypeKey = "orientationType";
    public static String createdDateKey = "createdDate";
    public static String orgNameKey = "orgName";
    public static String displayNameKey = "displayName";
    public static String fileAttachmentKey = "fileAttachment";
    public static String meetingItemKey = "meetingItem";
    public static String meetingMinutesIdKey = "meetingMinutesId";
    public static String titleKey = "title";
    public static String codeKey = "code";
    public static final int limit50 = 50;

    /**
     * These hold strings, not numbers, so comparing them with an int or using == on them will not
     * match a numeric value.
     */
    public static final String zeroValue = "0";
    public static final String twoValue = "2";
    /**
     * The value "MISSONIDTASK" is spelled differently from the field name.
     */
    public static final String missionIdTaskKey = "MISSONIDTASK";
    public static final String bundleDataItemTaskKey = "BUNDLE_DATA_ITEM_TASK";
    public static final String searchTaskByLeaderApi = "task.searchTaskByLeader";
    public static final String searchTaskByGroupApi = "task.searchTaskByGroup";
    public static final String getTaskGiveByLeaderCountApi = "task.getTaskGiveByLeaderCount";
    public static final String getTaskGiveByMeCountApi = "task.getTaskGiveByMeCount";
    /**
     * The value keeps the spelling "Taks", and any match uses it as written.
     */
    public static final String getTaksGroupByDeptCountApi = "task.getTaksGroupByDeptCount";
    public static final String getMyTaskCountApi = "task.getMyTaskCount";
    public static final String fnGetCountSelectedKey = "FN_GETCOUNTSELECTED";
    public static final String fnUserSelectKey = "FN_USERSELECT";

    public static final String createOrUpdateAssignTaskApi = "taskPointHandler.createOrUpdateAssignTask";
    public static final String searchTaskProposalApi = "taskPointHandler.searchTaskProposal";
    public static final String searchAssignTaskApi = "taskPointHandler.searchAssignTask";
    public static final String searchPointAssignTaskApi = "taskPointHandler.searchPointAssignTask";
    public static final String searchPointTaskFromLeaderApi = "taskPointHandler.searchPointTaskFromLeader";
    public static final String sendProposalAssignTaskApi = "taskPointHandler.sendProposalAssignTask";
    /**
     * Holds the same string as searchTaskProposalApi.
     */
    public static final String searchTaskProposalAltApi = "taskPointHandler.searchTaskProposal";
    public static final String getListStaffTaskPointApi = "taskPointHandler.getListStaffTaskPoint";
    public static final String getAllTaskMarkApi = "taskPointHandler.getAllTaskMark";
    public static final String pointSelfAssignTaskApi = "taskPointHandler.pointSelfAssignTask";
    public static final String pointDirectorAssignTaskApi = "taskPointHandler.pointDirectorAssignTask";

    public static String creatorIdKey = "creatorId";
    public static String isDeptWorkKey = "isDeptWork";
    public static String mainGroupNameKey = "mainGroupName";
    public static String taskIDKey = "taskID";
    public static String recvStaffIdKey = "recvStaffId";
    public static String parentGroupIdKey = "parentGroupId";
    public static String parentGroupNameKey = "parentGroupName";
    public static String creatorNameKey = "creatorName";
    /**
     * The value "endtDate" differs from "endDate" in TaskRequestConstants. They are distinct keys.
     */
    public static String endtDateKey = "endtDate";
    public static String mainRecvGroupIdKey = "mainRecvGroupId";
    public static String recvStaffNameKey = "recvStaffName";
    public static String listLeaderKey = "listLeader";
    public static String fullnameKey = "fullname";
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
    /**
     * This field and difficultAltKey hold the same values as createdDateKey and difficultKey.
     */
    public static String createdDateAltKey = "createdDate";
    public static String difficultAltKey = "difficult";
    public static String proposeKey = "propose";
    public static String orgCombinationIdKey = "orgCombinationId";
    public static String orgCombinationNameKey = "orgCombinationName";
    public static String missionResultKey = "missionResult";
    public static String permissionOfAssignOrgKey = "permissionOfAssignOrg";
    public static String createdKey = "created";
    public static String deliverKey = "deliver";
    public static String guideKey = "guide";
    public static String editKey = "edit";
    public static String deleteKey = "delete";
    public static String transferKey = "transfer";
    public static String permissionOfPerformOrgKey = "permissionOfPerformOrg";
    public static String rejectKey = "reject";
    public static String approveKey = "approve";
    public static String updateKey = "update";
    public static String createKey = "create";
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
    public static String delFlagKey = "delFlag";
    public static String orgConclusionCodeKey = "orgConclusionCode";
    public static String sourceItemKey = "sourceItem";
    public static String objectIdKey = "objectId";
    public static String objectTypeKey = "objectType";
    public static String fileAttachmentIdKey = "fileAttachmentId";
    public static String fileNameKey = "fileName";
    public static String filePathKey = "filePath";
    public static String fileSizeKey = "fileSize";
    public static String actionKey = "action";
    public static String createdByKey = "createdBy";
    public static String createdByNameKey = "createdByName";
    public static String statusApprovedOrgPerformKey = "statusApprovedOrgPerform";
    public static String statusApprovedOrgPerformNameKey = "statusApprovedOrgPerformName";
    public static String commentOrgPerformKey = "commentOrgPerform";
    public static String statusApprovedOrgAssignKey = "statusApprovedOrgAssign";
    
}
