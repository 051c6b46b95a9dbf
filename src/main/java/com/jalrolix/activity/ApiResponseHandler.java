/*
 * Callback that takes a service result, parses its data as JSON and passes the object to the
 * activity's support-info store only when the result code is 200.
 */
package com.jalrolix.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.network.ServiceResult;

class ApiResponseHandler implements ItemChangeListener {
	final VOfficeActivity activity;

	ApiResponseHandler(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChanged(int pos, ServiceResult serviceResult) {
		int errorCode = serviceResult.getCode();
		JSONObject response = null;

		try {
			response = new JSONObject(serviceResult.getData());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// If parsing failed, response is still null here, so a 200 reply with unparsable data
		// reaches saveSupportInfo with null.
		if (errorCode == 200) this.activity.saveSupportInfo(response);
	}
}
