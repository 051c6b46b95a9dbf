/*
 * Holds one search result for display: the document code, file name, title, size, time, summary,
 * author, department, description and read status, plus a flag, a highlight list and a
 * SearchResultData detail. Every string starts as "" and flag starts as "0", so the getters return
 * non-null values unless a setter stores null. Serializable lets the object go through Java
 * serialization, which succeeds only if whatever the list and the detail hold can also be
 * serialized.
 */
package com.jalrolix.voffice.document.libsearch;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchItem implements Serializable {
    String documentCode = "";  //Ma tai lieu
    String fileName = "";
    String title = "";
    String fileSize = "";
    String time = "";
    String summary = "";
    String author = "";
    // day la don vi ban hanh
    String department = "";
    String description = "";
    /**
     * SearchResultAdapter compares this with "0" to choose a row's background and title color.
     */
    String readStatus = "";
    String flag = "0";// co hoac khong co highlight
    /**
     * getHighlights returns this same list and setHighlights replaces the reference, so callers
     * share the list and can change it in place.
     */
    ArrayList highlights = new ArrayList();
    /**
     * Starts as an empty instance, so getDetail returns an object unless setDetail is given null.
     */
    SearchResultData detail = new SearchResultData();

    public String getDocumentCode() {
        return documentCode;
    }

    public void setDetail(SearchResultData detail) {
        this.detail = detail;
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }

    public void setHighlights(ArrayList highlights) {
        this.highlights = highlights;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList getHighlights() {
        return highlights;
    }


    public void setReadStatus(String status) {
        this.readStatus = status;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setFlag(String s) {
        this.flag = s;
    }

    public SearchResultData getDetail() {
        return this.detail;
    }

    public String getFlag() {
        return this.flag;
    }
}
