/*
 * Runnable posted by DialogHelper.showAlertDelayed that shows the shared alert layout with a close
 * button. It takes an Activity and uses it for inflation, for the dialog and for the close label's
 * string. It closes any dialog DialogHelper holds, stores the new dialog and its views in
 * DialogHelper's static fields, and wires the button to AlertCloseListener, which only dismisses
 * the dialog and leaves the activity running.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

final class DelayedCloseAlert implements Runnable {

        final Activity activity;

        final String message;

        DelayedCloseAlert(Activity activity, String message) {
            this.activity = activity;

            this.message = message;
        }

        public void run() {
            DialogHelper.dismissCurrent();

            LayoutInflater inflater = LayoutInflater.from(this.activity);
            View view = inflater.inflate(R.layout.popup_alert, null);

            DialogHelper.currentDialog = new Dialog(this.activity, R.style.MyDialogTheme);
            DialogHelper.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogHelper.currentDialog.setContentView(view);
            DialogHelper.currentDialog.show();
            // Back presses and outside touches are ignored; only the close button dismisses the
            // alert.
            DialogHelper.currentDialog.setCancelable(false);
            DialogHelper.currentDialog.getWindow().setGravity(Gravity.CENTER);

            DialogHelper.messageText = (TextView) view.findViewById(R.id.tv_message);
            DialogHelper.okButton = (TextView) view.findViewById(R.id.tv_OK);

            DialogHelper.messageText.setText(message);
            DialogHelper.okButton.setText(this.activity.getResources().getString(R.string.btn_close));
            DialogHelper.okButton.setOnClickListener(new AlertCloseListener(this));
        }

    }
