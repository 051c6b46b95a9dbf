/*
 * Binds the shared counting watcher to CommentDialog's commentLabel with the
 * srt_task_result_update_task text; CommentCountWatcher does the counting.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 2000 characters are left as the receive or refuse comment is typed.
 */
class ChartFragment extends CommentCountWatcher {
    ChartFragment(CommentDialog dialog, Activity activity) {
        super(dialog.commentLabel, activity, R.string.srt_task_result_update_task);
    }
}
