/*
 * Holds two process-wide SwitchListener slots in static fields; both start null until something
 * assigns them.
 */
package com.jalrolix.voffice.callback;

public class ListenerHolder {
    public static SwitchListener primary;
    public static SwitchListener secondary;
}
