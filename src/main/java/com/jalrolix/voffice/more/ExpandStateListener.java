/*
 * Callback contract that is handed a single boolean, expand, whenever a state change is reported.
 */
package com.jalrolix.voffice.more;

public interface ExpandStateListener {
    void onStateChanged(boolean expand);
}
