/*
 * Shows the shared DialogUtils dialog for the owner's activity, prepared with -1 and an empty
 * text.
 */
package com.jalrolix.popup;

import com.jalrolix.voffice.utils.DialogUtils;

class SyncStatusRunnable implements Runnable {
    final UserPicker owner;

    SyncStatusRunnable(UserPicker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogUtils.prepare(-1, "", owner.activity);
        DialogUtils.show();
    }
}
