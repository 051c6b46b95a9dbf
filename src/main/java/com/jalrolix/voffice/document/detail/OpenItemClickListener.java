/*
 * Loads the staff of a tapped receiver group through the activity, one load at a time.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.AdapterView;

class OpenItemClickListener implements AdapterView.OnItemClickListener
{
    final DocumentDetailActivity activity;

    OpenItemClickListener(DocumentDetailActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long nativeID) {
        // Taps are ignored while the activity's isFetchingFiles flag is set, so a new load cannot
        // start before the current one ends.
        if (!activity.isFetchingFiles)
            activity.loadReceiverGroupStaffs((Recipient) activity.groupList.get(which));
    }
}
