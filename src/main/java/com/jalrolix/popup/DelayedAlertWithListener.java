/*
 * Runnable posted by DialogHelper.showAlertWithListener that shows the shared alert layout with a
 * label and click handler chosen by the caller. After closing the dialog DialogHelper holds, it
 * stores the new dialog and its views in DialogHelper's static fields. Unlike the other alert
 * runnables, it does not give the button a closing handler of its own; the caller's listener
 * decides what a click does and can close the alert with DialogHelper.dismiss.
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

final class DelayedAlertWithListener implements Runnable {

        final Context context;

        final String message;

        final String buttonText;

        final View.OnClickListener listener;

        DelayedAlertWithListener(Context context, String message, String buttonText, View.OnClickListener listener) {
            this.context = context;

            this.message = message;

            this.buttonText = buttonText;

            this.listener = listener;
        }

        public void run() {
            DialogHelper.dismissCurrent();
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.popup_alert, null);

            DialogHelper.currentDialog = new Dialog(this.context, R.style.MyDialogTheme);
            DialogHelper.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogHelper.currentDialog.setContentView(view);
            DialogHelper.currentDialog.show();
            // Not cancelable, so back presses and outside touches are ignored; the listener's
            // button is the only exit unless other code dismisses the alert.
            DialogHelper.currentDialog.setCancelable(false);
            DialogHelper.currentDialog.getWindow().setGravity(Gravity.CENTER);

            DialogHelper.messageText = (TextView) view.findViewById(R.id.tv_message);
            DialogHelper.okButton = (TextView) view.findViewById(R.id.tv_OK);

            DialogHelper.messageText.setText(this.message);
            DialogHelper.okButton.setText(this.buttonText);
            DialogHelper.okButton.setOnClickListener(this.listener);
        }

    }
