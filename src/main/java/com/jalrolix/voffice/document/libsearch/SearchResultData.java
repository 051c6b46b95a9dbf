/*
 * Serializable set of per-field search hit lists, covering title, code, date, number, summary,
 * signer, sender, status, attachments, comments, replies, recipients, content, references and
 * extra. Each list holds strings in which matched text is wrapped in <b>...</b>.
 * SearchDetailActivity extracts those fragments as highlight keywords, skips any list left null,
 * and casts every element to String.
 */
package com.jalrolix.voffice.document.libsearch;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchResultData implements Serializable {
    /**
     * The lists are raw ArrayLists, so the compiler cannot catch a non-String element. Such an
     * element only fails when SearchDetailActivity casts it.
     */
    ArrayList titleHits;
    ArrayList codeHits;
    ArrayList dateHits;
    ArrayList numberHits;
    ArrayList summaryHits;

    ArrayList signerHits;
    ArrayList senderHits;

    ArrayList statusHits;
    ArrayList attachHits;
    ArrayList commentHits;
    ArrayList replyHits;
    ArrayList recipientHits;

    ArrayList contentHits;
    ArrayList refHits;
    ArrayList extraHits;

    public ArrayList getTitleHits() {
        return titleHits;
    }

    /**
     * Each setter stores the caller's list itself, with no copy, so later changes to that list
     * show through this object.
     */
    public void setTitleHits(ArrayList titleHits) {
        this.titleHits = titleHits;
    }

    public ArrayList getCodeHits() {
        return codeHits;
    }

    public void setCodeHits(ArrayList codeHits) {
        this.codeHits = codeHits;
    }

    public ArrayList getDateHits() {
        return dateHits;
    }

    public void setDateHits(ArrayList dateHits) {
        this.dateHits = dateHits;
    }

    public ArrayList getNumberHits() {
        return numberHits;
    }

    public void setNumberHits(ArrayList numberHits) {
        this.numberHits = numberHits;
    }

    public ArrayList getSummaryHits() {
        return summaryHits;
    }

    public void setSummaryHits(ArrayList summaryHits) {
        this.summaryHits = summaryHits;
    }

    public ArrayList getSignerHits() {
        return signerHits;
    }

    public void setSignerHits(ArrayList signerHits) {
        this.signerHits = signerHits;
    }

    public ArrayList getSenderHits() {
        return senderHits;
    }

    public void setSenderHits(ArrayList senderHits) {
        this.senderHits = senderHits;
    }

    public ArrayList getStatusHits() {
        return statusHits;
    }

    public void setStatusHits(ArrayList statusHits) {
        this.statusHits = statusHits;
    }

    public ArrayList getAttachHits() {
        return attachHits;
    }

    public void setAttachHits(ArrayList attachHits) {
        this.attachHits = attachHits;
    }

    public ArrayList getCommentHits() {
        return commentHits;
    }

    public void setCommentHits(ArrayList commentHits) {
        this.commentHits = commentHits;
    }

    public ArrayList getReplyHits() {
        return replyHits;
    }

    public void setReplyHits(ArrayList replyHits) {
        this.replyHits = replyHits;
    }

    public ArrayList getRecipientHits() {
        return recipientHits;
    }

    public void setRecipientHits(ArrayList recipientHits) {
        this.recipientHits = recipientHits;
    }

    public ArrayList getContentHits() {
        return contentHits;
    }

    public void setContentHits(ArrayList contentHits) {
        this.contentHits = contentHits;
    }

    public ArrayList getRefHits() {
        return refHits;
    }

    public void setRefHits(ArrayList refHits) {
        this.refHits = refHits;
    }

    public ArrayList getExtraHits() {
        return extraHits;
    }

    public void setExtraHits(ArrayList extraHits) {
        this.extraHits = extraHits;
    }
}
