/*
 * Holds only the owner. Each run calls loadStatusOptions on the fragment as it is when the retry
 * fires.
 */
package com.jalrolix.voffice.work;

/**
 * Requests the status list again when the network was down.
 */
class LoadStatusRetryTask implements Runnable {
    final UnitsAssignedFragment owner;

    LoadStatusRetryTask(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        this.owner.loadStatusOptions();
    }
}
