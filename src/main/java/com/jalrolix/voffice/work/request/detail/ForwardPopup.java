/*
 * Gives RequestActionPopup the resolve action and requires a written solution.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.widget.Toast;

import com.jalrolix.voffice.callback.ActionListener;
import com.jalrolix.voffice.mb.R;

import java.util.Map;

/**
 * Resolves the request oneself: requestAction.addResolve with the solution written.
 */
class ForwardPopup extends RequestActionPopup {
	final RequestInfo detail;

	ForwardPopup(RequestInfo detail, String requestId, Activity activity, ActionListener callback) {
		super(requestId, activity, callback, R.string.request_status4, true);
		this.detail = detail;
	}

	@Override
	String action() {
		return ForwardRequestBuilder.ADD_RESOLVE_ACTION;
	}

	@Override
	Map params() {
		// An empty solution shows a toast and returns null instead of parameters.
		if (comment().length() == 0) {
			Toast.makeText(activity, activity.getString(R.string.request_commant_not_input), Toast.LENGTH_SHORT).show();
			return null;
		}
		// Sends the level of the request shown, so detail must not be null.
		return new ForwardRequestBuilder().resolveParams(requestId, comment(), detail.getLevel());
	}
}
