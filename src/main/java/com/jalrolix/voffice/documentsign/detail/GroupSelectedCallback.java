/*
 * Receives the result of the sender group picker and stores the first chosen group as the enact
 * screen's sender.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.model.Staff;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.mb.R;

import java.util.List;

class GroupSelectedCallback implements DataLoadListener {
    final EnactActivity activity;

    GroupSelectedCallback(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Staff data, List ids, List names,
                             List extra, Boolean isDataSaved, Boolean isClearAll) {
        // Acts only when isDataSaved is false; being unboxed, it must not be null.
        if (!isDataSaved) {
            if (ids != null && ids.size() > 0) {
                // Only the first id and name are kept; names must have at least as many entries as
                // ids, and ids must hold Long values.
                activity.senderId = (Long) ids.get(0);
                activity.lastDepartSend = (String) names.get(0);

                activity.senderOfficeEdit.setText(activity.lastDepartSend);
            } else {
                // An empty or null id list shows an alert instead, leaving senderId and the sender
                // field unchanged.
                DialogHelper.showAlertWithAction(activity,
                        activity.getResources().getString(
                                R.string.documentsendocgroup_alert_emty),
                        activity.getResources().getString(R.string.btn_close));
            }
        }
    }
}
