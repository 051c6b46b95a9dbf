/*
 * Static helper that schedules single alert dialogs and keeps track of the one on screen. Each
 * show method posts a runnable 300 ms later on a Handler bound to the calling thread's Looper, so
 * callers must be on a thread that has a Looper, usually the main thread. Each runnable closes any
 * current dialog and records the new one in these fields.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

public class DialogHelper {
	static boolean confirmed = false;
	/**
	 * The dialog built by the most recent alert runnable; null before any alert and after a
	 * dismiss.
	 */
	static Dialog currentDialog;
    static TextView messageText;
    static TextView okButton;

    public static void dismissCurrent() {
        if (currentDialog != null) {
            // Cancel also dismisses the dialog; clearing the field makes a second call do nothing.
            currentDialog.cancel();
            currentDialog = null;
        }
    }

    /**
     * Closes the open alert (see dismissCurrent).
     */
    public static void dismiss() {
        dismissCurrent();
    }

    public static void showAlertDelayed(Activity context, String message) {
        Handler h = new Handler();
        h.postDelayed(new DelayedCloseAlert(context, message), 300);
    }

    public static void resizeCurrent(Context context) {
        if (currentDialog != null) {
            DisplayMetrics displayMetrics = context.getResources()
                    .getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            // 90% of the width and half the height, in integer pixels: a 1080x1920 screen gives
            // 972x960.
            currentDialog.getWindow().setLayout(screenWidth * 90 / 100,
                    screenHeight * 50 / 100);
        }
    }

    public static void showMessageDelayed(Context context, String message) {
        Handler h = new Handler();
        h.postDelayed(new DelayedAlert(context, message), 300);
    }

    public static void showAlertWithAction(Context context, String message, String label) {
        Handler h = new Handler();
        h.postDelayed(new DelayedAlertWithAction(context, message, label), 300);
    }

    /**
     * Alert with the given message and button label (see showAlertWithAction).
     */
    public static void showMessage(Activity activity, String message, String label) {
        showAlertWithAction(activity, message, label);
    }

    public static void showAlertWithListener(Context context, String message, String label, View.OnClickListener cb) {
        Handler h = new Handler();
        h.postDelayed(new DelayedAlertWithListener(context, message, label, cb), 300);
    }
}
