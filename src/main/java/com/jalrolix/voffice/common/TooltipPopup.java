/*
 * Small popup window shown near an anchor view, built in one of two forms. The listener
 * constructor shows a slide switch whose starting state comes from the stored "setting_pdf_close"
 * flag joined with GlobalInfo.attachmentSubDir (default true); switch changes go through
 * TooltipSwitchListener to the given listener, and a null listener hides the switch. The text
 * constructor hides the switch and the other tooltip parts and shows only the given text; only
 * this form sets textView. showAbove, also reached through show and a(View), sizes, positions and
 * shows the window.
 */
package com.jalrolix.voffice.common;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kyleduo.switchbutton.ChangeSwitchButtonListener;
import com.leaking.slideswitch.SlideSwitch;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

public class TooltipPopup {

    private View contentView;
    private ImageView navUpArrow;
    private LayoutInflater inflater;

    PopupWindow popupWindow;
    TextView textView;
    SlideSwitch slideSwitch;
    ChangeSwitchButtonListener switchListener;

    private Context context;

    /**
     * Created with the no-argument Handler constructor, which binds to the constructing thread's
     * looper, so the popup must be built on a thread with a looper, such as the UI thread.
     */
    Handler dismissHandler = new TooltipHandler(this);

    public TooltipPopup(Context context, ChangeSwitchButtonListener onCheckedListener) {
        this.context = context;
        this.switchListener = onCheckedListener;

        popupWindow = new PopupWindow(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.tooltip_layout, null);

        navUpArrow = (ImageView) contentView.findViewById(R.id.tooltip_nav_up);

        slideSwitch = (SlideSwitch) contentView.findViewById(R.id.sb_touch_id);
        if (onCheckedListener != null) {
            boolean pdfClose = AppUtils2.loadBoolean(context, "setting_pdf_close" + GlobalInfo.attachmentSubDir, true);
            slideSwitch.setState(pdfClose);
            // Both switch directions are forwarded through this listener to switchListener.
            slideSwitch.setSlideListener(new TooltipSwitchListener(this));

            slideSwitch.setVisibility(View.VISIBLE);
        } else {
            slideSwitch.setVisibility(View.GONE);
        }

    }

    public TooltipPopup(Context context, String tooltip) {
        this.context = context;
        popupWindow = new PopupWindow(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.tooltip_layout, null);

        textView = (TextView) contentView.findViewById(R.id.setting_text);
        navUpArrow = (ImageView) contentView.findViewById(R.id.tooltip_nav_up);

        contentView.findViewById(R.id.sb_touch_id).setVisibility(View.GONE);
        contentView.findViewById(R.id.tooltip_text).setVisibility(View.GONE);
        contentView.findViewById(R.id.v_a).setVisibility(View.GONE);

        textView.setText(tooltip);
    }

    /**
     * Despite the name, the window's top edge is placed at the anchor's vertical centre,
     * horizontally centred on it. Example: an anchor at screen (100, 200) sized 80x40 with content
     * 120 wide gives x = 140 - 60 = 80 and y = 240 - 20 = 220.
     */
    public void showAbove(View anchorView) {
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);

        int location[] = new int[2];
        anchorView.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1],
                location[0] + anchorView.getWidth(),
                location[1] + anchorView.getHeight());

        // The content is measured before showing so that its width is known for centring.
        contentView.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        int tooltipH = contentView.getMeasuredHeight();
        int tooltipW = contentView.getMeasuredWidth();
        int tooltipX = anchorRect.centerX() - tooltipW / 2;
        int tooltipY = anchorRect.bottom - anchorRect.height()/2;

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, tooltipX, tooltipY);

        // adjust navigator position
        float x = anchorView.getX() + anchorView.getWidth() / 2 - anchorView.getPaddingLeft();
        // The arrow's x uses the anchor's position within its parent (getX) minus its left
        // padding, not the screen position used for the window.
        navUpArrow.setX(x);

    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        // Does nothing when the window is not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Dismiss message code; TooltipHandler compares against the same literal 100.
     */
    private static final int MSG_DISMISS = 100;

    /**
     * Shows the tooltip above the given view (the names the settings screen uses).
     */
    public void show(ImageView anchorView) {
        showAbove(anchorView);
    }

    public void a(View anchorView) {
        // Forwards to showAbove.
        showAbove(anchorView);
    }

    public boolean a() {
        // Forwards to isShowing.
        return isShowing();
    }
}
