/*
 * Holds a person's name, birth date, id number, phone, email and workplace as six strings starting
 * empty. The same six fields double as a mission's permission flags: each permission accessor
 * reads and writes one personal field, so writing through one view changes the other.
 */
package com.jalrolix.model;

import java.io.Serializable;

public class PersonProfile implements Serializable {
    /**
     * All six start as "", so an unset permission reads as "" rather than "1".
     */
    String fullName = "", birthDate  = "",  idNumber  = "";
    String phone  = "",  email  = "",  workplace  = "";

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    /*
     * The assigning unit's permissions on a mission ("1" = allowed), kept in the six fields in the
     * order the reply lists them: create task, assign task, approve, modify, delete, transfer.
     */
    public String getCreateTask() {
        // Create-task shares fullName: setFullName("1") makes getCreateTask return "1", and
        // setCreateTask changes the full name.
        return fullName;
    }

    public void setCreateTask(String createTask) {
        this.fullName = createTask;
    }

    public String getAssignTask() {
        // getAssignTask returns birthDate, so a profile with a birth date set reports that date
        // text as its assign permission.
        return birthDate;
    }

    public void setAssignTask(String assignTask) {
        this.birthDate = assignTask;
    }

    public String getApprove() {
        return idNumber;
    }

    public void setApprove(String approve) {
        this.idNumber = approve;
    }

    public String getModify() {
        return phone;
    }

    public void setModify(String modify) {
        this.phone = modify;
    }

    public String getDelete() {
        // getDelete returns the email field; a profile filled in as a person reports its email
        // address here.
        return email;
    }

    public void setDelete(String delete) {
        this.email = delete;
    }

    public String getTransfer() {
        return workplace;
    }

    public void setTransfer(String transfer) {
        this.workplace = transfer;
    }
}
