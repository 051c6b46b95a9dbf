/*
 * Dismiss listener that holds the card-assign activity. Its onDismiss handler has an empty body,
 * so closing the dialog it is attached to runs no code here and leaves the activity's state, such
 * as isApproveAction, as it was.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    DialogDismissListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    public void onDismiss(DialogInterface dialog) {
    }
}
