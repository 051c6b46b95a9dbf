/*
 * Sets the perform section's unit list to plain recycled rows with a name and a delete icon.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;

import com.andexert.expandablelayout.library.ExpandableLayout;

import java.util.List;

/**
 * Perform units of a mission form. inDialog is true when the form is the edit-mission dialog;
 * the rows are the same either way.
 */
public class UnitPerformAdapter extends UnitListAdapter {

    final boolean inDialog;

    public UnitPerformAdapter(List items, Activity activity, ExpandableLayout layout, boolean inDialog) {
        // false: no content box and no per-unit cache, so rows are recycled through convertView as
        // usual.
        super(items, activity, layout, false);
        this.inDialog = inDialog;
    }
}
