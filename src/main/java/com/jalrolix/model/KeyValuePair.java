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

    /*
     * A unit handed to the department pickers: its org id is the name, its role in the task
     * ("1" assigning, "2" performing, "3" combining) the value.
     */
    public void setId(String id) {
        this.name = id;
    }

    public void setType(String type) {
        this.value = type;
    }
}
