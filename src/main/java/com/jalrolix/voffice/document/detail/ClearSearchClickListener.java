/*
 * Clears the group search in DocumentSendActivity in three steps: empty the box, drop the
 * adapter's filter, then redraw the list's rows.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

/**
 * Clears the personal-group search box and shows every group again.
 */
class ClearSearchClickListener implements View.OnClickListener {
    final DocumentSendActivity activity;

    ClearSearchClickListener(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchEdit.setText("");
        this.activity.groupToCcAdapter.filter("");
        this.activity.groupUserListView.invalidateViews();
    }
}
