/*
 * Shows a message dialog with a running seconds-and-hundredths display, driven by a CountUpTimer
 * posted on a Handler, and calls the CompleteListener when the seconds field reaches targetSecond.
 * show creates the dialog, views and handler that the timer reads. stop halts counting and leaves
 * the window open, dismiss and cancel close it and halt counting, and suppressCallback decides
 * whether reaching the target is reported.
 */
package com.jalrolix.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrolix.voffice.callback.CompleteListener;
import com.jalrolix.voffice.mb.R;

public class CountUpDialog {
	/**
	 * Times are in milliseconds from SystemClock.uptimeMillis; the timer sets totalElapsed to
	 * baseElapsed plus the time since startTime.
	 */
	long startTime = 0, elapsedSinceStart = 0, baseElapsed = 0, totalElapsed = 0;
	TextView messageView, secondsView, millisecondsView, okButton;
	Context context;
	Dialog dialog;
	int targetSecond = 50;
	Handler handler;
	CompleteListener callback;
	boolean suppressCallback;

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			handler.removeCallbacks(timerTask);
		}
	}

	public void show(Context context, CompleteListener callback) {
		// Save to fields
		this.context = context;
		this.callback = callback;
		
		// Set up alert
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View popupView = layoutInflater.inflate(R.layout.popup_count_up, null);
		dialog = new Dialog(context, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(popupView);
		dialog.show();
		dialog.setCancelable(true);
		dialog.getWindow().setGravity(Gravity.CENTER);

		// Set up contents
		messageView = (TextView) popupView.findViewById(R.id.tv_message);
		secondsView = (TextView) popupView.findViewById(R.id.tv_timer_second);
		millisecondsView = (TextView) popupView.findViewById(R.id.tv_timer_minisecond);
		messageView.setText(Html.fromHtml(context.getResources().getString(R.string.document_cf_sign_doc)));

		// Set up control
		okButton = (TextView) popupView.findViewById(R.id.tv_OK);
		okButton.setOnClickListener(new CountUpCloseListener(this));

		// Start timer
		handler = new Handler();
		startTime = SystemClock.uptimeMillis();
		// The task runs on a later pass of this thread's looper, after show returns, so
		// suppressCallback is already false when the task first checks it.
		handler.postDelayed(timerTask, 0);
		suppressCallback = false;
	}
	
	/**
	 * Stops the timer without closing the dialog.
	 */
	public void stop() {
		if (handler != null) {
			handler.removeCallbacks(timerTask);
		}
	}

	/**
	 * Closes the dialog; true also keeps the listener from being called.
	 */
	public void cancel(boolean flag) {
		// cancel(false) keeps whatever suppressCallback held before rather than clearing it.
		if (flag) {
			suppressCallback = true;
		}
		dismiss();
	}

	public void setSuppressCallback(boolean flag) {
		suppressCallback = flag;
	}
	
	public void showAgain() {
		if (dialog != null) {
			dialog.show();
		}
	}

	Runnable timerTask = new CountUpTimer(this);
}
