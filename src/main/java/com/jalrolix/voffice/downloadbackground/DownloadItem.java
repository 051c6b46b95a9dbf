/*
 * Holds one file's title, link, file name, id and description as serializable strings that start
 * empty rather than null. FileDownloadTask reads the link, name and id to build each request and
 * local file name.
 */
package com.jalrolix.voffice.downloadbackground;

import java.io.Serializable;

public class DownloadItem implements Serializable {
    String title = "";
    String link = "";
    /**
     * Kept as given; FileDownloadTask strips its slashes only when forming the local name.
     */
    String fileName = "";
    String fileId = "";
    String description = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
