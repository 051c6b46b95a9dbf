/*
 * Builds and shows an AlertDialog in the constructor. On OK it checks the network, asks the
 * subclass for its parameters and action name, and posts them through ServerRequest with this
 * object as the result listener. onItemChanged then receives the reply. Subclasses supply action()
 * and params(), may read comment() inside params(), and may add buttons through addButtons().
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrolix.voffice.callback.ActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

import java.util.Map;

/**
 * Common part of the request action popups (send, resolve, forward to superior, close): a dialog
 * with an optional comment box, shown on creation. OK sends the action; a reply of "1" or "true"
 * closes the dialog and tells the callback, which reloads the request.
 */
abstract class RequestActionPopup implements ItemChangeListener {
	final String requestId;
	final Activity activity;
	final ActionListener callback;
	AlertDialog dialog;
	EditText commentEdit;

	RequestActionPopup(String requestId, Activity activity, ActionListener callback, int titleRes, boolean withComment) {
		this.requestId = requestId;
		this.activity = activity;
		this.callback = callback;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(titleRes)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(android.R.string.cancel, null);
		if (withComment) {
			commentEdit = new EditText(activity);
			builder.setView(commentEdit);
		}
		// Runs inside the super constructor, before a subclass's own fields are assigned, so an
		// override must not depend on them.
		addButtons(builder);
		dialog = builder.create();
		dialog.show();
		// The OK handler is set only after show(), because getButton returns the button once the
		// dialog is shown. A listener passed to setPositiveButton would close the dialog on every
		// click, even when params() returns null or the send fails.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	String comment() {
		// Empty when the popup was built without a comment box.
		return commentEdit == null ? "" : commentEdit.getText().toString().trim();
	}

	/** Further buttons of the popup (none by default). */
	void addButtons(AlertDialog.Builder builder) {
	}

	/** The action name sent. */
	abstract String action();

	/** The parameters sent; null keeps the dialog open (input missing). */
	abstract Map params();

	private void submit() {
		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showMessage(-1, "", activity);
			return;
		}
		Map params = params();
		if (params == null) {
			return;
		}
		ServerRequest request = new ServerRequest();
		request.setRequestCode(1);
		request.executeRequest(activity, params, action(), this);
	}

	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		// Success needs code 200 and data of "1" or "true" in any letter case. Any other reply,
		// such as "0", leaves the dialog open with a toast, so OK can be pressed again.
		if (result.getCode() == 200 && ("1".equals(result.getData()) || "true".equalsIgnoreCase(result.getData()))) {
			dialog.dismiss();
			callback.onAction();
		} else {
			Toast.makeText(activity, activity.getString(R.string.lable_error_send), Toast.LENGTH_SHORT).show();
		}
	}
}
