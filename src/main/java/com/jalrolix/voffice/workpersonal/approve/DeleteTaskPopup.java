/*
 * showDialog stores the activity, context, task id and listener and builds the confirm dialog.
 * deleteTask then sends the request and onItemChanged handles the reply, and both rely on those
 * stored fields, so showDialog must run first. At most one request is live: a new deleteTask
 * cancels the previous one, and the reply clears the field. On failure the dialog stays open and a
 * message is shown.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.workpersonal.detail.TaskApiParams;
import com.jalrolix.voffice.workpersonal.detail.TaskDetail;
import com.jalrolix.voffice.workpersonal.detail.ValueSelectedListener;

import java.util.Map;

/**
 * Asks to confirm deleting a personal task and deletes it (taskAction.deleteTask). On success the
 * list that opened the detail is told the task id, list screens are asked to refresh and the
 * detail screen closes.
 */
public class DeleteTaskPopup implements ItemChangeListener {
    Dialog dialog;
    private Activity activity;
    private Context context;
    private ValueSelectedListener listener;
    private String taskId;
    private ServerRequest request;

    public void showDialog(Activity activity, Context context, TaskDetail detail, String taskId,
                           ValueSelectedListener listener) {
        this.activity = activity;
        this.context = context;
        this.taskId = taskId;
        this.listener = listener;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // When width is below height, 90% of the width is used, otherwise 50%: 1080x1920 gives
        // 1080*90/100 = 972 pixels, and 1920x1080 gives 1920*50/100 = 960.
        int width = (metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels * 90
                : metrics.widthPixels * 50) / 100;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_confirm_layout, null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new ItemDetailCancelListener(this));
        TextView message = (TextView) view.findViewById(R.id.tvMarkContent);
        // The confirm text is formatted with getName, which is the task's taskName.
        message.setText(context.getResources().getString(R.string.confirm_delete, detail.getName()));
        TextView cancel = (TextView) view.findViewById(R.id.tvCancel);
        cancel.setOnClickListener(new ItemDetailDismissListener(this));
        TextView delete = (TextView) view.findViewById(R.id.tvApprove);
        delete.setText(context.getResources().getString(R.string.btn_delete));
        // The delete button's listener gets the same task id that onItemChanged later passes to
        // the value listener.
        delete.setOnClickListener(new ItemDetailSelectListener(this, taskId));
        dialog.show();
    }

    public void deleteTask(String id) {
        // Without a network nothing is sent, and any earlier request is left as it was.
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showMessage(-1, "", context);
            return;
        }
        if (request != null) {
            request.setCancelled(true);
        }
        request = new ServerRequest();
        // Request code 1 is the only one this class sets, and onItemChanged does not read the
        // code.
        request.setRequestCode(1);
        Map params = new TaskApiParams().buildTaskIdParams(id);
        request.executeRequest(activity, params, TaskApiParams.DELETE_TASK_ACTION, this);
    }

    @Override
    public void onItemChanged(int code, ServiceResult result) {
        request = null;
        // Double quotes are removed before the compare, so data of 1 with or without quotes counts
        // as success; null data becomes empty and counts as failure.
        String data = result.getData() == null ? "" : result.getData().replace("\"", "");
        if (result.getCode() == 200 && data.equals("1")) {
            dialog.dismiss();
            Toast.makeText(context, context.getResources().getString(R.string.delete_task_success),
                    Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onValueSelected(taskId);
            }
            // The listener is told first, then the broadcast goes out, and last finish closes the
            // activity that hosts this dialog.
            activity.sendBroadcast(new Intent("broadsact_work_update"));
            activity.finish();
        } else if (result.getMessage() != null && result.getMessage().length() > 0) {
            DialogUtils.showMessage(-100, result.getMessage(), context);
        } else {
            DialogUtils.showMessage(404, "", context);
        }
    }
}
