/*
 * Holds a key and five general text slots; the file accessors reuse the first four slots, so an
 * attached file's id, name, path and size are read back through getFirst to getFourth.
 */
package com.jalrolix.model;

public class SummaryRecord {
    /**
     * key has no initializer and stays null until setKey, while the five slots start as "".
     */
    String key;
    String first = "", second = "", third = "", fourth = "", fifth = "";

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /*
     * An attached file as FileAttachAdapter shows it: id, name, path and size in bytes in the
     * first four fields.
     */
    public void setFileId(String fileId) {
        this.first = fileId;
    }

    public void setFileName(String fileName) {
        this.second = fileName;
    }

    /**
     * getFilePath and getThird return the same field; the fifth slot is the only one no file
     * accessor touches.
     */
    public String getFilePath() {
        return third;
    }

    public void setFilePath(String filePath) {
        this.third = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fourth = fileSize;
    }
}
