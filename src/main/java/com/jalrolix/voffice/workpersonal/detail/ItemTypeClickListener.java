/*
 * Opens the source of a tapped row in the activity's sourceTaskList, choosing the screen by the
 * row's source type code. Codes "3" and "8" start a detail screen for a result with request code
 * 100. Codes "4" and "7" start one without a result, and "5" shows a dialog on the current screen.
 * Any other code does nothing.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.work.SourceWorkFromDocumentActivity;
import com.jalrolix.voffice.work.TaskDitailActivity;
import com.jalrolix.voffice.work.WorkItem;
import com.jalrolix.voffice.work.request.detail.NewRequestActivity;
import com.jalrolix.voffice.workpersonal.approve.TaskDetailItemDialog;

class ItemTypeClickListener implements LinearListView.OnItemClickListener{

    final TaskPersionDetaiActivity activity;

    ItemTypeClickListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {

        // The position indexes sourceTaskList directly, so the list view must show that list in
        // the same order. A null source type would throw at the first comparison.
        SourceItem dataItem = (SourceItem) activity.sourceTaskList.get(position);

        // the source is another personal task
        if (dataItem.getSourceType().equals("3")) {
            // Opens another instance of this same detail activity for the linked task, with
            // KEY_FROM set to 2 in its extras.
            Intent intent = new Intent(activity,
                    TaskPersionDetaiActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TASK_ID", dataItem.getSourceId());
            bundle.putInt("KEY_FROM", 2);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 100);

        // the source is a document
        } else if (dataItem.getSourceType().equals("4")) {
            // Both the source id and its map id are passed, with docAttach false. This launch goes
            // through activity.activity rather than the listener's own activity.
            Intent intentDetail = new Intent(activity.context,
                    SourceWorkFromDocumentActivity.class);
            intentDetail.putExtra("docAttach", false);
            intentDetail.putExtra("dataID",
                    dataItem.getSourceId());
            intentDetail.putExtra("dataMapID",
                    dataItem.getSourceMapId());
            activity.activity.startActivity(intentDetail);

        // the source is shown in a dialog
        } else if (dataItem.getSourceType().equals("5")) {

            // A new dialog object is built on every tap and is given the tapped row itself.
            TaskDetailItemDialog taskDetailApiDialog = new TaskDetailItemDialog();
            taskDetailApiDialog.show(activity.context, dataItem);

        // the source is a request
        } else if (dataItem.getSourceType().equals("7")) {

            // The request id and viewHistory sit in a bundle nested under KEY_REQUEST_BUNDEL, as
            // in RequestOpenClickListener. A separate top-level extra marks that the launch came
            // from this screen.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_REQUEST_ID", dataItem.getSourceId());
            bundle.putBoolean("viewHistory", false);
            intent.putExtra("KEY_REQUEST_BUNDEL", bundle);
            intent.setClass(activity.activity, NewRequestActivity.class);
            intent.putExtra("from_work_personal_detail", true);
            activity.startActivity(intent);

        // the source is a work task
        }else if (dataItem.getSourceType().equals("8")) {

            // A minimal WorkItem carries only the source id, as its content, with count and index
            // 0, an empty title and label "2". It travels serialized under BUNDLE_DATA_ITEM_TASK.
            WorkItem workItem = new WorkItem();
            workItem.setCount(0);
            workItem.setContent(dataItem.getSourceId());
            workItem.setIndex(0);
            workItem.setTitle("");
            workItem.setLabel("2");

            Intent intent = new Intent(activity,
                    TaskDitailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_DATA_ITEM_TASK", workItem);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 100);
        }

    }
}
