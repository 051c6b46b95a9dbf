/*
 * Dismiss callback for the unit dialog that writes straight into the CardAssignFragment given at
 * construction; it runs on every dismissal and keeps no state of its own.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

/**
 * Clears filterShown when the unit dialog closes, so the unit filter opens it again.
 */
class UnitDismissListener implements DialogInterface.OnDismissListener {
    final CardAssignFragment fragment;

    UnitDismissListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.filterShown = false;
    }
}
