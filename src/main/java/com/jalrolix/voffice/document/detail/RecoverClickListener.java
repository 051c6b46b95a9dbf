/*
 * Handles the recover button. With no users selected it shows a short toast and stops; otherwise
 * it asks for confirmation, and the confirm listener does the recovery.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.voffice.mb.R;

class RecoverClickListener implements View.OnClickListener {
    final DetailDialogs owner;

    RecoverClickListener(DetailDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.userAdapter.getSelectedItems() == null || owner.userAdapter.getSelectedItems().size() == 0) {
            Toast.makeText(DetailDialogs.activity, DetailDialogs.activity.getResources().getString(R.string.select_user_to_recover), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The confirmation dialog is created once and reused on later clicks.
        if (owner.confirmDialog == null)
            owner.confirmDialog = new LogoutDialog();
        // The owner's recoverClickListener runs when the user confirms.
        owner.confirmDialog.show(DetailDialogs.activity, owner.recoverClickListener,
                DetailDialogs.activity.getResources().getString(R.string.thu_hoi_van_ban_confirm));
    }
}
