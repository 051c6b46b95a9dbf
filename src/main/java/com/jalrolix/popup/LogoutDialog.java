/*
 * Builds a non-cancelable logout prompt from the popup_logout layout showing the caller's message.
 * Confirm runs the caller's listener, close dismisses the prompt, and key handling is delegated to
 * LogoutDialogKeyListener.
 */
package com.jalrolix.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

public class LogoutDialog {

    public Dialog dialog;
    public TextView messageView, closeView, confirmView;
    public LinearLayout logoutLayout;

    public String broadcastAction;

    public LogoutDialog() {
        broadcastAction = "com.jalrolix.voffice.BROADCAST";
    }

    /**
     * The field is nulled after dismissing, so a second call, for example from both close and a
     * key handler, does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    //Dang xuat
    public void show(Context context, View.OnClickListener listener, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);

        final View dialogView = inflater.inflate(R.layout.popup_logout, null);

        // A new Dialog replaces the field on every call without dismissing an earlier one.
        dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(dialogView);
        // Not cancelable; Back is handled by LogoutDialogKeyListener instead.
        dialog.setCancelable(false);
        dialog.show();

        // The views are looked up after show; setContentView has already attached them to the
        // dialog.
        messageView = (TextView) dialogView.findViewById(R.id.tv_message);
        logoutLayout = (LinearLayout) dialogView.findViewById(R.id.ll_logout);
        closeView = (TextView) dialogView.findViewById(R.id.tv_close);
        confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);

        // Unlike ConfirmDialog, this leaves the confirm label as the layout defines it.
        messageView.setText(msg);
        logoutLayout.setVisibility(View.VISIBLE);

        closeView.setOnClickListener(new LogoutCloseListener(this));

        confirmView.setOnClickListener(listener);

        dialog.setOnKeyListener(new LogoutDialogKeyListener(this));
    }
}
