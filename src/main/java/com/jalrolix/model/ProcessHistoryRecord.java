/*
 * Gives a step of a task's processing history its own accessor names over fields it inherits from
 * ContactRecord, and adds no storage of its own. Each getter returns, and each setter overwrites,
 * one inherited field, so a record filled through these setters can be handed straight to code
 * that takes a ContactRecord.
 */
package com.jalrolix.model;

/**
 * One step of a task's processing history: who did what and when,
 * the performer's and assigner's statuses, comments and approval dates, the progress and result.
 * It is kept in a {@link ContactRecord} (the history list adapter reads that type) under these
 * names: updateUser in region, processDate in phone, processStatusName in fax, actionContent in
 * label, createdEmail in title, createdMobilePhone in mobile, performStatus in email,
 * performComment in website, assignStatus in department, assignComment in position,
 * performApproveDate in fullName, assignApproveDate in level, progressValue in code and result in
 * city; status and note keep their own fields.
 */
public class ProcessHistoryRecord extends ContactRecord {

	public String getActionContent() {
		return label;
	}

	/**
	 * Writing here overwrites label, so one record cannot hold both a contact label and an action
	 * content.
	 */
	public void setActionContent(String value) {
		label = value;
	}

	public String getUpdateUser() {
		return region;
	}

	public void setUpdateUser(String value) {
		region = value;
	}

	public String getProcessDate() {
		return phone;
	}

	/**
	 * The process date stays a string in phone; nothing here parses or checks it.
	 */
	public void setProcessDate(String value) {
		phone = value;
	}

	public String getProcessStatusName() {
		return fax;
	}

	public void setProcessStatusName(String value) {
		fax = value;
	}

	public String getCreatedEmail() {
		return title;
	}

	public void setCreatedEmail(String value) {
		title = value;
	}

	public String getCreatedMobilePhone() {
		return mobile;
	}

	public void setCreatedMobilePhone(String value) {
		mobile = value;
	}

	public String getPerformStatus() {
		return email;
	}

	public void setPerformStatus(String value) {
		email = value;
	}

	public String getPerformComment() {
		return website;
	}

	public void setPerformComment(String value) {
		website = value;
	}

	public String getAssignStatus() {
		return department;
	}

	public void setAssignStatus(String value) {
		department = value;
	}

	public String getAssignComment() {
		return position;
	}

	public void setAssignComment(String value) {
		position = value;
	}

	public String getPerformApproveDate() {
		return fullName;
	}

	public void setPerformApproveDate(String value) {
		fullName = value;
	}

	public String getAssignApproveDate() {
		return level;
	}

	public void setAssignApproveDate(String value) {
		level = value;
	}

	public String getProgressValue() {
		return code;
	}

	/**
	 * Progress is stored as text in code, so callers convert it themselves when they need a
	 * number.
	 */
	public void setProgressValue(String value) {
		code = value;
	}

	public String getResult() {
		return city;
	}

	/**
	 * The result shares city, so setting it replaces whatever city the record held.
	 */
	public void setResult(String value) {
		city = value;
	}
}
