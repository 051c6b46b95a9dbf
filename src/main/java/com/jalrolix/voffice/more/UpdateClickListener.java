/*
 * Click handler that launches UpdateVesionActivity, using the stored activity as context. It
 * dismisses the dialog passed to its constructor only after startActivity returns.
 */
package com.jalrolix.voffice.more;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalrolix.activity.UpdateVesionActivity;

class UpdateClickListener implements View.OnClickListener {
    final Dialog dialog;
    final SettingListActivity activity;

    UpdateClickListener(SettingListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent updateIntent = new Intent(activity, UpdateVesionActivity.class);
        activity.startActivity(updateIntent);
        dialog.dismiss();
    }
}
