/*
 * Runnable posted after layout that sets refreshListView visible on PersonalWorkFragment; it does
 * for the sent list what ListPostRunnable does for the employee list.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Shows the sent list once it has been laid out; it starts invisible.
 */
class PostRefreshRunnable implements Runnable {
    final PersonalWorkFragment fragment;

    PostRefreshRunnable(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshListView.setVisibility(View.VISIBLE);
    }
}
