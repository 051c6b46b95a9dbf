/*
 * Updates the activity's userStateIcon when the expandable layout changes state. It shows one
 * drawable only when the layout is expanded and receiverItems is non-empty; an expanded layout
 * with no receivers gets the same icon as a collapsed one.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

class ExpandToggleImageListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final DocumentDetailActivity activity;

    ExpandToggleImageListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpand) {
        if (isExpand && activity.receiverItems.size() > 0) {
            activity.userStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.userStateIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
