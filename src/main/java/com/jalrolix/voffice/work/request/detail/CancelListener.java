/*
 * Dialog cancel listener created for a CreateNewRequest screen, which it keeps as its owner
 * reference.
 */
package com.jalrolix.voffice.work.request.detail;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final CreateNewRequest owner;

    CancelListener(CreateNewRequest requestCanonical) {
        this.owner = requestCanonical;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
