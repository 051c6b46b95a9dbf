package com.jalrolix.voffice.work;

/**
 * Label and value pair; both start as empty strings rather than null.
 */
public class TaskLabelValue {
    private String label = "";
    private String value = "";

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
