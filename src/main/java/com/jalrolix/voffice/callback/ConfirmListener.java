/*
 * Callback passing a title and message along with a yes-or-no confirmation result.
 */
package com.jalrolix.voffice.callback;

public interface ConfirmListener {
    void onConfirmed(String title, String message, boolean isConfirmed);
}
