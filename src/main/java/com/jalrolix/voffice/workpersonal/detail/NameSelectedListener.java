/*
 * Callback reporting a selected name as a plain string.
 */
package com.jalrolix.voffice.workpersonal.detail;

public interface NameSelectedListener {
    void onNameSelected(String name);
}
