/*
 * Reads selectedItem at click time and passes it to downloadAssignFile, so the download uses
 * whatever that field holds when the name is tapped.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * The file name in the sign popup: fetches the exported task file to look at before signing.
 */
class ReloadClickListener implements View.OnClickListener {
    final CardAssignActivity activity;

    ReloadClickListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.downloadAssignFile(activity.selectedItem);
    }
}
