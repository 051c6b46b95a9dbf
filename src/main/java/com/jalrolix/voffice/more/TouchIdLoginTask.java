/*
 * Background task that first passes each alias in keyStoreAliases to saveString. It then encrypts
 * two aliases: touchIdKeyPrefix with PASS and GlobalInfo.domainName, and touchIdKeyPrefix with
 * USER and GlobalInfo.userId. It hands each encrypted alias to loadString. On the main thread the
 * switch becomes clickable again, and useTouchId is saved as true only when doWork returned a
 * result.
 */
package com.jalrolix.voffice.more;

import com.leaking.slideswitch.SlideSwitch;
import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class TouchIdLoginTask extends SettingListTask {
	final SlideSwitch slideSwitch;

	TouchIdLoginTask(SettingListActivity activity,SlideSwitch slideSwitch) {
		super(activity);
		this.slideSwitch = slideSwitch;
	}

	@Override
	protected void onResult(String[] result) {
		// Re-enabled before the null check, so the switch is usable again even when a crypto
		// exception made doWork return null.
		slideSwitch.setClickable(true);
		if (result != null) {
			AppUtils2.saveBoolean(activity,"useTouchId", true);
		}
	}
	@Override
	protected String[] doWork() {

		for (int i = 0; i < activity.keyStoreAliases.size(); i++) {
			AppUtils2.saveString(activity, activity.keyStore, activity.keyStoreAliases.get(i));
		}

		String encryptString = "";
		try {

			CryptoHelper crypToHelper = new CryptoHelper();
			String alias = activity.touchIdKeyPrefix + "PASS" + GlobalInfo.domainName;
			encryptString = crypToHelper.encrypt(alias, activity.keystorePassword, activity.keystoreSeed);

			// loadString creates the key store entry under this alias (saveString deletes one).
			AppUtils2.loadString(activity, activity.keyStore, encryptString);

			crypToHelper = new CryptoHelper();
			alias = activity.touchIdKeyPrefix + "USER" + GlobalInfo.userId;
			String encryptUser = crypToHelper.encrypt(alias, activity.keystorePassword, activity.keystoreSeed);

			AppUtils2.loadString(activity, activity.keyStore, encryptUser);

			// Only the encrypted PASS alias is returned. Its presence is what onResult takes as
			// success.
			return new String[]{encryptString};
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch ( InvalidAlgorithmParameterException e) {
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

		// Null is returned when one of the listed crypto exceptions was caught.
		return null;
	}
}
