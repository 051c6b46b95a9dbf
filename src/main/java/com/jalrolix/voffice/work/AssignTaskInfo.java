/*
 * Mutable holder for a task's code, name, status, date and note strings, each starting as an empty
 * string, so a getter never returns null before its setter runs.
 */
package com.jalrolix.voffice.work;

/**
 * Setters do no checks and store whatever they receive, including null.
 */
public class AssignTaskInfo {
    private String code = "";
    private String date = "";
    private String name = "";
    private String note = "";
    private String status = "";

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
