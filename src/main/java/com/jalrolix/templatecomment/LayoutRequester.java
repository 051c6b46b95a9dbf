/*
 * When run, asks the parent of the activity's list view to lay itself out again.
 */
package com.jalrolix.templatecomment;

class LayoutRequester implements Runnable {
    final CommentTemplateActivity activity;

    LayoutRequester(CommentTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.getParent().requestLayout();
    }
}
