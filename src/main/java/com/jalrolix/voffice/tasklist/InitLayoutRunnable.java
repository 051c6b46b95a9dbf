/*
 * Runnable bound to one UnitsAssignedFragment; each run calls layoutHeader and then makes listView
 * visible, always in that order.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;

/**
 * Posted once the list is attached: lays out the header rows, which sets the list's top padding,
 * and only then shows the list that initViews left invisible.
 */
class InitLayoutRunnable implements Runnable {

    final UnitsAssignedFragment owner;

    InitLayoutRunnable(UnitsAssignedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Header first, so the list is never drawn at its old top offset before the padding is
        // set.
        owner.layoutHeader();
        owner.listView.setVisibility(View.VISIBLE);
    }
}
