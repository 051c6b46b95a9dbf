/*
 * Shows the fragment's progress bar, then calls reloadEmployees. Every broadcast this receiver
 * gets triggers both steps, whatever the intent holds.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Reloads the employees when a signing of the assignment card finishes
 * (broadcast_sign_card_assign_done), so their sign status is current.
 */
class ActionListener extends BroadcastReceiver {
    final CardAssignFragment fragment;

    ActionListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bar is made visible first so the reload has a visible indicator.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.reloadEmployees();
    }
}
