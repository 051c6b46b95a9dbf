/*
 * Static helpers that build an explicit Intent to a fixed screen, copy the caller's bundle into it
 * as extras and start it from the given activity. Most go through open, which also plays the slide
 * animation. The two session routes clear the task instead, so the new screen starts a fresh back
 * stack.
 */
package com.jalrolix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.CustomTabActivity;
import com.jalrolix.voffice.more.Setting_ChangePass_Activity;
import com.jalrolix.voffice.more.StatisticUserDetail_Activity;
import com.jalrolix.voffice.more.StatistisDocDetail_Activity;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * Opens the app's other screens with the caller's bundle as extras.
 */
public class GotoOtherActivity {

	private static void open(Activity activity, Class target, Bundle bundle) {
		Intent intent = new Intent(activity, target);
		// A null bundle is allowed here and adds no extras, as openCustomTab relies on.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		// This must follow startActivity directly, or the default transition plays instead.
		activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	/**
	 * Back to the login screen (after logging out): the back stack is dropped.
	 */
	public static void startActivity(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, LoginActivity2.class);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Starts the main screen again (after a language change), so every screen is rebuilt in the
	 * new language; the signed-in user's password goes along as on sign-in.
	 */
	public static void openActivity(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, VOfficeActivity.class);
		intent.putExtras(bundle);
		// GlobalInfo.domainName holds the password that LoginActivity2.onSignedIn stored, so the
		// restarted VOfficeActivity gets the same "password" extra the sign-in passed.
		intent.putExtra("password", GlobalInfo.domainName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The caller is not finished explicitly, because FLAG_ACTIVITY_CLEAR_TASK already removes
		// it with the rest of the task.
		activity.startActivity(intent);
	}

	public static void openChangePassword(Activity activity, Bundle bundle) {
		open(activity, Setting_ChangePass_Activity.class, bundle);
	}

	public static void openCustomTab(Activity activity) {
		open(activity, CustomTabActivity.class, null);
	}

	public static void openUserStatisticDetail(Activity activity, Bundle bundle) {
		open(activity, StatisticUserDetail_Activity.class, bundle);
	}

	public static void openStatisticDocumentList(Activity activity, Bundle bundle) {
		open(activity, StatistisDocDetail_Activity.class, bundle);
	}

	public static void openStatisticDocuments(Activity activity, Bundle bundle) {
		open(activity, StatistisDocDetail_Activity.class, bundle);
	}
}
