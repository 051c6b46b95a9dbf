/*
 * Cancel listener bound to a CreateConclusionActivity; its onCancel body is empty, so cancelling
 * the dialog changes no activity state.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final CreateConclusionActivity activity;

    CancelDialogListener(CreateConclusionActivity createConclusionActivity) {
        this.activity = createConclusionActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
