/*
 * Callback for four events (open, close, save and cancel), none of them carrying data.
 */
package com.jalrolix.voffice.callback;

public interface StateChangeListener {
    void onOpen();
    void onClose();
    void onSave();
    void onCancel();
}
