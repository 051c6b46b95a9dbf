/*
 * Binds the shared counting watcher to TaskApproveDialog's commentHint label and the
 * task_persion_approve_comment text; CommentCountWatcher does the counting.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 2000 characters are left as the rating comment is typed.
 */
class ApproveCommentWatcher extends CommentCountWatcher {
    ApproveCommentWatcher(TaskApproveDialog dialog, Activity activity) {
        super(dialog.commentHint, activity, R.string.task_persion_approve_comment);
    }
}
