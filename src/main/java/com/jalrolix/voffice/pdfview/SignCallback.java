/*
 * Completion listener for the CountUpDialog shown during signing; it reports the sign as having
 * had no server response. It stops the progress dialog and marks any pending sign request as
 * cancelled. It also clears the saved sign id and the current dialog. Then it shows
 * server_norespon as a popup when useToast is set, or as an alert when the fragment is started. It
 * drops signApiRequest after calling it, and for user_vip users it logs a "404" event.
 */
package com.jalrolix.voffice.pdfview;

import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.CompleteListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class SignCallback implements CompleteListener {
	final SignClickListener signClickListener;
	
	SignCallback(SignClickListener signClickListener) {
		this.signClickListener = signClickListener;
	}

	@Override
	public void onComplete() {		
		signClickListener.fragment.mainProgress.dismiss();
		// setSuppressCallback(true) follows the dismiss so the dialog is left marked as done.
		signClickListener.fragment.mainProgress.setSuppressCallback(true);
		
		if (signClickListener.fragment.signRequest != null) {
			signClickListener.fragment.signRequest.setCancelled(true);
		}
	
		AppUtils2.clearSignId(signClickListener.fragment.activity);
		DialogHelper.dismissCurrent();
		
		if (signClickListener.fragment.useToast) {
			AlertPopup.show(signClickListener.fragment.activity.getApplicationContext(), signClickListener.fragment.activity.getResources().getString(R.string.server_norespon));
		} else if (signClickListener.fragment.isStarted) {
			DialogHelper.showAlertWithAction(signClickListener.fragment.activity, 
					signClickListener.fragment.activity.getResources().getString(R.string.server_norespon), 
					signClickListener.fragment.activity.getResources().getString(R.string.btn_close));
		}
		
		if (signClickListener.fragment.signApiRequest != null) {
			signClickListener.fragment.signApiRequest.a(true);
			signClickListener.fragment.signApiRequest = null;
		}
		
		String userVip = signClickListener.fragment.activity.getResources().getString(R.string.user_vip);
		// user_vip is read as a comma-separated list, and wrapping the id in commas matches whole
		// ids only. For example, ",12," is found in ",5,12,40," but not in ",112,". The first and
		// last ids match only if the string also starts and ends with a comma.
		if (userVip.contains("," + GlobalInfo.userId + ",")) {
			AppUtils2.logActionEvent(signClickListener.fragment.activity, "Sign.SignTextByCASIM", signClickListener.fragment.requestId,
					AppUtils2.getCurrentTimestamp(), PdfViewFragment.signText.getDepartment(), "404");
		}
	}
}
