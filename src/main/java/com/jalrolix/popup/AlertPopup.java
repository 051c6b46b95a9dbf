/*
 * Shows one message popup as a full-screen translucent overlay window added straight through the
 * WindowManager rather than through an activity. The static fields describe the single live popup.
 * show replaces any popup already up, and dismiss, PopupOkClickListener and OutsideTouchListener
 * each remove it the same way: they remove popupView, then reset showing and popupView.
 */
package com.jalrolix.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

public class AlertPopup {
    static View popupView;
    static View outsideView;
    static TextView messageText;
    static TextView okButton;
    static LinearLayout popupLayout;
    static WindowManager windowManager;
    static boolean showing;

    public static void dismiss() {
        // Skips removeView when nothing was ever shown or the popup is already gone, so a repeated
        // dismiss only resets the flags.
        if (windowManager != null && popupView != null) {
            windowManager.removeView(popupView);
        }
        showing = false;
        popupView = null;
    }

    @SuppressLint("NewApi")
    public static void show(Context context, String message) {
        // The WindowManager comes from the first context passed in and is reused by later calls
        // and by the listener classes.
        if (windowManager == null) {
            windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        // Removing the old overlay first keeps popupView pointing at the only added view;
        // otherwise the earlier view would stay on screen with no reference left to remove it.
        if (showing && popupView != null) {
            // tat popup
            dismiss();
        }
        popupView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.popup_alert_windown, null);

        WindowManager.LayoutParams params;
        // From Android O, apps must use TYPE_APPLICATION_OVERLAY for overlay windows, so the
        // window type is picked by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        }

        popupLayout = popupView.findViewById(R.id.ln_pw);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Width is the shorter screen side minus 100 pixels, so it fits in either orientation:
        // 1080x1920 and 1920x1080 both give 980.
        if (width > height) {
            popupLayout.getLayoutParams().width = height - 100;
        } else {
            popupLayout.getLayoutParams().width = width - 100;
        }

        messageText = popupView.findViewById(R.id.tv_message);
        okButton = popupView.findViewById(R.id.aw_tv_OK);
        messageText.setText(message);
        outsideView = popupView.findViewById(R.id.pw_view_outsize);
        outsideView.setOnTouchListener(new OutsideTouchListener());
        okButton.setOnClickListener(new PopupOkClickListener());

        // The popup is only on screen after addView, so showing is set after it.
        windowManager.addView(popupView, params);
        showing = true;
    }
}
