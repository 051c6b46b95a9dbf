/*
 * Opens the details of a tapped process row. The handler creates the activity's
 * RequestDetailHandler on first use, stores it on the activity for reuse, and passes it the
 * ProcessItem at the tapped position.
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.View;

import com.linearlistview.LinearListView;

/**
 * @see {@link NewRequestActivity}
 */

class OptionItemClickListener implements LinearListView.OnItemClickListener {
    final NewRequestActivity owner;

    OptionItemClickListener(NewRequestActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(LinearListView linearListView, View view, int i, long l) {
        if (owner.popupCallback == null) {
            owner.popupCallback = new RequestDetailHandler(owner.context);
        }
        // Position i indexes owner.processList directly, so the rows shown must follow processList
        // order.
        owner.popupCallback.showProcess((ProcessItem) owner.processList.get(i));
    }
}
