/*
 * Holds the metadata of one file attached to a document as plain string and boolean properties,
 * and is serializable like the DocumentDetail that holds it in its attachments list. Every string
 * field starts as an empty string and both flags start false, so a getter returns null only after
 * a setter was given null. DocumentDetail.fromJson builds one per entry of the response's attack
 * array and fills only the file name, path and size. The other properties keep their defaults
 * until a caller sets them.
 */
package com.jalrolix.voffice.document;

import java.io.Serializable;

public class Attachment implements Serializable {
    String fileName = "";
    String path = "";
    String extension = "";
    String mimeType = "";
    /**
     * Kept as text; DocumentDetail.fromJson writes the owning document's id here, so docId 42
     * becomes "42".
     */
    String size = "";
    String author = "";
    String uploadDate = "";
    String note = "";
    String contentType = "";
    String url = "";
    String label = "";
    /**
     * Both flags start false; this class only stores selected and deleted, and neither one affects
     * any other property.
     */
    boolean selected = false;
    String comment = "";
    boolean deleted = false;
    String textId = "";
    String parentTextId = "";

    /**
     * Sets file name, path and extension through their setters to the same empty string the field
     * initializers already gave them, so the end state equals the defaults.
     */
    public Attachment() {
        this.setFileName("");
        this.setPath("");
        this.setExtension("");
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getComment() {
        return comment;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /** Id of the text (document to sign) the file was listed under. */
    public void setTextId(String textId) {
        this.textId = textId;
    }

    /** Id of the text whose detail screen shows the file. */
    public void setParentTextId(String parentTextId) {
        this.parentTextId = parentTextId;
    }
}
