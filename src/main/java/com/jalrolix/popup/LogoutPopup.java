/*
 * Shows a non-cancelable logout confirmation dialog whose confirm action comes from the caller,
 * while the cancel view and the back key only close it through dismissDialog. The dialog and its
 * views live in static fields so the listener classes can reach them without a reference to this
 * class.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

public class LogoutPopup {

    public static Dialog dialog;
    public static LinearLayout logoutLayout;
    public static TextView messageText;
    public static TextView closeButton;
    public static TextView confirmButton;
    public static int dialogType = 1;
    public final String broadcastAction = "com.jalrolix.voffice.BROADCAST";

    /**
     * Clearing the field after dismissing makes repeated calls, from both the cancel view and the
     * back key, do nothing.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showLogoutDialog(Activity activity, OnClickListener listener) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_logout, null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupView);
        dialog.setCancelable(false);
        dialog.show();

        messageText = (TextView) popupView.findViewById(R.id.tv_message);
        logoutLayout = (LinearLayout) popupView.findViewById(R.id.ll_logout);
        closeButton = (TextView) popupView.findViewById(R.id.tv_close);
        confirmButton = (TextView) popupView.findViewById(R.id.tv_confirm);

        messageText.setText(activity.getString(R.string.TEXT_WARNING_LOGOUT));
        logoutLayout.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new LogoutCancelListener());
        // Nothing in this class dismisses the dialog on confirm; that happens only if the caller's
        // listener does so.
        confirmButton.setOnClickListener(listener);
        // setCancelable(false) turns off the default back handling, so this listener is what
        // closes the dialog on back.
        dialog.setOnKeyListener(new LogoutKeyListener());

    }


}
