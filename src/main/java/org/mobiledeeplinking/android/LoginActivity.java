package org.mobiledeeplinking.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalrolix.activity.LoginActivity2;

/**
 * Entry point of the app's deep links. It keeps what the link asks for until the main screen has
 * opened: a (a link is pending), b (the kind: "vb" a document, "ky", "bh_c", "bh_d", "kyct",
 * "ctbh_c", "ctbh_d" a document to sign, "xd", "xdbh_c", "xdbh_d" a document to review) and c (the
 * item's id), then goes on to the login screen.
 */
public class LoginActivity extends Activity {
	public static boolean a = false;
	public static String b = "";
	public static String c = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		if (data != null && data.getQueryParameter("type") != null) {
			a = true;
			b = data.getQueryParameter("type");
			c = data.getQueryParameter("id") != null ? data.getQueryParameter("id") : "";
		}
		startActivity(new Intent(this, LoginActivity2.class));
		finish();
	}
}
