/*
 * Names the request keys and remote actions of task creation, task searches and task points (self
 * and director points, their ranks and summaries, proposals and marks). Most keys are non-final
 * fields read at use time; the few actions are final strings. Many keys repeat TaskConstants keys
 * with identical text, so either class's field fills the same request entry.
 */
package com.jalrolix.constants;

public class TaskRequestConstants {

    /**
     * Point and rank keys come in self and director pairs, and the summary keys below add a
     * summary prefix to each, for example selfPointKey "selfPoint" versus summarySelfPointKey
     * "summarySelfPoint".
     */
    public static String selfPointRankKey = "selfPointRank";
    public static String directorPointRankKey = "directorPointRank";
    public static String completedDateKey = "completedDate";
    public static String directorCommentKey = "directorComment";
    public static String selfPointKey = "selfPoint";
    public static String directorPointKey ="directorPoint";
    public static String isProposalKey = "isProposal";
    public static String taskIdKey = "taskId";
    public static String taskTypeKey = "taskType";
    public static String typeIdKey = "typeId";
    public static String proposeGroupIdKey = "proposeGroupId";
    public static String officialDispatchIdKey = "officialDispatchId";
    public static String logUserIdKey = "logUserId";
    public static String staffParentWorkIdKey = "staffParentWorkId";
    public static String groupIsMainKey = "groupIsMain";
    public static String parentWorkIdKey = "parentWorkId";
    public static String listGroupKey = "listGroup";
    public static String listTaskPointKey = "listTaskPoint";
    public static String mainTypeKey = "mainType";
    public static String oldMainTypeKey = "oldMainType";
    public static String recGroupIdKey = "recGroupId";
    public static String strSupportGroupsIdKey = "strSupportGroupsId";
    /**
     * statusIdKey, isGetTaskCurrentDateKey, isMainKey and approveStatusKey repeat TaskConstants
     * keys with the same text.
     */
    public static String statusIdKey = "statusId";
    public static String isGetTaskCurrentDateKey = "isGetTaskCurrentDate";
    public static String isMainKey = "isMain";
    public static String approveStatusKey = "approveStatus";

    /**
     * Final action names are copied into callers at compile time, unlike the non-final keys around
     * them.
     */
    public static final String createTaskApi = "task.createTask";

    public static String summaryDirectorPointRankKey = "summaryDirectorPointRank";
    public static String summaryDirectorPointKey = "summaryDirectorPoint";
    /**
     * taskIDKey ("taskID") and taskIdKey ("taskId") differ only in case; taskIDAltKey repeats
     * "taskID".
     */
    public static String taskIDKey = "taskID";
    public static String listTaskProposalKey = "listTaskProposal";
    public static String listMyTaskKey = "listMyTask";
    public static String leaderIdKey = "leaderId";
    public static String isDirectorPointDetailKey = "isDirectorPointDetail";
    public static String summarySelfCommentKey = "summarySelfComment";

    public static String summarySelfPointRankKey = "summarySelfPointRank";
    public static String summarySelfPointKey = "summarySelfPoint";
    public static String proposalStatusKey = "proposalStatus";
    public static String listStaffKey = "listStaff";
    public static String taskMarkIdKey = "taskMarkId";
    public static String minValueKey = "minValue";
    public static String nameKey = "name";
    public static String valueKey = "value";
    public static String maxValueKey = "maxValue";

    /**
     * isDepartmentWorkKey ("isDepartmentWork") and isDeptWorkKey ("isDeptWork"), declared below,
     * are different strings.
     */
    public static String isDepartmentWorkKey ="isDepartmentWork";
    public static String docIdKey = "docId";
    /**
     * lstGroupIdKey ("lstGroupId") and listGroupIdKey ("listGroupId") differ in prefix and name
     * different entries.
     */
    public static String lstGroupIdKey = "lstGroupId";
    public static String lstStaffKey = "lstStaff";
    public static String commentKey = "comment";
    public static String publisherIdKey = "publisherId";
    public static String listGroupIdKey = "listGroupId";
    public static String stateKey = "state";
    public static String textIdKey = "textId";
    public static String startRecordKey = "startRecord";
    public static String pageSizeKey = "pageSize";

    /**
     * This block repeats TaskConstants keys with identical text, so either class's field names the
     * same entry.
     */
    public static String progressKey = "progress";
    public static String groupNameKey = "groupName";
    public static String statusKey = "status";
    public static String mainGroupNameKey = "mainGroupName";
    public static String taskIDAltKey = "taskID";
    public static String recvStaffIdKey = "recvStaffId";
    public static String parentGroupIdKey = "parentGroupId";
    public static String parentGroupNameKey = "parentGroupName";
    public static String creatorNameKey = "creatorName";
    public static String endtDateKey = "endtDate";
    public static String mainRecvGroupIdKey = "mainRecvGroupId";
    public static String recvStaffNameKey = "recvStaffName";
    public static String groupIdKey = "groupId";
    public static String recvGroupIdKey = "recvGroupId";

    public static String lstTaskPointResultKey = "lstTaskPointResult";
    /**
     * The texts "orginalTaskId", "orginalTaskType" and "curentProcess" are the exact keys; any
     * change to their spelling alters which entry is read or written.
     */
    public static String orginalTaskIdKey = "orginalTaskId";
    public static String orginalTaskTypeKey = "orginalTaskType";
    public static String curentProcessKey = "curentProcess";
    public static String lstAssignTaskResultKey = "lstAssignTaskResult";
    public static String dataJsonKey = "dataJson";
    public static String isApproveKey = "isApprove";
    public static String directorIdKey = "directorId";
    public static String isSelfPointDetailKey = "isSelfPointDetail";
    public static String summaryDirectorCommentKey = "summaryDirectorComment";

    public static final String createUmTaskApi = "task.createUmTask";

    public static String lstPersonalGroupKey = "lstPersonalGroup";
    public static String lstGroupByGroupKey = "lstGroupByGroup";

    public static final String searchTaskByICreateApi = "task.searchTaskByICreate";
    public static final String searchMyTaskApi = "task.searchMyTask";
    /**
     * Same text as TaskConstants.fnUserSelectKey; the two actions below also repeat TaskConstants
     * actions of the same names.
     */
    public static final String fnUserSelectKey = "FN_USERSELECT";

    public static final String createGroupAndPersonalTaskApi = "task.createGroupAndPersonalTask";
    public static final String getListStaffTaskPointApi = "taskPointHandler.getListStaffTaskPoint";

    public static String userIdKey = "userId";
    public static String taskNameKey = "taskName";
    public static String descriptionKey = "description";
    public static String startDateKey = "startDate";
    public static String endDateKey = "endDate";
    public static String reportTypeKey = "reportType";
    public static String staffIdKey = "staffId";
    public static String parentTaskIdKey = "parentTaskId";
    public static String isDeptWorkKey = "isDeptWork";
    public static String creatorIdKey = "creatorId";
    public static String createGroupIdKey = "createGroupId";
    public static String documentIdKey = "documentId";
    /**
     * logInUserKey ("logInUser") and logUserIdKey ("logUserId") are different keys.
     */
    public static String logInUserKey = "logInUser";
    public static String isSendSmsKey = "isSendSms";
    public static String monthKey = "month";
    public static String yearKey = "year";
    /**
     * "fromDate" here differs in case from TaskConstants.fromDateKey ("FromDate").
     */
    public static String fromDateKey = "fromDate";
    public static String toDateKey = "toDate";
    public static String selfCommentKey = "selfComment";
    /**
     * publisherKey holds "publisherId", the same text as publisherIdKey, so both fill the same
     * request entry.
     */
    public static String publisherKey = "publisherId";

}
