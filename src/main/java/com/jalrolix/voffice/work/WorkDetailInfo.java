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

}
