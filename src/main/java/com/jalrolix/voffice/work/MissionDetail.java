/*
 * Serializable data holder for one mission detail record, read and written through plain getters
 * and setters with no logic of its own. Most properties are strings that start empty, so an unset
 * one reads as an empty string rather than null. Setters store any value, null included, so that
 * default only holds until a setter runs. Three flags use the Boolean wrapper and start false. The
 * index and count are primitive ints that start at 0. A listener object can also be attached and
 * read back.
 */
package com.jalrolix.voffice.work;

import java.io.Serializable;

import com.jalrolix.voffice.callback.NamedValueListener;

public class MissionDetail implements Serializable {

	private String title = "";
	private String content = "";
	private String code = "";
	private String name = "";
	private String date = "";
	private String description = "";
	private String location = "";
	private String priority = "";
	private String attachment = "";
	private String sender = "";
	private String receiver = "";
	private String deadline = "";
	private String status = "";
	private String type = "";
	private String owner = "";
	private String creator = "";
	private String department = "";
	private String organization = "";
	private String assignee = "";
	private String comment = "";
	private String source = "";
	/**
	 * Wrapper type: setRead(null) is stored as given, and unboxing that value into a boolean
	 * throws NullPointerException.
	 */
	private Boolean read = false;
	/**
	 * Reads 0 until setIndex is called.
	 */
	private int index;
	private String tag = "";
	private Boolean selected = false;
	private String summary = "";
	private String subject = "";
	private String note = "";
	private String reason = "";
	private String label = "";
	/**
	 * Package-visible, unlike most fields, so code in this package can reach it without the
	 * getter. The class is Serializable and this field is not transient, so serializing a record
	 * that holds a listener needs that listener to be serializable as well.
	 */
	NamedValueListener detail;
	private Boolean flag = false;
	/**
	 * Package-visible like detail; it has no initializer, so it reads 0 until setCount is called.
	 */
	int count;

	public String getSubject() {

		return subject;
	}

	public void setReason(String _reason) {
		this.reason = _reason;
	}

	public String getNote() {
		return this.note;
	}

	public String getReason() {

		return reason;
	}

	public NamedValueListener getDetail() {
		return this.detail;
	}

	public int getCount() {
		return this.count;
	}

	public int getIndex() {

		return index;
	}

	public Boolean getFlag() {
		return flag;
	}

	public String getLabel() {
		return label;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDetail(NamedValueListener nlv) {
		this.detail = nlv;
	}

	public void setRead(Boolean read) {
		this.read = read;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTitle() {
		return title;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setFlag(Boolean flag) {
		this.flag = flag;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Boolean getRead() {
		return read;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Returns the wrapper, so testing it directly in a condition throws NullPointerException after
	 * setSelected(null).
	 */
	public Boolean isSelected() {
		return selected;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setNote(String note) {
		this.note = note;
	}

}
