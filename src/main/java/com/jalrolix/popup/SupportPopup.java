/*
 * Keeps one support dialog and its views in static fields, so show, dismiss and resizeToScreen act
 * on the dialog created last. show replaces any open dialog, sizes its window from the screen and
 * routes clicks from the close button and three option rows to one caller listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

public class SupportPopup {
    public static Dialog dialog;
    public static LinearLayout emailLayout;
    public static LinearLayout phoneLayout;
    public static LinearLayout guideLayout;
    public static TextView closeButton;

    /**
     * context supplies the screen metrics, while activity owns the dialog and inflates its layout.
     */
    public static void show(Context context, Activity activity, View.OnClickListener listener) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_support, null);
        // Dismissing first keeps at most one dialog open and referenced.
        dismiss();
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupView);
        // Because the dialog is not cancelable, the back key closes it only through the key
        // listener set at the end.
        dialog.setCancelable(false);
        dialog.show();

        // Portrait takes 90% of the width, landscape 50%; height wraps the content
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            // The width is a share of the screen width, e.g. a 1080 px wide portrait screen gives
            // 972 and a 2400 px wide landscape one gives 1200.
            dialog.getWindow().setLayout(displayMetrics.widthPixels * 90 / 100, -2);
        } else {
            dialog.getWindow().setLayout(displayMetrics.widthPixels * 50 / 100, -2);
        }
        dialog.getWindow().setGravity(Gravity.CENTER);

        closeButton = (TextView) popupView.findViewById(R.id.btn_close_version);
        emailLayout = (LinearLayout) popupView.findViewById(R.id.ll_email);
        phoneLayout = (LinearLayout) popupView.findViewById(R.id.ll_phone);
        guideLayout = (LinearLayout) popupView.findViewById(R.id.ll_hdsd);

        // One listener serves all four views, so it must tell them apart by the view it receives.
        closeButton.setOnClickListener(listener);
        emailLayout.setOnClickListener(listener);
        phoneLayout.setOnClickListener(listener);
        guideLayout.setOnClickListener(listener);

        dialog.setOnKeyListener(new SupportPopupKeyListener());
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Unlike show, this fixes the height as well: portrait is 90% of the width by 50% of the
     * height, and landscape is 50% by 90%, e.g. 1080x2400 gives 972x1200. It does nothing when no
     * dialog is open.
     */
    public static void resizeToScreen(Context context) {
        if (dialog != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                dialog.getWindow().setLayout(displayMetrics.widthPixels * 90 / 100, (displayMetrics.heightPixels * 50) / 100);
            } else {
                dialog.getWindow().setLayout(displayMetrics.widthPixels * 50 / 100, (displayMetrics.heightPixels * 90) / 100);
            }
        }
    }
}
