/*
 * Swaps the attachment section's state icon between two drawables as its expandable layout opens
 * and closes.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

/**
 * The icon follows the expand state alone; it does not check whether the list is empty.
 */
class AttachExpandToggleImageListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final DocumentDetailActivity activity;

    AttachExpandToggleImageListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpand) {
        // Each callback sets the image anew, so the icon matches the most recent state reported
        // (expanded gives ic_tru_black_06, collapsed gives ic_cong_black_03).
        if (isExpand) {
            activity.attachStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.attachStateIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
