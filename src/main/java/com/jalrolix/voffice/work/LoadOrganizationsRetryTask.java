/*
 * Carries no state besides the owner, so each run calls loadOrganizations afresh with whatever the
 * fragment holds at that moment.
 */
package com.jalrolix.voffice.work;

/**
 * Requests the organization list again when the network was down.
 */
class LoadOrganizationsRetryTask implements Runnable {
    final UnitsAssignedFragment owner;

    LoadOrganizationsRetryTask(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        this.owner.loadOrganizations();
    }
}
