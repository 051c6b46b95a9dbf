/*
 * Holds one task or mission as a flat, serializable bag of strings and a few nested objects.
 * Generic task accessors and mission-named accessors share many fields, so the same value is read
 * back under both names; for example setMissionName and getTaskCode reach one field. The nested
 * permission objects, the sub-task list and the source list are kept by reference and start as
 * null, while the string fields start empty.
 */
package com.jalrolix.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskDetail  implements Serializable {
    /**
     * These fourteen strings are public and start as ""; callers may read or write them directly,
     * with the same effect as the accessors, since no accessor transforms a value.
     */
    public String taskId = "", taskCode = "", taskName = "", taskType = "", priority = "", startTime = "",
            endTime = "", deadline = "", status = "", owner = "", department = "",
            progressPercent = "",  approver = "",  reporter = "";

    public String getTaskCode() {
        return taskCode;
    }

    /**
     * startTime also holds the assigning unit via setAssignerOrg; a later setStartTime replaces
     * it.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * endTime is its own field; the mission end date lives in approver, not here.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getPriority() {
        return priority;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDeadline() {
        return deadline;
    }

    /**
     * progressPercent is kept as text; a value such as "40" is not parsed or range-checked here.
     */
    public void setProgressPercent(String progressPercent) {
        this.progressPercent = progressPercent;
    }

    public String getStatus() {
        return status;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getOwner() {
        return owner;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getDepartment() {
        return department;
    }

    public String getProgressPercent() {
        return progressPercent;
    }

    public String getApprover() {
        return approver;
    }

    public String getReporter() {
        return reporter;
    }

    /**
     * level and sequence are ints starting at 0; the mission setters setTypeOfWork and setPosition
     * write these same fields.
     */
    public int getLevel() {
        return level;
    }

    public int getSequence() {
        return sequence;
    }

    public String getDescription() {
        return description;
    }

    /**
     * progressInfo, taskReport, resultInfo and subTasks have no initializer, so their getters
     * return null until set; callers must check before use.
     */
    TextValue progressInfo;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTaskReport(PersonProfile taskReport) {
        this.taskReport = taskReport;
    }

    public void setProgressInfo(TextValue progressInfo) {
        this.progressInfo = progressInfo;
    }

    public void setResultInfo(QuadText resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * subTasks is a raw ArrayList stored by reference, not copied; later changes to the caller's
     * list show through getSubTasks.
     */
    public void setSubTasks(ArrayList subTasks) {
        this.subTasks = subTasks;
    }

    PersonProfile taskReport;
    QuadText resultInfo;
    ArrayList subTasks;

    int level = 0, sequence = 0;
    /**
     * description and summary are public and start as "", like the first block.
     */
    public String description = "", summary = "";

    public String getSummary() {
        return summary;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public TextValue getProgressInfo() {
        return progressInfo;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public QuadText getResultInfo() {
        return resultInfo;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * deadlineText is separate from deadline, which holds the performing unit's name under the
     * mission accessors.
     */
    public void setDeadlineText(String deadlineText) {
        this.deadlineText = deadlineText;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDeadlineText() {
        return deadlineText;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact() {
        return contact;
    }

    public void setConfirmer(String confirmer) {
        this.confirmer = confirmer;
    }

    public String getPhone() {
        return phone;
    }

    public void setCoordinator(String coordinator) {
        this.coordinator = coordinator;
    }

    public String getEmail() {
        return email;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getConfirmer() {
        return confirmer;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getCoordinator() {
        return coordinator;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    public String getHandler() {
        return handler;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRequester() {
        return requester;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFileName() {
        return fileName;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public PersonProfile getTaskReport() {
        return taskReport;
    }

    /**
     * attachmentUrl is stored as given, with no check of its form.
     */
    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public ArrayList getSubTasks() {
        return subTasks;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * These public strings have no mission alias; each is reached only through its own getter and
     * setter or directly.
     */
    public String location = "", contact = "", phone = "", email = "";
    public String fileName = "", reviewer = "", confirmer = "", coordinator = "";
    public String handler = "", supervisor = "", requester = "", remark = "";
    public String deadlineText = "", createdDate = "", updatedDate = "", completedDate = "", closeDate = "", closeReason = "", attachmentUrl = "";

    /*
     * A mission as TaskDitailActivity reads it from the reply and EditConclusionActivity gets it
     * (extra "ITEM_CLICK"): the values the edit screen shows stay in the fields it reads (name in
     * taskCode, target in department, end date in approver, performing unit in taskName and
     * deadline, assigning unit and assigner in startTime and owner, screen position in sequence,
     * work type in level); the unit permissions stay in taskReport, resultInfo and
     * progressInfo.
     */
    public String getMissionId() {
        // The mission id shares taskId, so getTaskId returns it too and setTaskId replaces it.
        return taskId;
    }

    public void setMissionId(String missionId) {
        this.taskId = missionId;
    }

    /**
     * setTaskCode overwrites the mission name, since both accessors reach taskCode.
     */
    public String getMissionName() {
        return taskCode;
    }

    public void setMissionName(String missionName) {
        this.taskCode = missionName;
    }

    /**
     * getRequirement reads department, which setTarget and setDepartment both write; the last call
     * wins.
     */
    public String getRequirement() {
        return department;
    }

    public void setTarget(String target) {
        this.department = target;
    }

    /**
     * The end date sits in approver, so setApprover replaces it and getApprover returns it.
     */
    public String getEndDate() {
        return approver;
    }

    public void setEndDate(String endDate) {
        this.approver = endDate;
    }

    /**
     * getPerformOrgId and getPerformUnitId are two names for taskName, which setTaskName also
     * writes.
     */
    public String getPerformOrgId() {
        return taskName;
    }

    public String getPerformUnitId() {
        return taskName;
    }

    public void setPerformOrgId(String performOrgId) {
        this.taskName = performOrgId;
    }

    /**
     * The performing unit's name sits in deadline; setDeadline overwrites it, and getDeadline
     * returns it.
     */
    public String getPerformOrgName() {
        return deadline;
    }

    public void setPerformOrgName(String performOrgName) {
        this.deadline = performOrgName;
    }

    /**
     * No mission-named getter matches this setter; the value comes back through getStartTime.
     */
    public void setAssignerOrg(String assignerOrg) {
        this.startTime = assignerOrg;
    }

    /**
     * Returns owner, which setAssignerName and setOwner both write, so it gives the assigner's
     * name only when the mission setter ran last.
     */
    public String getUserCreatorName() {
        return owner;
    }

    public void setAssignerName(String assignerName) {
        this.owner = assignerName;
    }

    /**
     * position and typeOfWork come back through getSequence and getLevel.
     */
    public void setPosition(int position) {
        this.sequence = position;
    }

    public void setTypeOfWork(int typeOfWork) {
        this.level = typeOfWork;
    }

    /**
     * getAssignPermission returns the same PersonProfile as getTaskReport, getPerformPermission
     * the same object as getResultInfo, and getCombinationPermission the same as getProgressInfo.
     */
    public PersonProfile getAssignPermission() {
        return taskReport;
    }

    /**
     * Stored by reference, so later changes to the passed profile show here; PersonProfile maps
     * its six personal fields to the permission flags.
     */
    public void setAssignPermission(PersonProfile assignPermission) {
        this.taskReport = assignPermission;
    }

    public QuadText getPerformPermission() {
        return resultInfo;
    }

    public void setPerformPermission(QuadText performPermission) {
        this.resultInfo = performPermission;
    }

    public TextValue getCombinationPermission() {
        return progressInfo;
    }

    public void setCombinationPermission(TextValue combinationPermission) {
        this.progressInfo = combinationPermission;
    }

    /**
     * The mission's origins (CodeValuePair); kept apart from subTasks, whose entries
     * EditConclusionActivity reads as KeyValuePair.
     */
    ArrayList sourceList;

    /**
     * sourceList has no initializer and returns null until setSourceList; the raw list is kept by
     * reference.
     */
    public ArrayList getSourceList() {
        return sourceList;
    }

    public void setSourceList(ArrayList sourceList) {
        this.sourceList = sourceList;
    }

    /**
     * The rest of the mission's reply, each under its own key.
     */
    String startDate = "", content = "", combinationContent = "", createDate = "",
            performerName = "", assignOrgId = "", transferOrgPerform = "", performEmail = "",
            performMobile = "", statusName = "", performUserId = "", createdByName = "",
            createdByEmail = "", createdByMobilePhone = "", assignEmail = "",
            assignMobilePhone = "", missionResult = "", statusApprovedOrgAssign = "",
            statusApprovedOrgPerform = "", missionProcessAction = "", commentOrgPerform = "",
            commentOrgAssign = "", missionProcessStatus = "", missionType = "";

    /**
     * startDate is distinct from startTime, which the mission setters use for the assigning unit;
     * several getters below carry other names than their fields, so trace a value by its field.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCombinationContent(String combinationContent) {
        this.combinationContent = combinationContent;
    }

    /**
     * createDate is a separate field from createdDate; setCreatedDate and setCreateDate do not
     * affect each other.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * getPerformUserName returns performerName, set by setPerformerName.
     */
    public String getPerformUserName() {
        return performerName;
    }

    public void setPerformerName(String performerName) {
        this.performerName = performerName;
    }

    /**
     * getAssignOrgId and getAssignUnitId both return assignOrgId.
     */
    public String getAssignOrgId() {
        return assignOrgId;
    }

    public String getAssignUnitId() {
        return assignOrgId;
    }

    public void setAssignOrgId(String assignOrgId) {
        this.assignOrgId = assignOrgId;
    }

    public String getTransferOrgPerform() {
        return transferOrgPerform;
    }

    /**
     * getTransferOrgs is a second name for transferOrgPerform.
     */
    public String getTransferOrgs() {
        return transferOrgPerform;
    }

    public void setTransferOrgPerform(String transferOrgPerform) {
        this.transferOrgPerform = transferOrgPerform;
    }

    public String getPerformEmail() {
        return performEmail;
    }

    public void setPerformEmail(String performEmail) {
        this.performEmail = performEmail;
    }

    public String getPerformMobile() {
        return performMobile;
    }

    public void setPerformMobile(String performMobile) {
        this.performMobile = performMobile;
    }

    /**
     * statusName is the text label kept beside status; the two are separate fields.
     */
    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setPerformUserId(String performUserId) {
        this.performUserId = performUserId;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public void setCreatedByEmail(String createdByEmail) {
        this.createdByEmail = createdByEmail;
    }

    public void setCreatedByMobilePhone(String createdByMobilePhone) {
        this.createdByMobilePhone = createdByMobilePhone;
    }

    /**
     * Email and mobile of the assigning side are kept in assignEmail and assignMobilePhone; the
     * performing side uses performEmail and performMobile.
     */
    public String getAssignEmail() {
        return assignEmail;
    }

    public void setAssignEmail(String assignEmail) {
        this.assignEmail = assignEmail;
    }

    /**
     * getAssignMobile reads assignMobilePhone, written by setAssignMobilePhone.
     */
    public String getAssignMobile() {
        return assignMobilePhone;
    }

    public void setAssignMobilePhone(String assignMobilePhone) {
        this.assignMobilePhone = assignMobilePhone;
    }

    /**
     * getResultContent returns missionResult, set by setMissionResult.
     */
    public String getResultContent() {
        return missionResult;
    }

    public void setMissionResult(String missionResult) {
        this.missionResult = missionResult;
    }

    /**
     * The two approve statuses come from statusApprovedOrgAssign and statusApprovedOrgPerform;
     * both stay text, with no set of allowed values checked here.
     */
    public String getAssignApproveStatus() {
        return statusApprovedOrgAssign;
    }

    public void setStatusApprovedOrgAssign(String statusApprovedOrgAssign) {
        this.statusApprovedOrgAssign = statusApprovedOrgAssign;
    }

    public String getPerformApproveStatus() {
        return statusApprovedOrgPerform;
    }

    public void setStatusApprovedOrgPerform(String statusApprovedOrgPerform) {
        this.statusApprovedOrgPerform = statusApprovedOrgPerform;
    }

    /**
     * getApproveResult reads missionProcessAction and getProcessStatus reads missionProcessStatus;
     * the two are separate fields.
     */
    public String getApproveResult() {
        return missionProcessAction;
    }

    public void setMissionProcessAction(String missionProcessAction) {
        this.missionProcessAction = missionProcessAction;
    }

    /**
     * Comments of the performing and assigning units are kept apart in commentOrgPerform and
     * commentOrgAssign.
     */
    public String getPerformComment() {
        return commentOrgPerform;
    }

    public void setCommentOrgPerform(String commentOrgPerform) {
        this.commentOrgPerform = commentOrgPerform;
    }

    public String getAssignComment() {
        return commentOrgAssign;
    }

    public void setCommentOrgAssign(String commentOrgAssign) {
        this.commentOrgAssign = commentOrgAssign;
    }

    public String getProcessStatus() {
        return missionProcessStatus;
    }

    public void setMissionProcessStatus(String missionProcessStatus) {
        this.missionProcessStatus = missionProcessStatus;
    }

    /**
     * getPerformRole returns missionType, set by setMissionType; it is a separate field from
     * taskType.
     */
    public String getPerformRole() {
        return missionType;
    }

    public void setMissionType(String missionType) {
        this.missionType = missionType;
    }
}
