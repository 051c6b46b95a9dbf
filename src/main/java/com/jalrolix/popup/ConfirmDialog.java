/*
 * Builds a non-cancelable confirmation dialog from the popup_logout layout. It shows the caller's
 * message, wires an OK button to the caller's listener, and lets both the close button and the
 * Back key dismiss it.
 */
package com.jalrolix.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

public class ConfirmDialog {

	public Dialog dialog;
	public TextView messageView, closeView, confirmView;
	public LinearLayout logoutLayout;

	public String broadcastAction;

	public ConfirmDialog() {
		broadcastAction = "com.jalrolix.voffice.BROADCAST";
	}

	/**
	 * The field is nulled after dismissing, so repeated calls, such as from both close and Back,
	 * do nothing.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	//Xac nhan dang xuat
	public void show(Context context, View.OnClickListener listener,
			String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);

		final View dialogView = inflater.inflate(R.layout.popup_logout, null);

		// Each call builds a new Dialog and replaces the field; a previously shown one is not
		// dismissed here.
		dialog = new Dialog(context, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(dialogView);
		dialog.setCancelable(false);
		dialog.show();
		
		messageView = (TextView) dialogView.findViewById(R.id.tv_message);
		logoutLayout = (LinearLayout) dialogView.findViewById(R.id.ll_logout);
		closeView = (TextView) dialogView.findViewById(R.id.tv_close);
		confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);
	
		// The confirm label is forced to OK whatever text the layout defines.
		confirmView.setText(context.getResources().getString(R.string.OK));
		messageView.setText(msg);
		logoutLayout.setVisibility(View.VISIBLE);

		closeView.setOnClickListener(new ConfirmCloseListener(this));

		confirmView.setOnClickListener(listener);

		dialog.setOnKeyListener(new ConfirmKeyListener(this));
	}
}
