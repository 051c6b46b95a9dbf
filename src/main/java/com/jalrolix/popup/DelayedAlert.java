/*
 * Runnable posted by DialogHelper.showMessageDelayed that builds a one-button alert. It closes any
 * dialog DialogHelper still holds, then stores the new dialog and its message and button views in
 * DialogHelper's static fields, so later calls reach this alert. The button shows the OK string
 * and closes the alert through AlertOkListener.
 */
package com.jalrolix.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

final class DelayedAlert implements Runnable {

        final Context context;

        final String message;

        DelayedAlert(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        public void run() {
            DialogHelper.dismissCurrent();
            DialogHelper.currentDialog = new Dialog(context, R.style.MyDialogTheme);
            DialogHelper.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.popup_alert, null);
            DialogHelper.currentDialog.setContentView(view);
            DialogHelper.currentDialog.getWindow().setGravity(Gravity.CENTER);

            DialogHelper.messageText = (TextView) view.findViewById(R.id.tv_message);
            DialogHelper.okButton = (TextView) view.findViewById(R.id.tv_OK);

            DialogHelper.messageText.setText(message);
            DialogHelper.okButton.setText(context.getResources().getString(R.string.OK));
            DialogHelper.okButton.setOnClickListener(new AlertOkListener(this));

            DialogHelper.currentDialog.show();
            // Back presses and outside touches no longer close the alert; only the button does.
            DialogHelper.currentDialog.setCancelable(false);
        }

    }
