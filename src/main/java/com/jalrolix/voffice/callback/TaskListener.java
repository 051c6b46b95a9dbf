/*
 * Callback for a task starting, with or without an extra int flag, and for its finish. It extends
 * Serializable so implementations are marked serializable, and it offers the ONE and NEGATIVE_ONE
 * constants to implementers.
 */
package com.jalrolix.voffice.callback;

import java.io.Serializable;

public interface TaskListener extends Serializable {
    static final int ONE = 1;
    static final int NEGATIVE_ONE = -1;

    void onStartWithFlag(int task, String title, boolean isFeat, boolean isClose, int flag);
    void onStart2(int task, String title, boolean isFeat, boolean isClose);
    void onFinish();
}
