/*
 * Holds the detail data for one document as plain string fields and untyped lists, filled and read
 * through getters and setters. Several setters under other names write into the same fields as the
 * generic setters, so each such field has two writers and the later call wins. For example,
 * setUrgency("2") makes getToken() return "2". The last group of fields is only ever written here,
 * by its own setters. Fields start as null except six strings that start as "0" or "".
 */
package com.jalrolix.voffice.document.detail;

import java.util.ArrayList;

public class DocumentDetailInfo {

	/**
	 * Defaults to "0", so getFlag returns "0" until setFlag or setSecurityLevel runs, and
	 * whichever of the two runs last decides the value.
	 */
	String flag = "0";
	/**
	 * These five start as "" rather than null, so their getters return an empty string when
	 * nothing was set; each is also the target of one of the renamed setters further down.
	 */
	String label = "";
	String key = "";
	String tag = "";
	String group = "";
	String token = "";
	/**
	 * The rest of the strings default to null, and their getters return null until a setter runs.
	 */
	String unit;
	String email;
	String phone;
	String location;
	String folder;
	/**
	 * Besides setFileName, setPromulgateDate writes this field, so getFileName returns whichever
	 * of the two was called last.
	 */
	String fileName;
	/**
	 * Also written by setStaffName.
	 */
	String language;
	String alias;
	String url;
	/**
	 * Also written by setStypeId, so getSourceId can return an stype id.
	 */
	String sourceId;

	String department;
	String extra;
	String summary;
	String sender;
	String refNumber;
	/**
	 * getAttachCount reads this same field, so setExpireDate also changes the count it reports.
	 */
	String expireDate;
	String deadline;
	String signDate;
	String receiveDate;
	String sendDate;
	String content;
	String subject;
	String title;
	String status;
	String modifiedDate;
	String modifier;
	String createdDate;
	String creator;
	String number;
	/**
	 * Read by both getCode and getDocumentCode, which always agree.
	 */
	String code;
	String priority;
	String dueDate;
	/**
	 * setSigner writes here too: after setDocType("A") then setSigner("B"), getDocType returns
	 * "B".
	 */
	String docType;
	String receiver;
	String owner;
	/**
	 * Written by both setCategory and setDocumentType.
	 */
	String category;

	/**
	 * Raw lists with no element type, so callers must cast what they take out. Each setter stores
	 * the list it is given and each getter returns that same list, so a change made through either
	 * is seen here. All twelve lists are null until set.
	 */
	ArrayList signers;
	ArrayList comments;
	ArrayList attachments;
	ArrayList files;
	ArrayList tasks;
	ArrayList history;
	ArrayList reviewers;
	ArrayList notes;
	/**
	 * Returned by both getLinks and getAttachedFiles.
	 */
	ArrayList links;
	ArrayList relatedDocs;
	ArrayList recipients;
	ArrayList approvers;

	public ArrayList getSigners() {
		return signers;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public ArrayList getComments() {
		return comments;
	}

	/**
	 * setCreateDate writes the same field, so the later of the two calls decides getCreatedDate.
	 */
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public ArrayList getAttachments() {
		return attachments;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getSummary() {
		return summary;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getSender() {
		return sender;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getExtra() {
		return extra;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDepartment() {
		return department;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getModifier() {
		return modifier;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	/**
	 * Returns whatever setCategory or setDocumentType stored last.
	 */
	public String getCategory() {
		return category;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getOwner() {
		return owner;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCreator() {
		return creator;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getStatus() {
		return status;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPriority() {
		return priority;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDocType() {
		return docType;
	}

	public ArrayList getLinks() {
		return links;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getUrl() {
		return url;
	}

	public String getSourceId() {
		return sourceId;
	}

	/**
	 * Returns "0" if neither setFlag nor setSecurityLevel was called.
	 */
	public String getFlag() {
		return flag;
	}

	public String getTag() {
		return tag;
	}

	public String getGroup() {
		// Returns "" until setGroup or setAreaId runs.
		return group;
	}

	public ArrayList getNotes() {
		return notes;
	}

	public String getUnit() {
		return unit;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show through getFiles.
	 */
	public void setFiles(ArrayList files) {
		this.files = files;
	}

	public ArrayList getHistory() {
		return history;
	}

	public String getAlias() {
		return alias;
	}

	public String getLabel() {
		return label;
	}

	public void setTasks(ArrayList tasks) {
		this.tasks = tasks;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	public void setReviewers(ArrayList reviewers) {
		this.reviewers = reviewers;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getFolder() {
		return folder;
	}

	public void setApprovers(ArrayList approvers) {
		this.approvers = approvers;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getEmail() {
		return email;
	}

	public void setRecipients(ArrayList recipients) {
		this.recipients = recipients;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setRelatedDocs(ArrayList relatedDocs) {
		this.relatedDocs = relatedDocs;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	public void setSigners(ArrayList signers) {
		this.signers = signers;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFileName() {
		return fileName;
	}

	public void setComments(ArrayList comments) {
		this.comments = comments;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLanguage() {
		return language;
	}

	public void setAttachments(ArrayList attachments) {
		this.attachments = attachments;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public ArrayList getFiles() {
		return files;
	}

	public void setLinks(ArrayList links) {
		this.links = links;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList getTasks() {
		return tasks;
	}

	public void setNotes(ArrayList notes) {
		this.notes = notes;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public ArrayList getReviewers() {
		return reviewers;
	}

	public void setHistory(ArrayList history) {
		this.history = history;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList getApprovers() {
		return approvers;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ArrayList getRecipients() {
		return recipients;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTitle() {
		return title;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getSubject() {
		return subject;
	}

	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}

	public String getContent() {
		return content;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public String getCode() {
		return code;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getNumber() {
		return number;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public ArrayList getRelatedDocs() {
		return relatedDocs;
	}

	public void setRefNumber(String refNumber) {
		this.refNumber = refNumber;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getReceiveDate() {
		return receiveDate;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getRefNumber() {
		return refNumber;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Names the JSON binding of the detail screen uses for fields read under other names: unit
	 * money is label, transfer money key, urgency token, security level flag, signer docType,
	 * create date createdDate, promulgate date fileName, document type category, area id group,
	 * area tag, staff name (the sender) language, stype id sourceId and publisher email.
	 */
	public void setUnitMoney(String unitMoney) {
		// Overwrites label outright: setUnitMoney("5") followed by setLabel("x") leaves getLabel
		// returning "x", and in the reverse order it returns "5".
		this.label = unitMoney;
	}

	public void setTransferMoney(String transferMoney) {
		// Replaces key's "" default, so getKey returns the transfer money value.
		this.key = transferMoney;
	}

	public void setUrgency(String urgency) {
		// setUrgency("2") makes getToken return "2" instead of its "" default.
		this.token = urgency;
	}

	public void setSecurityLevel(String securityLevel) {
		// Shares the field with setFlag and replaces its "0" default.
		this.flag = securityLevel;
	}

	public void setSigner(String signer) {
		// Shares docType with setDocType, so getDocType may hold a signer value.
		this.docType = signer;
	}

	public void setCreateDate(String createDate) {
		this.createdDate = createDate;
	}

	public void setPromulgateDate(String promulgateDate) {
		// After this call, getFileName returns the promulgate date.
		this.fileName = promulgateDate;
	}

	public void setDocumentType(String documentType) {
		// getCategory then returns the document type.
		this.category = documentType;
	}

	public void setAreaId(String areaId) {
		this.group = areaId;
	}

	public void setArea(String area) {
		// tag and group come from setArea and setAreaId, two separate binding names.
		this.tag = area;
	}

	public void setStaffName(String staffName) {
		// getLanguage then returns the staff name.
		this.language = staffName;
	}

	public void setStypeId(String stypeId) {
		this.sourceId = stypeId;
	}

	public void setPublisher(String publisher) {
		// getEmail then returns the publisher value.
		this.email = publisher;
	}

	/**
	 * The attachments list (links) and their count (expireDate).
	 */
	public ArrayList getAttachedFiles() {
		// Same list reference as getLinks, so it is null until setLinks runs.
		return links;
	}

	public String getAttachCount() {
		// Returns the raw string with no parsing, and null if setExpireDate never ran.
		return expireDate;
	}

	/**
	 * The document code (code); the download listeners put it in the combined file's name.
	 */
	public String getDocumentCode() {
		// Gives the same value as getCode.
		return code;
	}

	public void setReceiveUnit(String receiveUnit) {
		// This setter and the ten after it only store their value in the fields declared at the
		// end of the class.
		this.receiveUnit = receiveUnit;
	}

	public void setReceiveNumber(String receiveNumber) {
		this.receiveNumber = receiveNumber;
	}

	public void setSendUnit(String sendUnit) {
		this.sendUnit = sendUnit;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public void setCopyCount(String copyCount) {
		this.copyCount = copyCount;
	}

	public void setAttachmentCount(String attachmentCount) {
		this.attachmentCount = attachmentCount;
	}

	public void setPriorityId(String priorityId) {
		this.priorityId = priorityId;
	}

	/**
	 * Declared after the setters that use them, which Java allows; all are null until their setter
	 * runs.
	 */
	String receiveUnit;
	String receiveNumber;
	String sendUnit;
	String bookName;
	String documentId;
	String fieldName;
	String note;
	String pageCount;
	String copyCount;
	String attachmentCount;
	String priorityId;
}
