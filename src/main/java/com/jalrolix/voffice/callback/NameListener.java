/*
 * Single-method callback that delivers one chosen name as a String.
 */
package com.jalrolix.voffice.callback;

public interface NameListener {
    void onNameChosen(String name);
}
