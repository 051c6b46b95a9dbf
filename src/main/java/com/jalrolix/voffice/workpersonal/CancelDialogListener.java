/*
 * Button listener that dismisses the dialog it was built with when clicked, leaving the activity's
 * state untouched.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;
    /**
     * The dialog this click closes; it is dismissed whichever view the listener is attached to.
     */
    final Dialog dialog;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    CancelDialogListener(CardAssignActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
