/*
 * Builds the flash-sign dialog. It inflates the layout, stores the widgets in public static fields
 * for callers to read, routes the exit icon, request and cancel clicks to one listener supplied by
 * the caller, and writes the receivers joined into a single line. Each showFlashSign call replaces
 * all the static fields with the new dialog's views, and dismiss and resizeToScreen act on the
 * latest dialog.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.List;

public class FlashSignPopup {
	static Dialog dialog;
	public static Button request, cancel;
	public static TextView receiverTv;
	public static EditText commentTv;
	public static TextView countlengthcontent;
	public static TextView flashSignLable;
	public static ImageView flashSignExit;
	/**
	 * showFlashSign sets this to true; nothing in this class sets it back.
	 */
	public static Boolean isShow = false;

	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public static void resizeToScreen(Context ctx) {
		if (dialog != null) {
			// Resize about 90%
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			int displayWidth = dm.widthPixels * 90 / 100;
			int displayHeight = dm.heightPixels * 90 / 100;
			dialog.getWindow().setLayout(displayWidth, displayHeight);
		}
	}

	public static void showFlashSign(Context ctx, Activity activity, View.OnClickListener listener, List<String> listReceiptsToJson) {
		// Create popup layout inflater
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		View popupView = layoutInflater.inflate(R.layout.popup_flashsign, null);

		// Create popup itself
		dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(popupView);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);

		request = (Button) popupView.findViewById(R.id.btn_request_flashsign);
		cancel = (Button) popupView.findViewById(R.id.btn_cancel_flashsign);
		receiverTv = (TextView) popupView.findViewById(R.id.tv_flashsign_receiver);
		commentTv = (EditText) popupView.findViewById(R.id.ed_flash_comment);
		popupView.findViewById(R.id.ll_show_comment).setOnTouchListener(new CommentTouchListener());
		popupView.findViewById(R.id.scrollView1).setOnTouchListener(new ScrollTouchListener());
		countlengthcontent = (TextView) popupView.findViewById(R.id.tv_countlengthconten);
		flashSignExit = (ImageView) popupView.findViewById(R.id.ic_back_popup_flash_sign);

		// One listener serves all three controls, so it has to tell them apart by the clicked
		// View, for example by comparing it against request or cancel.
		flashSignExit.setOnClickListener(listener);
		request.setOnClickListener(listener);
		cancel.setOnClickListener(listener);
		isShow = true;
		// receiverTv must already be assigned before this call, because fillReceivers writes into
		// it.
		fillReceivers(ctx, listReceiptsToJson);

		CommentLengthWatcher textWatcher = new CommentLengthWatcher();
		commentTv.addTextChangedListener(textWatcher);
	}

	private static void fillReceivers(Context ctx, List<String> listReceipts) {
		StringBuffer result = new StringBuffer();
		// Joins the entries with "; ", so ["A", "B", "C"] becomes "A; B; C"; an empty list leaves
		// the text empty, and a null list throws NullPointerException.
		for (int i = 0; i < listReceipts.size(); ++i) {
			if (i == 0) {
				result.append(listReceipts.get(i).toString());
			} else {
				result.append("; ");
				result.append(listReceipts.get(i));
			}
		}
		receiverTv.setText(result);
	}

}
