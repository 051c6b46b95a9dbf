/*
 * Serializable holder of request data with getters and setters and no other logic. Every String
 * field starts as an empty string except levelCount, which starts as "0", so a fresh instance
 * returns no nulls. There are two field groups whose names overlap, such as requestId and id or
 * receiverId and recipientId. Each field is stored separately, and setting one never updates its
 * counterpart.
 */
package com.jalrolix.voffice.work.request.detail;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field makes instances serialized before the change unreadable afterwards.
 */
public class RequestInfo implements Serializable {

    /**
     * Defaults are empty strings rather than null, so callers can call equals or length on any
     * getter result of a fresh object.
     */
    private String requestId = "";
    private String requestCode = "";
    private String requestType = "";
    private String requestTitle = "";
    private String requestContent = "";
    private String startDate = "";
    private String endDate = "";
    private String createdBy = "";
    private String status = "";
    private String priority = "";
    private String deadline = "";
    private String attachmentUrl = "";
    private String receiverId = "";
    private String receiverName = "";
    private String senderName = "";
    private String level = "";
    private String userRequestId = "";
    private String userRequestName = "";
    private String forwardedBy = "";
    private String forwardedTo = "";
    private String forwardedDate = "";
    private String comment = "";
    private String approver = "";
    private String approvedDate = "";
    private String note = "";
    /**
     * levelCount is the only field with a non-empty default, "0". It is a String, so comparisons
     * must use text such as equals("1"), not numbers.
     */
    private String levelCount = "0";

    public String getStatus() {
        return status;
    }

    /**
     * Setters store the argument as given, with no trimming or null check; passing null replaces
     * the empty-string default, so later getters can return null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getForwardedBy() {
        return forwardedBy;
    }

    public void setForwardedBy(String forwardedBy) {
        this.forwardedBy = forwardedBy;
    }

    public String getForwardedDate() {
        return forwardedDate;
    }

    public void setForwardedDate(String forwardedDate) {
        this.forwardedDate = forwardedDate;
    }


    /**
     * getComment and setComment are split around the forwardedTo accessors, but both use the same
     * comment field.
     */
    public String getComment() {
        return comment;
    }

    public void setForwardedTo(String forwardedTo) {
        this.forwardedTo = forwardedTo;
    }

    public String getForwardedTo() {
        return forwardedTo;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestTitle() {
        return requestTitle;
    }

    public void setRequestTitle(String requestTitle) {
        this.requestTitle = requestTitle;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public void setRequestContent(String requestContent) {
        this.requestContent = requestContent;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * startDate and endDate are kept as text, with no check that the start comes before the end.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * deadline is separate from endDate and dateDone; nothing keeps these values in agreement.
     */
    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getUserRequestId() {
        return userRequestId;
    }

    public void setUserRequestId(String userRequestId) {
        this.userRequestId = userRequestId;
    }

    public String getUserRequestName() {
        return userRequestName;
    }

    public void setUserRequestName(String userRequestName) {
        this.userRequestName = userRequestName;
    }

    /**
     * No parsing happens here: a value such as "2" comes back as the same text, and the setter
     * accepts any string, even a non-numeric one.
     */
    public String getLevelCount() {
        return levelCount;
    }

    public void setLevelCount(String levelCount) {
        this.levelCount = levelCount;
    }


    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * level is free text like every other field; nothing checks that it is numeric.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    // Request detail as requestAction.getRequestDetail returns it (ProposerParser.parseDetail).
    private String id = "";
    /**
     * These fields also start empty and have no link to the first group; filling them leaves
     * requestTitle, requestContent and the rest of the first group unchanged.
     */
    private String code = "";
    private String typeName = "";
    private String title = "";
    private String content = "";
    private String requesterName = "";
    private String requesterEmail = "";
    private String requesterMobile = "";
    private String requesterUnit = "";
    private String recipientId = "";
    private String recipientFullName = "";
    private String recipientEmail = "";
    private String recipientMobile = "";
    private String dateDone = "";
    private String orgId = "";
    private String orgName = "";

    /**
     * id is separate from requestId, and code is likewise separate from requestCode.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * title and content are separate from requestTitle and requestContent; calling getTitle after
     * only setRequestTitle returns the empty default.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRequesterName() {
        return requesterName;
    }

    public void setRequesterName(String requesterName) {
        this.requesterName = requesterName;
    }

    public String getRequesterEmail() {
        return requesterEmail;
    }

    public void setRequesterEmail(String requesterEmail) {
        this.requesterEmail = requesterEmail;
    }

    public String getRequesterMobile() {
        return requesterMobile;
    }

    public void setRequesterMobile(String requesterMobile) {
        this.requesterMobile = requesterMobile;
    }

    public String getRequesterUnit() {
        return requesterUnit;
    }

    public void setRequesterUnit(String requesterUnit) {
        this.requesterUnit = requesterUnit;
    }

    /**
     * recipientId, recipientFullName, recipientEmail and recipientMobile are independent of
     * receiverId and receiverName in the first group.
     */
    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getRecipientFullName() {
        return recipientFullName;
    }

    public void setRecipientFullName(String recipientFullName) {
        this.recipientFullName = recipientFullName;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public void setRecipientMobile(String recipientMobile) {
        this.recipientMobile = recipientMobile;
    }

    /**
     * dateDone is a plain string; no date format is enforced or parsed.
     */
    public String getDateDone() {
        return dateDone;
    }

    public void setDateDone(String dateDone) {
        this.dateDone = dateDone;
    }

    /**
     * orgId and orgName are set independently; setting one does not fill in the other.
     */
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
