package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable row model for the sign-all list. Most string fields start empty rather than null.
 */
public class RatingWorkSignItem
        implements Serializable {

    String fileName;
    String title;
    String sender;
    String status;
    boolean selected;
    /**
     * ratingNote and ratingPoint are not set in the constructor, so they stay null until their
     * setters are called.
     */
    String ratingNote;
    String comment;
    String ratingPoint;
    String points;
    String rate;
    String completeStatus;
    /**
     * The attachments and recipients lists are also null until set. The setters store the given
     * list reference.
     */
    List attachments;
    List recipients;

    public RatingWorkSignItem() {
        fileName = "";
        title = "";
        sender = "";
        status = "";
        selected = false;
        comment = "";
        points = "";
        rate = "";
        completeStatus = "";
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAttachments(List list) {
        attachments = list;
    }

    public void setSelected(boolean flag) {
        selected = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setRecipients(List list) {
        recipients = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setChecked and setSelected write the same field, so isChecked and isSelected always agree.
     */
    public void setChecked(boolean flag) {
        selected = flag;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isSelected() {
        return selected;
    }

    public List getAttachments() {
        return attachments;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public List getRecipients() {
        return recipients;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getComment() {
        return comment;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getPoints() {
        return points;
    }

    public void setRatingPoint(String ratingPoint) {
        this.ratingPoint = ratingPoint;
    }

    public String getRate() {
        return rate;
    }

    public void setRatingNote(String ratingNote) {
        this.ratingNote = ratingNote;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public boolean isChecked() {
        return selected;
    }

    public String getRatingPoint() {
        return ratingPoint;
    }

    public String getRatingNote() {
        return ratingNote;
    }

    /*
     * An employee's task file to sign (GetTaskListToAssignByEmployee / exportListTaskFile), in the
     * fields the sign request reads: the employee id is the completeStatus (sent as
     * enforcementId), the full name the title, the sign type the points (sent as type), the
     * period the comment, the storage the ratingNote and the employee's tasks (WorkQueryParams)
     * the attachments (sent as listTask). The item's id is the employee id; its rating is the
     * ratingPoint, which only rated (assessment) files carry.
     */
    public void setEmployeeId(String employeeId) {
        this.completeStatus = employeeId;
    }

    public String getId() {
        return completeStatus;
    }

    /**
     * The id the signing in progress is stored under (see AppUtils2 sign file id).
     */
    public String a() {
        return getId();
    }

    public String getRating() {
        return ratingPoint;
    }

    public void setFullName(String fullName) {
        this.title = fullName;
    }

    public void setSignType(String signType) {
        this.points = signType;
    }

    public void setPeriod(String period) {
        this.comment = period;
    }

    public void setStorage(String storage) {
        this.ratingNote = storage;
    }

    public void setTaskList(List tasks) {
        this.attachments = tasks;
    }

    /*
     * The task file itself: its name is the sender (sent as fileName, shown in the sign popup and
     * used as the download owner id), its path the status (sent as status and as the download
     * path); the unit name is the fileName the signing marker is keyed on.
     */
    public void setTaskFileName(String taskFileName) {
        this.sender = taskFileName;
    }

    public void setTaskFilePath(String taskFilePath) {
        this.status = taskFilePath;
    }

    public void setOrgName(String orgName) {
        this.fileName = orgName;
    }

    /*
     * The rating screen's names: the sign type "2" is the type, the employee id the task id and
     * the unit the departId.
     */
    public void setType(String type) {
        this.points = type;
    }

    public void setTaskId(String taskId) {
        this.completeStatus = taskId;
    }

    public void setDepartId(String departId) {
        this.fileName = departId;
    }
}
