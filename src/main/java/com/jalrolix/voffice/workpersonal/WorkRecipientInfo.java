package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;

/**
 * Serializable record for one recipient's work item. Every field starts as an empty string, so
 * getters return "" rather than null unless a setter has stored null.
 */
public class WorkRecipientInfo implements Serializable {
	String attachment = "";
	String comment = "";
	String completedDate = "";
	String content = "";
	String createdDate = "";
	String documentNumber = "";
	String expiredDate = "";
	String note = "";
	String priority = "";
	String receivedDate = "";
	String recipientName = "";
	String recipientPosition = "";
	String recipientUnit = "";
	String sendPosition = "";
	String sendUnit = "";
	String sendUser = "";
	String sendUserName = "";
	String startDate = "";
	String state = "";
	String taskId = "";
	String type = "";
	String status = "";

	public String getTaskId() {
		return this.taskId;
	}

	public void setTaskId(String str) {
		this.taskId = str;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String str) {
		this.status = str;
	}

	public String getRecipientName() {
		return this.recipientName;
	}

	public void setRecipientName(String str) {
		this.recipientName = str;
	}

	public String getRecipientUnit() {
		return this.recipientUnit;
	}

	public void setRecipientUnit(String str) {
		this.recipientUnit = str;
	}

	public String getRecipientPosition() {
		return this.recipientPosition;
	}

	public void setRecipientPosition(String str) {
		this.recipientPosition = str;
	}

	public String getExpiredDate() {
		return this.expiredDate;
	}

	public void setExpiredDate(String str) {
		this.expiredDate = str;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setStartDate(String str) {
		this.startDate = str;
	}

	public String getPriority() {
		return this.priority;
	}

	public void setPriority(String str) {
		this.priority = str;
	}

	public String getDocumentNumber() {
		return this.documentNumber;
	}

	public void setDocumentNumber(String str) {
		this.documentNumber = str;
	}

	public String getSendUserName() {
		return this.sendUserName;
	}

	public void setSendUserName(String str) {
		this.sendUserName = str;
	}

	public String getSendUnit() {
		return this.sendUnit;
	}

	public void setSendUnit(String str) {
		this.sendUnit = str;
	}

	public String getSendPosition() {
		return this.sendPosition;
	}

	public void setSendPosition(String str) {
		this.sendPosition = str;
	}

	public String getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(String str) {
		this.createdDate = str;
	}

	public String getSendUser() {
		return this.sendUser;
	}

	public void setSendUser(String str) {
		this.sendUser = str;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String str) {
		this.content = str;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String str) {
		this.comment = str;
	}

	public String getReceivedDate() {
		return this.receivedDate;
	}

	public void setReceivedDate(String str) {
		this.receivedDate = str;
	}

	public String getCompletedDate() {
		return this.completedDate;
	}

	public void setCompletedDate(String str) {
		this.completedDate = str;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String str) {
		this.state = str;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String str) {
		this.type = str;
	}

	public String getAttachment() {
		return this.attachment;
	}

	public void setAttachment(String str) {
		this.attachment = str;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String str) {
		this.note = str;
	}
}
