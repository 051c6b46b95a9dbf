/*
 * Single-method callback that passes the new count as a plain int.
 */
package com.jalrolix.voffice.callback;

public interface CountListener {
    void onCountChanged(int count);
}
