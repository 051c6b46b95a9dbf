package com.jalrolix.voffice.callback;

import org.json.JSONObject;

public interface NamedValueListener {
    /**
     * Pairs a numeric id with its display name.
     */
    void onNamedValue(int id, String name);

    /**
     * A reply chosen on a mission's detail screen: the task type, a code and the data (MISSION_ID,
     * CONTENTS, TYPE 0 to reject or 1 to accept).
     */
    void onValueSelected(String taskType, int code, JSONObject data);
}
