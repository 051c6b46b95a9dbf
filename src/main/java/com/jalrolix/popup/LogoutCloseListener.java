/*
 * Click handler for LogoutDialog's close button; it dismisses the dialog and clears its reference.
 */
package com.jalrolix.popup;

import android.view.View;

class LogoutCloseListener implements View.OnClickListener {
    final LogoutDialog dialog;

    LogoutCloseListener(LogoutDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
