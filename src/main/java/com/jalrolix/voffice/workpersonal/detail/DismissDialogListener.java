/*
 * Closes the activity's logoutDialog when the attached view is clicked, so the dialog must exist
 * before this view can be clicked.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final TaskPersionDetaiActivity activity;

    DismissDialogListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View cancelDialog) {
        activity.logoutDialog.dismiss();
    }
}
