/*
 * Shows a single-year picker in which the left and right buttons and the close and confirm
 * controls all go to one click listener supplied by the caller, and the year field starts with the
 * given text. The widgets sit in public static fields that the listener reads and that each
 * showPicker call replaces; hide keeps the dialog for a later show.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

public class YearPickerDialog {
	public static Dialog dialog;
	public static ImageButton yearL, yearR;
	public static EditText year;
	public static TextView close, confirm;

	public static void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public static void resizeToScreen(Context ctx) {
		if (dialog != null) {
			// Applies the same wrap-content size and centering as showPicker, and has no effect
			// before the first showPicker.
			dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
		}
	}
	

	public static void showPicker(Context ctx, Activity activity, String date, View.OnClickListener listener) {
		// Create alert layout inflater
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		View popupView = layoutInflater.inflate(R.layout.datepicker_year, null);

		// Create alert itself
		dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(popupView);
		dialog.show();

		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);

		// Find all the controls
		yearL = (ImageButton) popupView.findViewById(R.id.imbt_left);
		yearR = (ImageButton) popupView.findViewById(R.id.imbt_right);
		// year is an EditText, so the date string placed into it at the end of showPicker, which
		// is not parsed, can also be typed over by the user.
		year = (EditText) popupView.findViewById(R.id.ed_year);
		close = (TextView) popupView.findViewById(R.id.tv_close);
		confirm = (TextView) popupView.findViewById(R.id.tv_confirm);

		// Setup event listener
		yearL.setOnClickListener(listener);
		yearR.setOnClickListener(listener);
		close.setOnClickListener(listener);
		confirm.setOnClickListener(listener);
		
		// Set value
		year.setText(date);
	}

	public static void hide() {
		if (dialog != null)
			dialog.hide();
	}
}
