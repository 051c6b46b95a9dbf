/*
 * Describes one text entry: uuid, source id, title, content, date and author as strings starting
 * empty, plus an int sortOrder starting at 0; TextListHolder fills five of the strings from a
 * reply.
 */
package com.jalrolix.model;

public class TextItem {
    String uuid = "", sourceId = "", title = "",  content = "", date = "",  author = "";
    /**
     * sortOrder and uuid are not set by TextListHolder.parseItems, so parsed items keep 0 and "".
     */
    int sortOrder = 0;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUuid(String uuid){
        this.uuid = uuid;
    }
    public String getUuid(){
        return this.uuid;
    }
    public void setSourceId(String sourceId){
        this.sourceId = sourceId;
    }
    public String getSourceId(){
        return this.sourceId;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }
    public void setContent(String content){
        this.content = content;
    }
    public String getContent(){
        return this.content;
    }
    public void setDate(String date){
        this.date = date;
    }
    public String getDate(){
        return this.date;
    }
    public void setAuthor(String author){
        this.author = author;
    }
    public String getAuthor(){
        return this.author;
    }
}
