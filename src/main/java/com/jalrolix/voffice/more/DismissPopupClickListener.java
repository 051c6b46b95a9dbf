/*
 * Click handler that closes the activity's unitDialog, which it reads from the activity at click
 * time rather than capturing it.
 */
package com.jalrolix.voffice.more;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final SettingListActivity activity;

    DismissPopupClickListener(SettingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.unitDialog.dismiss();
    }
}
