/*
 * Background task that turns on Touch ID login. It stores each key alias through AppUtils2,
 * encrypts two marker strings built from GlobalInfo values with the activity's key and salt, and
 * hands each cipher text to AppUtils2.loadString. On completion it records useTouchId as true and
 * shows a confirmation toast.
 */
package com.jalrolix.activity;

import android.widget.Toast;

import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class TouchIdEnableTask extends VOfficeActivityTask {
	final VOfficeActivity activity;

	TouchIdEnableTask(VOfficeActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected String[] runInBackground() {
		for (int i = 0; i < activity.keyAliases.size(); i++) {
			AppUtils2.saveString(activity, activity.keyStore, (String) activity.keyAliases.get(i));
		}
		String result = "";
		try {
			// The first cipher text also becomes the task's result; the second is only handed to
			// the store.
			result = new CryptoHelper().encrypt("VOffice_TouchIDPASS" + GlobalInfo.domainName, activity.cryptKey,
					activity.cryptSalt);
			AppUtils2.loadString(activity, activity.keyStore, result);

			String result1 = new CryptoHelper().encrypt("VOffice_TouchIDUSER" + GlobalInfo.userId, activity.cryptKey,
					activity.cryptSalt);
			AppUtils2.loadString(activity, activity.keyStore, result1);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		return new String[] {result};
	}

	@Override
	protected void onResult(String[] result) {
		// The result is not read here, so the preference is set even when encryption produced
		// nothing.
		AppUtils2.saveBoolean(activity, "useTouchId", true);
		Toast.makeText(activity, activity.getResources().getString(R.string.active_touchid),
				Toast.LENGTH_LONG).show();
	}
}
