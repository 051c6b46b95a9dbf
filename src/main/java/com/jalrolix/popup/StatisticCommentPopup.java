/*
 * Shows a comment in a dialog sized to the full screen width and 90 percent of its height, keeping
 * the dialog and its views in static fields. dismiss closes it and clears the reference, and
 * resizeToScreen resizes an open one.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

/**
 * Comment viewer dialog kept in static fields, so only one can be tracked at a time.
 */
public class StatisticCommentPopup {
    /**
     * Set by show and cleared by dismiss; a null value means no dialog is open.
     */
    public static Dialog dialog;

    public static TextView commentText;
    public static TextView closeButton;

    /**
     * The listener argument is not used; the close button always calls dismiss.
     */
    public static void show(Context context, Activity activity, View.OnClickListener listener, String comment) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_statistic_show_comment, null);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Full width here; resizeToScreen later narrows it to 90 percent.
        int width = displayMetrics.widthPixels;
        // Example: a 2000 px tall screen gives an 1800 px dialog height.
        int height = displayMetrics.heightPixels * 90 / 100;

        // Built on the activity, so the dialog belongs to that activity's window.
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupView);
        // The window layout is set after show() so the width and height are applied to the shown
        // window.
        dialog.show();
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // Looked up in popupView, which setContentView has already placed in the dialog.
        commentText = (TextView) popupView.findViewById(R.id.tv_comment);
        closeButton = (TextView) popupView.findViewById(R.id.btn_close_popup_info);

        commentText.setText(comment);
        closeButton.setOnClickListener(new StatisticCommentPopupCloseListener());
        dialog.setOnKeyListener(new CommentPopupKeyListener());
    }

    /**
     * Clears the static reference so a later dismiss call does nothing.
     */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a repeated dismiss and resizeToScreen do nothing.
            dialog = null;
        }
    }

    /**
     * Unlike show, which uses full width, this uses 90% of both width and height.
     */
    public static void resizeToScreen(Context context) {
        if (dialog != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels * 90 / 100;
            // On a 1000 by 2000 px screen this gives a 900 by 1800 px window.
            int height = displayMetrics.heightPixels * 90 / 100;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
