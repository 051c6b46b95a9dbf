/*
 * Serializable holder for the detail of one request, including its recipient list. Several
 * accessors read or write a field with a different name, so a value set through one method is read
 * back only through the getter that uses the same field, as noted at each accessor. Every field
 * starts as an empty string, so a getter that was never matched by a setter returns "" rather than
 * null.
 */
package com.jalrolix.voffice.work.request.detail;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestDetail implements Serializable {

	private String requestId = "";
	private String requestCode = "";
	private String handler = "";
	private String owner = "";
	private String priority = "";
	private String startDate = "";
	private String endDate = "";
	private String status = "";
	private String content = "";
	private String attachment = "";
	private String createTime = "";
	private String lastUpdate = "";
	private String serial = "";
	private String parentId = "";
	private String level = "";
	private String solution = "";
	private String reason = "";
	private String note = "";
	private String unit = "";
	private String department = "";
	private String assignee = "";
	private String assigneeName = "";
	private String tag = "";
	private String category = "";
	private String subject = "";
	/**
	 * Untyped list; serializing this object needs its elements to be Serializable too.
	 */
	private ArrayList recipients = new ArrayList();
	private String dueDate = "";
	private String closeDate="";
	private String closeReason="";
	private String closeStatus="";
	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public String getAssigneeName() {
		return assigneeName;
	}

	public void setAssigneeName(String assigneeName) {
		this.assigneeName = assigneeName;
	}

	/**
	 * getTagValue and setTagValue use the tag field, while getTag and setTag use serial.
	 */
	public String getTagValue() {
		return tag;
	}

	public void setTagValue(String tag) {
		this.tag = tag;
	}

	public ArrayList getRecipients() {
		return recipients;
	}

	public String getParentId() {
		return parentId;
	}

	public void setRecipients(ArrayList recipients) {
		this.recipients = recipients;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}



	/**
	 * getStatus and setStatus read and write closeDate, not status.
	 */
	public String getStatus() {
		return closeDate;
	}

	public void setStatus(String status) {
		this.closeDate = status;
	}

	/**
	 * getContent and setContent use closeReason; the content field belongs to getTitle and
	 * setTitle.
	 */
	public String getContent() {
		return closeReason;
	}

	public void setContent(String content) {
		this.closeReason = content;
	}

	/**
	 * getAttachment and setAttachment use closeStatus; the attachment field belongs to
	 * getLastUpdate and setLastUpdate.
	 */
	public String getAttachment() {
		return closeStatus;
	}

	public void setAttachment(String attachment) {
		this.closeStatus = attachment;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getHandler() {
		return handler;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public String getPriority() {
		return priority;
	}

	/**
	 * setPriority writes status, which getStatusCode returns; setStatusCode writes owner, which
	 * getOwner returns; setOwner writes priority, which getPriority returns. So setPriority("2")
	 * makes getStatusCode() return "2" while getPriority() is unchanged.
	 */
	public void setPriority(String priority) {
		this.status = priority;
	}

	public String getStatusCode() {
		return status;
	}

	public void setStatusCode(String status) {
		this.owner = status;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.priority = owner;
	}

	public String getStartDate() {
		return startDate;
	}

	/**
	 * Stores its argument in createTime, whatever the parameter is called.
	 */
	public void setCreateTime(String startDate) {
		this.createTime = startDate;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setRequestCode(String endDate) {
		this.requestCode = endDate;
	}

	public String getRequestCode() {
		return requestCode;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getTitle() {
		return content;
	}

	public void setTitle(String content) {
		this.content = content;
	}

	public String getLastUpdate() {
		return attachment;
	}

	public void setLastUpdate(String attachment) {
		this.attachment = attachment;
	}

	/**
	 * getSerial and setSerial use the lastUpdate field, while getLastUpdate uses attachment, so
	 * neither value is kept in the field that shares its name.
	 */
	public String getSerial() {
		return lastUpdate;
	}

	public void setSerial(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getTag() {
		return serial;
	}

	public void setTag(String serial) {
		this.serial = serial;
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
