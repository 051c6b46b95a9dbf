/*
 * Click handler that dismisses the dialog it was built with whenever the view it is attached to is
 * tapped.
 */
package com.jalrolix.voffice.work;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ConclusionDetailActivity activity;
    final Dialog dialog;

    DialogDismissListener(ConclusionDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
