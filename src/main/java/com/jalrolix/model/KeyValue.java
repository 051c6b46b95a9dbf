package com.jalrolix.model;

/**
 * Plain holder of four strings. Each defaults to "", so getters return non-null until a setter
 * stores null.
 */
public class KeyValue {
    String key = "";
    String value = "";
    String label = "";
    String note = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /*
     * A file attached to a comment: its id is the key, its path the value, its file name the label
     * and its storage the note (as the attachment list downloads it).
     */

    public void setId(String id) {
        this.key = id;
    }

    public void setPath(String path) {
        this.value = path;
    }

    public void setName(String name) {
        this.label = name;
    }

    public void setStorage(String storage) {
        this.note = storage;
    }
}
