/*
 * Opens the task detail screen for a tapped row of moreTasks. It sets unusedFlag and clears
 * overlayFlag first, so that RatingWorkItemResultReceiver puts a later result into moreTasks at
 * that position instead of monthTasks.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;

import java.io.Serializable;

class RatingWorkOpenOtherItemListener implements
        LinearListView.OnItemClickListener {

    private final RatingWorkActivity activity;

    RatingWorkOpenOtherItemListener(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public void onItemClick(LinearListView linearListView,
                  View view, int i, long l) {
        activity.unusedFlag = true;
        activity.overlayFlag = false;
        Intent intent = new Intent(activity, TaskPersionDetaiActivity.class);
        Bundle bundle = new Bundle();
        // The item travels whole as ITEM_RATE, so it has to be Serializable; otherwise the cast
        // throws ClassCastException.
        bundle.putSerializable("ITEM_RATE", (Serializable) activity.moreTasks.get(i));
        bundle.putString("KEY_TASK_ID", ((CheckableItem) activity.moreTasks.get(i)).getTaskId());
        // The same fixed type values of 2 as the other open listener, so the detail screen treats
        // both lists alike.
        bundle.putInt("TYPE_BUNDLE", 2);
        bundle.putInt("KEY_FROM", 2);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
