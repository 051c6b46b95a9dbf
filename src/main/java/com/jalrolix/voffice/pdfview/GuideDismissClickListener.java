/*
 * Hides the guide overlay on click and records that it was shown. It then applies the stored close
 * setting to the activity's swipe and, the first time only, shows the guest settings popup. Every
 * preference key gets a GlobalInfo subdirectory appended, so each subdirectory keeps its own
 * flags.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;
import android.widget.RelativeLayout;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class GuideDismissClickListener implements View.OnClickListener {
    final PdfViewFragment owner;
    final RelativeLayout layout;

    GuideDismissClickListener(PdfViewFragment owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    public void onClick(View v) {
        this.layout.setVisibility(View.GONE);
        // The guide flag uses fileSubDir when it is non-null and non-empty, and attachmentSubDir
        // otherwise. The two close settings always use attachmentSubDir.
        if (GlobalInfo.fileSubDir == null || GlobalInfo.fileSubDir.length() <= 0) {
            AppUtils2.saveBoolean(this.owner.activity, "showedGuide" + GlobalInfo.attachmentSubDir, true);
        } else {
            AppUtils2.saveBoolean(this.owner.activity, "showedGuide" + GlobalInfo.fileSubDir, true);
        }
        if (AppUtils2.getBooleanPref(this.owner.activity, "setting_pdf_close" + GlobalInfo.attachmentSubDir, true)) {
            this.owner.activity.getSwipeableLayout().enableSwipe();
        } else {
            this.owner.activity.getSwipeableLayout().disableSwipe();
        }
        // ON_OFF defaults to true and is saved as false after this check, so the popup appears at
        // most once per key; isShowing prevents a double show.
        if (AppUtils2.getBooleanPref(this.owner.activity, "setting_pdf_close_ON_OFF" + GlobalInfo.attachmentSubDir, true)) {
            if (!this.owner.guestPopup.isShowing()) {
                this.owner.guestPopup.show(this.owner.settingGuestButton);
            }
            AppUtils2.saveBoolean(this.owner.activity, "setting_pdf_close_ON_OFF" + GlobalInfo.attachmentSubDir, false);
        }
    }
}
