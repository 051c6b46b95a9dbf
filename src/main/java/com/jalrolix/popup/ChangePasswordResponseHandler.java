/*
 * Handles the server reply to a password-change request from ChangePasswordDialog and picks which
 * alert to show. A 200 reply whose JSON has an id equal to "1" is the only success case: it stores
 * the dialog's new password in GlobalInfo.domainName, marks the dialog as changed and dismisses
 * it. Every other reply, including one that fails to parse, ends in the failure alert.
 */
package com.jalrolix.popup;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import org.json.JSONObject;

class ChangePasswordResponseHandler implements ItemChangeListener {
    final ChangePasswordDialog dialog;

    ChangePasswordResponseHandler(ChangePasswordDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onItemChanged(int requestCode, ServiceResult result) {

        // The progress dialog is hidden and the submit guard cleared before every outcome,
        // including failures, so the user can submit again.
        DialogUtils.hideProgressDialog();
        dialog.submitting = false;
        // Only code 200 is parsed; any other code skips straight to the failure alert at the end.
        if (result.getCode() == 200) {
            try {
                JSONObject object = new JSONObject(result.getData());
                if (!object.has("id")) {
                    DialogHelper.showAlertWithAction(dialog.activity, dialog.activity.getResources().getString(R.string.setting_changepass_alertnotsucess), dialog.activity.getResources().getString(R.string.btn_close));
                } else if (object.getString("id").equals("1")) {
                    // The dialog itself is the alert's listener, and the alert is shown before the
                    // dialog is dismissed.
                    DialogHelper.showAlertWithListener(dialog.activity, dialog.activity.getResources().getString(R.string.setting_changepass_alertsucess), dialog.activity.getResources().getString(R.string.btn_close), dialog);
                    GlobalInfo.domainName = dialog.newPassword;
                    dialog.passwordChanged = true;
                    dialog.dismiss();
                } else {
                    DialogHelper.showAlertWithAction(dialog.activity, dialog.activity.getResources().getString(R.string.setting_changepass_alertnotsucess), dialog.activity.getResources().getString(R.string.btn_close));
                }

                // Returning here means the failure alert below runs only for non-200 codes or when
                // parsing throws, for example on data that is not JSON.
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        DialogHelper.showAlertWithAction(dialog.activity, dialog.activity.getResources().getString(R.string.setting_changepass_alertnotsucess), dialog.activity.getResources().getString(R.string.btn_close));

    }
}
