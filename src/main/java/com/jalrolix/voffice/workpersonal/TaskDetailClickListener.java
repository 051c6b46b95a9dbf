/*
 * Opens TaskPersionDetaiActivity for a tapped task row, passing a bundle with KEY_TASK_ID,
 * TYPE_BUNDLE 1 and KEY_FROM 2. The id sent is the entry's getSearchKeyword value, taken from the
 * activity's taskItems at the tapped index.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;

class TaskDetailClickListener implements LinearListView.OnItemClickListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    TaskDetailClickListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    @Override
    public void onItemClick(LinearListView linearListView, View view, int index, long data) {
        Intent intent = new Intent(this.activity, TaskPersionDetaiActivity.class);
        Bundle bundle = new Bundle();
        // index comes straight from the list view, so taskItems must stay in the same order as the
        // rows shown.
        bundle.putString("KEY_TASK_ID", ((WorkQueryParams) activity.taskItems.get(index)).getSearchKeyword());
        bundle.putInt("TYPE_BUNDLE", 1);
        bundle.putInt("KEY_FROM", 2);
        intent.putExtras(bundle);
        // Plain startActivity is used, so no result comes back to this activity.
        this.activity.startActivity(intent);
    }
}
