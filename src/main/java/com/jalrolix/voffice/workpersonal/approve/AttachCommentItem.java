/*
 * Binds the shared counting watcher to TaskApproveDialog2's resultLabel, with the same
 * task_persion_approve_comment text; CommentCountWatcher does the counting.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 2000 characters are left as the approval comment is typed.
 */
class AttachCommentItem extends CommentCountWatcher {
    AttachCommentItem(TaskApproveDialog2 dialog, Activity activity) {
        super(dialog.resultLabel, activity, R.string.task_persion_approve_comment);
    }
}
