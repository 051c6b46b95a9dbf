/*
 * Runnable posted to run after layout; it makes pullRefreshList on the CardAssignFragment visible
 * and changes nothing else.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Shows the employee list once it has been laid out.
 */
class ListPostRunnable implements Runnable {
    final CardAssignFragment fragment;

    ListPostRunnable(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pullRefreshList.setVisibility(View.VISIBLE);
    }
}
