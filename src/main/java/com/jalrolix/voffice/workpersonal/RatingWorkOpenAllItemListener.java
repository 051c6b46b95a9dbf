/*
 * Opens the task detail screen for a tapped row of monthTasks. It first sets overlayFlag and
 * clears unusedFlag, so that RatingWorkItemResultReceiver writes any result it later gets into
 * monthTasks at that same position.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;

import java.io.Serializable;

class RatingWorkOpenAllItemListener implements
        LinearListView.OnItemClickListener {

    private final RatingWorkActivity activity;

    RatingWorkOpenAllItemListener(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public void onItemClick(LinearListView linearListView,
                  View view, int i, long l) {
        activity.overlayFlag = true;
        activity.unusedFlag = false;
        Intent intent = new Intent(activity, TaskPersionDetaiActivity.class);
        Bundle bundle = new Bundle();
        // The whole item is passed as ITEM_RATE; the cast requires it to be Serializable and
        // throws ClassCastException otherwise.
        bundle.putSerializable("ITEM_RATE", (Serializable) activity.monthTasks.get(i));
        bundle.putString("KEY_TASK_ID", ((CheckableItem) activity.monthTasks.get(i)).getTaskId());
        // Both type values are the fixed 2 for opening a task from this rating list.
        bundle.putInt("TYPE_BUNDLE", 2);
        bundle.putInt("KEY_FROM", 2);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
