/*
 * Runs a delete in two steps. show builds and displays the confirm dialog and keeps the activity
 * and callback in fields. OK then sends the request with this object as the listener, so
 * onItemChanged, which runs later, reports through those fields.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

import java.util.Map;

/**
 * Asks before deleting a request, then sends requestAction.deleteRequest; a reply of "1" or
 * "true" is handed to the callback.
 */
class DeleteRequestDialog implements ItemChangeListener {
	AlertDialog dialog;
	Activity activity;
	DeleteCallback callback;

	/**
	 * activity hosts the dialog and the network call; context only supplies the message text with
	 * the request id.
	 */
	void show(Activity activity, Context context, final String requestId, DeleteCallback callback) {
		this.activity = activity;
		this.callback = callback;
		dialog = new AlertDialog.Builder(activity)
				.setMessage(context.getString(R.string.confirm_delete, requestId))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						delete(requestId);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
		dialog.show();
	}

	private void delete(String requestId) {
		// Offline, nothing is sent: a message is shown instead, and onItemChanged never runs.
		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showMessage(-1, "", activity);
			return;
		}
		ServerRequest request = new ServerRequest();
		// Request code 1 is set, but onItemChanged does not check it.
		request.setRequestCode(1);
		Map params = new ForwardRequestBuilder().deleteRequestParams(requestId);
		request.executeRequest(activity, params, ForwardRequestBuilder.DELETE_REQUEST_ACTION, this);
	}

	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		// Success needs code 200 and data "1" or "true" in any case, such as "TRUE"; "0", "false"
		// or no data shows the send-error toast.
		if (result.getCode() == 200 && ("1".equals(result.getData()) || "true".equalsIgnoreCase(result.getData()))) {
			callback.onDeleted(result.getData());
		} else {
			Toast.makeText(activity, activity.getString(R.string.lable_error_send), Toast.LENGTH_SHORT).show();
		}
	}
}
