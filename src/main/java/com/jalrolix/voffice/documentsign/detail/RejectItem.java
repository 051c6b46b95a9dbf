/*
 * Serializable record of one rejection: title, date, rejector name, content and note, all kept as
 * strings with getters and setters.
 */
package com.jalrolix.voffice.documentsign.detail;

import java.io.Serializable;

public class RejectItem implements Serializable {
    /**
     * Every field starts as an empty string, so getters return "" rather than null until a setter
     * stores null.
     */
    String title = "";
    String rejectDate = "";
    String rejectorName = "";
    String content = "";
    String note = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRejectDate() {
        return rejectDate;
    }

    public void setRejectDate(String rejectDate) {
        this.rejectDate = rejectDate;
    }

    public String getRejectorName() {
        return rejectorName;
    }

    public void setRejectorName(String rejectorName) {
        this.rejectorName = rejectorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
