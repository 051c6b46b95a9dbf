/*
 * A plain data holder: every field has a setter, and readers reach the fields either through
 * getters named after them or through the alias getters the screens use, several of which read the
 * same field. Nothing is computed or checked, so values come out as the same strings that went in.
 * permissions and sourceTasks start as fresh empty objects, so a new instance returns no nulls
 * until a setter stores one. The popups in this package read it through getName, getWorkStatus,
 * getResult and getProgressPercent.
 */
package com.jalrolix.voffice.workpersonal.detail;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One personal task as taskAction.getTaskDetail returns it (TaskJsonParser.parseTask fills the
 * fields under their JSON names; taskType, taskType2, updateFrequency, receiver, statusText,
 * ratingText and approvalText hold display text), with its permissions and source tasks.
 * Serializable, so the detail screen can hand it to the edit screen (WORK_DETAIL).
 *
 * The screens read it under their own names: the title/name is the taskName, the result the
 * taskResult, the assigner the commander, the processer/performer the enforcement (its org
 * the orgId, its role the isMajor flag), type of work/group work/frequency the taskType,
 * taskType2 and updateFrequency, start/end date the start/end time, progress the completed
 * percent, parent path the taskPath, work status the raw status. The receive/refuse dialog
 * takes the commanderId as receiver id and the enforcementId as receiver name.
 * Strings start empty.
 */
public class TaskDetail implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; the sending and
     * receiving sides of a hand-off must use the same build of this class.
     */
    private String taskId = "";
    /**
     * Read by getTaskName, getTitle and getName; DeleteTaskPopup puts it in the delete
     * confirmation.
     */
    private String taskName = "";
    private String content = "";
    /**
     * Read by getTaskResult and getResult; UpdateTaskPopup fills its result field with it.
     */
    private String taskResult = "";
    /**
     * Read by getTaskType, getTypeOfWork and getAssignStatus, so a change here shows in three
     * places.
     */
    private String taskType = "";
    private String taskType2 = "";
    private String fieldId = "";
    private String fieldName = "";
    /**
     * Kept as text; this class does no date parsing and no ordering check against endTime.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Also returned by getAssignerId and getReceiverId.
     */
    private String commanderId = "";
    private String commanderName = "";
    private String commanderMobilePhone = "";
    private String commanderEmail = "";
    /**
     * Has a setter but no getter of its own; it is read only through getAssignDepart.
     */
    private String commanderOrgName = "";
    private String enforcementId = "";
    private String enforcementName = "";
    private String enforcementMobilePhone = "";
    private String enforcementEmail = "";
    /**
     * fileName and fileId also back getAssignNoteText and getAssignNote.
     */
    private String fileName = "";
    private String fileId = "";
    private String filePath = "";
    private String updateFrequency = "";
    /**
     * Read raw by getStatus and getWorkStatus; UpdateTaskPopup parses it as a one-based number, so
     * "2" selects the second menu_status entry and a non-numeric value selects the first.
     */
    private String status = "";
    private String statusText = "";
    private String receiver = "";
    /**
     * Read by getCompletedPercent, getProgress and getProgressPercent; UpdateTaskPopup puts it
     * unparsed into its percent field.
     */
    private String completedPercent = "";
    private String ratingPoint = "";
    private String ratingText = "";
    /**
     * Read by getCommandType and getWorkType.
     */
    private String commandType = "";
    private String taskPath = "";
    /**
     * Also returned by getAssignNoteFlag.
     */
    private String approvalState = "";
    private String approvalText = "";
    private String approvalComment = "";
    /**
     * Read by getIsMajor, getProcesserRole and getPerformType.
     */
    private String isMajor = "";
    /**
     * Its only reader is getPerformStatus.
     */
    private String isMajorText = "";
    private String orgName = "";
    private String orgId = "";
    /**
     * isClosed and isCompleted are plain strings, read through getPerformFlag and getCombinedDone
     * as well as through their own getters.
     */
    private String isClosed = "";
    private String isCompleted = "";
    private String parentId = "";
    /**
     * Starts as an empty NineTextRecord; this record and every item in sourceTasks must be
     * serializable too, or writing this object fails with NotSerializableException.
     */
    private NineTextRecord permissions = new NineTextRecord();
    /**
     * A raw ArrayList, so element types are not checked at compile time and reading code must cast
     * each element.
     */
    private ArrayList sourceTasks = new ArrayList();

    public String getTaskId() {
        return taskId;
    }

    /**
     * Setters store the given value as is; null replaces the empty start value, and the matching
     * getters then return null.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskType2() {
        return taskType2;
    }

    public void setTaskType2(String taskType2) {
        this.taskType2 = taskType2;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCommanderId() {
        return commanderId;
    }

    public void setCommanderId(String commanderId) {
        this.commanderId = commanderId;
    }

    public String getCommanderName() {
        return commanderName;
    }

    public void setCommanderName(String commanderName) {
        this.commanderName = commanderName;
    }

    public String getCommanderMobilePhone() {
        return commanderMobilePhone;
    }

    public void setCommanderMobilePhone(String commanderMobilePhone) {
        this.commanderMobilePhone = commanderMobilePhone;
    }

    public String getCommanderEmail() {
        return commanderEmail;
    }

    public void setCommanderEmail(String commanderEmail) {
        this.commanderEmail = commanderEmail;
    }

    public void setCommanderOrgName(String commanderOrgName) {
        this.commanderOrgName = commanderOrgName;
    }

    public String getEnforcementId() {
        return enforcementId;
    }

    public void setEnforcementId(String enforcementId) {
        this.enforcementId = enforcementId;
    }

    public String getEnforcementName() {
        return enforcementName;
    }

    public void setEnforcementName(String enforcementName) {
        this.enforcementName = enforcementName;
    }

    public String getEnforcementMobilePhone() {
        return enforcementMobilePhone;
    }

    public void setEnforcementMobilePhone(String enforcementMobilePhone) {
        this.enforcementMobilePhone = enforcementMobilePhone;
    }

    public String getEnforcementEmail() {
        return enforcementEmail;
    }

    public void setEnforcementEmail(String enforcementEmail) {
        this.enforcementEmail = enforcementEmail;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUpdateFrequency() {
        return updateFrequency;
    }

    public void setUpdateFrequency(String updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public void setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
    }

    public String getRatingPoint() {
        return ratingPoint;
    }

    public void setRatingPoint(String ratingPoint) {
        this.ratingPoint = ratingPoint;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public String getCommandType() {
        return commandType;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public String getTaskPath() {
        return taskPath;
    }

    public void setTaskPath(String taskPath) {
        this.taskPath = taskPath;
    }

    public String getApprovalState() {
        return approvalState;
    }

    public void setApprovalState(String approvalState) {
        this.approvalState = approvalState;
    }

    public String getApprovalText() {
        return approvalText;
    }

    public void setApprovalText(String approvalText) {
        this.approvalText = approvalText;
    }

    public String getApprovalComment() {
        return approvalComment;
    }

    public void setApprovalComment(String approvalComment) {
        this.approvalComment = approvalComment;
    }

    public String getIsMajor() {
        return isMajor;
    }

    public void setIsMajor(String isMajor) {
        this.isMajor = isMajor;
    }

    public void setIsMajorText(String isMajorText) {
        this.isMajorText = isMajorText;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public String getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * getTitle and getName are two names for taskName; neither trims nor formats it.
     */
    public String getTitle() {
        return taskName;
    }

    public String getName() {
        return taskName;
    }

    /**
     * Fills the result box of UpdateTaskPopup, which sends back the trimmed text from the box, not
     * this value.
     */
    public String getResult() {
        return taskResult;
    }

    public String getAssignerName() {
        return commanderName;
    }

    /**
     * Same value as getAssignerName.
     */
    public String getAssigner() {
        return commanderName;
    }

    public String getAssignerId() {
        return commanderId;
    }

    public String getAssignerPhone() {
        return commanderMobilePhone;
    }

    public String getAssignerEmail() {
        return commanderEmail;
    }

    public String getProcesserName() {
        return enforcementName;
    }

    /**
     * Same value as getProcesserName and getEnforcementName.
     */
    public String getPerformer() {
        return enforcementName;
    }

    public String getProcesserId() {
        return enforcementId;
    }

    /**
     * Returns the task's orgId; no separate processer org field exists.
     */
    public String getProcesserOrgId() {
        return orgId;
    }

    /**
     * The same raw isMajor string as getPerformType, not the display text that getPerformStatus
     * returns.
     */
    public String getProcesserRole() {
        return isMajor;
    }

    public String getPerformPhone() {
        return enforcementMobilePhone;
    }

    public String getPerformEmail() {
        return enforcementEmail;
    }

    public String getTypeOfWork() {
        return taskType;
    }

    public String getGroupWork() {
        return taskType2;
    }

    public String getFrequency() {
        return updateFrequency;
    }

    public String getStartDate() {
        return startTime;
    }

    public String getEndDate() {
        return endTime;
    }

    /**
     * getProgress and getProgressPercent return the same completedPercent string.
     */
    public String getProgress() {
        return completedPercent;
    }

    public String getProgressPercent() {
        return completedPercent;
    }

    public String getParentPath() {
        return taskPath;
    }

    public String getReceiverId() {
        return commanderId;
    }

    public String getReceiverName() {
        return enforcementId;
    }

    /**
     * Returned raw, without parsing; UpdateTaskPopup parses it itself and falls back to index 0.
     */
    public String getWorkStatus() {
        return status;
    }

    /**
     * Returns the stored record itself, so changes made through it show in this task; it is null
     * only after setPermissions(null).
     */
    public NineTextRecord getPermission() {
        return permissions;
    }

    public void setPermissions(NineTextRecord permissions) {
        this.permissions = permissions;
    }

    /**
     * The source tasks the detail screen loaded (SourceItem).
     */
    public ArrayList getSources() {
        // The field itself is returned, not a copy, so adding or removing items changes this
        // task's list.
        return sourceTasks;
    }

    /**
     * Replaces the list reference, and a later getSources returns that same list.
     */
    public void setSourceTasks(ArrayList sourceTasks) {
        this.sourceTasks = sourceTasks;
    }

    /*
     * The detail screen's names: the work type is the commandType; the note under the assigner
     * is the task's file (its id, shown by its name) with the approvalState as its flag; the perform type is isMajor
     * ("1" = lead); the status block shows the commander's and the performer's units, the task
     * type (assigned or self-created) and the perform type (lead or coordinate) texts, the
     * completed percent and the status text; combined done / perform flag are the
     * isCompleted / isClosed flags; status comment the rating text, acceptance the approval text
     * and the comment the approval comment.
     */
    public String getWorkType() {
        // Same string as getCommandType, with no mapping to a display text.
        return commandType;
    }

    public String getAssignNoteFlag() {
        return approvalState;
    }

    public String getAssignNote() {
        // getAssignNote gives the file id and getAssignNoteText the file name; both stay empty
        // until a setter fills them.
        return fileId;
    }

    public String getAssignNoteText() {
        return fileName;
    }

    public String getPerformType() {
        return isMajor;
    }

    public String getAssignDepart() {
        return commanderOrgName;
    }

    public String getPerformDepart() {
        return orgName;
    }

    public String getAssignStatus() {
        return taskType;
    }

    public String getPerformStatus() {
        // Reads isMajorText, the display form, while getPerformType returns the raw isMajor flag.
        return isMajorText;
    }

    public String getRemainingTime() {
        return completedPercent;
    }

    public String getCombinedDone() {
        // getCombinedDone and getPerformFlag return the raw isCompleted and isClosed strings, with
        // no conversion to boolean.
        return isCompleted;
    }

    public String getPerformFlag() {
        return isClosed;
    }

    public String getStatusComment() {
        return ratingText;
    }

    public String getStatusGet() {
        return approvalText;
    }

    public String getResultComment() {
        return approvalComment;
    }
}
