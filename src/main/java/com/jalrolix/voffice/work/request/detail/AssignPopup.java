/*
 * Gives RequestActionPopup the forward-level action and its parameters. It also adds a neutral
 * button that opens ForwardRequestActivity instead of sending the forward-level call.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalrolix.voffice.callback.ActionListener;
import com.jalrolix.voffice.mb.R;

import java.util.Map;

/**
 * Forwards the request to the superior level: requestAction.forwardLevel with an optional comment.
 */
class AssignPopup extends RequestActionPopup {

	AssignPopup(String requestId, Activity activity, ActionListener callback) {
		super(requestId, activity, callback, R.string.request_chuyen_cap_tren, true);
	}

	/**
	 * The forward popup also offers forwarding to a chosen person one level up: the forward screen
	 * (ForwardRequestActivity), filled from the request shown; its result (code 200) reloads it.
	 */
	@Override
	void addButtons(AlertDialog.Builder builder) {
		builder.setNeutralButton(R.string.request_forward_person, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				// Assumes the popup belongs to NewRequestActivity; the shown request is read when
				// the button is tapped, not when the popup is built.
				RequestInfo info = ((NewRequestActivity) activity).requestDetail;
				RequestDetail detail = new RequestDetail();
				detail.setRequestId(requestId);
				// With no request detail loaded, only the request id is passed on.
				if (info != null) {
					// The forward screen gets a RequestDetail whose fields carry other values:
					// requester name in tagValue, title in owner, content in startDate and level
					// in title.
					detail.setTagValue(info.getRequesterName());
					detail.setOwner(info.getTitle());
					detail.setStartDate(info.getContent());
					detail.setTitle(info.getLevel());
				}
				Intent intent = new Intent(activity, ForwardRequestActivity.class);
				intent.putExtra("DATA", detail);
				// The screen is opened for a result with code 200.
				activity.startActivityForResult(intent, 200);
			}
		});
	}

	@Override
	String action() {
		return ForwardRequestBuilder.FORWARD_LEVEL_ACTION;
	}

	@Override
	Map params() {
		// comment() may be empty here; ClosePopup builds the same parameters and differs only in
		// the action.
		return new ForwardRequestBuilder().requestSolutionParams(requestId, comment());
	}
}
