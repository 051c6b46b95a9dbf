package com.jalrolix.voffice.data;

/**
 * Holds one item's display data: four untyped slots, a position, five text fields and two flags.
 */
public class DisplayState {
    public int count = 0;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public int position;

    /**
     * The request code (position) under the names reply handlers read; {@link ListItem#setState}
     * copies position into them when a reply is wrapped.
     */
    public int code;
    public int requestCode;
    public int requestType;
    public int requestId;
    public int type;
    public int action;

    /**
     * The screen the request belongs to (some callers keep it in quaternary instead).
     */
    public Object context;

    /**
     * The text fields start as empty strings, so getters return "" until a setter is called.
     */
    String title = "";
    String subtitle = "";
    String footer = "";
    String note = "";
    String extra = "";

    public boolean expanded;
    public boolean pinned = false;

    /**
     * Clears the position and the four slots only; the texts, count and flags keep their values.
     */
    public void reset() {
        position = 0;
        primary = null;
        secondary = null;
        tertiary = null;
        quaternary = null;
    }

    /**
     * Copies position into the request-code fields.
     */
    void copyRequestCode() {
        code = position;
        requestCode = position;
        requestType = position;
        requestId = position;
        type = position;
        action = position;
    }

    public void setTitle(String v) {
        title = v;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String v) {
        subtitle = v;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setFooter(String v) {
        footer = v;
    }

    public String getFooter() {
        return footer;
    }

    public void setNote(String v) {
        note = v;
    }

    public String getNote() {
        return note;
    }

    public void setExtra(String v) {
        extra = v;
    }

    public String getExtra() {
        return extra;
    }
}
