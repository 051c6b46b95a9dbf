/*
 * Serializable record for one searched attachment: its file id, name and URL, type and status
 * codes that start as "0", and an optional link to search hit data. SearchDetailActivity reads the
 * name and URL to build a download request.
 */
package com.jalrolix.voffice.document.libsearch;

import java.io.Serializable;

public class AttachmentInfo implements Serializable {
    String fileId;
    String fileName;
    String fileUrl;
    String typeCode = "0";
    String statusCode = "0";
    /**
     * Serialized with this object, so SearchResultData has to remain Serializable.
     */
    SearchResultData detail;

    public AttachmentInfo() {
    }

    public String getFileId() {
        return fileId;
    }

    public void setDetail(SearchResultData detail) {
        this.detail = detail;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public SearchResultData getDetail() {
        return detail;
    }
}
