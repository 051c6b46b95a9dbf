/*
 * Keeps the department section's state icon in step with its expandable layout, reading departList
 * each time the layout reports a change.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Shows the minus icon only when expanded with at least one department; otherwise plus.
 */
class RejectArrowExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentRejectDetailActivity activity;

    RejectArrowExpandListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        // Unlike the user and group listeners, an empty list still updates the icon, forcing plus;
        // the return keeps the minus case from falling through to the plus line.
        if (isExpanded && activity.departList.size() > 0) {
            activity.imgStateDepart.setImageResource(R.drawable.ic_tru_black_06);
            return;
        }
        activity.imgStateDepart.setImageResource(R.drawable.ic_cong_black_03);
    }
}
