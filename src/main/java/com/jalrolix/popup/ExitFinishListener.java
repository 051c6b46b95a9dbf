package com.jalrolix.popup;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.utils.GlobalInfo;

final class ExitFinishListener implements View.OnClickListener {
    final Activity activity;

    ExitFinishListener(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Closes the shared dialog (so the next main screen can ask again), finishes the activity,
     * then clears the tenant name kept in GlobalInfo.
     */
    public void onClick(View v) {
        ExitConfirmDialog.dismiss();
        activity.finish();
        GlobalInfo.tenantName = "";
    }
}
