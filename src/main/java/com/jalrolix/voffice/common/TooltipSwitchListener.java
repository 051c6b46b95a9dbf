/*
 * Slide-switch listener that reports the open and close moves in the same way, passing the switch
 * and the fixed text "ABC" to the tooltip's switch listener; the call carries no separate open or
 * closed flag.
 */
package com.jalrolix.voffice.common;

import com.leaking.slideswitch.SlideSwitch.SlideListener;

class TooltipSwitchListener implements SlideListener {

    final TooltipPopup tooltip;

    TooltipSwitchListener(TooltipPopup tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void open() {
        tooltip.switchListener.a(tooltip.slideSwitch, "ABC");
    }

    @Override
    public void close() {
        tooltip.switchListener.a(tooltip.slideSwitch, "ABC");
    }
}
