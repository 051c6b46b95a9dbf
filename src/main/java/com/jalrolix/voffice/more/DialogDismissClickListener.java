/*
 * Click handler that dismisses the dialog given to its constructor; the stored activity is kept,
 * but a click uses only the dialog.
 */
package com.jalrolix.voffice.more;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SettingListActivity activity;

    DialogDismissClickListener(SettingListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
