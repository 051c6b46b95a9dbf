/*
 * Updates demoSignStateIcon in DocumentDetailActivity whenever the expandable layout reports a
 * toggle. The icon depends on both the new expanded state and the size of receiverList, read at
 * that moment.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Shows the minus icon only when expanded and receiverList is not empty; otherwise it shows the
 * plus icon.
 */
class HistoryExpandToggleImageListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    /**
     * The activity whose list and icon are read on every toggle.
     */
    final DocumentDetailActivity activity;

    HistoryExpandToggleImageListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpand) {
        if (isExpand && activity.receiverList.size() > 0) {
            activity.demoSignStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.demoSignStateIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
