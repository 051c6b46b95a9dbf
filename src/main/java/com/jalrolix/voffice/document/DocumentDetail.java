/*
 * Holds the full detail of one document as a serializable set of properties and fills it from a
 * server response through fromJson. fromJson reads the object under the response key and copies
 * its scalar values into the fields, often under different names: the received date lands in
 * number and the deadline in ownerName. It then appends one Attachment per attack entry and one
 * DocumentNote per note entry to the lists the constructor created. Several setter and getter
 * pairs are aliases over one field, so writes through either name meet. parseDate is a standalone
 * helper that reads no fields.
 */
package com.jalrolix.voffice.document;

import android.widget.LinearLayout;

import com.jalrolix.voffice.utils.AppConstants2;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetail implements Serializable {
    /**
     * Initializers give most strings the empty string and the counters 0; the constructor then
     * overrides docId and priority.
     */
    int docId = 0;
    int type = 0;
    int priority = 0;
    String title = "";
    String summary = "";

    String code = "";
    String subject = "";
    String number = "";
    int pageCount = 0;
    /**
     * Defaults to 10 until setPageSize changes it, and nothing in this class derives it from
     * pageCount; level below starts at 1 and is written by both setLevel and setSecurityLevel.
     */
    int pageSize = 10;
    String ownerName = "";
    String ownerUnit = "";
    String signer = "";
    String signerTitle = "";
    String approver = "";
    String description = "";
    String remark = "";
    String dueDate = "";
    String issueDate = "";
    String expireDate = "";
    String reference = "";
    String location = "";
    String department = "";

    String senderName = "";
    String sentTo = "";
    String sender = "";
    String folder = "";
    String receiver = "";
    String group = "";
    int count = 0;
    String tag = "";
    int version = 0;
    int level = 1;
    int mode = 0;
    String notice = "";
    String extra = "";
    String fileUrl = "";
    String fileName = "";
    /**
     * Declared without initializers, so all four start false; the constructor sets read and urgent
     * again, and fromJson sets only urgent.
     */
    boolean active, signed, read, urgent;
    /**
     * Raw lists: when fromJson fills them, attachments gets Attachment objects and notes gets
     * DocumentNote objects, appended to whatever list these fields reference at that moment.
     */
    List attachments;
    List notes;
    /**
     * Has no initializer; the constructor sets it to the empty string, and setUnitName writes this
     * same field.
     */
    String targetUnit;

    /**
     * The only private field; in this class it is written and read only through setPosition and
     * getPosition.
     */
    private int position;
    LinearLayout layout;

    /**
     * docId -1 replaces the initializer's 0 until setDocId, setDocumentId or fromJson stores an
     * id; priority starts at 1, and both lists start empty so fromJson can append without a null
     * check.
     */
    public DocumentDetail() {
        docId = -1;
        priority = 1;
        read = false;
        urgent = false;
        remark = "";
        title = "";
        description = "";
        summary = "";
        attachments = new ArrayList();
        notes = new ArrayList();
        sentTo = "";
        targetUnit = "";
    }

    public String getDepartment() {
        return department;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSender() {
        return sender;
    }

    public void setTargetUnit(String targetUnit) {
        this.targetUnit = targetUnit;
    }

    public int getDocId() {
        return docId;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * getType and getTypeValue return the same field, and setType and setTypeValue both write it.
     */
    public int getType() {
        return type;
    }


    // Full dates are dd/MM/yyyy; anything else is read as a bare year.
    public Date parseDate(String date) throws ParseException {

        // Splitting 05/03/2020 on the slash gives three parts, so the dd/MM/yyyy pattern applies;
        // 2020 gives one part and is read with the year pattern, giving the first of January of
        // that year. A null date throws NullPointerException here.
        String[] t = date.split("/");
        // A new lenient SimpleDateFormat per call, in the default locale and time zone, so
        // 32/01/2020 rolls over to 1 February 2020. Text the pattern cannot match from its start
        // throws ParseException, while text after a match is ignored.
        DateFormat ft = t.length > 2 ? new SimpleDateFormat("dd/MM/yyyy") : new SimpleDateFormat("yyyy");
        Date d = ft.parse(date);

        return d;
    }

    public int getPriority() {
        return priority;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public int getTypeValue() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isSigned() {
        return signed;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns the field itself, so additions by the caller and by fromJson land in the same list
     * object.
     */
    public List getAttachments() {
        return attachments;
    }

    public List getNotes() {
        return notes;
    }

    public String getSentTo() {
        return sentTo;
    }

    /**
     * Same field as getSubject; setSubject and setSubjectText also share it.
     */
    public String getSubjectText() {
        return subject;
    }

    public String getTargetUnit() {
        return targetUnit;
    }

    public String getNotice() {
        return notice;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Replaces the list outright, and a later fromJson appends parsed attachments to the new list;
     * after setAttachments(null), a fromJson whose attack array has entries throws when it adds.
     */
    public void setAttachments(List attachments) {
        this.attachments = attachments;
    }

    /**
     * Fields are written one at a time in order, so a JSONException from a missing key or a
     * non-numeric id leaves the object partly filled: values set before the failing read stay,
     * later ones keep their previous values.
     */
    public void fromJson(JSONObject myJson) throws JSONException {

        // A null argument, or a response that is missing or JSON null, returns at once and leaves
        // every field untouched.
        if (myJson == null) {
            return;
        } else if (myJson.isNull("response")) {
            return;
        }
        JSONObject response = myJson.getJSONObject(AppConstants2.KEY_RESPONSE);
        this.setDocId(response.getInt(DocumentConstants.documentId));
        // Each string read below follows one rule: a value that reads as the text null, as a JSON
        // null does through getString, is stored as the empty string; any other value, including
        // an empty one, is stored unchanged.
        this.setNumber(response.getString(DocumentConstants.textRevcDate).equals("null") ? "" : response.getString(DocumentConstants.textRevcDate));
        this.setOwnerName(response.getString(DocumentConstants.deadlineDate).equals("null") ? "" : response.getString(DocumentConstants.deadlineDate));
        this.setOwnerUnit(response.getString(DocumentConstants.status).equals("null") ? "" : response.getString(DocumentConstants.status));
        this.setSigner(response.getString(DocumentConstants.isNew).equals("null") ? "" : response.getString(DocumentConstants.isNew));
        this.setSignerTitle(response.getString(DocumentConstants.officeSender).equals("null") ? "" : response.getString(DocumentConstants.officeSender));
        this.setApprover(response.getString(DocumentConstants.toDate).equals("null") ? "" : response.getString(DocumentConstants.toDate));
        this.setDescription(response.getString(DocumentConstants.content).equals("null") ? "" : response.getString(DocumentConstants.content));
        this.setRemark(response.getString(DocumentConstants.title).equals("null") ? "" : response.getString(DocumentConstants.title));
        this.setDueDate(response.getString(DocumentConstants.signer).equals("null") ? "" : response.getString(DocumentConstants.signer));
        this.setIssueDate(response.getString(DocumentConstants.textPromulgateDate).equals("null") ? "" : response.getString(DocumentConstants.textPromulgateDate));
        this.setExpireDate(response.getString(DocumentConstants.staffName).equals("null") ? "" : response.getString(DocumentConstants.staffName));
        this.setExpireDate(response.getString(DocumentConstants.staffName).equals("null") ? "" : response.getString(DocumentConstants.staffName));
        // These two lines test for an empty value instead: an empty staffId or senderId2 becomes
        // AppConstants2.DEFAULT_ID, while a JSON null is stored as the text null; staffId goes to
        // reference and senderId2 to notice.
        this.setReference((response.getString(DocumentConstants.staffId).equals("")) ? AppConstants2.DEFAULT_ID : response.getString(DocumentConstants.staffId));
        this.setNotice((response.getString("senderId2").equals("")) ? AppConstants2.DEFAULT_ID : response.getString("senderId2"));
        // Three outcomes: the text null gives AppConstants2.DEFAULT_FLAG, 1 gives true, and any
        // other value, such as 0 or true, gives false.
        this.setUrgent(response.getString(DocumentConstants.isMark).equals("null") ? AppConstants2.DEFAULT_FLAG : response.getString(DocumentConstants.isMark).equals("1") ? true : false);
        this.setDepartment(response.getString(DocumentConstants.registerNumber).equals("null") ? "" : response.getString(DocumentConstants.registerNumber));
        // senderName falls back to a fixed placeholder text when documentExtra is null or empty,
        // so this method never leaves it empty, unlike the other fields, which fall back to the
        // empty string.
        this.setSenderName((response.getString(DocumentConstants.documentExtra).equals("null") || response.getString(DocumentConstants.documentExtra).length() == 0) ? " không có." : response.getString(DocumentConstants.documentExtra));
        this.setSentTo(response.getString(DocumentConstants.docCode).equals("null") ? "" : response.getString(DocumentConstants.docCode));

        this.setSender(response.getString(DocumentConstants.isLock).equals("null") ? "" : response.getString(DocumentConstants.isLock));
        this.setFolder(response.getString(DocumentConstants.commentContent).equals("null") ? "" : response.getString(DocumentConstants.commentContent));
        // type is set only when idDocumentInStaff is not JSON null; otherwise it keeps its
        // previous value, 0 on a new object. getInt accepts a numeric string such as 7 but throws
        // JSONException for text like abc.
        if (!response.getString(DocumentConstants.idDocumentInStaff).equals("null"))
            this.setType(response.getInt(DocumentConstants.idDocumentInStaff));

        // getJSONArray throws if attack is missing or not an array, after all scalar fields above
        // are already set. Entries are appended, so calling fromJson twice on one object lists
        // each attachment twice.
        JSONArray atArray = response.getJSONArray("attack");
        for (int i = 0; i < atArray.length(); i++) {
            JSONObject atObj = atArray.getJSONObject(i);
            Attachment attachment = new Attachment();
            // Reads the docId stored earlier in this method, so this must stay after setDocId;
            // docId 42 gives size "42".
            attachment.setSize(String.valueOf(this.getDocId()));
            attachment.setFileName(atObj.getString("fileName").equals("null") ? "" : atObj.getString("fileName"));
            attachment.setPath(atObj.getString("path").equals("null") ? "" : atObj.getString("path"));
            this.getAttachments().add(attachment);
        }

        // Parsed the same way after attachments; a missing note array throws after the attachments
        // were already added.
        JSONArray noteArray = response.getJSONArray("note");
        for (int i = 0; i < noteArray.length(); i++) {
            JSONObject noteObj = noteArray.getJSONObject(i);
            DocumentNote note = new DocumentNote();
            // noteId is read with getInt and has no null check, so a JSON null noteId throws
            // JSONException.
            note.setNoteId(noteObj.getInt("noteId"));
            note.setContent(noteObj.getString("content").equals("null") ? "" : noteObj.getString("content"));
            this.getNotes().add(note);
        }
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setNotes(List notes) {
        this.notes = notes;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public int getMode() {
        return mode;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public int getLevel() {
        return level;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getReference() {
        return reference;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getCode() {
        return code;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getVersion() {
        return version;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTag() {
        return tag;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getPosition() {
        return position;
    }

    public void setTypeValue(int type) {
        this.type = type;
    }

    public void setOwnerUnit(String ownerUnit) {
        this.ownerUnit = ownerUnit;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setSignerTitle(String signerTitle) {
        this.signerTitle = signerTitle;
    }

    public String getGroup() {
        return group;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public int getCount() {
        return count;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getFolder() {
        return folder;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getNumber() {
        return number;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOwnerUnit() {
        return ownerUnit;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSigner() {
        return signer;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSignerTitle() {
        return signerTitle;
    }

    public void setSubjectText(String subject) {
        this.subject = subject;
    }

    public String getApprover() {
        return approver;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLocation() {
        return location;
    }

    public void setSentTo(String sentTo) {
        this.sentTo = sentTo;
    }

    /**
     * Names the library search uses when it builds a document record to open in view mode; they
     * set the same fields fromJson fills (document code is code, priority id priority, publish
     * date issueDate, received date number, deadline ownerName, number sign sentTo, content
     * description, security level level, unit name targetUnit, register number department).
     */
    public void setDocumentCode(String documentCode) {
        this.code = documentCode;
    }

    public void setPriorityId(int priorityId) {
        this.priority = priorityId;
    }

    public void setPublishDate(String publishDate) {
        this.issueDate = publishDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.number = receivedDate;
    }

    public void setDeadline(String deadline) {
        this.ownerName = deadline;
    }

    public void setNumberSign(String numberSign) {
        this.sentTo = numberSign;
    }

    /**
     * Writes docId, the same field as setDocId and fromJson; attachments built earlier keep the
     * old id text in their size.
     */
    public void setDocumentId(int documentId) {
        this.docId = documentId;
    }

    public void setContent(String content) {
        this.description = content;
    }

    /**
     * Writes the same layout field as setLayout; getLayout returns whichever value was set last.
     */
    public void setItemLayout(LinearLayout itemLayout) {
        this.layout = itemLayout;
    }

    public void setSecurityLevel(int securityLevel) {
        this.level = securityLevel;
    }

    public void setUnitName(String unitName) {
        this.targetUnit = unitName;
    }

    public void setRegisterNumber(String registerNumber) {
        this.department = registerNumber;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUrgencyId(int urgencyId) {
        this.urgencyId = urgencyId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReceivers(List receivers) {
        this.receivers = receivers;
    }

    public void setCanForward(boolean canForward) {
        this.canForward = canForward;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public void setIssuePlace(String issuePlace) {
        this.issuePlace = issuePlace;
    }

    public void setViewOnly(boolean viewOnly) {
        this.viewOnly = viewOnly;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setSignedDate(String signedDate) {
        this.signedDate = signedDate;
    }

    public void setTransferNote(String transferNote) {
        this.transferNote = transferNote;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    /**
     * These fields have no initializers, so strings and the receivers list start null, ints 0 and
     * booleans false until the setters above write them.
     */
    boolean selected;
    int urgencyId;
    int typeId;
    int bookId;
    int fieldId;
    String note;
    int status;
    List receivers;
    boolean canForward;
    String creator;
    int processType;
    String issuePlace;
    boolean viewOnly;
    String registerDate;
    String createdDate;
    int kind;
    String signedDate;
    String transferNote;
    String processor;
    String replyContent;
}
