/*
 * Opens TaskPersionDetaiActivity for one task when a CardAssignAdapter view is clicked, starting
 * it from the adapter's activity.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;

class OpenTaskDetailClickListener implements View.OnClickListener{
    final CardAssignAdapter owner;
    final WorkQueryParams task;
    OpenTaskDetailClickListener(CardAssignAdapter owner, WorkQueryParams task){
        this.owner=owner;
        this.task=task;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, TaskPersionDetaiActivity.class);
        Bundle bundle=new Bundle();
        // The task id extra is filled from the params' search keyword, while TYPE_BUNDLE and
        // KEY_FROM carry the fixed values 1 and 2.
        bundle.putString("KEY_TASK_ID",task.getSearchKeyword());
        bundle.putInt("TYPE_BUNDLE",1);
        bundle.putInt("KEY_FROM",2);
        intent.putExtras(bundle);
        owner.activity.startActivity(intent);
    }
}
