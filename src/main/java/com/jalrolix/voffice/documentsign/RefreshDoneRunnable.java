/*
 * Runnable that, when run, tells the given fragment's list view its refresh is complete.
 */
package com.jalrolix.voffice.documentsign;

public class RefreshDoneRunnable implements Runnable {
    final DraftsSignedFragment fragment;

    public RefreshDoneRunnable(DraftsSignedFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The list view is read at run time, not at construction, so it must be set by then.
        fragment.listView.onRefreshComplete();
    }
}
