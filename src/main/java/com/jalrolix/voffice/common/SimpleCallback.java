/*
 * Callback interface with a single argument-less run method.
 */
package com.jalrolix.voffice.common;

public interface SimpleCallback {
    public void run();
}
