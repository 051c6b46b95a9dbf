/*
 * Binds the shared counting watcher to RejectTaskDialog's commentText label with the
 * task_persion_reject_comment text; CommentCountWatcher does the counting.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 2000 characters are left as the reject reason is typed.
 */
class CommentTextWatcher extends CommentCountWatcher {
    CommentTextWatcher(RejectTaskDialog dialog, Activity activity) {
        super(dialog.commentText, activity, R.string.task_persion_reject_comment);
    }
}
