/*
 * Handles taps on source items in a DetailSourceOrientedTask list. It first copies the tapped
 * item's map id, source type and object id into the task, then acts on the source type. Type "0"
 * opens SourceWorkFromDocumentActivity with the source ids, and type "1" asks the task to load the
 * source map. Type "2" builds a dialog sized to the screen that shows the source name.
 */
package com.jalrolix.voffice.work;

import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.workpersonal.detail.SourceItem;

class DetailSourceItemClickListener
        implements
        LinearListView.OnItemClickListener {

    final DetailSourceOrientedTask task;

    DetailSourceItemClickListener(
            DetailSourceOrientedTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position,
            long id) {

        // The task's adapter supplies the item at the tapped position, which is cast to
        // SourceItem.
        SourceItem message = (SourceItem) task.originAdapter
                .getItem(position);
        // These task fields are set before any branch, so they always hold the most recently
        // tapped item, whatever its type.
        task.meetingCode = message.getSourceMapId();
        task.meetingUnit = message.getSourceType();
        task.meetingType = message.getObjectId();

        // The three checks are separate ifs on getSourceType; a type other than "0", "1" or "2"
        // only updates the task fields.
        if (message.getSourceType().equals("0")) {
            Intent intent = new Intent(task.context,
                    SourceWorkFromDocumentActivity.class);
            intent.putExtra("dataID", message.getSourceId());
            intent.putExtra("docAttach", false);
            intent.putExtra("dataMapID", message.getSourceMapId());
            task.activity.startActivity(intent);
        }

        if (message.getSourceType().equals("1")) {
            // Passes the fixed values 12 and "3" along with the item's map id and source id.
            task.loadSourceMap(12, message.getSourceMapId(),
                    message.getSourceId(), "3");
        }

        if (message.getSourceType().equals("2")) {
            // open dialog show ndnv
            DisplayMetrics displaymetrics = task
                    .getResources().getDisplayMetrics();
            int screenWidth = displaymetrics.widthPixels;
            int screenHeight = displaymetrics.heightPixels;

            // The new dialog replaces task.dialog, so the task holds only the most recently opened
            // one.
            task.dialog = new Dialog(task,
                    R.style.MyDialogTheme);
            task.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater
                    .from(task);
            View inflatedView = inflater.inflate(
                    R.layout.layout_dialog_detail_item_task, null);

            task.dialog.setContentView(inflatedView);
            task.dialog.setCancelable(true);
            task.dialog.getWindow().setGravity(Gravity.CENTER);

            TextView tvTaskAttachDeatail = inflatedView
                    .findViewById(R.id.tv_str_detail_item_task);
            TextView tvTaskDeatail = inflatedView
                    .findViewById(R.id.tv_dialog_task_item_title);
            tvTaskDeatail.setText(task
                    .getResources().getString(
                            R.string.title_ditail_chithi));
            tvTaskAttachDeatail.setText(message.getSourceName());

            // When width is below height, the dialog is 90% wide and 50% tall; otherwise it is 50%
            // wide and 90% tall. For example, 1080 by 1920 gives 972 by 960, and 1920 by 1080
            // gives 960 by 972. Multiplying before dividing keeps integer precision.
            if (screenWidth < screenHeight) {
                task.dialog.getWindow().setLayout((int) ((90 * screenWidth) / 100),
                        (int) ((50 * screenHeight) / 100));

            } else {
                task.dialog.getWindow().setLayout((int) ((50 * screenWidth) / 100),
                        (int) ((90 * screenHeight) / 100));

            }
            task.dialog.show();

        }

    }

}
