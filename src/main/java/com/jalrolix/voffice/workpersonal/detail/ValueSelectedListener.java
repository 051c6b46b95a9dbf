/*
 * Callback reporting a selected value as a plain string.
 */
package com.jalrolix.voffice.workpersonal.detail;

public interface ValueSelectedListener {
    void onValueSelected(String value);
}
