/*
 * Holds one conclusion record as plain strings plus an attachment list; each field has a getter
 * and a setter, and callers fill it field by field.
 */
package com.jalrolix.voffice.work;

import java.util.ArrayList;

public class ConclusionInfo {

	/**
	 * Every text field starts as an empty string, so its getter returns "" rather than null until
	 * a setter stores another value.
	 */
	String id = "";
	String name = "";
	String value = "";
	String content = "";
	String typeName = "";
	String typeCode = "";
	String createdDate = "";
	String createdBy = "";
	String deadline = "";
	String status = "";
	String statusName = "";
	String priority = "";
	String note = "";

	/**
	 * Raw list with no initial value, so getAttachments returns null until setAttachments runs.
	 * The setter keeps the list it is given, not a copy, so later changes by the caller show
	 * through here.
	 */
	ArrayList attachments;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAttachments(ArrayList attachments) {
		this.attachments = attachments;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public ArrayList getAttachments() {
		return attachments;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return note;
	}

}
