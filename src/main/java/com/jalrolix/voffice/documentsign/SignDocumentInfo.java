/*
 * Holds one signing document's text fields and its lists of attachments, signers, reviewers and
 * recipients as a plain serializable bean. The string fields start as empty strings, so their
 * getters return "" rather than null until a setter runs. The four lists start null and are stored
 * and returned as the very reference handed in, with no copy and no element type. Because the
 * class implements Serializable, any list put here must hold serializable elements for the object
 * to be written out.
 */
package com.jalrolix.voffice.documentsign;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignDocumentInfo implements Serializable {
    /**
     * Empty-string defaults keep unset text fields non-null, but a setter can still store null, so
     * callers cannot rely on non-null after setting.
     */
    private String title = "";
    private String summary = "";
    private String code = "";
    private String createdDate = "";
    private String signedDate = "";
    private String status = "";
    private String priority = "";
    private String deadline = "";
    private String note = "";
    /**
     * Declared as a raw ArrayList, unlike the other three lists typed as List, so callers cast
     * elements themselves.
     */
    private ArrayList attachments;
    private List signers;
    private List reviewers;
    private List recipients;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }

    public void setSigners(List signers) {
        this.signers = signers;
    }

    public String getCode() {
        return code;
    }

    public void setReviewers(List reviewers) {
        this.reviewers = reviewers;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setRecipients(List recipients) {
        this.recipients = recipients;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getSignedDate() {
        return signedDate;
    }

    public void setSignedDate(String signedDate) {
        this.signedDate = signedDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    /**
     * Returns the stored reference itself, so a caller that changes the list changes this object's
     * list too.
     */
    public ArrayList getAttachments() {
        return attachments;
    }

    public List getSigners() {
        return signers;
    }

    public List getReviewers() {
        return reviewers;
    }

    public List getRecipients() {
        return recipients;
    }
}
