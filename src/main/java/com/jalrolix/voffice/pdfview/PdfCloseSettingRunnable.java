/*
 * Posted work that shows the guest settings popup under its settings button the first time for the
 * current attachmentSubDir. The ON_OFF flag defaults to true and is saved as false afterwards, and
 * isShowing prevents a second show.
 */
package com.jalrolix.voffice.pdfview;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class PdfCloseSettingRunnable implements Runnable {
    final PdfViewFragment owner;

    PdfCloseSettingRunnable(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void run() {
        if (AppUtils2.getBooleanPref(this.owner.activity, "setting_pdf_close_ON_OFF" + GlobalInfo.attachmentSubDir, true)) {
            if (!this.owner.guestPopup.isShowing()) {
                this.owner.guestPopup.show(this.owner.settingGuestButton);
            }
            AppUtils2.saveBoolean(this.owner.activity, "setting_pdf_close_ON_OFF" + GlobalInfo.attachmentSubDir, false);
        }
    }
}
