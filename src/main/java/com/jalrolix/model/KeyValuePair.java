package com.jalrolix.model;

/**
 * A name/value pair. Both fields start as "".
 */
public class KeyValuePair {
    String name = "", value = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
