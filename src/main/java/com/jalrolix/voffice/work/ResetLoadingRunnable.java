/*
 * Runnable that clears the owner's pendingRefresh flag so the clickable spans accept clicks again.
 */
package com.jalrolix.voffice.work;

class ResetLoadingRunnable implements Runnable {
    final UnitsAssignedFragment owner;

    ResetLoadingRunnable(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        this.owner.pendingRefresh = false;
    }
}
