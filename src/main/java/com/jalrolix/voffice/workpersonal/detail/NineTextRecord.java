/*
 * Serializable holder of nine string slots, each starting empty, with plain accessors. A second
 * set of getters reads the same slots under permission-style names. Nothing is validated: a setter
 * given null stores it in place of the empty default.
 */
package com.jalrolix.voffice.workpersonal.detail;

import java.io.Serializable;

public class NineTextRecord implements Serializable {
    /**
     * The empty defaults let callers call length() or equals() on any slot without a null check,
     * as long as no setter has stored null.
     */
    private String first = "";
    private String second = "";
    private String third = "";
    private String fourth = "";
    private String fifth = "";
    private String sixth = "";
    private String seventh = "";
    private String eighth = "";
    private String ninth = "";

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public String getFifth() {
        return fifth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }

    public String getSixth() {
        return sixth;
    }

    public void setSixth(String sixth) {
        this.sixth = sixth;
    }

    public String getSeventh() {
        return seventh;
    }

    public void setSeventh(String seventh) {
        this.seventh = seventh;
    }

    public String getEighth() {
        return eighth;
    }

    public void setEighth(String eighth) {
        this.eighth = eighth;
    }

    public String getNinth() {
        return ninth;
    }

    public void setNinth(String ninth) {
        this.ninth = ninth;
    }

    /*
     * As a task's permissions (TaskJsonParser): the fields hold the permissionsForTask flags
     * delete, edit, receiveTask, rejectReceive, reAssign, close, update, approve and rejectApprove
     * in that order; "1" means allowed.
     */
    public String getDeleteFlag() {
        return first;
    }

    public String getModifyFlag() {
        return second;
    }

    /**
     * Reads the third slot, which the comment above lists as receiveTask.
     */
    public String getReceiveFlag() {
        return third;
    }

    /**
     * Reads the fourth slot, which the comment above lists as rejectReceive.
     */
    public String getUnreceiveFlag() {
        return fourth;
    }

    /**
     * Reads the fifth slot, which the comment above lists as reAssign.
     */
    public String getExtraFlag() {
        return fifth;
    }

    /**
     * Reads the sixth slot, close; callers compare the value with "1".
     */
    public String getCloseFlag() {
        return sixth;
    }

    public String getUpdateFlag() {
        return seventh;
    }

    public String getApproveFlag() {
        return eighth;
    }

    public String getRejectFlag() {
        return ninth;
    }
}
