/*
 * No-argument callback that signals completion and carries no data back.
 */
package com.jalrolix.voffice.callback;

public interface CompleteListener {
    void onComplete();
}
