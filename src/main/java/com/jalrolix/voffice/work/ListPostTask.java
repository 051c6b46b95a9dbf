/*
 * Holds only a reference to UnitsAssignedFragment and acts on its listView. It does nothing until
 * a caller runs it, and every run repeats both steps in the same order.
 */
package com.jalrolix.voffice.work;

import android.view.View;

/**
 * Posted once the list is attached: lays out the header rows, which sets the list's top padding,
 * and only then shows the list that initViews left invisible.
 */
class ListPostTask implements Runnable {
    final UnitsAssignedFragment owner;

    ListPostTask(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        this.owner.layoutHeaderViews();
        this.owner.listView.setVisibility(View.VISIBLE);
    }
}
