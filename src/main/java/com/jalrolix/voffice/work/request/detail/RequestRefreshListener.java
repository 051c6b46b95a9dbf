/*
 * Runs the same two steps as RequestRefreshCallback: reloadRequest on the owning activity, then a
 * broadcast of action "fragmentMotional_broadsast_delete" with no extras.
 */
package com.jalrolix.voffice.work.request.detail;

import android.content.Intent;

import com.jalrolix.voffice.callback.ActionListener;

/**
 * @see {@link NewRequestActivity}
 */

class RequestRefreshListener implements ActionListener {
    final NewRequestActivity owner;

    RequestRefreshListener(NewRequestActivity activity) {
        owner =activity;
    }

    @Override
    public void onAction() {
        owner.reloadRequest();
        owner.sendBroadcast(new Intent("fragmentMotional_broadsast_delete"));
    }
}
