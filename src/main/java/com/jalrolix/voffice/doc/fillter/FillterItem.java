/*
 * Plain mutable record for one filter choice: a display name, a numeric id, an int level and a
 * selected flag, with getters and setters and no logic. DocumentListFragment builds its filter
 * from the selected items, and FillterResultHandler creates them with selected already true.
 */
package com.jalrolix.voffice.doc.fillter;

public class FillterItem {
    String name;
    long id;
    int level;
    boolean selected;

    public FillterItem() {
    }

    public FillterItem(String name, long id , int level ,boolean selected ) {
        this.name=name;
        this.id=id;
        this.level=level;
        this.selected=selected;
    }

    public String getName() {
        return name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSelected() {
        return selected;
    }
}
