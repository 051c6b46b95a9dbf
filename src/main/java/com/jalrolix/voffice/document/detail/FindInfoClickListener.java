/*
 * Shows a long toast that explains the find-in-group option when the info icon in the search popup
 * is clicked.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

class FindInfoClickListener implements View.OnClickListener {
    final ShowSearchPopupRunnable owner;

    FindInfoClickListener(ShowSearchPopupRunnable host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        // The text variant is chosen by whether GlobalInfo.appSettings is set, which matches the
        // choice made for the popup title and its empty-state messages.
        if (GlobalInfo.appSettings != null) {
            Toast.makeText(this.owner.activity, this.owner.activity.getResources().getString(R.string.info_find_in_group2), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.owner.activity, this.owner.activity.getResources().getString(R.string.info_find_in_group), Toast.LENGTH_LONG).show();
        }
    }
}
