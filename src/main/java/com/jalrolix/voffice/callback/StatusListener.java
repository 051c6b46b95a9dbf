/*
 * Callback passing a status message and whether that status is positive.
 */
package com.jalrolix.voffice.callback;

public interface StatusListener {
    void onStatusChanged(String message, boolean isPositive);
}
