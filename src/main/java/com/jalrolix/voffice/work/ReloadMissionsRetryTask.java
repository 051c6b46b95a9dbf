/*
 * Mirrors LoadMissionsRetryTask but calls reloadMissions. A null or empty searchText counts as no
 * search, and neither offset is reset here, so the request resumes at the list's current offset.
 */
package com.jalrolix.voffice.work;

/**
 * Runs the reload again when the network was down, from the active list's current offset.
 */
class ReloadMissionsRetryTask implements Runnable {
    final UnitsAssignedFragment owner;

    ReloadMissionsRetryTask(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        if (this.owner.searchText != null && this.owner.searchText.length() > 0) {
            this.owner.reloadMissions(this.owner.searchText, this.owner.searchOffset);
        } else {
            this.owner.reloadMissions("", this.owner.unitOffset);
        }
    }
}
