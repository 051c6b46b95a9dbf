/*
 * Clears the owning forward activity's isSending flag when run; it touches no other state.
 */
package com.jalrolix.voffice.document.detail.userfoward;

class ClearFlagRunnable implements Runnable {
    final UserFowardDocActivity activity;

    ClearFlagRunnable(UserFowardDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isSending = false;

    }
}
