/*
 * Describes one document entry in a list: its id, code, name, type, status, creation date and
 * display text, its nesting level and the read, favourite and selected flags. NameComparator
 * orders these items by the display name alone, lower-cased.
 */
package com.jalrolix.model;

public class DocumentItem {
    String content;

    public String getContent() {
        return content;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The flags are boxed Booleans, so a caller can store null here and getSelected then returns
     * null; unboxing that in a condition throws NullPointerException.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getSelected() {
        return selected;
    }


    /**
     * id, content and the string fields below start as null, unlike the flags, which start false.
     */
    String id;
    Boolean read = false, favorite = false;
    Boolean selected = false;

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }


    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    String code;
    String createdDate;
    String name;
    String type;
    String displayName; //Ten hien thi
    String status; //Trang thai
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getRead() {
        return read;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    /**
     * level starts at 0 and is stored as given; nothing here limits its range.
     */
    int level;
    public int getLevel() {
        return level;
    }
}
