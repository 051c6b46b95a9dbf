/*
 * Handles the reply to a password change. It hides the progress dialog, clears the activity's
 * requestInProgress flag and shows a success or failure alert. Success needs code 200 and a JSON
 * body whose id is the string "1". It then copies the activity's newPassword into
 * GlobalInfo.domainName and calls checkFingerprintLogin.
 */
package com.jalrolix.voffice.more;

import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import org.json.JSONObject;

class ChangePassResultListener implements ItemChangeListener {
	final Setting_ChangePass_Activity activity;

	ChangePassResultListener(Setting_ChangePass_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onItemChanged(final int position, final ServiceResult message) {
		// Done before any branch, so the progress dialog and the flag are reset on every outcome.
		DialogUtils.dismissProgress();
		activity.requestInProgress = false;

		if (message.getCode() == 200) {
			try {
				JSONObject newsResponseJson = new JSONObject(message.getData());

				if (newsResponseJson.has("id")) {
					if (newsResponseJson.getString("id").equals("1")) {
						DialogHelper.showAlertWithListener(activity, activity.getResources().getString(R.string.setting_changepass_alertsucess), activity.getResources().getString(R.string.btn_close), activity);
						GlobalInfo.domainName = activity.newPassword;
						activity.checkFingerprintLogin();
					} else {
						DialogHelper.showAlertWithAction(activity, activity.getResources().getString(R.string.setting_changepass_alertnotsucess), activity.getResources().getString(R.string.btn_close));
					}

				} else {
					DialogHelper.showAlertWithAction(activity, activity.getResources().getString(R.string.setting_changepass_alertnotsucess), activity.getResources().getString(R.string.btn_close));
				}
				// Returns after any alert shown for a 200 reply. Only a non-200 code or an
				// exception while reading the body reaches the failure alert below.
				return;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		DialogHelper.showAlertWithAction(activity, activity.getResources().getString(R.string.setting_changepass_alertnotsucess), activity.getResources().getString(R.string.btn_close));
	}

}
