package com.jalrolix.voffice.work;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for work details. Text fields start as "" and the lists start empty, so getters
 * return null only if a setter was given null.
 */
public class WorkDetailInfo {
	private String title = "";
	private String summary = "";
	private String signer = "";
	private String issueDate = "";
	private String deadline = "";

	private List attachments;
	private List relatedFiles;
	private String status;

	public WorkDetailInfo() {
		attachments = new ArrayList();
		relatedFiles = new ArrayList();
		status = "";
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Stores the caller's list as is, without copying.
	 */
	public void setAttachments(List attachments) {
		this.attachments = attachments;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRelatedFiles(List relatedFiles) {
		this.relatedFiles = relatedFiles;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSigner() {
		return signer;
	}

	public void setSigner(String signer) {
		this.signer = signer;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public List getAttachments() {
		return attachments;
	}

	public List getRelatedFiles() {
		return relatedFiles;
	}

	/*
	 * The mission form's names for the same fields (Meeting.addMission's listMission): name is
	 * the title, content the summary, target the signer, start date the issue date, end date the
	 * deadline, the perform unit ids the attachments and the coordination entries
	 * (TaskLabelValue) the related files.
	 */
	public void setName(String name) {
		setTitle(name);
	}

	public void setContent(String content) {
		setSummary(content);
	}

	public void setTarget(String target) {
		setSigner(target);
	}

	public void setStartDate(String startDate) {
		setIssueDate(startDate);
	}

	public void setEndDate(String endDate) {
		setDeadline(endDate);
	}

	public void setPerformIds(List performIds) {
		setAttachments(performIds);
	}

	public void setCoordinationList(List coordinationList) {
		setRelatedFiles(coordinationList);
	}
}
