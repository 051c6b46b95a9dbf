/*
 * A serializable holder of string fields with getters and setters, plus an untyped list of items.
 * A second set of accessors reads and writes the same fields under signer names. These are plain
 * aliases, so a value written through one name is read back through its paired generic name.
 * Fields without initializers start as null. tag, sortKey, flag and the title, subtitle, body,
 * sender and receiver group start as empty text, and count starts as "0".
 */
package com.jalrolix.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemInfo implements Serializable {

    /**
     * These fields are package-private, so other classes in com.jalrolix.model can read and write
     * them without the accessors; they start as null.
     */
    String code;
    String name;
    String type;
    String state;
    String phone;
    String email;
    String level;
    String role;
    String unit;
    String time;
    String description;
    String deadline;
    String place;
    String remark;
    String reference;
    /**
     * These start non-null, so reading them before any setter never yields null: an unset count
     * reads as "0".
     */
    String sortKey = "";
    String flag = "";
    String count = "0";
    /**
     * Private, unlike the group above, so it is reached only through getTag and setTag; it starts
     * as empty text.
     */
    private String tag = "";

    private String title = "";
    private String subtitle = "";
    private String body = "";
    private String sender = "";
    private String receiver = "";

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Replaces the list reference without copying its contents, so later changes the caller makes
     * to that list show through getItems and getCommentFiles; passing null makes both return null.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * Set when the object is built, so getItems returns an empty list rather than null until
     * setItems replaces it.
     */
    ArrayList items = new ArrayList();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Kept as text, not a number; callers that need arithmetic must parse it, and the default is
     * "0".
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ArrayList getItems() {
        return items;
    }

    /*
     * A signer of a document, under the names the sign screen parses it with: the signer's id is
     * kept in name, its display name in title, its unit in state, its sign state (stateUserSign)
     * in type and that state's text in remark, the sign date in time, textProcessId in reference,
     * isReplaceSigner ("1" when the signer may be changed) in count, the signer's comment in
     * code, senderIdVO2 in sender, receivedId in receiver, the assigner's comment in body, the
     * phone number in phone and the mobile number in flag; the files attached to the signer's
     * comment are the items.
     */

    public String getChiefId() {
        // The signer id and the generic name are one field, so setChiefId and setName overwrite
        // each other.
        return name;
    }

    public void setChiefId(String value) {
        this.name = value;
    }

    public String getChiefName() {
        return title;
    }

    public void setChiefName(String value) {
        this.title = value;
    }

    /**
     * No getter exists under this name; the unit is read back with getState.
     */
    public void setDepartmentName(String value) {
        this.state = value;
    }

    /**
     * The sign state shares the type field, so getType returns the same value.
     */
    public String getStateUserSign() {
        return type;
    }

    public void setStateUserSign(String value) {
        this.type = value;
    }

    public void setSignStatusText(String value) {
        this.remark = value;
    }

    public void setSignDate(String value) {
        this.time = value;
    }

    public void setTextProcessId(String value) {
        this.reference = value;
    }

    /**
     * Shares count with setCount, so a signer whose replace flag was never set reads as "0" rather
     * than null.
     */
    public void setIsReplaceSigner(String value) {
        this.count = value;
    }

    public void setTextComment(String value) {
        this.code = value;
    }

    public void setSenderIdVO2(String value) {
        this.sender = value;
    }

    public void setReceivedId(String value) {
        this.receiver = value;
    }

    public void setAssignerComment(String value) {
        this.body = value;
    }

    public void setPhoneNumber(String value) {
        this.phone = value;
    }

    /**
     * The mobile number shares flag, so an unset mobile reads as empty text rather than null.
     */
    public void setMobile(String value) {
        this.flag = value;
    }

    /**
     * The text of the signer's sign state.
     */
    public String getStatusNote() {
        // Reads the same field that setSignStatusText and setRemark write.
        return remark;
    }

    public ArrayList getCommentFiles() {
        // Returns the same list object as getItems, so the comment files and the generic items are
        // never separate lists.
        return items;
    }
}
