/*
 * Confirms the group picker: it rebuilds the activity's selected-group list from the dialog's
 * group entries and refreshes the lists. It then either warns about an empty choice or closes the
 * dialog.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.mb.R;

class ConfirmSelectionClickListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    ConfirmSelectionClickListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View v) {
        // The list is cleared first so it is rebuilt from scratch, and repeated taps cannot add
        // the same group twice.
        this.activity.selectedGroups.clear();
        for (int i = 0; i < this.activity.cvGroups.size(); i++) {
            // An entry counts as chosen when it is enabled or locked, so a locked entry is kept
            // whether or not it is enabled.
            if (this.activity.cvGroups.get(i).getEnabled() || this.activity.cvGroups.get(i).getLocked()) {
                this.activity.selectedGroups.add(this.activity.cvGroups.get(i));
            }
        }
        this.activity.userSendAdapter.notifyDataSetChanged();
        this.activity.refreshAdapters();
        // With nothing chosen, the dialog stays open and an alert asks the user to reselect.
        if (this.activity.selectedGroups.size() == 0) {
            DialogHelper.showAlertWithAction(this.activity,
                    this.activity.getResources().getString(R.string.documentsendoc_alert_emty_group_user),
                    this.activity.getResources().getString(R.string.btn_close_reselect));
        } else {
            this.activity.groupDialog.dismiss();
        }
    }
}
