package com.jalrolix.voffice.callback;

public interface NamedValueListener {
    /**
     * Pairs a numeric id with its display name.
     */
    void onNamedValue(int id, String name);
}
