/*
 * Runnable that clears countRequested on its DocumentListFragment when run.
 */
package com.jalrolix.voffice.document;

class ResetLoadingFlagTask implements Runnable {
    final DocumentListFragment owner;

    ResetLoadingFlagTask(DocumentListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.countRequested = false;
    }
}
