/*
 * Maps a tap in the activity's LinearListView to the TaskRequestInfo at the same index in
 * receiverHistoryList, and opens the history dialog for it.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.view.View;

import com.linearlistview.LinearListView;

class TaskDetailItemClickListener implements LinearListView.OnItemClickListener {

    final TaskPersionDetaiActivity activity;

    TaskDetailItemClickListener(final TaskPersionDetaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final LinearListView linearListView, final View view, final int i, final long l) {
        // Index i is used directly, so the shown rows must match receiverHistoryList in order.
        final TaskRequestInfo requestInfo = (TaskRequestInfo) activity.receiverHistoryList.get(i);
        activity.showHistoryReceiveDialog(requestInfo);
    }

}
