/*
 * Holds one row of usage text fields, a level, a byte count and an active flag, plus a second set
 * of accessors that reuse some fields for a favourite department. setOrgId and getOrgId go through
 * roamingUsage, setCount and getUsageCount through level, and setOrgLevel through mobileUsage.
 * Writing under one name therefore changes what the other name returns.
 */
package com.jalrolix.voffice.data;

public class UsageRecord {
    /**
     * Strings start empty, so getters return "" until a setter stores something else.
     */
    String date = "";
    String wifiUsage = "";
    String mobileUsage = "";
    String roamingUsage = "";
    String label = "";
    String summary = "";
    String detail = "";
    String remark = "";
    int level = 0;
    long bytes = 0;
    boolean active = false;

    public String getDate() {
        return date;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getWifiUsage() {
        return wifiUsage;
    }

    public void setWifiUsage(String wifiUsage) {
        this.wifiUsage = wifiUsage;
    }

    public String getMobileUsage() {
        return mobileUsage;
    }

    public void setMobileUsage(String mobileUsage) {
        this.mobileUsage = mobileUsage;
    }

    public String getRoamingUsage() {
        return roamingUsage;
    }

    public void setRoamingUsage(String roamingUsage) {
        this.roamingUsage = roamingUsage;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getLevel() {
        return level;
    }

    public long getBytes() {
        return bytes;
    }

    public boolean isActive() {
        return active;
    }

    /*
     * A favourite department keeps orgId in roamingUsage and its use count in level.
     */

    public String getOrgId() {
        // Returns the same text that getRoamingUsage returns.
        return roamingUsage;
    }

    public int getUsageCount() {
        return level;
    }

    public void setOrgId(String orgId) {
        this.roamingUsage = orgId;
    }

    /**
     * The department's name with its path, kept in label.
     */
    public void setOrgPathName(String orgPathName) {
        // getLabel returns this path text.
        this.label = orgPathName;
    }

    public void setCount(int count) {
        // Writes level, so setCount(5) makes both getLevel and getUsageCount return 5.
        this.level = count;
    }

    public void setOrgLevel(String orgLevel) {
        // The department level text lands in mobileUsage, and getMobileUsage is the getter that
        // returns it.
        this.mobileUsage = orgLevel;
    }
}
