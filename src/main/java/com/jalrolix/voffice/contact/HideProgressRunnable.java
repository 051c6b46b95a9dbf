/*
 * Calls DialogUtils.showProgress with -1 and an empty message on the owner's activity, then calls
 * dismissProgress straight after.
 */
package com.jalrolix.voffice.contact;

import com.jalrolix.voffice.utils.DialogUtils;

class HideProgressRunnable implements Runnable {

    final ContactListFragment owner;

    HideProgressRunnable(ContactListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        DialogUtils.showProgress(-1, "", owner.activity);
        DialogUtils.dismissProgress();
    }
}
