/*
 * Request builders and reply parsers for setting data. Builders put a domain value, and for some a
 * searchTo value, into JSON under TextReportConstants keys. A JSONException only prints a stack
 * trace and returns the object as filled so far. Parsers read result.errorCode and result.response
 * and store the code in the ListItem's position. On 200 they attach a holder loaded from the
 * response: parseList and parseSummary use TextListHolder, while parseInfo and parseDetail use
 * ImageListHolder.
 */
package com.jalrolix.voffice.more;

import android.content.Context;

import com.jalrolix.constants.TextReportConstants;
import com.jalrolix.model.ImageListHolder;
import com.jalrolix.model.TextListHolder;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.utils.BaseActionRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingDataApi  extends BaseActionRequest {
	public SettingDataApi() {
	}

	/**
	 * Single-key body. buildSimpleRequest produces the same JSON, though its argument is named
	 * branchCode.
	 */
	public JSONObject buildRequest(String domainName){
		JSONObject newsRequestJson = new JSONObject();

		try {
			newsRequestJson.put(TextReportConstants.domainName, domainName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return newsRequestJson;
	}

	/**
	 * Same as buildRequest with searchTo added. Its output matches buildExtendedRequest.
	 */
	public JSONObject buildRequestWithExtra(String domainName, String searchTo){
		JSONObject newsRequestJson = new JSONObject();

		try {
			newsRequestJson.put(TextReportConstants.domainName, domainName);
			newsRequestJson.put(TextReportConstants.searchTo, searchTo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return newsRequestJson;
	}

	public ListItem parseList(HttpMessage msg,Context context){
		ListItem item = new ListItem();
		// The message tag must be a DisplayState. This cast sits outside the try block, so a wrong
		// type throws ClassCastException to the caller.
		item.setState((DisplayState) msg.getTag());
		try {
			JSONObject root = new JSONObject(msg.getContent());
			JSONObject subRoot = root.getJSONObject("result");

			int errorCode = subRoot.getInt("errorCode");
			// response is read before the code is checked, so a reply that lacks it gives 201 even
			// when errorCode is a failure code.
			JSONObject resultRoot = subRoot.getJSONObject("response");
			// For example, errorCode 404 with an empty response object gives position 404 and no
			// payload.
			if (errorCode == 200)
			{
				item.setPosition(errorCode);
				TextListHolder holder = new TextListHolder();
				holder.loadFromJson(resultRoot);
				item.setPayload(holder);
			}
			else
				item.setPosition(errorCode);
		} catch (Exception e) {
			// If loadFromJson throws, the 200 set just above is overwritten with 201, and no
			// payload is attached.
			item.setPosition(201);
		}

		return item;
	}

	public ListItem parseInfo(HttpMessage msg,Context context){
		ListItem item = new ListItem();
		item.setState((DisplayState) msg.getTag());
		try {
			JSONObject root = new JSONObject(msg.getContent());
			JSONObject subRoot = root.getJSONObject("result");

			int errorCode = subRoot.getInt("errorCode");
			JSONObject resultRoot = subRoot.getJSONObject("response");
			if (errorCode == 200)
			{
				item.setPosition(errorCode);
				ImageListHolder holder = new ImageListHolder();
				holder.loadFromJson(resultRoot);
				item.setPayload(holder);
			}
			else
				item.setPosition(errorCode);
		} catch (Exception e) {
			item.setPosition(201);
		}

		return item;
	}

	/**
	 * Same steps and holder type as parseList.
	 */
	public ListItem parseSummary(HttpMessage msg,Context context){
		ListItem item = new ListItem();
		item.setState((DisplayState) msg.getTag());
		try {
			JSONObject root = new JSONObject(msg.getContent());
			JSONObject subRoot = root.getJSONObject("result");

			int errorCode = subRoot.getInt("errorCode");
			JSONObject resultRoot = subRoot.getJSONObject("response");
			if (errorCode == 200)
			{
				item.setPosition(errorCode);
				TextListHolder holder = new TextListHolder();
				holder.loadFromJson(resultRoot);
				item.setPayload(holder);
			}
			else
				item.setPosition(errorCode);
		} catch (Exception e) {
			item.setPosition(201);
		}

		return item;
	}

	public JSONObject buildSimpleRequest(String branchCode){
		JSONObject newsRequestJson = new JSONObject();

		try {
			newsRequestJson.put(TextReportConstants.domainName, branchCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return newsRequestJson;
	}

	public JSONObject buildExtendedRequest(String branchCode,String extra){
		JSONObject newsRequestJson = new JSONObject();
		try {
			newsRequestJson.put(TextReportConstants.domainName, branchCode);
			newsRequestJson.put(TextReportConstants.searchTo, extra);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return newsRequestJson;
	}

	/**
	 * Same steps and holder type as parseInfo.
	 */
	public ListItem parseDetail(HttpMessage msg,Context context){
		ListItem item = new ListItem();
		item.setState((DisplayState) msg.getTag());
		try {
			JSONObject root = new JSONObject(msg.getContent());
			JSONObject subRoot = root.getJSONObject("result");

			int errorCode = subRoot.getInt("errorCode");
			JSONObject resultRoot = subRoot.getJSONObject("response");
			if (errorCode == 200)
			{
				item.setPosition(errorCode);
				ImageListHolder holder = new ImageListHolder();
				holder.loadFromJson(resultRoot);
				item.setPayload(holder);
			}
			else
				item.setPosition(errorCode);
		} catch (Exception e) {
			item.setPosition(201);
		}

		return item;
	}
}
