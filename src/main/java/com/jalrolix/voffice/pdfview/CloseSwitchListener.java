/*
 * Toggles the per-subdirectory "setting_pdf_close" preference each time the switch changes, then
 * makes the activity's swipeable layout match the new value. The stored flag defaults to true, so
 * the first toggle stores false and disables swipe.
 */
package com.jalrolix.voffice.pdfview;

import com.kyleduo.switchbutton.ChangeSwitchButtonListener;
import com.leaking.slideswitch.SlideSwitch;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class CloseSwitchListener implements ChangeSwitchButtonListener {
    final PdfViewFragment owner;

    CloseSwitchListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    /**
     * Both arguments are ignored. The new value is the inverse of the stored preference, not the
     * switch's reported state.
     */
    public void a(SlideSwitch switchButton, String isChecked) {
        if (AppUtils2.getBooleanPref(this.owner.activity, "setting_pdf_close" + GlobalInfo.attachmentSubDir, true)) {
            AppUtils2.saveBoolean(this.owner.activity, "setting_pdf_close" + GlobalInfo.attachmentSubDir, false);
            this.owner.activity.getSwipeableLayout().disableSwipe();
        } else {
            AppUtils2.saveBoolean(this.owner.activity, "setting_pdf_close" + GlobalInfo.attachmentSubDir, true);
            this.owner.activity.getSwipeableLayout().enableSwipe();
        }
    }
}
