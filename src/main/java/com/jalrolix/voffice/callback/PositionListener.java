/*
 * Callback reporting that the position at an index changed or was cleared.
 */
package com.jalrolix.voffice.callback;

public interface PositionListener{
    void onPositionChanged(int index);
    void onPositionCleared(int index);
}
