/*
 * Shows a single static, non-cancelable exit prompt from the popup_onback layout: the close button
 * dismisses it, and the confirm button finishes the given activity.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

public class ExitConfirmDialog {

    public static Dialog dialog;
    public static TextView messageView, closeView, confirmView;

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the static reference lets show build a fresh dialog next time and makes
            // repeated dismiss calls do nothing.
            dialog = null;
        }
    }

    public static void show(final Activity activity) {

        LayoutInflater inflater = LayoutInflater.from(activity);

        final View dialogView = inflater.inflate(R.layout.popup_onback, null);

        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(dialogView);
        // It is not cancelable and has no key listener, so Back leaves it open.
        dialog.setCancelable(false);
        dialog.show();

        closeView = (TextView) dialogView.findViewById(R.id.tv_close);
        confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);

        closeView.setOnClickListener(new ExitDismissListener());

        confirmView.setOnClickListener(new ExitFinishListener(activity));

    }
}
