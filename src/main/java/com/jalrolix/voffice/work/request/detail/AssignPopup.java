package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;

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

	@Override
	String action() {
		return ForwardRequestBuilder.FORWARD_LEVEL_ACTION;
	}

	@Override
	Map params() {
		return new ForwardRequestBuilder().requestSolutionParams(requestId, comment());
	}
}
