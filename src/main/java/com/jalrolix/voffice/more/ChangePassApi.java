/*
 * Builds the JSON body for a password-change request and turns the server reply into a ListItem.
 * The reply status goes into the item's position: the server's errorCode, or 201 when the body
 * cannot be read. On 200 the hint holds OK or NOTOK, taken from the nested result flag.
 */
package com.jalrolix.voffice.more;

import android.content.Context;

import com.jalrolix.constants.SettingConstants;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.utils.BaseActionRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassApi extends BaseActionRequest {
	public ChangePassApi() {
	}

	public ListItem parseResponse(HttpMessage msg,Context context){
		ListItem item = new ListItem();
		item.setState((DisplayState) msg.getTag());

		try {
			JSONObject root = new JSONObject(msg.getContent());
			JSONObject subRoot = root.getJSONObject("result");

			// Both result.errorCode and result.response.result must be present, even for a non-200
			// code. If either is missing, getInt or getJSONObject throws and the position becomes
			// 201.
			int errorCode = subRoot.getInt("errorCode");
			JSONObject resultRoot = subRoot.getJSONObject("response");
			int result = resultRoot.getInt("result");
			if (errorCode == 200)
			{
				item.setPosition(errorCode);
				item.setHint(result==1 ? "OK" : "NOTOK");
			}
			else
				item.setPosition(errorCode);
		} catch (Exception e) {
			item.setPosition(201);
		}

		return item;
	}

	public JSONObject buildChangePassRequest(String user,String oldPass,String newPass )
	{
		JSONObject newsRequestJson = new JSONObject();
		try {
			newsRequestJson.put(SettingConstants.userName, user);
			newsRequestJson.put(SettingConstants.oldPassword, oldPass);
			newsRequestJson.put(SettingConstants.newPassword, newPass);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return newsRequestJson;
	}

}
