/*
 * Shows a month-and-year picker whose step arrows, their surrounding layouts, and the close and
 * confirm controls all report to one click listener supplied by the caller; this class only builds
 * the views and seeds the two labels. The widgets sit in public static fields so that the listener
 * can read and change monthTv and yearTv. hide keeps the dialog so that show can bring it back
 * with its values, while each showPicker call builds a new dialog and replaces every field.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

public class MonthYearPickerDialog {
	public static Dialog dialog;
	public static ImageButton monthUp, yearUp, monthDown, yearDown;
	public static LinearLayout monthUpL, yearUpL, monthDownL, yearDownL;
	public static TextView monthTv, yearTv, closeBtn, confirmBtn;

	public static void show() {
		if (dialog != null) {
			dialog.show();
		}
	}

	public static void resizeToScreen(Context ctx) {
		if (dialog != null) {
			// Reapplies wrap-content sizing and centering to the current dialog; before the first
			// showPicker it does nothing.
			dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setGravity(Gravity.CENTER);
		}
	}

	public static void showPicker(Context ctx, Activity activity, String date, View.OnClickListener listener) {
		// Create alert layout inflater
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		View popupView = layoutInflater.inflate(R.layout.datepicker_month_year, null);

		// Create alert itself
		dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(popupView);
		dialog.show();

		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.CENTER);

		// Find all the controls
		monthUp = (ImageButton) popupView.findViewById(R.id.imtb_month_up);
		yearUp = (ImageButton) popupView.findViewById(R.id.imtb_year_up);
		monthDown = (ImageButton) popupView.findViewById(R.id.imtb_month_down);
		yearDown = (ImageButton) popupView.findViewById(R.id.imtb_year_down);
		monthUpL = (LinearLayout) popupView.findViewById(R.id.ll_month_up);
		yearUpL = (LinearLayout) popupView.findViewById(R.id.ll_year_up);
		monthDownL = (LinearLayout) popupView.findViewById(R.id.ll_month_down);
		yearDownL = (LinearLayout) popupView.findViewById(R.id.ll_year_down);
		monthTv = (TextView) popupView.findViewById(R.id.tv_month);
		yearTv = (TextView) popupView.findViewById(R.id.tv_year);
		closeBtn = (TextView) popupView.findViewById(R.id.tv_close);
		confirmBtn = (TextView) popupView.findViewById(R.id.tv_confirm);

		// Setup event listener
		monthUp.setOnClickListener(listener);
		yearUp.setOnClickListener(listener);
		monthDown.setOnClickListener(listener);
		yearDown.setOnClickListener(listener);
		// The surrounding layouts get the same listener as their arrows, so a click on either one
		// reaches it.
		monthUpL.setOnClickListener(listener);
		yearUpL.setOnClickListener(listener);
		monthDownL.setOnClickListener(listener);
		yearDownL.setOnClickListener(listener);
		closeBtn.setOnClickListener(listener);
		confirmBtn.setOnClickListener(listener);

		// Set value
		String split[] = date.split("/");
		if (split.length > 1) {
			monthTv.setText(split[0]);
			yearTv.setText(split[1]);
		} else {
			monthTv.setText("");
			yearTv.setText("");
		}
	}

	public static void hide() {
		if (dialog != null)
			dialog.hide();
	}
}
