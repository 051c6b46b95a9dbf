/*
 * Reads the launching intent's URI once and copies its type and id query parameters into static
 * fields that other screens can read. It then starts LoginActivity2 and closes itself, so it never
 * shows a screen of its own.
 */
package org.mobiledeeplinking.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalrolix.activity.LoginActivity2;

/**
 * Entry point of the app's deep links. It keeps what the link asks for until the main screen has
 * opened: linkPending (a link is pending), linkType (the kind: "vb" a document, "ky", "bh_c", "bh_d", "kyct",
 * "ctbh_c", "ctbh_d" a document to sign, "xd", "xdbh_c", "xdbh_d" a document to review) and linkId (the
 * item's id), then goes on to the login screen.
 */
public class LoginActivity extends Activity {
	public static boolean linkPending = false;
	public static String linkType = "";
	public static String linkId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		// Without a type parameter nothing is assigned, so values from an earlier link stay as
		// they were.
		if (data != null && data.getQueryParameter("type") != null) {
			linkPending = true;
			linkType = data.getQueryParameter("type");
			// A missing id is stored as "" rather than null, so this assignment never writes null.
			linkId = data.getQueryParameter("id") != null ? data.getQueryParameter("id") : "";
		}
		startActivity(new Intent(this, LoginActivity2.class));
		// finish removes this activity from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}
}
