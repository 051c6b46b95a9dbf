/*
 * Runnable that calls DialogUtils.showMessage with code -1 and an empty text on the
 * CommentDialog's activity.
 */
package com.jalrolix.voffice.workpersonal.approve;

import com.jalrolix.voffice.utils.DialogUtils;

class ShowMessageRunnable implements Runnable {

    final CommentDialog controller;

    ShowMessageRunnable(CommentDialog commentDialog) {
        super();
        controller = commentDialog;
    }

    @Override
    public void run() {
        DialogUtils.showMessage(-1, "", controller.activity);
    }
}
