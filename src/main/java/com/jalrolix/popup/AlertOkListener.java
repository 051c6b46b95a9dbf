/*
 * OK button handler for DelayedAlert: it clears the shared confirmed flag, then closes
 * DialogHelper's current dialog.
 */
package com.jalrolix.popup;

import android.view.View;

class AlertOkListener implements View.OnClickListener {

    final DelayedAlert alert;

    AlertOkListener(DelayedAlert alert) {
        this.alert = alert;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.confirmed = false;
        DialogHelper.dismissCurrent();
    }

}
