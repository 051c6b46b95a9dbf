/*
 * Holds one recipient row for RecipientAdapter2 and the selection logic: contact fields, display
 * flags and two integer states. Every String field starts as the empty string, so adapter code
 * that calls length() or equals on email, phone or statusText works unless a setter stores null.
 * Many setters write to a shared field under another name, so when two aliased setters are both
 * called, the last one wins.
 */
package com.jalrolix.voffice.document.detail;

import java.util.List;

/**
 * Một item của adapter
 *
 */
public class RecipientItem {
	String userId = "";
	String position = "";
	/**
	 * setTitle and setReceiveDate write this same field, so calling setReceiveDate after setTitle
	 * makes getTitle return the date.
	 */
	String title = "";
	String unit = "";
	String code = "";
	String department = "";
	String email = "";
	String status = "";
	String fax = "";
	String note = "";
	String comment = "";
	/**
	 * Written by setDisplayName, setReceiverName, setFullName and setName; whichever of the four
	 * runs last is what the row shows.
	 */
	String displayName = "";
	String phone = "";
	String signature = "";
	String remark = "";
	boolean hidden = false;
	/**
	 * RecipientAdapter2 reads this field directly and draws the check icon from it.
	 */
	boolean selected = false;
	boolean expanded = false;
	/**
	 * Grows through appendExtraText and is replaced outright by setSelectedUserId.
	 */
	String extraText = "";
	String statusText = "";
	/**
	 * RecipientDetailSpan acts only when this and replyState are both 1, and RecipientAdapter2
	 * treats any processed value other than 0 as processed.
	 */
	int processedState = 0;
	int replyState = 0;
	int level = 0;

	public void setProcessedState(int processedState)
	{
		this.processedState = processedState;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setAttachments(List attachments)
	{
		this.attachments = attachments;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setReplyState(int replyState)
	{
		this.replyState = replyState;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public String getRemark() {
		return remark;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getSignature() {
		return signature;
	}

	public void setUserId(String UserId) {
		this.userId = UserId;
	}

	public String getUserId() {
		return userId;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPosition() {
		return position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDepartment() {
		return department;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getFax() {
		return fax;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return note;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment() {
		return comment;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Appends by string concatenation: starting from "", appending "a" and then "b" yields "ab",
	 * and a null argument appends the text null.
	 */
	public void appendExtraText(String text)
	{
		this.extraText += text;
	}

	public boolean isHidden()
	{
		return hidden;
	}

    public boolean isSelected() {
    	return selected;
    }

	public String getExtraText() {
		return extraText;
	}

	public int getProcessedState() {
		return processedState;
	}

	public int getReplyState() {
		return replyState;
	}

	public int getLevel() {
		return level;
	}
	
	public List getAttachments()
	{
		return attachments;
	}
	
	/**
	 * No initializer, so getAttachments returns null until setAttachments runs; the adapter checks
	 * for null before reading the size.
	 */
	private List attachments;

	/**
	 * Other names the detail and forward screens use for the same fields: receiverId is status,
	 * receiverId2 remark, receiverGroupId fax, receiveDate title, receiverName displayName,
	 * groupName position, mobile phone, receive status statusText, isProcessed processedState and
	 * isRead replyState.
	 */
	public void setReceiverId(String receiverId) {
		// Shares status with setStatus, so getStatus and getReceiverIdVof1 return the same value.
		this.status = receiverId;
	}

	public String getReceiverIdVof1() {
		return status;
	}

	/**
	 * Shares remark with setRemark, so getRemark and getReceiverIdVof2 agree.
	 */
	public void setReceiverId2(String receiverId2) {
		this.remark = receiverId2;
	}

	public String getReceiverIdVof2() {
		return remark;
	}

	public void setReceiverGroupId(String receiverGroupId) {
		this.fax = receiverGroupId;
	}

	public void setReceiveDate(String receiveDate) {
		this.title = receiveDate;
	}

	public void setReceiverName(String receiverName) {
		this.displayName = receiverName;
	}

	public void setGroupName(String groupName) {
		this.position = groupName;
	}

	public String getGroupName() {
		return position;
	}

	/**
	 * Writes phone; an empty value grays the SMS and call icons in RecipientAdapter2.
	 */
	public void setMobile(String mobile) {
		this.phone = mobile;
	}

	/**
	 * A status text of "0" makes RecipientAdapter2 show the recalled style when recall or
	 * selection is on.
	 */
	public void setReceiveStatus(String receiveStatus) {
		this.statusText = receiveStatus;
	}

	public String getReceiveStatus() {
		return statusText;
	}

	public void setIsProcessed(int isProcessed) {
		this.processedState = isProcessed;
	}

	public int getIsProcessed() {
		return processedState;
	}

	public void setIsRead(int isRead) {
		this.replyState = isRead;
	}

	public int getIsRead() {
		return replyState;
	}

	/**
	 * Full name and name are the display name: the receive list stores the full name, or the group name
	 * when there is none, through setName.
	 */
	public void setFullName(String fullName) {
		this.displayName = fullName;
	}

	public String getFullName() {
		return displayName;
	}

	public void setName(String name) {
		this.displayName = name;
	}

	public String getName() {
		return displayName;
	}

	public void setSenderIdVof1(String senderIdVof1) {
		this.senderIdVof1 = senderIdVof1;
	}

	public String getSenderIdVof1() {
		return senderIdVof1;
	}

	public void setSenderIdVof2(String senderIdVof2) {
		this.senderIdVof2 = senderIdVof2;
	}

	public String getSenderIdVof2() {
		return senderIdVof2;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setProcessDate(String processDate) {
		this.processDate = processDate;
	}

	public void setReadDate(String readDate) {
		this.readDate = readDate;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setReceiveType(String receiveType) {
		this.receiveType = receiveType;
	}

	/**
	 * The path of users already opened on the forward screen (its userSelectID); the row tap
	 * reads it back as the extra text.
	 */
	public void setSelectedUserId(String selectedUserId) {
		// Overwrites rather than appends, dropping anything added through appendExtraText.
		this.extraText = selectedUserId;
	}

	/**
	 * Unlike the aliased setters above, each of these setters writes a field of its own.
	 */
	String senderIdVof1 = "";
	String senderIdVof2 = "";
	String organization = "";
	String processDate = "";
	String readDate = "";
	String deadline = "";
	String receiveType = "";

}
