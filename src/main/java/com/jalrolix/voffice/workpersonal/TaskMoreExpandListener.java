/*
 * Expand state listener on the rating screen that rereads moreTasks on every expand or collapse
 * and sets one of two drawables on moreExpandIcon.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.mb.R;

/**
 * Shows minus on the additional tasks section while it is open and has tasks, plus otherwise.
 */
class TaskMoreExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final RatingWorkActivity activity;

    TaskMoreExpandListener(RatingWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean expanded) {
        // size() is called on moreTasks directly, so the list must not be null when the layout
        // changes state.
        if (expanded && activity.moreTasks.size() > 0) {
            activity.moreExpandIcon.setImageResource(R.drawable.ic_tru_black);
        } else {
            activity.moreExpandIcon.setImageResource(R.drawable.ic_cong_black);
        }
    }
}
