package com.jalrolix.voffice.document.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the tab counts on an "afterReviewAtTabAll" broadcast and marks
 * the badge for update once they arrive.
 */
class AfterReviewReceiver extends BroadcastReceiver {

    final ElectronicSignFragment owner;

    AfterReviewReceiver(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The badge is not updated here. The flag tells the count response to refresh it even when
        // a search keyword is active.
        owner.loadCounts();
        owner.reloadPending = true;
    }
}
