/*
 * Loads the staff of the Recipient at the tapped position. The list is fixed when the listener is
 * built, not read from the activity. A tap is ignored while a detail dialog is showing or while
 * the activity's isFetchingFiles is set.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    final DocumentDetailActivity activity;
    final List list;

    ListItemClickListener(DocumentDetailActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int pos, long id) {
        if (DetailDialogs.detailDialog != null && DetailDialogs.detailDialog.isShowing()) {
            return;
        }
        // While a fetch is in progress, taps are dropped, not queued.
        if (!activity.isFetchingFiles) {
            activity.loadReceiverGroupStaffs((Recipient) list.get(pos));
        }

    }
}
