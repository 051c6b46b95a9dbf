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

    /*
     * A coordination unit of a mission: its org id is the label and its content the value.
     */
    public void setId(String id) {
        setLabel(id);
    }

    public void setContent(String content) {
        setValue(content);
    }
}
