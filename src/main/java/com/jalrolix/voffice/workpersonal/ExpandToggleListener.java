/*
 * Keeps the task section's state icon in step with the expandable layout: each expand or collapse
 * event rereads taskItems on the activity and sets one of two drawables on imgStateTaskList.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.ListUtils;

/**
 * Shows minus on the task section while it is open and has tasks, plus otherwise.
 */
class ExpandToggleListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final CardAssignActivity activity;

    ExpandToggleListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean expanded) {
        // ListUtils.isEmpty covers the list check, so an open section with no tasks still gets the
        // plus icon.
        if (expanded && !ListUtils.isEmpty(this.activity.taskItems)) {
            this.activity.imgStateTaskList.setImageResource(R.drawable.ic_tru_black);
        } else {
            this.activity.imgStateTaskList.setImageResource(R.drawable.ic_cong_black);
        }
    }
}
