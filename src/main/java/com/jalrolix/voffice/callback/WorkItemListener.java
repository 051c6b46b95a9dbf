package com.jalrolix.voffice.callback;

import com.jalrolix.voffice.work.WorkGroup;

/**
 * Add and remove pass the group, while selection passes only an index.
 */
public interface WorkItemListener {
    void onItemAdded(WorkGroup group);
    void onItemRemoved(WorkGroup group);
    void onIndexSelected(int index);
}
