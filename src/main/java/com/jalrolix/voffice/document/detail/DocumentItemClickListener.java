/*
 * Opens the staff list of the Group found at the tapped position in fileComments. Taps are ignored
 * while the activity's dialogOpen flag is set.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.AdapterView;

class DocumentItemClickListener implements AdapterView.OnItemClickListener {

    final DocumentDetailActivity activity;

    DocumentItemClickListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // This check blocks repeated taps from opening a second load while a dialog is still open.
        if (activity.dialogOpen) {
            return;
        }
        activity.loadPersonalGroupStaffs((Group) activity.fileComments.get(pos));
    }
}
