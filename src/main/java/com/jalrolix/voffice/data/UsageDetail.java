/*
 * Holds one row of string, count, duration and flag fields with plain getters and setters, plus a
 * second set of accessors that give some of those same fields other meanings. A favourite employee
 * is read through that second set, so setFullName followed by getDisplayName returns the same
 * startDate value. In the same way, setOrgId feeds getOrganizationId, getSysOrganizationId and
 * getName alike. Because the two naming schemes share storage, a value written under one name
 * replaces the value under every other name for that field.
 */
package com.jalrolix.voffice.data;

public class UsageDetail {
    /**
     * Every string field starts as the empty string, so getters return "" rather than null until a
     * setter writes null.
     */
    String name = "";
    String kind = "";
    String code = "";
    String startDate = "";
    String endDate = "";
    String status = "";
    String owner = "";
    String region = "";
    String category = "";
    String reference = "";
    String comment = "";
    /**
     * retries also holds the favourite use count: setCount writes it and getUsageCount reads it.
     */
    int retries = 0;
    long duration = 0;
    boolean locked = false;
    boolean flagged = false;
    /**
     * visible is also the already-received mark that setActive writes, and isVisible reads it
     * back.
     */
    boolean visible = false;

    public String getName() {
        return name;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getRetries() {
        return retries;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Marks a contact that already received the document (the list then shows it as such and
     * offers no to / cc boxes).
     */
    public void setActive(boolean active) {
        this.visible = active;
    }

    /*
     * A favourite employee keeps employeeId in category, its use count in retries, groupId in name,
     * groupName in kind, fullName in startDate, employeeCode in reference, mobile in owner and email
     * in code; the getters below read them by those meanings.
     */

    public String getEmployeeId() {
        return category;
    }

    public int getUsageCount() {
        return retries;
    }

    /**
     * getOrganizationId and getSysOrganizationId both return name, the value setOrgId writes, so
     * the two can never differ.
     */
    public String getOrganizationId() {
        return name;
    }

    /**
     * Returns kind, which setOrgPathName fills with the department path text.
     */
    public String getOrgName() {
        return kind;
    }

    public String getDisplayName() {
        return startDate;
    }

    public String getEmployeeCode() {
        return reference;
    }

    public String getMobilePhone() {
        return owner;
    }

    public String getEmail() {
        return code;
    }

    public String getSysOrganizationId() {
        return name;
    }

    public void setEmployeeId(String employeeId) {
        this.category = employeeId;
    }

    public void setEmployeeCode(String employeeCode) {
        this.reference = employeeCode;
    }

    public void setFullName(String fullName) {
        this.startDate = fullName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.owner = mobilePhone;
    }

    public void setEmail(String email) {
        this.code = email;
    }

    /**
     * The position (jobTitle), kept in endDate.
     */
    public void setPositionName(String positionName) {
        // getEndDate is the only getter that reads this position text back.
        this.endDate = positionName;
    }

    public void setOrgId(String orgId) {
        this.name = orgId;
    }

    public void setOrgPathName(String orgPathName) {
        this.kind = orgPathName;
    }

    /**
     * Writes retries, the same int that setRetries writes, so setCount(3) makes getUsageCount and
     * getRetries both return 3.
     */
    public void setCount(int count) {
        this.retries = count;
    }
}
