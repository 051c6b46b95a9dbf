/*
 * Turns a finished drag into a reorder request: when the row really moved, it stores both
 * positions on the activity, shows the loading dialog and calls sendReorderRequest.
 */
package com.jalrolix.templatecomment;

import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.jalrolix.voffice.mb.R;

class DragDropListener implements DropListener {
    final CommentTemplateActivity activity;

    DragDropListener(CommentTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {

        if (from != to) {
            activity.fromPosition = from;
            activity.toPosition = to;
            activity.showLoading(activity.getResources().getString(R.string.TEXT_LOADING));
            activity.sendReorderRequest();
        }

    }
}
