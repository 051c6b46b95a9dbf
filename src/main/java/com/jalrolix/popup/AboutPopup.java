/*
 * Shows a non-cancelable About dialog with the app's version name, keeping the dialog and its
 * views in static fields so the listener classes and later resize calls can reach them.
 * showAboutDialog records the screen size, inflates the layout, builds the dialog and attaches
 * AboutKeyListener; initViews then binds the title and close button before showDialog fills in the
 * version and sizes the window. dismissDialog also clears the static reference, so resizeDialog
 * does nothing once the dialog is closed.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.DialogUtils;

public class AboutPopup {

	public static Dialog dialog;
	static TextView closeButton;
	static TextView contentText;
	static TextView versionText;
	static TextView titleText;
	static TextView featuresText;

	static String versionName = "";
	static String label = "";
	static View contentView;
	static int screenWidth;
	static int screenHeight;
	protected static Context appContext;
	static Boolean canDismiss = false;
	String tag = "";

	/**
	 * Nulling the field makes a second call, and any later resizeDialog call, return early instead
	 * of touching a dismissed dialog.
	 */
	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@SuppressWarnings("deprecation")
	private static void showDialog(Activity activity, Context context, View parent, OnClickListener click,
			Runnable dismissAction) {
		// Any failure in here, such as getPackageInfo not finding the package, is reported through
		// DialogUtils instead of being thrown.
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

			versionText.setText(versionName);
			canDismiss = false;
			dialog.setContentView(contentView);
			dialog.show();
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setLayout(screenWidth, screenHeight);
			// The last setLayout wins: in portrait a 1080 px wide screen gives 1080*90/100 = 972
			// px, in landscape 2340 px gives 2340*50/100 = 1170 px, and the height wraps the
			// content.
			if (screenWidth < screenHeight)
				dialog.getWindow().setLayout(screenWidth * (90) / 100, LayoutParams.WRAP_CONTENT);
			else
				dialog.getWindow().setLayout(screenWidth * (50) / 100, LayoutParams.WRAP_CONTENT);

		} catch (Exception ex) {
			DialogUtils.showException(activity, ex);
		}
	}

	/**
	 * Re-reads the current display metrics, e.g. after rotation; unlike showDialog, landscape here
	 * uses 90% of the screen height instead of wrapping the content.
	 */
	public static void resizeDialog(Context context) {
		if (dialog == null)
			return;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int widthDlg = 0, heightDlg = 0;
		if (metrics.widthPixels < metrics.heightPixels) {
			widthDlg = metrics.widthPixels * (90) / 100;
			heightDlg = LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setLayout(widthDlg, heightDlg);
		} else {
			widthDlg = metrics.widthPixels * (50) / 100;
			heightDlg = metrics.heightPixels * (90) / 100;
			dialog.getWindow().setLayout(widthDlg, heightDlg);
		}
	}

	public static void showAboutDialog(Context context, Activity activity, OnClickListener click,
			Runnable dismissAction) {

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		contentView =LayoutInflater.from(activity).inflate(R.layout.aboutandroid, null);
		dialog = new Dialog(context, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new AboutKeyListener());
		// initViews must run before showDialog, which writes the version into versionText.
		initViews(context, contentView, click);
		showDialog(activity, context, contentView, click, dismissAction);
	}

	private static void initViews(Context context, View parent, OnClickListener click) {
		versionText = (TextView) parent.findViewById(R.id.document_sign_documenttitle);
		featuresText = (TextView) parent.findViewById(R.id.textViewFeatures);
		titleText = (TextView) parent.findViewById(R.id.tv_document_sign_rl_rootmenu);
		titleText.setText(context.getString(R.string.setting_infoandroid).toUpperCase());
		closeButton = (TextView) parent.findViewById(R.id.btn_close_version);
		closeButton.setOnClickListener(new AboutCloseListener());

	}

}
