/*
 * Click handler that closes the shared exit prompt through ExitConfirmDialog.dismiss.
 */
package com.jalrolix.popup;

import android.view.View;

final class ExitDismissListener implements View.OnClickListener {
    public void onClick(View v) {
        ExitConfirmDialog.dismiss();
    }
}
