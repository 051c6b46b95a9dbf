/*
 * Plain state object with no logic of its own; every value is a field read and written through
 * accessors. Several accessors are aliases over one field, so a write under one name shows under
 * all the others. Serializable lets whole items be put into a Bundle or Intent. The checked and
 * selected flags are independent of each other and of the rating fields.
 */
package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;

/**
 * One task of an employee's assessment or assignment list (task fields plus the rating the
 * assessor gives: ratingPoint, ratingQuality, completedStatus, ratingComment), with the
 * checked flag of its row and the selected flag of the sign step. Point, comment, rate and
 * completeStatus are the rating fields under the names the rating screens use; percent is the
 * completed percent and recipientName the task name shown in the row. Strings start empty.
 */
public class CheckableItem implements Serializable {

    private String taskId = "";
    private String taskName = "";
    private String taskType = "";
    private String type = "";
    private String content = "";
    private String startTime = "";
    private String endTime = "";
    private String commanderId = "";
    private String commanderName = "";
    private String enforcementId = "";
    private String enforcementName = "";
    private String enforcementPosition = "";
    private String departId = "";
    private String period = "";
    /**
     * Kept as a string, never parsed here; getPercent returns this same field.
     */
    private String completedPercent = "";
    /**
     * Written by both setCompletedStatus and setCompleteStatus.
     */
    private String completedStatus = "";
    /**
     * Shared by the rating point, point and process accessors: after setProcess("8"), both
     * getRatingPoint() and getPoint() return "8".
     */
    private String ratingPoint = "";
    /**
     * Written by setRatingQuality and setRate, and read only through getRatingQuality.
     */
    private String ratingQuality = "";
    /**
     * Shared by the rating comment, comment and task result accessors, so setComment("ok") makes
     * getTaskResult() return "ok".
     */
    private String ratingComment = "";
    /**
     * Row index, also returned by getClickPosition.
     */
    private int index;
    private boolean checked;
    /**
     * isReadOnly returns this flag, so setSelected(true) also makes isReadOnly() true.
     */
    private boolean selected;

    public String getTaskId() {
        return taskId;
    }

    /**
     * Setters store whatever they are given, null included, so the initial values hold only until
     * a setter runs.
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

    /**
     * Alias of getTaskName with no setter of its own, so setTaskName changes both.
     */
    public String getRecipientName() {
        return taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getEnforcementPosition() {
        return enforcementPosition;
    }

    public void setEnforcementPosition(String enforcementPosition) {
        this.enforcementPosition = enforcementPosition;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public void setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
    }

    /**
     * Alias of getCompletedPercent over the same field.
     */
    public String getPercent() {
        return completedPercent;
    }

    public String getCompletedStatus() {
        return completedStatus;
    }

    public void setCompletedStatus(String completedStatus) {
        this.completedStatus = completedStatus;
    }

    /**
     * Same effect as setCompletedStatus. No getCompleteStatus exists, so the value is read back
     * through getCompletedStatus.
     */
    public void setCompleteStatus(String value) {
        this.completedStatus = value;
    }

    public String getRatingPoint() {
        return ratingPoint;
    }

    public void setRatingPoint(String ratingPoint) {
        this.ratingPoint = ratingPoint;
    }

    public String getPoint() {
        return ratingPoint;
    }

    public void setPoint(String value) {
        this.ratingPoint = value;
    }

    public String getRatingQuality() {
        return ratingQuality;
    }

    public void setRatingQuality(String ratingQuality) {
        this.ratingQuality = ratingQuality;
    }

    public void setRate(String value) {
        this.ratingQuality = value;
    }

    public String getRatingComment() {
        return ratingComment;
    }

    public void setRatingComment(String ratingComment) {
        this.ratingComment = ratingComment;
    }

    public String getComment() {
        return ratingComment;
    }

    public void setComment(String value) {
        this.ratingComment = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /*
     * The rating dialog's names: the process is the rating point it starts the score field with,
     * the task result the rating comment, and a task of a signed period (selected) is read-only.
     */
    public String getProcess() {
        return ratingPoint;
    }

    public String getTaskResult() {
        return ratingComment;
    }

    public boolean isReadOnly() {
        return selected;
    }

    /**
     * setProcess and setTaskResult write back into ratingPoint and ratingComment, so values saved
     * under the dialog's names are read through getRatingPoint and getRatingComment as well.
     */
    public void setProcess(String value) {
        this.ratingPoint = value;
    }

    public void setTaskResult(String value) {
        this.ratingComment = value;
    }

    /**
     * The row the item was opened from (its index in its list).
     */
    public int getClickPosition() {
        // Returns the same index field as getIndex.
        return index;
    }
}
