/*
 * Closes the assignDialog of the given CardAssignActivity on any click, so that dialog must
 * already be set when a click arrives.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener{
    final CardAssignActivity dialogActivity;
    DismissDialogClickListener(CardAssignActivity activity){
        dialogActivity=activity;
    }
    @Override
    public void onClick(View v) {
        dialogActivity.assignDialog.dismiss();
    }
}
