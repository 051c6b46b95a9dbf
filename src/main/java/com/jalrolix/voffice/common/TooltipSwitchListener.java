package com.jalrolix.voffice.common;

import com.leaking.slideswitch.c;

/**
 * Both switch events make the same call, so the outside listener cannot tell on from off by which
 * event fired.
 */
class TooltipSwitchListener implements c {

    final TooltipPopup tooltip;

    TooltipSwitchListener(TooltipPopup tooltip) {
        this.tooltip = tooltip;
    }

    @Override
    public void a() {
        tooltip.switchListener.a(tooltip.slideSwitch, "ABC");
    }

    @Override
    public void b() {
        tooltip.switchListener.a(tooltip.slideSwitch, "ABC");
    }
}
