/*
 * Serializable record of one employee or recipient, filled either through the plain setters or
 * through the employee-list aliases that write into the same fields. Several methods share one
 * field: selected backs setSelected, setChecked, isSelected and isChecked, signStatus backs
 * getIsSigned and getSignStatus, and position is written by setPosition(int) and setIndex. Every
 * string field but rating starts empty and rating starts as "0", so getters do not return null
 * unless a setter stores it.
 */
package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;

public class RecipientInfo implements Serializable {
    String id = "";
    String name = "";
    String role = "";
    String phone = "";
    String email = "";
    /**
     * Display number that RecipientChooseAdapter puts in row titles, independent of where the
     * object sits in a list.
     */
    int position = 0;
    boolean selected = false;
    String comment = "";
    String note = "";
    /**
     * Held as text, and because setTotalTask writes here too, it may hold a task count rather than
     * a rating.
     */
    String rating = "0";
    String extra="";
    /**
     * "1" once the employee has signed the period's task file, "0" before.
     */
    String signStatus = "";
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
     * Writes the same flag as setSelected.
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

    /*
     * The employee lists (GetEmployeeListToAssign/ToAssess) read into the fields above: employeeId
     * is the id, fullName the name, employeeCode the role, mobilePhone the phone,
     * labourContractTypeId the note, totalTask the rating, the job position the extra, and the
     * index in the reply the position.
     */
    public void setEmployeeId(String employeeId) {
        this.id = employeeId;
    }

    public String getFullName() {
        return this.name;
    }

    public void setFullName(String fullName) {
        this.name = fullName;
    }

    public String getEmployeeCode() {
        return this.role;
    }

    public void setEmployeeCode(String employeeCode) {
        this.role = employeeCode;
    }

    public String getMobilePhone() {
        return this.phone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.phone = mobilePhone;
    }

    /**
     * Reuses note, so a contract type id and a free note overwrite each other.
     */
    public void setLabourContractTypeId(String labourContractTypeId) {
        this.note = labourContractTypeId;
    }

    public String getIsSigned() {
        return this.signStatus;
    }

    public String getSignStatus() {
        return this.signStatus;
    }

    public void setIsSigned(String isSigned) {
        this.signStatus = isSigned;
    }

    public void setTotalTask(String totalTask) {
        this.rating = totalTask;
    }

    /**
     * Unlike setPosition(int), this overload writes extra, not position; a String argument picks
     * this one at compile time.
     */
    public void setPosition(String jobPosition) {
        this.extra = jobPosition;
    }

    /**
     * Same effect as setPosition(int).
     */
    public void setIndex(int index) {
        this.position = index;
    }
}
