/*
 * Expand state listener on the rating screen that rereads monthTasks on every expand or collapse
 * and sets one of two drawables on monthExpandIcon.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.mb.R;

/**
 * Shows minus on the month tasks section while it is open and has tasks, plus otherwise.
 */
class TaskInMonthExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final RatingWorkActivity activity;

    TaskInMonthExpandListener(RatingWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean expanded) {
        // size() is called on monthTasks directly, so the list must not be null when the layout
        // changes state.
        if (expanded && activity.monthTasks.size() > 0) {
            activity.monthExpandIcon.setImageResource(R.drawable.ic_tru_black);
        } else {
            activity.monthExpandIcon.setImageResource(R.drawable.ic_cong_black);
        }
    }
}
