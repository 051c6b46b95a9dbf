/*
 * Pairs a title, which ChoiceAdapter shows in its row, with a value; both start as null.
 */
package com.jalrolix.voffice.document.libsearch;

public class ChoiceItem {
    String title;
    String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
