/*
 * Load callback that only alerts when a load that keeps old data returns no groups. It shows a
 * close-only alert with the empty-group message and ignores the loaded lists.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.popup.DialogHelper;
import com.jalrolix.model.Staff;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.mb.R;

import java.util.List;

class AssignTaskEmptyAlertCallback implements DataLoadListener {
    final AssignTaskActivity activity;

    AssignTaskEmptyAlertCallback(AssignTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Staff account, List listGroup, List listGroupDes, List listGroupId, Boolean isDeleteOld, Boolean isSaveCast) {
        // When isDeleteOld is true, nothing is shown even for an empty or null result.
        if (!isDeleteOld) {
            if (listGroup == null || listGroup.size() <= 0) {
                DialogHelper.showAlertWithAction(activity.context, activity.context.getResources().getString(R.string.documentsendocgroup_alert_emty), activity.context.getResources().getString(R.string.btn_close));
            }
        }
    }
}
