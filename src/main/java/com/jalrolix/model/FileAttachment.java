/*
 * Holds an attachment's metadata as serializable strings. Every field has a getter and a setter.
 * The constructor and initializers make fileId, fileName, filePath, description, title and type
 * start as "", and fileSize and status start as "0". setFileAttachmentId writes the same field as
 * setFileId.
 */
package com.jalrolix.model;

import java.io.Serializable;

public class FileAttachment implements Serializable{
	String fileId;
	String fileName;
	/**
	 * fileSize and status are text, not numbers, so "0" is stored as given and nothing here parses
	 * it.
	 */
	String fileSize = "0";
	String description = "";
	String title = "";
	/**
	 * mimeType, fileUrl and filePath have no initializer; the constructor sets only filePath, so
	 * the other two stay null until they are set.
	 */
	String mimeType;
	String fileUrl;
	String filePath;

	String type = "";
	String status = "0";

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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getFileSize() {
		return fileSize;
	}
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}
	public String getMimeType() {
		return mimeType;
	}
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	/**
	 * These three fields start as "" so a new attachment's id, name and path are non-null even
	 * before any setter runs.
	 */
	public FileAttachment(){
		setFileId("");
		setFileName("");
		setFilePath("");
	}

	/**
	 * The attachment's id (fileAttachmentId in replies), kept as the file id.
	 */
	public void setFileAttachmentId(String fileAttachmentId) {
		// This and setFileId write the same field, so the last of the two calls sets the value
		// getFileId returns.
		this.fileId = fileAttachmentId;
	}
}
