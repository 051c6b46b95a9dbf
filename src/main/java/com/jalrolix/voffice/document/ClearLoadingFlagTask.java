/*
 * Runnable that, when run, clears the owning DocListFragment's isInitialLoading flag by setting it
 * to false.
 */
package com.jalrolix.voffice.document;

class ClearLoadingFlagTask implements Runnable {
    ClearLoadingFlagTask(DocListFragment docListFragment) {
        this.owner = docListFragment;
    }
    @Override
    public void run() {
        owner.isInitialLoading = false;
    }
    final DocListFragment owner;
}
