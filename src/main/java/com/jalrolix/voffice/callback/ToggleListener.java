/*
 * Callback reporting a toggle, with a flag telling whether edit mode is on.
 */
package com.jalrolix.voffice.callback;

public interface ToggleListener {
    void onToggled(boolean isEdit);
}
