/*
 * Opens a confirm dialog with no comment box through RequestActionPopup and, on OK, posts the
 * stored RequestInfo fields under ForwardRequestBuilder.ADD_REQUEST_ACTION. detail is assigned
 * after super() has shown the dialog, which works because params() runs only when OK is clicked.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;

import com.jalrolix.voffice.callback.ActionListener;
import com.jalrolix.voffice.mb.R;

import java.util.Map;

/**
 * Sends a saved request to its recipient: requestAction.addRequest with type "1" and the
 * request's own fields.
 */
class SendPopup extends RequestActionPopup {
	final RequestInfo detail;

	SendPopup(RequestInfo detail, String requestId, Activity activity, ActionListener callback) {
		super(requestId, activity, callback, R.string.request_send, false);
		this.detail = detail;
	}

	@Override
	String action() {
		return ForwardRequestBuilder.ADD_REQUEST_ACTION;
	}

	@Override
	Map params() {
		return new ForwardRequestBuilder().addRequestParams(requestId, "1", detail.getTitle(), detail.getRequestTitle(),
				detail.getContent(), detail.getDateDone(), detail.getRecipientId());
	}
}
