/*
 * Single-method callback; selectedObject is a plain Object, so the receiver casts it according to
 * requestCode.
 */
package com.jalrolix.voffice.listener;

/**
 * Receives what was picked in a popup, with the request code the popup was opened under.
 */
public interface OnSelectListener {
    void onSelect(int requestCode, Object selectedObject);
}
