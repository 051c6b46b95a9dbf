/*
 * Holds one document record: code, id, send date, sender, department, comment, recipient, signer,
 * attachments and a few status strings. DocumentAdapter reads the send date, comment and recipient
 * name from it, and AttachmentClickListener2 reads the document id.
 */
package com.jalrolix.voffice.document.detail;

import java.util.ArrayList;

public class DocumentItem
{
    /**
     * The fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String code;
    String docId;
    /**
     * DocumentAdapter calls length() on this value with no null check, so it should be set before
     * a row is drawn.
     */
    String sendDate;
    String sender;
    String department;
    String comment;
    String recipientName;
    String signer;

    /**
     * Starts as an empty list, so getAttachments returns a list even if no setter has run;
     * setAttachments replaces the reference and may store null.
     */
    ArrayList attachments = new ArrayList();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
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

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public ArrayList getAttachments() {
        return attachments;
    }

    /**
     * state, sendDocType and type have setters but no getters here, so in this class only
     * same-package code can read them.
     */
    String state;
    String sendDocType;
    String type;

    public void setState(String state) {
        this.state = state;
    }

    public void setSendDocType(String sendDocType) {
        this.sendDocType = sendDocType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
