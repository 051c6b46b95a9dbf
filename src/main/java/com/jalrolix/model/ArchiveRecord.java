/*
 * Holds one archived entry as plain mutable state: a title, code, summary and note, three flags
 * and two counters, each read and written through its own getter and setter with no checks or
 * derived values.
 */
package com.jalrolix.model;

import java.io.Serializable;

public class ArchiveRecord  implements Serializable{
    String title;
    String code;
    /**
     * All three flags start false; they and the numbers are primitives, so they never read as
     * null, while the string fields stay null until set.
     */
    boolean  important = false,  archived = false,  pinned = false;
    String summary;
    String note;
    /**
     * count and pageNumber start at 0 and take any int, negatives included.
     */
    int count;
    int  pageNumber;


    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    public void setTitle(String value){
        this.title = value;
    }
    public void setImportant(boolean value){
        this.important = value;
    } 
    public void setCount(int value){
        this.count = value;
    }
    public void setCode(String value){
        this.code = value;
    }
    public void setArchived(boolean archived) {
        this.archived = archived;
    }
    public String getTitle(){
        return this.title;
    }
    public void setSummary(String value){
        this.summary = value;
    }
    public void setPinned(boolean value){
        this.pinned = value;
    }
    public String getCode(){
        return this.code;
    }
    public void setNote(String value){
        this.note= value;
    }
    public String getSummary(){
        return this.summary;
    }
    public String getNote(){
        return this.note;
    }
    public int getCount(){
        return this.count;
    }
    public boolean getImportant(){
        return this.important;
    }
    public boolean getArchived(){
        return this.archived;
    }
    public boolean getPinned(){
        return this.pinned;
    }
}
