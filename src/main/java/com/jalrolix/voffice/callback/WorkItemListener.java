/*
 * Callback for a Mission being added or removed, and for an index being selected.
 */
package com.jalrolix.voffice.callback;

import com.jalrolix.voffice.work.Mission;

public interface WorkItemListener {
    void onItemAdded(Mission group);
    void onItemRemoved(Mission group);
    void onIndexSelected(int index);
}
