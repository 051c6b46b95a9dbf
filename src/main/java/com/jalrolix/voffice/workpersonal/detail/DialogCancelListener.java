/*
 * Receives dialog cancellation and takes no action; the activity reference it stores is never
 * read.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener{

    final TaskPersionDetaiActivity activity;

    DialogCancelListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
