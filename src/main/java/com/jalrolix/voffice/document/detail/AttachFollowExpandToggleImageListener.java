/*
 * Keeps the followed-attachment section's state icon in step with its expandable layout, using the
 * same two drawables as the plain attachment listener.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

/**
 * With no followed items the icon is left as it is on both expand and collapse.
 */
class AttachFollowExpandToggleImageListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final DocumentDetailActivity activity;

    AttachFollowExpandToggleImageListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpand) {
        // The list is read on every callback, so once items are added the icon starts tracking the
        // state; while the list is empty, the method returns before any image is set.
        if (activity.attachFolowItems.size() <= 0) {
            return;
        }
        if (isExpand) {
            activity.attachFolowStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.attachFolowStateIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
