/*
 * The offsets are read as they stand, not reset, so the retry asks for the page at the list's
 * current offset. A null searchText counts as no search, and the plain list is then requested with
 * an empty query.
 */
package com.jalrolix.voffice.work;

/**
 * Runs the mission load again when the network was down: the search list from its offset when a
 * search text is set, otherwise the plain list from its offset.
 */
class LoadMissionsRetryTask implements Runnable {
    final UnitsAssignedFragment owner;

    LoadMissionsRetryTask(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        if (this.owner.searchText != null && this.owner.searchText.length() > 0) {
            this.owner.loadMissions(this.owner.searchText, this.owner.searchOffset);
        } else {
            this.owner.loadMissions("", this.owner.unitOffset);
        }
    }
}
