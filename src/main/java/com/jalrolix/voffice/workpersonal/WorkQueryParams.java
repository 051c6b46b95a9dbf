/*
 * Serializable holder of string-typed query values. A second set of task setters writes into those
 * same fields. Every field starts empty except offset, which starts as "0", and includeDone, which
 * starts as true. Page index, page size and offset are strings, so callers convert numbers
 * themselves.
 */
package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;

public class WorkQueryParams implements Serializable {
	private String assignee = "";
	private String filterCode = "";
	private String fromDate = "";
	private boolean includeDone = true;
	private String offset = "0";
	private String pageIndex = "";
	private String pageSize = "";
	private String priority = "";
	private String searchKeyword = "";
	private String sendUnit = "";
	private String sortField = "";
	private String sortOrder = "";
	private String status = "";
	private String toDate = "";
	private String type = "";

	public void setFilterCode(String filterCode) {
		this.filterCode = filterCode;
	}

	public void setIncludeDone(boolean z) {
		includeDone = z;
	}

	public boolean getIncludeDone() {
		return includeDone;
	}

	public String getFilterCode() {
		return filterCode;
	}

	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	public String getSearchKeyword() {
		return searchKeyword;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getToDate() {
		return toDate;
	}

	public void setSendUnit(String sendUnit) {
		this.sendUnit = sendUnit;
	}

	public String getSendUnit() {
		return sendUnit;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getPriority() {
		return priority;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getOffset() {
		return offset;
	}

	/*
	 * A task row of the assign screen keeps its fields in the generic ones, under the mapping
	 * MissionRequestBuilder reads them back with (taskId in searchKeyword, startTime in assignee...).
	 */
	public void setSignedState(String offset) {
		// The signed state is stored in offset, so it replaces any paging offset, and getOffset
		// returns it.
		this.offset = offset;
	}

	/**
	 * Overwrites the search keyword; one instance can hold either a query or a task row, but not
	 * both.
	 */
	public void setTaskId(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}

	/**
	 * Stored in status, so getStatus returns the task name.
	 */
	public void setTaskName(String status) {
		this.status = status;
	}

	/**
	 * The content is kept in sortField and read back through getSortField.
	 */
	public void setContent(String sortField) {
		this.sortField = sortField;
	}

	public void setStartTime(String assignee) {
		this.assignee = assignee;
	}

	/**
	 * End time goes into fromDate, while start time goes into assignee.
	 */
	public void setEndTime(String fromDate) {
		this.fromDate = fromDate;
	}

	/**
	 * Task type goes into sortOrder.
	 */
	public void setTaskType(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Commander id goes into toDate, and the commander name, set next, goes into sendUnit.
	 */
	public void setCommanderId(String toDate) {
		this.toDate = toDate;
	}

	public void setCommanderName(String sendUnit) {
		this.sendUnit = sendUnit;
	}

	/**
	 * Enforcement id goes into priority, and the enforcement name goes into type.
	 */
	public void setEnforcementId(String priority) {
		this.priority = priority;
	}

	public void setEnforcementName(String type) {
		this.type = type;
	}

	/**
	 * The approval comment replaces filterCode.
	 */
	public void setApprovalComment(String filterCode) {
		this.filterCode = filterCode;
	}

	/**
	 * The approval state is kept as a string in pageSize.
	 */
	public void setApprovalState(String pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Shares includeDone, whose default is true, so getIncludeDone returns true for a row that was
	 * never given a value.
	 */
	public void setApproved(boolean z) {
		includeDone = z;
	}
}
