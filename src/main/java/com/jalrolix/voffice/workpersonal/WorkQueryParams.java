package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;

/**
 * Serializable query parameters for a work list request. Strings start empty, offset starts at "0"
 * and includeDone starts true, so an untouched instance asks for completed items from the first
 * offset.
 */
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

	public void setFilterCode(String str) {
		filterCode = str;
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

	public void setSearchKeyword(String str) {
		searchKeyword = str;
	}

	public String getSearchKeyword() {
		return searchKeyword;
	}

	public void setStatus(String str) {
		status = str;
	}

	public String getStatus() {
		return status;
	}

	public void setAssignee(String str) {
		assignee = str;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setFromDate(String str) {
		fromDate = str;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setToDate(String str) {
		toDate = str;
	}

	public String getToDate() {
		return toDate;
	}

	public void setSendUnit(String str) {
		sendUnit = str;
	}

	public String getSendUnit() {
		return sendUnit;
	}

	public void setPriority(String str) {
		priority = str;
	}

	public String getPriority() {
		return priority;
	}

	public void setType(String str) {
		type = str;
	}

	public String getType() {
		return type;
	}

	public void setSortField(String str) {
		sortField = str;
	}

	public String getSortField() {
		return sortField;
	}

	public void setSortOrder(String str) {
		sortOrder = str;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setPageIndex(String str) {
		pageIndex = str;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageSize(String str) {
		pageSize = str;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setOffset(String str) {
		offset = str;
	}

	public String getOffset() {
		return offset;
	}

	/*
	 * A task row of the assign screen keeps its fields in the generic ones, under the mapping
	 * MissionRequestBuilder reads them back with (taskId in searchKeyword, startTime in assignee...).
	 */
	public void setSignedState(String str) {
		offset = str;
	}

	public void setTaskId(String str) {
		searchKeyword = str;
	}

	public void setTaskName(String str) {
		status = str;
	}

	public void setContent(String str) {
		sortField = str;
	}

	public void setStartTime(String str) {
		assignee = str;
	}

	public void setEndTime(String str) {
		fromDate = str;
	}

	public void setTaskType(String str) {
		sortOrder = str;
	}

	public void setCommanderId(String str) {
		toDate = str;
	}

	public void setCommanderName(String str) {
		sendUnit = str;
	}

	public void setEnforcementId(String str) {
		priority = str;
	}

	public void setEnforcementName(String str) {
		type = str;
	}

	public void setApprovalComment(String str) {
		filterCode = str;
	}

	public void setApprovalState(String str) {
		pageSize = str;
	}

	public void setApproved(boolean z) {
		includeDone = z;
	}
}
