/*
 * Holds request field names and task service method names used by task calls. The field-name
 * entries are mutable statics, while the method names are final constants, each written as a
 * service group and a method joined by a dot, such as task.getTaskDetail.
 */
package com.jalrolix.constants;

public class TaskApiKeys {

	//KEY
	public static String  taskIdKey = "taskId";
	/**
	 * Key names are public and not final, so a reassignment anywhere changes every later request
	 * that reads them.
	 */
	public static String  staffIdKey = "staffId";
	public static String  loginUserIdKey = "loginUserId";
	public static String  creatorIdKey = "creatorId";
	public static String  userIdKey = "userId";
	public static String  contentKey = "content";
	public static String  departmentWorkKey = "departmentWork";
	public static String  isDeptWorkKey = "isDeptWork";
	public static String  isSendSmsKey = "isSendSms";
	public static String  progressKey = "progress";
	public static String  statusKey = "status";
	public static String  groupIdKey = "groupId";
	public static String  isDepartmentWorkKey = "isDepartmentWork";
	public static String  userNameKey = "userName";
	public static String  parentTaskIdKey = "parentTaskId";
	public static String  docIdKey = "docId";

	public static String  taskNameKey = "taskName";
	public static String  taskDeadlineKey = "taskDeadline";
	public static String  taskDescriptionKey = "taskDescription";
	public static String  taskUserCommentKey = "taskUserComment";
	public static String  taskUserRankpointKey = "taskUserRankpoint";
	public static String  taskLeaderCommentKey = "taskLeaderComment";
	public static String  taskLeaderRankpointKey = "taskLeaderRankpoint";
    public static String  strMonthKey = "strMonth";
    public static String  strYearKey = "strYear";

    public static String  startDateKey = "startDate";
    public static String  endDateKey = "endDate";

    public static String  showControlKey = "showControl";

    //API
    public static final String taskDetailApi = "task.getTaskDetail";
    /**
     * Being final compile-time constants, these method names can also serve as case labels in a
     * switch.
     */
    public static final String allChildTaskApi = "task.getAllChildTask";
    public static final String umTaskRequestApi = "task.getUmTaskRequest";
    public static final String taskCommentApi = "task.getTaskComment";
    public static final String umTaskCommentApi = "task.getUmTaskComment";
    public static final String updateTaskProcessApi = "task.updateTaskProcess";
    public static final String updateUmTaskProcessApi = "task.updateUmTaskProcess";
    public static final String denyApproveTaskApi = "task.denyApproveTask";
    public static final String deleteTaskApi = "task.deleteTask";
    public static final String deleteUmTaskApi = "task.deleteUmtask";

    /**
     * FN_SELECTED is a plain key, not a dotted method name, although it sits among the final API
     * constants.
     */
    public static final String selectedFunctionKey = "FN_SELECTED";
    public static final String isUpdateProgressApi = "task.isUpdateProgress";
    public static final String isEditedTaskApi = "task.isEditedTask";

    /**
     * Keys for task searches, covering the search type, login group and task status.
     */
    public static String  taskSearchTypeKey = "taskSearchType";
    public static String  loginGroupIdKey = "loginGroupId";
    public static String  taskStatusKey = "taskStatus";

    public static String  mainRecvGroupIdKey = "mainRecvGroupId";
    public static String  recvStaffIdKey = "recvStaffId";


    /**
     * The only method here outside the task group; it belongs to the staff service.
     */
    public static final String listLeaderFromAssistantApi = "staff.getListLeaderFromAssistant";
    public static final String createUmTaskRequestApi = "task.createUmTaskRequest";
    public static final String parentTaskDetailApi = "task.getParentTaskDetail";
    public static final String listTaskFromDocApi = "task.getListTaskFromDoc";
}
