/*
 * Callback passing one TextQuad, the input type of TaskApiParams.buildUpdateParams.
 */
package com.jalrolix.voffice.workpersonal.detail;

public interface TaskUpdateCallback {
    void onTaskUpdate(TextQuad data);
}
