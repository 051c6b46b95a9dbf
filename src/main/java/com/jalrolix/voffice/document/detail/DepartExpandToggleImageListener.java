/*
 * Updates departStateIcon in DocumentDetailActivity whenever the expandable layout reports a
 * toggle. The icon depends on both the new expanded state and the size of groupList, read at that
 * moment.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Shows the minus icon only when expanded and groupList is not empty; otherwise it shows the plus
 * icon.
 */
class DepartExpandToggleImageListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    /**
     * The activity whose list and icon are read on every toggle.
     */
    final DocumentDetailActivity activity;

    DepartExpandToggleImageListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpand) {
        if (isExpand && activity.groupList.size() > 0) {
            activity.departStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.departStateIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
