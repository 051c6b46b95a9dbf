/*
 * Holds the text of a unit row, and toString returns it, which is what the row shows through
 * String.valueOf.
 */
package com.milerix.holder;

/**
 * What a unit row shows: the unit's name.
 */
public class TreeItem {
    public String value;

    public TreeItem(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
