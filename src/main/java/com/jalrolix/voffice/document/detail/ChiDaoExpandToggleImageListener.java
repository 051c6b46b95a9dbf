/*
 * Updates userSignEmptyIcon's sibling in DocumentDetailActivity, fashingSignStateIcon, whenever
 * the expandable layout reports a toggle. The icon depends on both the new expanded state and the
 * size of attachmentList2, read at that moment.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Shows the minus icon only when expanded and attachmentList2 is not empty; otherwise it shows the
 * plus icon.
 */
class ChiDaoExpandToggleImageListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    /**
     * The activity whose list and icon are read on every toggle. It is held for the listener's
     * whole lifetime.
     */
    final DocumentDetailActivity activity;

    ChiDaoExpandToggleImageListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpand) {
        if (isExpand && activity.attachmentList2.size() > 0) {
            activity.fashingSignStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.fashingSignStateIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
