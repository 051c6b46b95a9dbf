package com.jalrolix.voffice.data;

/**
 * Pairs a label and an untyped payload with a display state, position and rank.
 */
public class ListItem {
    /**
     * Unlike hint and tag, the label has no default and is null until set.
     */
    String label;
    private String hint = "";
    private String tag = "";
    Object payload;
    /**
     * Null until setState is called.
     */
    private DisplayState state;
    int position;
    int rank;

    public DisplayState getState() {
        return state;
    }

    public void setRank(int r) {
        rank = r;
    }

    public void setState(DisplayState s) {
        state = s;
        if (s != null) {
            s.copyRequestCode();
        }
    }

    /**
     * The state the request was sent with.
     */
    public DisplayState getRequest() {
        return state;
    }

    public void setPayload(Object o) {
        payload = o;
    }

    public void setLabel(String s) {
        label = s;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * The parsed reply (a list or an object), kept in payload.
     */
    public Object getData() {
        return payload;
    }

    public Object getContent() {
        return payload;
    }

    public void setPosition(int p) {
        position = p;
    }

    public void setHint(String h) {
        hint = h;
    }

    public int getRank() {
        return rank;
    }

    public void setTag(String t) {
        tag = t;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The reply's error code (200 when it succeeded), kept in position.
     */
    public int getResultCode() {
        return position;
    }

    public int getStatus() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    /**
     * The reply's result text, kept in hint.
     */
    public String getResult() {
        return hint;
    }

    public String getTag() {
        return tag;
    }
}
