/*
 * Click listener that dismisses the dialog it was built with, as CancelDialogListener does; it
 * keeps the activity, but the handler touches only the dialog.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;
    final Dialog dialog;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    DismissDialogListener(CardAssignActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    @Override
    public void onClick(View view) {
        // Dismissal happens whichever view was clicked, so the listener can be attached to any
        // close control of that dialog.
        this.dialog.dismiss();
    }
}
