/*
 * Change-password screen that validates three fields, rejects passwords found in a locally stored
 * blacklist, and sends old, new and confirm values to "Authenticate.changePass" through
 * ServerRequest. On a 200 reply with hint "OK" it stores the new password in
 * GlobalInfo.domainName. It then runs checkFingerprintLogin, which on Samsung devices with a
 * registered fingerprint looks for a keystore alias that decrypts to the touch-ID user marker for
 * the current user and starts two background tasks. requestInProgress blocks a second submission
 * and is cleared on the blacklist, no-network, onRequest and onResponse paths. onCreate loads the
 * keystore aliases before the views.
 */
package com.jalrolix.voffice.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.PasswordValidator;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class Setting_ChangePass_Activity extends Activity implements DialogInterface.OnCancelListener, View.OnClickListener, HttpCallback {

	final private int requestCode = 1110;
	EditText oldPassField, newPassField, confirmPassField;
	ImageView backButton;
	TextView titleView;
	TextView specialCharView;
	TextView correctPasswordView;
	TextWatcher passwordWatcher;
	Button submitButton;
	/**
	 * Kept so onRequest can copy the submitted password into GlobalInfo.domainName after a
	 * successful reply.
	 */
	String newPassword;
	KeyStore keyStore;
	List keyAliases;
	/**
	 * Set before a request is sent and cleared when it ends, so repeated taps on submit send only
	 * one request.
	 */
	boolean requestInProgress = false;
	String touchIdPrefix = "VOffice_TouchID"; //Samsung pass alias key
	String keyPassword = "KEY_PASSWORD_PLACEHOLDER";
	String keySalt = "KEY_SALT_PLACEHOLDER";

	private void initViews() {
		oldPassField = findViewById(R.id.ed_oldpass);
		oldPassField.addTextChangedListener(new OldPassWatcher(this));
		newPassField = findViewById(R.id.ed_newpass);
		newPassField.addTextChangedListener(new NewPassWatcher(this));
		confirmPassField = findViewById(R.id.ed_confirmpass);
		confirmPassField.addTextChangedListener(new ConfirmPassWatcher(this));
		submitButton = findViewById(R.id.task_btn_write);
		backButton = findViewById(R.id.imv_back);
		titleView = findViewById(R.id.tv_changepass_title);

		specialCharView = findViewById(R.id.special_character);
		correctPasswordView = findViewById(R.id.correct_password);

		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		titleView.setText(getResources().getString(R.string.setting_changepass_title).toUpperCase());
		// The list of allowed special characters and the sample password are passed as format
		// arguments to the string resources and rendered as HTML.
		specialCharView.setText(Html.fromHtml(getResources().getString(R.string.changepass_regular_2, "~ ! @ # $ % ^ & * ( ) _ + | \\ - = { } [ ] : \" ; . < > ? ' / ,")));
		correctPasswordView.setText(Html.fromHtml(getResources().getString(R.string.changepass_regular_3, "123a@Ba123")));
		LinearLayout ll = findViewById(R.id.ll_changepas);
		ll.setOnTouchListener(new HideKeyboardTouchListener(this));
	}




	/**
	 * Things to do when submit button is clicked in change password tab
	 */
	private void onSubmitClicked() {
		// Validation runs on every tap, even while a request is pending; only the network call is
		// gated by requestInProgress.
		if (!validateInputs()) {
			return;
		}

		if (!requestInProgress) {
			requestInProgress = true;
			submitPasswordChange();
		}
	}

	private void submitPasswordChange() {
		String newPass = newPassField.getText().toString().trim();
		String oldPass = oldPassField.getText().toString().trim();
		newPassword = newPassField.getText().toString().trim();
		String confirmPass= confirmPassField.getText().toString().trim();
		// The blacklist is one stored string, and contains does a substring match on it. For
		// example, a stored "abc12345,qwerty12" rejects "qwerty12".
		String blacklist = AppUtils2.loadString(this, "BLACK_LIST", "");

		if (blacklist.contains(newPass)) {
				DialogHelper.showAlertWithListener(this, getResources().getString(R.string.mat_khau_chua_manh), getResources().getString(R.string.btn_close), this);
			// Clearing the flag here lets the user submit again after changing the password.
			requestInProgress = false;
			return;
		}
		// The loading dialog is shown before the network check, so it is hidden again when there is
		// no network.
		DialogUtils.showLoading(getResources().getString(R.string.TEXT_LOADING), this, this);
		if (!AppUtils2.isNetworkAvailable(this)) {
			DialogUtils.hideLoading();
			DialogUtils.showErrorDialog(-1, "", this);
			requestInProgress = false;
			return;
		}

		ServerRequest request = new ServerRequest();
		request.setRequestCode(1);

		Map params = new HashMap();

		params.put("newPass", newPass);
		params.put("oldPassWord", oldPass);
		params.put("renewPass", confirmPass);

		// The reply is handled by ChangePassResultListener; this activity's onRequest and
		// onResponse also clear the flag and hide the loading dialog.
		request.executeRequest(this, params, "Authenticate.changePass", new ChangePassResultListener(this));
	}

	/**
	 * Validate inputs before processing
	 *
	 * @return True if inputs are valid, false if not
	 */
	private Boolean validateInputs() {
		String oldPass = oldPassField.getText().toString().trim();
		String newPass = newPassField.getText().toString().trim();
		String confirmPass = confirmPassField.getText().toString().trim();

		EditText focus;

		// The minimum length of 8 is also checked separately below, so a short password gets the
		// length message before the strength test runs.
		PasswordValidator passStrengthTest = PasswordValidator.create(true, false, false, 8, 50);

		// Checks run in order and only the first failure is reported; each shows a delayed message
		// and focuses the field to fix, and all fall through to return false.
		if (oldPass == null || oldPass.length() == 0) {
			DialogHelper.showMessageDelayed(this, getResources().getString(R.string.setting_changepass_alertoldpass));
			focus = oldPassField;
			focus.requestFocus();
		} else if (newPass == null || newPass.length() == 0) {
			DialogHelper.showMessageDelayed(this, getResources().getString(R.string.setting_changepass_alertnewpass));
			focus = newPassField;
			focus.requestFocus();
		} else if (confirmPass == null || confirmPass.length() == 0) {
			DialogHelper.showMessageDelayed(this, getResources().getString(R.string.setting_changepass_alertconfirmpass));
			focus = confirmPassField;
			focus.requestFocus();
		} else if (newPass == null || newPass.length() < 8) {
			DialogHelper.showMessageDelayed(this, getResources().getString(R.string.setting_changepass_minlenght8));
			focus = newPassField;
			focus.requestFocus();
		} else if (!passStrengthTest.validate(newPass)) {
			DialogHelper.showMessageDelayed(this, getResources().getString(R.string.setting_changepass_alertnewpasslengerr));
			newPassField.selectAll();
		} else if (!newPass.trim().equals(confirmPass)) {
			DialogHelper.showMessageDelayed(this, getResources().getString(R.string.setting_changepass_alertnotaspass));
			focus = confirmPassField;
			focus.requestFocus();
		} else if (!oldPass.trim().equals(newPass.trim())) {
			return true;
		} else {
			DialogHelper.showMessageDelayed(this, getResources().getString(R.string.setting_changepass_alertduplicatepass));
		}
		return false;
	}

	final void checkFingerprintLogin() {
		if (AppUtils2.equalsIgnoreCaseText(Build.MANUFACTURER, "samsung")) {
			Spass mSpass = new Spass();
			try {
				mSpass.initialize(this);
			} catch (SsdkUnsupportedException ex) {
				ex.printStackTrace();
			} catch (UnsupportedOperationException ex) {
				ex.printStackTrace();
			}
			if (mSpass.isFeatureEnabled(0)) {
				SpassFingerprint mSpassFingerprint = new SpassFingerprint(this);
				// At least two keystore aliases are required before the aliases are searched for
				// the touch-ID user entry.
				if (mSpassFingerprint.hasRegisteredFinger() && keyAliases.size() > 1) {//check have Samsung key
					String keyUser = "";
					String dec;
					try {
						for (int i = 0; i < keyAliases.size(); i++) {
							// Each alias is decrypted in turn and the loop stops at the first one
							// containing the marker. If none matches, keyUser stays empty and the
							// tasks only start if that equals GlobalInfo.userId.
							dec = new CryptoHelper().decrypt((String) keyAliases.get(i), keyPassword, keySalt);
							if (dec.contains("VOffice_TouchIDUSER")) {
								// Drops the first 19 characters, the length of the marker, so a
								// value starting with the marker leaves just the user id.
								keyUser = dec.substring(19, dec.length());
								break;
							}
						}

						if (keyUser.equalsIgnoreCase(GlobalInfo.userId)) {
							// The verify task is started before the register task; any decryption
							// exception above skips both.
							startVerifyTask();
							startRegisterTask();
						}
					} catch (InvalidKeyException ex) {
						ex.printStackTrace();
					} catch (UnsupportedEncodingException ex) {
						ex.printStackTrace();
					} catch (InvalidAlgorithmParameterException ex) {
						ex.printStackTrace();
					} catch (IllegalBlockSizeException ex) {
						ex.printStackTrace();
					} catch (BadPaddingException ex) {
						ex.printStackTrace();
					} catch (NoSuchAlgorithmException ex) {
						ex.printStackTrace();
					} catch (NoSuchPaddingException ex) {
						ex.printStackTrace();
					}
				}

			}

		}
	}

	private void startVerifyTask() {
		ChangePassSettingsTask task = new ChangePassSettingsTask(this);
		task.execute();
	}

	private void startRegisterTask() {
		RegisterTouchIdTask task = new RegisterTouchIdTask(this);
		task.execute();
	}

	private void initKeyStore() {
		try {
			keyStore = KeyStore.getInstance("AndroidKeyStore");
			// load(null) opens the Android keystore without a password or stream.
			keyStore.load(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadKeyAliases();
	}

	private void loadKeyAliases() {
		keyAliases = new ArrayList();
		try {
			// If getInstance or load failed, keyStore is null and this throws; the catch leaves
			// keyAliases empty, so checkFingerprintLogin skips the fingerprint step.
			Enumeration enumeration = keyStore.aliases();
			while (enumeration.hasMoreElements()) {
				keyAliases.add(enumeration.nextElement());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SecretKey generateAesKey() {
		// Generate a 256-bit key
		try {
			KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
			keyGenerator.init(256);
			return keyGenerator.generateKey();
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}

		return null;
	}

	@Override
	public void onRequest(HttpMessage httpMessage) {
		DialogUtils.hideLoading();
		ChangePassApi api = new ChangePassApi();
		ListItem listItem = api.parseResponse(httpMessage, this);
		// The parsed item carries the status code in its position and the result text in its hint;
		// only 200 with "OK" counts as success, and any other code goes to the error dialog.
		if (listItem.getPosition() == 200) {
			if (listItem.getHint().equals("OK")) {
				DialogHelper.showAlertWithListener(this, getResources().getString(R.string.setting_changepass_alertsucess), getResources().getString(R.string.btn_close), this);
				GlobalInfo.domainName = newPassword;
				checkFingerprintLogin();
			} else {
				DialogHelper.showAlertWithAction(this, getResources().getString(R.string.setting_changepass_alertnotsucess), getResources().getString(R.string.btn_close));
			}

		} else {
			DialogUtils.showErrorDialog(listItem.getPosition(), "", this);
		}
		requestInProgress = false;
	}

	@Override
	public void onResponse(HttpResponse httpResponse) {
		DialogUtils.hideLoading();
		int errorCode = -1;
		// -1 and 500 are passed through; every other code is shown as 404, so a 403 appears as a
		// 404 error.
		if (httpResponse.getErrorCode() == -1) {
			errorCode = -1;
		} else if (httpResponse.getErrorCode() == 500) {
			errorCode = 500;
		} else {
			errorCode = 404;
		}
		DialogUtils.showErrorDialog(errorCode, "", this);
		requestInProgress = false;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		AppUtils2.applyLocale(this);
		setContentView(R.layout.setting_changepass);
		// The keystore aliases are loaded before the views exist, so they are ready before any
		// submission can reach checkFingerprintLogin.
		initKeyStore();
		initViews();
	}

	@Override
	public void finish() {
		// The transition is set before super.finish so the closing animation uses the reverse
		// slide.
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.task_btn_write:
				onSubmitClicked();
				break;

			// tv_OK and imv_back both go back through onBackPressed.
			case R.id.tv_OK:
			case R.id.imv_back:
				onBackPressed();
				break;

			default:
				break;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(this);
	}
}
