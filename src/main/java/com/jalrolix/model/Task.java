/*
 * Holds one task's text fields, a priority, three Boolean flags and a numeric limit, all with
 * plain accessors. TaskLimitComparator sorts tasks by that limit.
 */
package com.jalrolix.model;

public class Task {
	
	String title;
	String subject;
	String content;
	String date;
	String place;
	String status;
	String sender;
	String receiver;
	
	String deadline;
	/**
	 * The constructor does not set priority, so it keeps the int default of 0 until setPriority
	 * runs.
	 */
	int priority;
	
	/**
	 * The flags are boxed Boolean and the constructor sets each to false. A setter given null
	 * makes its getter return null, and unboxing that null throws NullPointerException.
	 */
	Boolean read;
	Boolean starred;
	Boolean archived;
	/**
	 * Starts at 10000. TaskLimitComparator orders by this value, so a task that never gets
	 * setLimit sorts after any task given a smaller limit.
	 */
	int limit;
	
	/**
	 * Every text field starts as empty text.
	 */
	public Task() {
		title = "";
		subject = "";
		content = "";
		date = "";
		place = "";
		status = "";
		sender = "";
		receiver = "";
		deadline = "";
		read = false;
		starred = false;
		archived = false;
		limit = 10000;
	}
	
	public Boolean getArchived() {
		return archived;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setArchived(Boolean archived) {
		this.archived = archived;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Boolean getStarred() {
		return starred;
	}
	
	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setStarred(Boolean starred) {
		this.starred = starred;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Boolean getRead() {
		return read;
	}

	public void setRead(Boolean read) {
		this.read = read;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSubject() {
		return subject;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getContent() {
		return content;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDate() {
		return date;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getPlace() {
		return place;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getStatus() {
		return status;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getSender() {
		return sender;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getDeadline() {
		return deadline;
	}
	
	public int getPriority() {
		return priority;
	}
	
	public int getLimit() {
		return limit;
	}

}
