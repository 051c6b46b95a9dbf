/*
 * Serializable summary record of a request, with its text fields starting as empty strings.
 */
package com.jalrolix.voffice.work.request.detail;

import java.io.Serializable;

public class RequestRecord implements Serializable {

    private String title="";
    private String author="";
    private String remark="";
    private String stage="";
    private String createdAt="";
    private String owner="";
    private String dueDate="";

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * getOwner and setOwner use the stage field, while getStage and setStage use owner; each pair
     * agrees with itself, so setOwner("x") then getOwner() returns "x", but the serialized field
     * names are the reverse of the accessor names.
     */
    public String getOwner() {
        return stage;
    }

    public void setOwner(String owner) {
        this.stage = owner;
    }

    public String getStage() {
        return owner;
    }

    public void setStage(String stage) {
        this.owner = stage;
    }
}
