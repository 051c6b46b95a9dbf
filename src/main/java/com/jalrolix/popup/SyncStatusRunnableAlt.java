/*
 * Has the same effect as SyncStatusRunnable: it prepares DialogUtils with -1 and an empty text for
 * the owner's activity, then shows it.
 */
package com.jalrolix.popup;

import com.jalrolix.voffice.utils.DialogUtils;

class SyncStatusRunnableAlt implements Runnable {
    final UserPicker owner;

    SyncStatusRunnableAlt(UserPicker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogUtils.prepare(-1, "", owner.activity);
        DialogUtils.show();
    }
}
