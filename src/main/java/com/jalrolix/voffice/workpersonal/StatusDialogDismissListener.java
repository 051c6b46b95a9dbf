/*
 * Runs on every dismiss, after a pick as well, and reads statusIndex, so it undoes the marked row
 * only when statusIndex was not updated before the dismiss.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

/**
 * When the status dialog closes without a pick, its marked row goes back to the current status.
 */
class StatusDialogDismissListener implements DialogInterface.OnDismissListener {
    final PersonalWorkFragment fragment;

    StatusDialogDismissListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.statusAdapter.setSelectedPosition(fragment.statusIndex);
        fragment.statusAdapter.notifyDataSetChanged();
    }
}
