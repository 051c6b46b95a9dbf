/*
 * Click handler for the button of a DelayedAlertWithAction; it closes whichever dialog
 * DialogHelper currently holds and does not read the stored alert.
 */
package com.jalrolix.popup;

import android.view.View;

class AlertDismissListener implements View.OnClickListener {

        final DelayedAlertWithAction alert;

        AlertDismissListener(DelayedAlertWithAction alert) {
            this.alert = alert;
        }

        @Override
        public void onClick(View v) {
            DialogHelper.dismissCurrent();
        }

    }
