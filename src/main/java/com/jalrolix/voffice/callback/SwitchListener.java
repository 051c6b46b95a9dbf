/*
 * Single-method callback reporting a new enabled or disabled state as a boolean.
 */
package com.jalrolix.voffice.callback;

public interface SwitchListener {
    void onEnabledChanged(boolean isEnabled);
}
