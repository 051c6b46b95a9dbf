/*
 * Serializable record of one attached file, in which every text field defaults to an empty string
 * except fileId, which starts null. Several accessor pairs share a field: fileExtension holds the
 * page-count text and is also reached through getFileType and getFilePage/setFilePage, and fileId
 * is also reached through the attachment-id accessors. description and createdDate double as a
 * comment draft id and a commented-copy path. Writing through one name therefore changes what the
 * other names return.
 */
package com.jalrolix.voffice.document.detail;

import java.io.Serializable;

public class FileItem implements Serializable {
    String fileName = "";
    String filePath = "";
    String fileId;
    /**
     * Byte count as text. FileItemHolder.bind treats an empty value as not yet known and asks the
     * server for it, while FileAttachAdapter parses it with Float.valueOf.
     */
    String fileSize = "";
    String fileExtension = ""; //file numberOfPage
    String documentId = "";
    /**
     * FileItemHolder.openOrDownload sends this as the "storage" request parameter, and only when
     * it is non-empty.
     */
    String storage = "";
    boolean selected = false;
    String description = "";
    String createdDate = "";
    String modifiedDate = "";
    /**
     * This is separate from the page-count text in fileExtension; setting one does not update the
     * other.
     */
    int pageCount = 0;


    public String getDocumentId() {
        return documentId;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setDocumentId(String docId) {
        this.documentId = docId;
    }

    public void setSelected(boolean on) {
        this.selected = on;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtend) {
        this.fileExtension = fileExtend;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String size) {
        this.fileSize = size;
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

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setDescription(String comment) {
        this.description = comment;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getDescription() {
        return description;
    }

    public void setCreatedDate(String date) {
        this.createdDate = date;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setModifiedDate(String date) {
        this.modifiedDate = date;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * For a file with draft comments the detail screen keeps the draft id in description and the
     * commented copy's path in createdDate.
     */
    public String getCommentDraftId() {
        return description;
    }

    public String getCommentFilePath() {
        return createdDate;
    }

    /**
     * The page count text (fileExtension), which the note loader takes as a number.
     */
    public String getFileType() {
        return fileExtension;
    }

    /**
     * Other names for the page count text and the file id, used by the conclusion screen.
     */
    public String getFilePage() {
        return fileExtension;
    }

    /**
     * This writes fileExtension, so it replaces whatever setFileExtension stored and changes what
     * getFileType returns.
     */
    public void setFilePage(String filePage) {
        this.fileExtension = filePage;
    }

    /**
     * This reads the same field as getFileId, so the two setters overwrite each other.
     */
    public String getFileAttachmentId() {
        return fileId;
    }

    public void setFileAttachmentId(String fileAttachmentId) {
        this.fileId = fileAttachmentId;
    }
}
