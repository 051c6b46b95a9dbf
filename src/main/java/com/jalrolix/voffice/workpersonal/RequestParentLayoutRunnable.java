/*
 * When run, asks the layout's parent to lay out again, so the layout must have a parent at that
 * moment or this call fails.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.LinearLayout;

class RequestParentLayoutRunnable implements Runnable{
    final CardAssignAdapter owner;
    final LinearLayout layout;

    RequestParentLayoutRunnable(CardAssignAdapter owner, LinearLayout layout){
        this.owner=owner;
        this.layout=layout;
    }
    @Override
    public void run() {
        layout.getParent().requestLayout();
    }
}
