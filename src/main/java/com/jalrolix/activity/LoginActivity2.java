/*
 * Runs the sign-in screen: onCreate wires the views, restores the remembered user name, asks for
 * storage permission and starts the version check and, when the useTouchId setting is on,
 * TouchIdReadTask. A tap on the login button or an accepted fingerprint calls login, which builds
 * the request, keeps the credentials in loginUser and loginPassword and sends the request through
 * ServerRequest with this activity as listener. The reply comes back in onItemChanged, which
 * parses it with LoginHelper and on success hands the UserProfile to onSignedIn. onSignedIn copies
 * the user into GlobalInfo, saves the remember settings and replaces this screen with
 * VOfficeActivity.
 */
package com.jalrolix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolix.model.UserProfile;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import org.json.JSONObject;

import java.security.KeyStore;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The launcher: the sign-in screen. It signs in with Authenticate.login, fills GlobalInfo with the
 * signed-in user and opens VOfficeActivity; it also offers Touch ID sign-in when the setting is on
 * and checks for a newer version.
 */
public class LoginActivity2 extends Activity implements View.OnClickListener, ItemChangeListener {

	/**
	 * Set by the session-expiry redirects so that parallel failures open one login screen only;
	 * cleared again once a user has signed in.
	 */
	public static boolean loginScreenActive = false;
	/**
	 * Cleared together with loginScreenActive and isStarting in onSignedIn.
	 */
	public static boolean loginRedirecting = false;
	public static boolean isStarting = false;

	/**
	 * Filled by VersionCheckTask: the new version's description, the running version, and whether
	 * the running version is listed as no longer valid.
	 */
	public String savedUserName = "";
	/**
	 * Set by initPackageInfo from the installed versionName (empty when there is none) and shown
	 * on the form as "VOffice " followed by the version.
	 */
	public String appVersion = "";
	public boolean versionOld = false;

	/**
	 * Request code given to ServerRequest; onItemChanged ignores replies that carry any other
	 * code.
	 */
	private static final int LOGIN_REQUEST = 1;
	/**
	 * Used both for the runtime permission request and for the direct onGranted call when no
	 * request is needed, so LoginResultListener sees the same code either way.
	 */
	private static final int PERMISSION_REQUEST = 1101;
	private static final int OVERLAY_REQUEST = 1102;
	private static final String USER_NAME_KEY = "VOffice_LoginUserName";
	private static final String REMEMBER_KEY = "VOffice_LoginRemember";
	/**
	 * A decrypted Touch ID alias that holds the password starts with this prefix plus "PASS", and
	 * the rest of the text is the password; for example "VOffice_TouchIDPASSabc" yields "abc".
	 */
	private static final String TOUCH_ID_PREFIX = "VOffice_TouchID";
	// Key and seed the Touch ID entries are encrypted with (as in VOfficeActivity).
	private static final String TOUCH_ID_KEY = "123";
	private static final String TOUCH_ID_SEED = "VOffice";

	EditText userNameEdit;
	EditText passwordEdit;
	CheckBox rememberCheck;
	Button loginButton;
	Button touchIdButton;
	ProgressDialog progressDialog;
	CancellationSignal fingerprintCancel;
	/**
	 * Filled by TouchIdReadTask.onResult; the fingerprint success path signs in with it.
	 */
	String touchIdPassword = "";
	String loginUser = "";
	/**
	 * Kept from login until the reply arrives, because onSignedIn needs the name for the remember
	 * setting and the password for GlobalInfo and VOfficeActivity.
	 */
	String loginPassword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils2.applyLocale(this);
		setContentView(R.layout.layout_login);

		userNameEdit = (EditText) findViewById(R.id.ed_login_username);
		passwordEdit = (EditText) findViewById(R.id.ed_login_password);
		rememberCheck = (CheckBox) findViewById(R.id.cb_login_remember);
		loginButton = (Button) findViewById(R.id.btn_login);
		touchIdButton = (Button) findViewById(R.id.btn_login_touchid);
		userNameEdit.setHint(R.string.login_hint_username);
		passwordEdit.setHint(R.string.login_hint_password);
		rememberCheck.setText(R.string.login_remember);
		loginButton.setText(R.string.login_button);
		touchIdButton.setText(R.string.login_touchid);
		// Hidden until a kept Touch ID password is found (TouchIdReadTask).
		touchIdButton.setVisibility(View.GONE);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		loginButton.setOnClickListener(this);
		touchIdButton.setOnClickListener(this);

		// The name is restored only when the remember box was left checked at the last sign-in.
		boolean remember = AppUtils2.getBooleanPref(this, REMEMBER_KEY, false);
		rememberCheck.setChecked(remember);
		if (remember) {
			userNameEdit.setText(AppUtils2.loadString(this, USER_NAME_KEY, ""));
		}

		// This must run before the version label below is set, since it fills appVersion.
		initPackageInfo();
		((TextView) findViewById(R.id.tv_login_version)).setText("VOffice " + appVersion);

		// Below Android M storage permission is granted at install, so the listener is told it is
		// granted straight away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
		} else {
			new LoginResultListener(this).onGranted(PERMISSION_REQUEST);
		}

		// With no network, no version check is started.
		if (AppUtils2.isNetworkAvailable(this)) {
			// VersionCheckTask reads its params as a String[].
			new VersionCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {""});
		}
		// Touch ID entries are read only when the useTouchId preference is on; otherwise the Touch
		// ID button stays hidden.
		if (AppUtils2.getBooleanPref(this, "useTouchId", false)) {
			new TouchIdReadTask(this).execute();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != PERMISSION_REQUEST) {
			return;
		}
		LoginResultListener listener = new LoginResultListener(this);
		// An empty grantResults, as when the request is interrupted, counts as denied.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			listener.onGranted(requestCode);
		} else {
			listener.onDenied(requestCode);
		}
	}

	/**
	 * Reads the running version name into appVersion.
	 */
	final void initPackageInfo() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			// A null versionName becomes "", so the label never shows "VOffice null".
			appVersion = info.versionName != null ? info.versionName : "";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the draw-over-other-apps permission when the app does not have it yet.
	 */
	final void checkOverlayPermission() {
		// Settings.canDrawOverlays exists from M on; on older versions nothing is asked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
			try {
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
						Uri.parse("package:" + getPackageName()));
				startActivityForResult(intent, OVERLAY_REQUEST);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts a notification that opens the update screen when tapped.
	 */
	public void showNotification(int id, String message, Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		Intent intent = new Intent().setClassName(context, "com.jalrolix.activity.UpdateVesionActivity");
		// The notification id doubles as the request code, so each id gets its own PendingIntent,
		// and FLAG_UPDATE_CURRENT lets a repeat call with the same id replace its extras.
		PendingIntent pending = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Channels are required from O on. The id is the package name plus ".update", and
			// creating it again on a later call keeps the existing channel.
			String channel = context.getPackageName() + ".update";
			manager.createNotificationChannel(new NotificationChannel(channel,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, channel);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(pending)
				.setAutoCancel(true);
		// Posting with an id that is already shown replaces that notification instead of adding a
		// second one.
		manager.notify(id, builder.build());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login) {
			// The user name is trimmed, but the password is sent exactly as typed.
			login(userNameEdit.getText().toString().trim(), passwordEdit.getText().toString());
		} else if (v.getId() == R.id.btn_login_touchid) {
			startFingerprint();
		}
	}

	/**
	 * Sends Authenticate.login. The reply data comes back encrypted with a key and IV made here
	 * for this sign-in; they travel base64-encoded in vof2key and are kept in taskTitle, where
	 * ServerRequest reads them to decrypt the reply.
	 */
	void login(String userName, String password) {
		if (userName.length() == 0 || password.length() == 0) {
			showMessage(getString(R.string.login_alert_empty));
			return;
		}
		if (!AppUtils2.isNetworkAvailable(this)) {
			showMessage(getString(R.string.alert_connect));
			return;
		}
		loginUser = userName;
		loginPassword = password;
		// A sign-in opens a new session: the last session's keys and cookie are not sent with it.
		GlobalInfo.tenantId = "";
		GlobalInfo.tenantCode = "";
		GlobalInfo.tenantName = "";
		// This is set before buildLoginRequest, which receives it as its last argument.
		GlobalInfo.taskTitle = CryptoHelper.randomHex(32) + CryptoHelper.SEPARATOR + CryptoHelper.randomHex(16);
		// The language is "en" when the preference keyed by the english_text string is set,
		// otherwise "vi".
		JSONObject request = new LoginHelper().buildLoginRequest(userName, password,
				AppUtils2.getBooleanPref(this, getString(R.string.english_text), false) ? "en" : "vi",
				"", GlobalInfo.taskTitle);
		// Copies each top-level key of the JSON request into a Map for executeRequest; nested
		// values go in as the objects opt returns and are not flattened.
		Map params = new HashMap();
		Iterator keys = request.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			params.put(key, request.opt(key));
		}

		// The dialog is indeterminate and the user cannot dismiss it; only onItemChanged does.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.LOADING), true, false);
		ServerRequest serverRequest = new ServerRequest();
		serverRequest.setRequestCode(LOGIN_REQUEST);
		serverRequest.executeRequest(this, params, "Authenticate.login", this);
	}

	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		// The dialog is dismissed before the request-code check, so any reply clears it.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		// No message is shown once the activity is finishing.
		if (requestCode != LOGIN_REQUEST || isFinishing()) {
			return;
		}
		if (result.getCode() == 0) {
			// No reply that could be read.
			showMessage(getString(R.string.alert_connect));
			return;
		}
		ListItem item = null;
		// Only a 200 reply is parsed; any other non-zero code falls through with item null and
		// shows the failure message.
		if (result.getCode() == 200) {
			try {
				// LoginHelper reads the user in the {"result":{"errorCode","response"}} form.
				JSONObject wrapped = new JSONObject().put("result",
						new JSONObject().put("errorCode", result.getCode()).put("response", new JSONObject(result.getData())));
				HttpMessage message = new HttpMessage();
				message.setContent(wrapped.toString());
				item = new LoginHelper().parseLoginResponse(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// LoginHelper signals success with position 200 and carries the UserProfile as the
		// payload.
		if (item != null && item.getPosition() == 200) {
			onSignedIn((UserProfile) item.getPayload());
		} else {
			showMessage(getString(R.string.login_alert_fail));
		}
	}

	/**
	 * Fills the session fields the rest of the app reads, and opens the main screen.
	 */
	private void onSignedIn(UserProfile user) {
		GlobalInfo.userId = String.valueOf(user.userId);
		// Per-user prefix of the saved settings and files; also sent as the user's id.
		GlobalInfo.fileSubDir = GlobalInfo.userId;
		GlobalInfo.attachmentSubDir = GlobalInfo.userId;
		GlobalInfo.username = GlobalInfo.userId;
		GlobalInfo.deviceId = user.loginName;
		GlobalInfo.userName = user.loginName;
		GlobalInfo.roleName = user.fullName;
		GlobalInfo.roleId = user.roleId;
		GlobalInfo.departmentId = user.groupName;
		GlobalInfo.departmentName = user.groupName;
		GlobalInfo.serverUrl = String.valueOf(user.groupId);
		GlobalInfo.folderName = String.valueOf(user.groupId);
		GlobalInfo.currentTabIndex = String.valueOf(user.groupId);
		GlobalInfo.defaultTabIndex = String.valueOf(user.groupId);
		GlobalInfo.recentList = user.getManagementOrgs();
		GlobalInfo.attachmentList = user.getAssistantOrgs();
		// The user's unit, which the mission detail checks the user's side against.
		GlobalInfo.userOrgId = String.valueOf(user.groupId);
		// domainName holds the password for the session; GotoOtherActivity.openActivity passes it
		// on as the "password" extra.
		GlobalInfo.domainName = loginPassword;
		GlobalInfo.loggedIn = true;

		AppUtils2.saveBoolean(this, REMEMBER_KEY, rememberCheck.isChecked());
		// When remember is off the saved name is cleared, which also stops TouchIdReadTask from
		// showing the Touch ID button next time, since it requires a saved name.
		AppUtils2.saveString(this, USER_NAME_KEY, rememberCheck.isChecked() ? loginUser : "");
		AppUtils2.saveLoginState(this, true);

		loginScreenActive = false;
		loginRedirecting = false;
		isStarting = false;

		// finish removes the sign-in screen, so Back from the main screen does not return to it.
		Intent intent = new Intent().setClassName(this, "com.jalrolix.activity.VOfficeActivity");
		intent.putExtra("password", loginPassword);
		startActivity(intent);
		finish();
	}

	private void showMessage(String message) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.btn_close, null).show();
	}

	/**
	 * Touch ID sign-in: after the finger is accepted, signs in with the remembered user name and
	 * the password kept with the Touch ID entries.
	 */
	private void startFingerprint() {
		// FingerprintManager exists from M on, so on older versions the Touch ID tap does nothing.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		FingerprintManager manager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
		// Without a sensor or an enrolled finger, the user is sent to the security settings
		// instead.
		if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
			startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
			return;
		}
		// Cancels a scan still running from an earlier tap before a new one starts.
		if (fingerprintCancel != null) {
			fingerprintCancel.cancel();
		}
		fingerprintCancel = new CancellationSignal();
		// No crypto object is passed, so the scan only checks the finger; with a null handler the
		// callbacks arrive on the main thread, where login can show its dialog.
		manager.authenticate(null, fingerprintCancel, 0, new FingerprintManager.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				fingerprintCancel = null;
				// Signs in with the saved user name, which TouchIdReadTask required to be
				// non-empty before it showed the button.
				login(AppUtils2.loadString(LoginActivity2.this, USER_NAME_KEY, ""), touchIdPassword);
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				// Errors, including the cancel from onPause, end the scan. A finger that does not
				// match calls onAuthenticationFailed instead, which is not overridden, and the
				// scan goes on.
				fingerprintCancel = null;
			}
		}, null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the scan when the screen leaves the foreground, so a new tap is needed afterwards.
		if (fingerprintCancel != null) {
			fingerprintCancel.cancel();
			fingerprintCancel = null;
		}
	}

	/**
	 * Reads the Touch ID entries (encrypted aliases in the Android key store) and shows the Touch
	 * ID button when a password is kept for the remembered user.
	 */
	static class TouchIdReadTask extends LoginActivityTask {
		TouchIdReadTask(LoginActivity2 activity) {
			super(activity);
		}

		@Override
		protected String[] runInBackground() {
			// Returns a one-element array holding the password, or "" when no entry matches or the
			// key store cannot be read.
			String pass = "";
			try {
				KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
				// The Android key store takes no input stream; load(null) only initialises it.
				keyStore.load(null);
				Enumeration<String> aliases = keyStore.aliases();
				while (aliases.hasMoreElements()) {
					try {
						// Every alias is tried, and if several decrypt to a password entry, the
						// last one enumerated wins.
						String text = new CryptoHelper().decrypt(aliases.nextElement(), TOUCH_ID_KEY, TOUCH_ID_SEED);
						if (text.startsWith(TOUCH_ID_PREFIX + "PASS")) {
							pass = text.substring((TOUCH_ID_PREFIX + "PASS").length());
						}
					} catch (Exception e) {
						// Not one of the Touch ID entries.
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return new String[] {pass};
		}

		@Override
		protected void onResult(String[] result) {
			// The button appears only when a password was found and a user name is saved, since
			// the fingerprint path signs in with both.
			if (result != null && result[0].length() > 0
					&& AppUtils2.loadString(activity, USER_NAME_KEY, "").length() > 0) {
				activity.touchIdPassword = result[0];
				activity.touchIdButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
