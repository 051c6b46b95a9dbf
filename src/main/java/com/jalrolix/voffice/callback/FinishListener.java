/*
 * No-argument callback for a finish event, returning nothing and carrying no data.
 */
package com.jalrolix.voffice.callback;

public interface FinishListener {
    void onFinished();
}
