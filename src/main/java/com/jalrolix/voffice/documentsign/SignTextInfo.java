/*
 * Mutable holder for four text values of a document: a primary text, summary, code and creation
 * date, each starting as an empty string so getters return non-null until a setter stores null.
 */
package com.jalrolix.voffice.documentsign;

public class SignTextInfo {
    String primary = "";
    String summary = "";
    String code = "";
    String createdDate = "";

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
