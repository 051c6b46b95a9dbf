/*
 * Broadcast receiver that writes a rating result back into the task row the user opened. It reads
 * rate, completeStatus, comment, point and the row position from the intent. It then applies them
 * to monthTasks or moreTasks, depending on which flag the open-item listeners set, and redraws
 * that list.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RatingWorkItemResultReceiver extends BroadcastReceiver {

    private RatingWorkActivity activity;

    RatingWorkItemResultReceiver(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without extras changes nothing.
        if (intent.getExtras() != null) {
            // Missing int extras default to 0: a missing rate is stored as "0", and a missing
            // itemclick updates row 0.
            int rate = intent.getIntExtra("rate", 0);
            int completeStatus = intent.getIntExtra("completeStatus", 0);
            String comment = intent.getStringExtra("comment");
            String point = intent.getStringExtra("point");
            int position = intent.getIntExtra("itemclick", 0);
            // RatingWorkOpenAllItemListener sets overlayFlag and clears unusedFlag, and
            // RatingWorkOpenOtherItemListener does the reverse, so after either tap only one list
            // is updated. The ints are stored as strings, for example 3 becomes "3".
            if (activity.overlayFlag) {
                ((CheckableItem) activity.monthTasks.get(position)).setPoint(point);
                ((CheckableItem) activity.monthTasks.get(position)).setComment(comment);
                ((CheckableItem) activity.monthTasks.get(position)).setCompleteStatus((new StringBuilder()).append(completeStatus).append("").toString());
                ((CheckableItem) activity.monthTasks.get(position)).setRate((new StringBuilder()).append(rate).append("").toString());
                // Redraws the month rows so the new point, comment, status and rate appear.
                activity.monthAdapter.notifyDataSetChanged();
            }
            if (activity.unusedFlag) {
                ((CheckableItem) activity.moreTasks.get(position)).setPoint(point);
                ((CheckableItem) activity.moreTasks.get(position)).setComment(comment);
                ((CheckableItem) activity.moreTasks.get(position)).setCompleteStatus((new StringBuilder()).append(completeStatus).append("").toString());
                ((CheckableItem) activity.moreTasks.get(position)).setRate((new StringBuilder()).append(rate).append("").toString());
                // Same refresh for the other task list after its item changed.
                activity.moreAdapter.notifyDataSetChanged();
            }
        }
    }
}
