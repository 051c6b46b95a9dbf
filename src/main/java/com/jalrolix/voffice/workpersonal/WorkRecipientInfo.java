/*
 * Serializable record of one recipient of a work item: who received it, who sent it, its dates,
 * its state and its text fields, all as plain strings. Every field starts as an empty string, so a
 * getter returns "" rather than null unless a setter stored null. Because it is Serializable, it
 * can travel in a Bundle or an Intent extra.
 */
package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;

public class WorkRecipientInfo implements Serializable {
	/**
	 * Fields are package-private, so classes in this package can read them without the getters;
	 * the setters do no checking or trimming.
	 */
	String attachment = "";
	String comment = "";
	/**
	 * Dates such as completedDate and createdDate are plain strings that are never parsed, so
	 * their format is whatever the setter received.
	 */
	String completedDate = "";
	String content = "";
	String createdDate = "";
	String documentNumber = "";
	/**
	 * WorkItemAdapter shows this in the expiry line through the expiredDate string resource; a
	 * null value would be formatted as the text "null".
	 */
	String expiredDate = "";
	String note = "";
	String priority = "";
	String receivedDate = "";
	/**
	 * Fills the numbered title line in WorkItemAdapter.
	 */
	String recipientName = "";
	String recipientPosition = "";
	String recipientUnit = "";
	String sendPosition = "";
	String sendUnit = "";
	/**
	 * WorkItemAdapter shows sendUser when its viewType is 2, and sendUserName, declared next, when
	 * it is 1.
	 */
	String sendUser = "";
	String sendUserName = "";
	String startDate = "";
	/**
	 * state and status are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	String state = "";
	/**
	 * There is no equals or hashCode, so two records count as equal only when they are the same
	 * object, even if their taskId values match.
	 */
	String taskId = "";
	String type = "";
	String status = "";

	public String getTaskId() {
		return this.taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRecipientName() {
		return this.recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public String getRecipientUnit() {
		return this.recipientUnit;
	}

	public void setRecipientUnit(String recipientUnit) {
		this.recipientUnit = recipientUnit;
	}

	public String getRecipientPosition() {
		return this.recipientPosition;
	}

	public void setRecipientPosition(String recipientPosition) {
		this.recipientPosition = recipientPosition;
	}

	public String getExpiredDate() {
		return this.expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getPriority() {
		return this.priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getDocumentNumber() {
		return this.documentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}

	public String getSendUserName() {
		return this.sendUserName;
	}

	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}

	public String getSendUnit() {
		return this.sendUnit;
	}

	public void setSendUnit(String sendUnit) {
		this.sendUnit = sendUnit;
	}

	public String getSendPosition() {
		return this.sendPosition;
	}

	public void setSendPosition(String sendPosition) {
		this.sendPosition = sendPosition;
	}

	public String getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getSendUser() {
		return this.sendUser;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getReceivedDate() {
		return this.receivedDate;
	}

	public void setReceivedDate(String receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getCompletedDate() {
		return this.completedDate;
	}

	public void setCompletedDate(String completedDate) {
		this.completedDate = completedDate;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAttachment() {
		return this.attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
