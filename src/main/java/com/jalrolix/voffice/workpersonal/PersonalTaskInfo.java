/*
 * Serializable data holder for one personal task: title, subtitle, sender, send date, content,
 * note, a count, a list of items and checked and enabled flags, each read and written through a
 * plain getter and setter. Being Serializable it can be put in a Bundle whole, but only if the
 * elements in items are serializable too.
 */
package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalTaskInfo implements Serializable {
    /**
     * Strings start empty rather than null, so getters return empty text until a setter stores
     * something else.
     */
    private String title = "";
    private String subtitle = "";
    private String sender = "";
    private String sendDate = "";
    private String content = "";
    private String note = "";
    /**
     * Kept apart from items, because setItems does not update it.
     */
    private int count = 0;
    private ArrayList items = new ArrayList();
    private boolean checked = false;
    private boolean enabled = false;

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's own list, not a copy, so later changes made through either reference are
     * shared.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getSendDate() {
        return this.sendDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public int getCount() {
        return count;
    }

    public String getNote() {
        return note;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
