/*
 * Marks a span of text by start and end index with its text and an optional label; the
 * three-argument constructor sets all but the label.
 */
package com.jalrolix.model;

public class TextSpan {
    String label;

    public TextSpan(){

    }
    public TextSpan(int start, int end, String value){
        this.startIndex = start;
        this.endIndex = end;
        this.text = value;
    }
    public String getLabel() {
        return label;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    String text;

    /**
     * Indices are stored as given; nothing checks that start is below end or within the text's
     * length.
     */
    int startIndex;
    int endIndex;
}
