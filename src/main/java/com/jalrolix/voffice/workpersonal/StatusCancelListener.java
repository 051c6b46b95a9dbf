/*
 * Cancel button of PersonalWorkFragment's status dialog; dismissing still fires any dismiss
 * listener set on it, such as one that puts the mark back on statusIndex.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Closes the status dialog of the sent list and keeps the current status.
 */
class StatusCancelListener implements View.OnClickListener {
    final PersonalWorkFragment fragment;

    StatusCancelListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.statusDialog.dismiss();
    }
}
