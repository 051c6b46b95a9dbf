/*
 * Sign button handler: when the user is not signed it loads text-mark sync instead, and otherwise
 * it asks for OTP confirmation with a message chosen by whether the signer matches.
 */
package com.jalrolix.voffice.pdfview;

import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class SignDocClickListener implements View.OnClickListener {

    final PdfViewFragment owner;

    SignDocClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        boolean isSigned = AppUtils2.isSigned(owner.activity);
        if (!isSigned) {
            owner.loadTextMarkSync();
            return;
        }

        // A sign id that matches signText.u() gets the doc_signning text; any other signer gets
        // cf_multi_signdoc.
        if (AppUtils2.isSignIdMatch(owner.activity, PdfViewFragment.signText.u())) {
            owner.showOtpConfirm(owner.activity.getResources().getString(R.string.doc_signning));
        } else {
            owner.showOtpConfirm(owner.activity.getResources().getString(R.string.cf_multi_signdoc));
        }

    }
}
