/*
 * Gives RequestActionPopup the close action and its parameters.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;

import com.jalrolix.voffice.callback.ActionListener;
import com.jalrolix.voffice.mb.R;

import java.util.Map;

/**
 * Closes the request: requestAction.closeRequest with an optional comment.
 */
class ClosePopup extends RequestActionPopup {

	ClosePopup(String requestId, Activity activity, ActionListener callback) {
		super(requestId, activity, callback, R.string.request_close, true);
	}

	@Override
	String action() {
		return ForwardRequestBuilder.CLOSE_REQUEST_ACTION;
	}

	@Override
	Map params() {
		// Same parameter builder as the forward-level call; only the action name differs.
		return new ForwardRequestBuilder().requestSolutionParams(requestId, comment());
	}
}
