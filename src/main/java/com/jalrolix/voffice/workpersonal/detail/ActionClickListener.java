/*
 * Forwards a click on the attached view to the owning detail activity, which closes the task whose
 * id the activity holds at the moment of the click.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.view.View;

class ActionClickListener implements  View.OnClickListener{

    final TaskPersionDetaiActivity activity;

    ActionClickListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeTask(activity.taskId);
    }
}
