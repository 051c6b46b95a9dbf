/*
 * Sets the attachment section's icon on each expand-state change. It uses the collapsed-state
 * drawable only when the activity's attachmentList has entries.
 */
package com.jalrolix.voffice.workpersonal.detail;

import com.jalrolix.voffice.mb.R;

class NonEmptyExpandIconListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final TaskPersionDetaiActivity activity;

    NonEmptyExpandIconListener(final TaskPersionDetaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(final boolean collapsed) {
        // An empty list shows the other drawable even when collapsed: collapsed true with size 0
        // falls to the else branch.
        if (collapsed && activity.attachmentList.size() > 0) {
            activity.attachIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.attachIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }

}
