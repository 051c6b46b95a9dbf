/*
 * Runs when recovery is confirmed: it passes the adapter's selected users to the callback with
 * type 2, then closes the confirmation dialog.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class RecoverConfirmListener implements View.OnClickListener {
    final DetailDialogs owner;

    RecoverConfirmListener(DetailDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null)
            owner.callback.onSelectionChanged(owner.userAdapter.getSelectedItems(), 2);
        // This runs even when no callback is set.
        owner.confirmDialog.dialog.dismiss();
    }
}
