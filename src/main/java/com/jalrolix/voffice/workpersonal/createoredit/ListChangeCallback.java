/*
 * A single no-argument callback; nothing about the change is passed.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

/**
 * Told when the processor list of the task form changes, so the form can resize it.
 */
interface ListChangeCallback {
    void onListChanged();
}
