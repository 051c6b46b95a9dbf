/*
 * Holds one signer's data for the sign status list: contact details, status code, comment, note,
 * attachments and several integer settings, with plain getters and setters. Strings other than
 * note start null and ints start at 0. SignStatusAdapter calls length or equalsIgnoreCase on
 * fullName, email, statusCode, comment and phone, so those must be set before a row is shown.
 */
package com.jalrolix.voffice.document.detail;

import java.util.ArrayList;

public class SignerInfo {
    String comment;
    String statusCode;
    String phone;
    String fullName;
    String position;
    String address;
    String avatarUrl;
    String unit;
    String department;
    int roleId;
    int rank;
    int stepId;
    int sortOrder;
    String email;
    /**
     * note starts non-null, so getNote never returns null unless setNote is given null.
     */
    String note ="";
    /**
     * attachments starts as an empty list, so getAttachments().size() works for a signer whose
     * attachments were never set.
     */
    ArrayList attachments = new ArrayList();

    public String getEmail() {
        return email;
    }

    /**
     * The given list is stored by reference and replaces the old one, so later changes the caller
     * makes to it show through getAttachments.
     */
    public void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getNote() {
        return note;
    }

    /**
     * mode defaults to 0 like the other ints and has its own getter and setter.
     */
    int mode;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getStepId() {
        return stepId;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRank() {
        return rank;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getMode() {
        return mode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPosition() {
        return position;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getDepartment() {
        return department;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUnit() {
        return unit;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getComment() {
        return comment;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public ArrayList getAttachments() {
        return attachments;
    }
}
