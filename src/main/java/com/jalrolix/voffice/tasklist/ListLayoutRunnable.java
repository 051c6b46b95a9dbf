/*
 * Runnable bound to one AssignedTaskFragment; each run calls updateHeaderLayout and then makes
 * pullList visible, always in that order.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

/**
 * Posted once the list is attached: lays out the header rows, which sets the list's top padding,
 * and only then shows the list that initViews left invisible.
 */
class ListLayoutRunnable implements Runnable {

    final AssignedTaskFragment owner;

    ListLayoutRunnable(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Header first, so pullList is never drawn at its old top offset before the padding is
        // set.
        owner.updateHeaderLayout();
        owner.pullList.setVisibility(View.VISIBLE);
    }
}
