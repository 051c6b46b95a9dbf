/*
 * Sets the coordination section's unit list to the row style that has a content box.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;

import com.andexert.expandablelayout.library.ExpandableLayout;

import java.util.List;

/**
 * Coordination units of a mission form; each row has a text box for the unit's part.
 */
public class UnitCoordinationAdapter extends UnitListAdapter {

    public UnitCoordinationAdapter(List items, Activity activity, ExpandableLayout layout) {
        // true turns on UnitListAdapter's per-row content box and its per-unit view cache.
        super(items, activity, layout, true);
    }
}
