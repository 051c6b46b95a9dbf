/*
 * Click handler that inverts the fragment's sendSmsEnabled flag and sets sendSmsButton to the
 * check icon when it becomes true or to the uncheck icon when it becomes false.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class CheckToggleListener implements View.OnClickListener {

    final PdfViewFragment owner;

    CheckToggleListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!owner.sendSmsEnabled) {
            owner.sendSmsEnabled = true;
            owner.sendSmsButton.setImageResource(R.drawable.ic_check);
        } else {
            owner.sendSmsEnabled = false;
            owner.sendSmsButton.setImageResource(R.drawable.ic_uncheck);
        }
    }
}
