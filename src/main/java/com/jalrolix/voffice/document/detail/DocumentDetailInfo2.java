/*
 * Plain holder of one document's detail fields, all strings, plus an untyped attachments list.
 */
package com.jalrolix.voffice.document.detail;

import java.util.List;

public class DocumentDetailInfo2 {

	/**
	 * The string fields are package-private and have no initializer, so unlike RecipientItem's
	 * fields they read null until a setter runs.
	 */
	String title;
	String content;
	String sender;
	String receiver;
	String createdDate;
	String deadline;
	String documentNumber;
	String priority;
	String signer;
	String category;
	String fileName;
	String summary;
	String note;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Stores the caller's list itself, and getAttachments hands back that same reference; both
	 * sides read null until this is called.
	 */
	public void setAttachments(List attachments)
	{
		this.attachments = attachments;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getSigner() {
		return signer;
	}

	public void setSigner(String signer) {
		this.signer = signer;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
	
	public List getAttachments()
	{
		return attachments;
	}
	
	/**
	 * A raw List, so the element type is not checked on either set or get.
	 */
	private List attachments;
}
