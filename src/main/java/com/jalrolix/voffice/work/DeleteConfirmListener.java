/*
 * Sends the delete request with the activity as its result listener, after closing the question
 * and checking the network.
 */
package com.jalrolix.voffice.work;

import android.view.View;

import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

import java.util.Map;

/**
 * Confirm button of the delete question: closes the question and asks the server to delete the
 * mission. The reply comes back with request code 7 (handleDeleteResult).
 */
class DeleteConfirmListener implements View.OnClickListener {

    final TaskDitailActivity activity;

    DeleteConfirmListener(TaskDitailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The question closes first, so it is gone even when the network check below stops the
        // delete.
        activity.deleteDialogHelper.dismiss();
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", activity);
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(7);
        // The loading dialog is shown only after the network check passes, so an offline tap shows
        // just the message.
        activity.loadingDialog.show();
        // The body carries only the mission id held by the activity.
        Map body = new MissionRequestBuilder().createMissionIdParams(activity.missionId);
        request.executeRequest(activity, body, MissionRequestBuilder.MISSION_DELETE, activity);
    }
}
