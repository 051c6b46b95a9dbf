/*
 * Callback with five events (hidden, removed, updated, selected and added), each passing a title
 * and an enabled flag.
 */
package com.jalrolix.voffice.callback;

public interface FlagListener {

    void onHidden(String title, boolean isEnabled);
    void onRemoved(String title, boolean isEnabled);
    void onUpdated(String title, boolean isEnabled);
    void onSelected(String title, boolean isEnabled);
    void onAdded(String title, boolean isEnabled);
}
