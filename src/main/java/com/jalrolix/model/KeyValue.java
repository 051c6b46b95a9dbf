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
}
