package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;

/**
 * Serializable so recipients can be passed between screens. Text fields start empty, which the
 * adapters rely on when they call length() without null checks.
 */
public class RecipientInfo implements Serializable {
    String id = "";
    String name = "";
    String role = "";
    String phone = "";
    String email = "";
    /**
     * RecipientChooseAdapter shows this value as the row number, not the index in the list.
     */
    int position = 0;
    boolean selected = false;
    String comment = "";
    String note = "";
    /**
     * Kept as text, starting at "0", and shown as is in brackets by RatingListAdapter.
     */
    String rating = "0";
    String extra="";
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * setChecked and setSelected write the same flag, and isChecked and isSelected read it.
     */
    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPosition() {
        return this.position;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isChecked() {
        return this.selected;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getComment() {
        return this.comment;
    }
    public void setExtra(String extra){this.extra=extra;}
    public String getNote() {
        return this.note;
    }

    public String getRating() {
        return this.rating;
    }
    public String getExtra(){return this.extra;}
}
