/*
 * Holds the detail of one document as text fields plus several lists, filled either through the
 * setters or by parseDocument, which reads a JSON object into a fresh instance. parseDocument
 * sends every text value through one check that turns the text "null" into "". It builds
 * Attachment objects for the "attach" and "OtherAttach" arrays. Some accessor pairs share one
 * field: setAttachFiles and setAttachments both write attachments.
 */
package com.jalrolix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.jalrolix.voffice.document.Attachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetail implements Serializable {
    /**
     * Both lists stay null until parseDocument or a setter assigns them. A parseDocument call that
     * returns normally assigns both, possibly as empty lists, and every element it adds is an
     * Attachment. The lists are raw, so callers cast the elements themselves.
     */
    List attachments, otherAttachments;
    /**
     * Text fields default to "", so their getters return a non-null string even on an instance
     * that was never parsed. officeSenderId and creatorId are the exceptions.
     */
    String state = "";
    String textId = "";
    String officePublishedName = "";
    String areaId = "";
    /**
     * Starts as null, unlike its neighbours, so a null here means neither parseDocument nor
     * setOfficeSenderId has assigned it yet.
     */
    String officeSenderId = null;
    String title = "";
    String receiverPlace = "";
    String description = "";
    String priorityName = "";
    String priorityId = "";
    String createDate = "";
    String publishDate = "";
    String loginName = "";
    String signLevel = "";
    String remark = "";
    /**
     * Null by default, like officeSenderId. parseDocument fills it from the "creatorId" key.
     */
    String creatorId = null;
    String officeSender = "";
    String code = "";
    String unused = "";
    String typeName = "";
    String sTypeName = "";
    String creatorName = "";
    String areaName = "";

    public String getPublishDate() {
        return publishDate;
    }

    public void setOfficeSender(String officeSender) {
        this.officeSender = officeSender;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setSTypeName(String sTypeName) {
        this.sTypeName = sTypeName;
    }

    /**
     * May return null when no parse or setter has assigned the field; most other text getters here
     * start at "".
     */
    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getOfficeSender() {
        return officeSender;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCode() {
        return code;
    }

    public void setStypeId(String stypeId) {
        this.stypeId = stypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public String getSTypeName() {
        return sTypeName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setReceiverPlace(String receiverPlace) {
        this.receiverPlace = receiverPlace;
    }

    public String getStypeId() {
        return stypeId;
    }

    public void setAssignerComment(String assignerComment) {
        this.assignerComment = assignerComment;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getUnit() {
        return unit;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * instance. Returns null before parseDocument or a setter has run.
     */
    public List getAttachments() {
        return attachments;
    }

    public void setAssignerName(String assignerName) {
        this.assignerName = assignerName;
    }

    public String getReceiverPlace() {
        return receiverPlace;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getAssignerComment() {
        return assignerComment;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getAssignerName() {
        return assignerName;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSummary() {
        return summary;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setFileRef(String fileRef) {
        this.fileRef = fileRef;
    }

    public String getDocType() {
        return docType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getReference() {
        return reference;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getNote() {
        return note;
    }

    public String getFileRef() {
        return fileRef;
    }

    /**
     * Builds and returns a new DocumentDetail and leaves this instance untouched, so it can be
     * called on any throwaway instance. A null argument returns null. Every key read without a
     * has() check must be present, or org.json throws a JSONException that propagates to the
     * caller. Only email, mobile, assignerEmail and assignerMobile are optional; when absent they
     * keep their "" default.
     */
    public DocumentDetail parseDocument(JSONObject jsonObject) throws JSONException {
        DocumentDetail dt = new DocumentDetail();
        if (jsonObject == null) {
            return null;
        }
        DocumentDetail documentDetail = new DocumentDetail();
        // Each field follows one pattern: the value is read as text and compared with "null". A
        // value whose text is "null" is stored as "", and any other value is stored as read; for
        // example "2" stays "2".
        documentDetail.setState(jsonObject.getString("state").equals("null") ? "" : jsonObject.getString("state"));
        documentDetail.setTextId(jsonObject.getString("textId").equals("null") ? "" : jsonObject.getString("textId"));
        documentDetail.setOfficePublishedName(jsonObject.getString("officePublishedName").equals("null") ? "" : jsonObject.getString("officePublishedName"));
        documentDetail.setAreaId(jsonObject.getString("areaId").equals("null") ? "" : jsonObject.getString("areaId"));
        // After a parse this field holds "" rather than its null default when the value's text is
        // "null".
        documentDetail.setOfficeSenderId(jsonObject.getString("officeSenderId").equals("null") ? "" : jsonObject.getString("officeSenderId"));

        documentDetail.setOfficeSender(jsonObject.getString("officeSender").equals("null") ? "" : jsonObject.getString("officeSender"));
        documentDetail.setTitle(jsonObject.getString("title").equals("null") ? "" : jsonObject.getString("title"));
        // The key is read under the spelling "recieverPlace" and stored in receiverPlace. Renaming
        // the key string to match the field would read a different key.
        documentDetail.setReceiverPlace(jsonObject.getString("recieverPlace").equals("null") ? "" : jsonObject.getString("recieverPlace"));
        documentDetail.setDescription(jsonObject.getString("description").equals("null") ? "" : jsonObject.getString("description"));

        documentDetail.setPriorityName(jsonObject.getString("priorityName").equals("null") ? "" : jsonObject.getString("priorityName"));
        documentDetail.setPriorityId(jsonObject.getString("priorityId").equals("null") ? "" : jsonObject.getString("priorityId"));
        documentDetail.setCreateDate(jsonObject.getString("createDate").equals("null") ? "" : jsonObject.getString("createDate"));
        documentDetail.setPublishDate(jsonObject.getString("publishDate").equals("null") ? "" : jsonObject.getString("publishDate"));

        documentDetail.setLoginName(jsonObject.getString("loginName").equals("null") ? "" : jsonObject.getString("loginName"));
        documentDetail.setSignLevel(jsonObject.getString("signLevel").equals("null") ? "" : jsonObject.getString("signLevel"));
        // As with officeSenderId, a parse replaces the null default with text.
        documentDetail.setCreatorId(jsonObject.getString("creatorId").equals("null") ? "" : jsonObject.getString("creatorId"));


        documentDetail.setOfficeSender(jsonObject.getString("officeSender").equals("null") ? "" : jsonObject.getString("officeSender"));

        documentDetail.setCode(jsonObject.getString("code").equals("null") ? "" : jsonObject.getString("code"));
        documentDetail.setTypeName(jsonObject.getString("typeName").equals("null") ? "" : jsonObject.getString("typeName"));
        documentDetail.setSTypeName(jsonObject.getString("sTypeName").equals("null") ? "" : jsonObject.getString("sTypeName"));
        documentDetail.setCreatorName(jsonObject.getString("creatorName").equals("null") ? "" : jsonObject.getString("creatorName"));
        documentDetail.setAreaName(jsonObject.getString("areaName").equals("null") ? "" : jsonObject.getString("areaName"));
        documentDetail.setStypeId(jsonObject.getString("stypeId").equals("null") ? "" : jsonObject.getString("stypeId"));
        documentDetail.setRegisterNumber(jsonObject.getString("registerNumber").equals("null") ? "" : jsonObject.getString("registerNumber"));
        documentDetail.setDocumentId(jsonObject.getString("documentId").equals("null") ? "" : jsonObject.getString("documentId"));
        documentDetail.setAssignerComment(jsonObject.getString("assignerComment").equals("null") ? "" : jsonObject.getString("assignerComment"));
        documentDetail.setAssignerName(jsonObject.getString("assignerName").equals("null") ? "" : jsonObject.getString("assignerName"));
        // These four keys are read only when present, because without the guard a missing key
        // would make getString throw and abort the whole parse. An absent key leaves the fresh
        // instance's "" default.
        if (jsonObject.has("email")) {
            documentDetail.setEmail(jsonObject.getString("email").equals("null") ? "" : jsonObject.getString("email"));
        }
        if (jsonObject.has("mobile")) {
            documentDetail.setMobile(jsonObject.getString("mobile").equals("null") ? "" : jsonObject.getString("mobile"));
        }

        if (jsonObject.has("assignerMobile")) {
            documentDetail.setAssignerMobile(jsonObject.getString("assignerMobile").equals("null") ? "" : jsonObject.getString("assignerMobile"));
        }
        if (jsonObject.has("assignerEmail")) {
            documentDetail.setAssignerEmail(jsonObject.getString("assignerEmail").equals("null") ? "" : jsonObject.getString("assignerEmail"));
        }

        // The "attach" array is required, and getJSONArray throws a JSONException if it is missing
        // or is not an array. An empty array yields an empty list, not null.
        JSONArray jsonAttachArray = jsonObject.getJSONArray("attach");
        List tmpList = new ArrayList();
        for (int i = 0; i < jsonAttachArray.length(); i++) {
            // Each element must be a JSON object; getJSONObject throws otherwise, which ends the
            // parse.
            JSONObject jsonResult = (JSONObject) jsonAttachArray.getJSONObject(i);
            Attachment attachment = new Attachment();
            attachment.setFileName(jsonResult.getString("name").equals("null") ? "" : jsonResult.getString("name"));
            attachment.setPath(jsonResult.getString("path").equals("null") ? "" : jsonResult.getString("path"));
            // The entry's attachId value is stored through setMimeType, so on these Attachment
            // objects the mime-type slot carries the attachment id.
            attachment.setMimeType(jsonResult.getString("attachId").equals("null") ? "" : jsonResult.getString("attachId"));

            tmpList.add(attachment);
        }

        // The list is built fully before it is assigned. If an element throws midway, the
        // exception propagates and no object is returned, so a caller never receives a partly
        // filled list.
        documentDetail.setAttachments(tmpList);

        // The same loop runs for "OtherAttach" (capital O), which is also required. tmpList is
        // replaced by a new ArrayList rather than cleared, because the first list now belongs to
        // attachments and clearing it would empty that list too.
        jsonAttachArray = jsonObject.getJSONArray("OtherAttach");
        tmpList = new ArrayList();
        for (int i = 0; i < jsonAttachArray.length(); i++) {
            JSONObject jsonResult = (JSONObject) jsonAttachArray.getJSONObject(i);
            Attachment attachment = new Attachment();
            attachment.setFileName(jsonResult.getString("name").equals("null") ? "" : jsonResult.getString("name"));
            attachment.setPath(jsonResult.getString("path").equals("null") ? "" : jsonResult.getString("path"));
            attachment.setMimeType(jsonResult.getString("attachId").equals("null") ? "" : jsonResult.getString("attachId"));

            tmpList.add(attachment);
        }

        documentDetail.setOtherAttachments(tmpList);

        return documentDetail;
    }

    public List getRelatedFiles() {
        return relatedFiles;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public void setRelatedFiles(List relatedFiles) {
        this.relatedFiles = relatedFiles;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Like the other list getters below, this returns the stored reference, which stays null until
     * setMainFiles runs; parseDocument never assigns it.
     */
    public List getMainFiles() {
        return mainFiles;
    }

    public void setMainFiles(List mainFiles) {
        this.mainFiles = mainFiles;
    }

    public void setSignerId(String signerId) {
        this.signerId = signerId;
    }

    public List getAssignees() {
        return assignees;
    }

    public void setAssignees(List assignees) {
        this.assignees = assignees;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setReceivers(List receivers) {
        this.receivers = receivers;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getSignerId() {
        return signerId;
    }

    public void setOtherAttachments(List otherAttachments) {
        this.otherAttachments = otherAttachments;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDepartment() {
        return department;
    }

    public void setAttachments(List attachments) {
        this.attachments = attachments;
    }

    /**
     * The attached files of a document opened from the sign list.
     */
    public void setAttachFiles(List attachFiles) {
        // Writes the same field as setAttachments, so whichever of the two runs last wins, and
        // getAttachments returns that list.
        this.attachments = attachFiles;
    }

    public void setAssignerId(String assignerId) {
        this.assignerId = assignerId;
    }

    public String getApprover() {
        return approver;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public List getReceivers() {
        return receivers;
    }

    public void setAssignerEmail(String assignerEmail) {
        this.assignerEmail = assignerEmail;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setAssignerMobile(String assignerMobile) {
        this.assignerMobile = assignerMobile;
    }

    public String getAssignerId() {
        return assignerId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPriority() {
        return priority;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAssignerEmail() {
        return assignerEmail;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAssignerMobile() {
        return assignerMobile;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setOfficePublishedName(String officePublishedName) {
        this.officePublishedName = officePublishedName;
    }

    public String getEmail() {
        return email;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Returns the stored "OtherAttach" list itself. It is null until parseDocument or
     * setOtherAttachments runs.
     */
    public List getOtherAttachments() {
        return otherAttachments;
    }

    public void setOfficeSenderId(String officeSenderId) {
        this.officeSenderId = officeSenderId;
    }

    public String getState() {
        return state;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getTextId() {
        return textId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOfficePublishedName() {
        return officePublishedName;
    }

    public void setPriorityName(String priorityName) {
        this.priorityName = priorityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setPriorityId(String priorityId) {
        this.priorityId = priorityId;
    }

    /**
     * Can return null, unlike most getters here; callers comparing the value should allow for
     * that.
     */
    public String getOfficeSenderId() {
        return officeSenderId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTitle() {
        return title;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getDescription() {
        return description;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPriorityName() {
        return priorityName;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }

    public String getPriorityId() {
        return priorityId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * These four lists have no default and stay null until their setters run. parseDocument does
     * not fill them.
     */
    List assignees, receivers, mainFiles, relatedFiles;


    String assignerComment = "";
    String assignerName = "";
    String email = "";
    String mobile = "";
    String assignerEmail = "";
    String assignerMobile = "";
    /**
     * These fields are declared after the methods that use them, which Java allows. Like the
     * fields at the top, they start as "".
     */
    String stypeId = "", unit = "", documentId = "", issueDate = "", summary = "", assignerId = "";
    String registerNumber = "";
    String deptName = "", department = "", signerId = "", assignee = "";
    String approver = "", signerName = "";
    /**
     * priority starts as "0", not "", so getPriority returns "0" when nothing has set it.
     * parseDocument does not touch it; it fills priorityName and priorityId instead.
     */
    private String priority = "0", docType = "", reference = "";
    private String extraInfo = "", note = "", fileRef = "";

    private String fileUrl = "";
    /**
     * parseDocument fills none of these fields; each stays "" unless its setter runs.
     */
    String sendDate = "", cancelReason = "", moneyTransfer = "", unitMoneyText = "", deadline = "";
    String officePublishedId = "", typeId = "";

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * The transferred amount of a payment document, as text; "" when the document has none.
     */
    public String getMoneyTransfer() {
        return moneyTransfer;
    }

    public void setMoneyTransfer(String moneyTransfer) {
        this.moneyTransfer = moneyTransfer;
    }

    public String getUnitMoneyText() {
        return unitMoneyText;
    }

    public void setUnitMoneyText(String unitMoneyText) {
        this.unitMoneyText = unitMoneyText;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setOfficePublishedId(String officePublishedId) {
        this.officePublishedId = officePublishedId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

}
