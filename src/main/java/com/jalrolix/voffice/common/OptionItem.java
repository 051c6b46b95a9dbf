package com.jalrolix.voffice.common;

import android.graphics.drawable.Drawable;

/**
 * One entry of an {@link OptionPopup}: an id (handed back as the action id when the entry is
 * chosen), a title, an optional second line and an optional icon.
 */
public class OptionItem {

    private int id;
    private String title;
    private String detail;
    private Drawable icon;

    public OptionItem(int id, String title, Drawable icon) {
        this(id, title, null, icon);
    }

    /**
     * An entry whose title is shown above a detail line (for instance a position above a name).
     */
    public OptionItem(int id, String title, String detail, Drawable icon) {
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    /**
     * The id again: menus built from codes (status 1..3, marks 1..6) read it as the chosen value.
     */
    public int getValue() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public Drawable getIcon() {
        return icon;
    }
}
