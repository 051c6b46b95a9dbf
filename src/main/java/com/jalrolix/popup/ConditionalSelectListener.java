/*
 * Click listener that closes CertDialog, first scheduling an alert only when the flag given at
 * construction is true.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.view.View;

final class ConditionalSelectListener implements View.OnClickListener {

    final boolean flag;
    final Activity activity;
    final String message;

    ConditionalSelectListener(boolean flag,Activity activity, String message) {
        this.flag = flag;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // When flag is false, only the dismiss below runs, so no alert is scheduled.
        if (flag)
            CertDialog.scheduleAlert(activity, 1, message);
        CertDialog.dismiss();
    }

}
