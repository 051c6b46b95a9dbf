/*
 * Closes the current CertDialog whenever the attached view is clicked.
 */
package com.jalrolix.popup;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CertDialog.dismiss();
    }
}
