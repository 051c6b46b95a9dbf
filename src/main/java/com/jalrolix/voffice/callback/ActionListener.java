/*
 * Single-method callback, invoked with no arguments, to signal an action.
 */
package com.jalrolix.voffice.callback;

public interface ActionListener {
    void onAction();
}
