/*
 * Holds the meetings for one adapter row plus that row's expanded flag. The adapters flip the flag
 * in toggleExpand and read it in getView, so the open or shut state lives here rather than in the
 * recycled view.
 */
package com.jalrolix.voffice.calendar;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingGroup implements Serializable {
    ArrayList items;
    boolean pinned = false;
    boolean expanded;

    public MeetingGroup() {}

    public MeetingGroup(ArrayList items, boolean expanded) {
        this.items = items;
        this.expanded = expanded;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded(){
        return this.expanded;
    }
}
