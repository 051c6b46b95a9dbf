/*
 * Callback for additions to or removals from a list, each with an index.
 */
package com.jalrolix.voffice.callback;

import java.util.List;

public interface ListUpdateListener {
    void onListAdded(int index, List data);
    void onListRemoved(int index, List data);
}
