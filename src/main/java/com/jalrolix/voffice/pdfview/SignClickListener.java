/*
 * Sign button handler that runs a chain of checks and starts signing only if all of them pass. An
 * attached comment file blocks signing. The GlobalInfo fields lastQuery, lastFilter, screenHeight
 * and screenWidth select an expiry or missing-certificate alert. Otherwise it closes the sign
 * dialog and keyboard, marks signing, shows a CountUpDialog with SignCallback, saves the text mark
 * if checked, and sends the SMS sign request or the plain sign request.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrolix.popup.CertDialog;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class SignClickListener implements View.OnClickListener {
	final PdfViewFragment fragment;

	SignClickListener(PdfViewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (DocumentSignDetailItemActivity.attachCommentFile) {
			DialogHelper.showAlertWithAction(fragment.activity, 
					fragment.activity.getResources().getString(R.string.title_no_sign_by_edited), 
					fragment.activity.getResources().getString(R.string.btn_close));
			
			return;
		}
		
		// The expiry alert shows when lastQuery is "1" and screenHeight is at most 0, with either
		// lastFilter "2" and a negative screenWidth, or lastFilter "0". For example, "1", 0, "0"
		// shows it whatever the width is.
		if ((GlobalInfo.lastQuery.equals("1")
				&& GlobalInfo.screenHeight <= 0 && GlobalInfo.lastFilter
				.equals("2") && GlobalInfo.screenWidth < 0)
				|| (GlobalInfo.lastQuery.equals("1")
						&& GlobalInfo.screenHeight <= 0 && GlobalInfo.lastFilter
						.equals("0"))) {

			CertDialog.showValidityAlert(
					fragment.activity,
					fragment.activity.getResources()
							.getString(R.string.btn_close),
					GlobalInfo.cacheKey,
					"SIM_CA_HETHAN");
			return;
		}

		// When lastQuery is not "1", lastFilter is "2" and screenWidth is at least 0, the
		// title_no_cert_2 alert shows.
		if (!GlobalInfo.lastQuery.equals("1")
				&& GlobalInfo.lastFilter.equals("2")
				&& GlobalInfo.screenWidth >= 0) {

			CertDialog.showHtmlAlert(fragment.activity,
					fragment.activity.getResources().getString(R.string.title_no_cert_2,
							GlobalInfo.cacheKey), false);
			return;
		}
		// This alert needs a negative screenHeight. For example, lastQuery "1", height 0,
		// lastFilter "2" and width 5 fails all three checks and goes on to signing.
		if (GlobalInfo.lastQuery.equals("1")
				&& GlobalInfo.screenHeight < 0
				&& GlobalInfo.lastFilter.equals("2")
				&& GlobalInfo.screenWidth >= 0) {

			CertDialog.showHtmlAlert(fragment.activity,
					fragment.activity.getResources().getString(R.string.title_no_cert_1,
							GlobalInfo.cacheKey), false);
			return;
		}
		
		// The sign dialog closes before the isSigning check, so a refused second tap still closes
		// it.
		fragment.signDialog.dismiss();

		if (fragment.commentInput.isFocused()) {
			fragment.commentInput.clearFocus();
			InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		
		// In review mode, a sign already running stops here, before markSigning and before a new
		// progress dialog is created.
		if (GlobalInfo.retryCount == 1 && DocumentSignDetailItemActivity.signMode2 == 0 && PdfViewFragment.isSigning) {
			fragment.showMessage(fragment.activity.getResources().getString(R.string.documetSign_reviewdoing));
			return;
		}

		AppUtils2.markSigning(fragment.activity, PdfViewFragment.signText.getDepartment(), PdfViewFragment.signMode);
		
		// The new dialog replaces any earlier mainProgress. SignCallback reaches the fragment
		// through this listener.
		fragment.mainProgress = new CountUpDialog();
		fragment.mainProgress.show(fragment.activity, new SignCallback(this));
		
		if (fragment.textMarkChecked) {
			fragment.saveTextMarkSync();
		}

		if (GlobalInfo.retryCount == 1 && DocumentSignDetailItemActivity.signMode2 == 0) {
			if (PdfViewFragment.isSigning) {
				fragment.showMessage(fragment.activity.getResources().getString(R.string.documetSign_reviewdoing));
				
				return;
			} else {
				fragment.requestSignTextWithSms();
				// isSigning is set only after the SMS request is sent; the checks at the top of
				// the review paths read it.
				PdfViewFragment.isSigning = true;
			}
		} else {
			// Only the plain path copies the trimmed comment into commentText before sending.
			fragment.commentText = fragment.commentInput.getText().toString().trim();
			fragment.requestSignText();
		}
	}
}
