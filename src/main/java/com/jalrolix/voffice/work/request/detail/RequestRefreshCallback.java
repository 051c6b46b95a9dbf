/*
 * Action callback that reloads the request in NewRequestActivity and then sends a broadcast with
 * action "fragmentMotional_broadsast_delete" and no extras; RequestRefreshListener does the same
 * two steps.
 */
package com.jalrolix.voffice.work.request.detail;

import android.content.Intent;

import com.jalrolix.voffice.callback.ActionListener;

/**
 * @see {@link NewRequestActivity},
 * {@link com.jalrolix.voffice.callback.ActionListener}
 */

class RequestRefreshCallback implements ActionListener {
    final NewRequestActivity owner;

    RequestRefreshCallback(NewRequestActivity activity) {
        owner = activity;
    }

    @Override
    public void onAction() {
        owner.reloadRequest();
        owner.sendBroadcast(new Intent("fragmentMotional_broadsast_delete"));
    }
}
