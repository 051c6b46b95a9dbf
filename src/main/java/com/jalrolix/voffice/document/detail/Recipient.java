/*
 * Plain record of one recipient: name, email, role, department, status, receive date and comment.
 * name and comment start empty and the other fields start null. RecipientAdapter and
 * RecipientClickListener call methods on the comment without checking it, so comment must never be
 * set to null.
 */
package com.jalrolix.voffice.document.detail;

public class Recipient {
    String name = "";
    /**
     * Only comment is initialised in this declaration; email and role start null, and
     * RecipientAdapter passes the email to the row text as is.
     */
    String email, role, comment = "";
    String status;
    String department, receiveDate;

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String st) {
        this.status = st;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
