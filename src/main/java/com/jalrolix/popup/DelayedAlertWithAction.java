/*
 * Runnable posted by DialogHelper.showAlertWithAction that shows the shared alert layout with a
 * button label chosen by the caller. It first closes the dialog DialogHelper holds, then puts the
 * new dialog and its message and button views in DialogHelper's static fields, replacing the old
 * ones. The button closes the alert through AlertDismissListener.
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

final class DelayedAlertWithAction implements Runnable {

        final Context context;

        final String message;

        final String buttonText;

        DelayedAlertWithAction(Context context, String message, String buttonText) {
            this.context = context;
            this.message = message;
            this.buttonText = buttonText;
        }

        public void run() {
            // Closing first keeps a single alert on screen, since currentDialog is overwritten
            // below.
            DialogHelper.dismissCurrent();
            
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.popup_alert, null);
            DialogHelper.currentDialog = new Dialog(this.context, R.style.MyDialogTheme);
            DialogHelper.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogHelper.currentDialog.setContentView(view);
            DialogHelper.currentDialog.show();
            // Set after show: back presses and outside touches are ignored, so the button is the
            // only way to close the alert.
            DialogHelper.currentDialog.setCancelable(false);
            DialogHelper.currentDialog.getWindow().setGravity(Gravity.CENTER);

            DialogHelper.messageText = (TextView) view.findViewById(R.id.tv_message);
            DialogHelper.okButton = (TextView) view.findViewById(R.id.tv_OK);

            DialogHelper.messageText.setText(this.message);
            DialogHelper.okButton.setText(this.buttonText);            
            DialogHelper.okButton.setOnClickListener(new AlertDismissListener(this));
        }

    }
