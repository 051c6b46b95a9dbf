/*
 * Handler that dismisses its tooltip's popup when it receives message 100 (TooltipPopup's
 * MSG_DISMISS) while the popup is showing; other messages are ignored.
 */
package com.jalrolix.voffice.common;

import android.os.Handler;
import android.os.Message;

class TooltipHandler extends Handler {

    final TooltipPopup tooltip;

    TooltipHandler(TooltipPopup tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100 && tooltip.popupWindow != null) {
            if (tooltip.popupWindow.isShowing())
                tooltip.popupWindow.dismiss();
        }
    }
}
