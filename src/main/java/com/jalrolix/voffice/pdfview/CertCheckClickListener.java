/*
 * Decides on click whether to block the next step with a certificate alert, using static values
 * held in GlobalInfo. The branches are tested in order and the first match wins. When none
 * matches, the fragment's comment-after-sign flow runs instead.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

import com.jalrolix.popup.CertDialog;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

class CertCheckClickListener implements View.OnClickListener {
    final PdfViewFragment owner;

    CertCheckClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // First branch: lastQuery is "1" and screenHeight is at most 0, with either lastFilter
        // "0", or lastFilter "2" and a negative screenWidth. For example, lastQuery "1",
        // screenHeight 0 and lastFilter "0" shows the validity alert.
        if ((GlobalInfo.lastQuery.equals("1") && GlobalInfo.screenHeight <= 0) && GlobalInfo.lastFilter.equals("2") && GlobalInfo.screenWidth < 0 ||
                (GlobalInfo.lastQuery.equals("1") && GlobalInfo.screenHeight <= 0 && GlobalInfo.lastFilter.equals("0"))) {
            CertDialog.showValidityAlert(this.owner.activity, this.owner.activity.getResources().getString(R.string.btn_close), GlobalInfo.cacheKey, "SIM_CA_HETHAN");
        } else if ((!GlobalInfo.lastQuery.equals("1") && GlobalInfo.lastFilter.equals("2")) && GlobalInfo.screenWidth >= 0) {
            CertDialog.showHtmlAlert(this.owner.activity, this.owner.activity.getResources().getString(R.string.title_no_cert_2, GlobalInfo.cacheKey), false);
        } else if (GlobalInfo.lastQuery.equals("1") && GlobalInfo.screenHeight < 0 && GlobalInfo.lastFilter.equals("2") && GlobalInfo.screenWidth >= 0) {
            CertDialog.showHtmlAlert(this.owner.activity, this.owner.activity.getResources().getString(R.string.title_no_cert_1, GlobalInfo.cacheKey), false);
        } else {
            this.owner.showCommentAfterSign();
        }
    }
}
