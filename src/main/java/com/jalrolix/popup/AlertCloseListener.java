/*
 * Click handler for the close button of a DelayedCloseAlert; it closes whatever dialog
 * DialogHelper currently holds and does not read the stored alert.
 */
package com.jalrolix.popup;

import android.view.View;

class AlertCloseListener implements View.OnClickListener {

        final DelayedCloseAlert alert;

        AlertCloseListener(DelayedCloseAlert alert) {
            this.alert = alert;
        }

        @Override
        public void onClick(View v) {
            DialogHelper.dismissCurrent();
        }

    }
