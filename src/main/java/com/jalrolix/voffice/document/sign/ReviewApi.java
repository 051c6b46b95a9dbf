/*
 * Builds the JSON bodies and parameter maps for the secretary review list requests, and parses
 * their replies into ListItem results or count maps. Every reply parser expects a top-level
 * "result" object holding an integer "errorCode" and a nested "response" object. It reports
 * failure by storing 201 as the item's position. Two fields carry state between calls. The keyword
 * set through setKeyword is handed to WorkItem inside parseList, and the hasMore flag that
 * parseList writes is read back through hasMore(). So setKeyword must come before parseList, and
 * hasMore() is only meaningful after it.
 */
package com.jalrolix.voffice.document.sign;

import android.content.Context;

import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.utils.AppConstants;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.RequestKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewApi extends BaseActionRequest {

	private String keyword = "";
	private boolean hasMore = false;

	/**
	 * Reads the integer under the caller's key and stores errorCode as the item's position. Only
	 * on 200 does the hint get that integer as text. For example,
	 * {"result":{"errorCode":200,"response":{"total":7}}} with key "total" gives position 200 and
	 * hint "7". The key is read before errorCode is checked, so a non-200 reply that lacks the key
	 * ends in the catch instead. Any missing field or malformed JSON gives position 201, with the
	 * exception message as the hint.
	 */
	public ListItem parseIntResult(HttpMessage msg, Context context, String key) {
		ListItem item = new ListItem();
		item.setState((DisplayState) msg.getTag());
		try {
			JSONObject json = new JSONObject(msg.getContent());
			JSONObject result = json.getJSONObject("result");
			JSONObject res = result.getJSONObject("response");
			int errorCode = result.getInt("errorCode");
			int response = res.getInt(key);
			item.setPosition(errorCode);
			if (errorCode == 200)
				item.setHint(String.valueOf(response));
			else
				item.setPosition(errorCode);
		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}
		return item;
	}

	/**
	 * Copies up to four counters from the reply into a map, and only keys present in "response"
	 * appear in it. If a value is not an integer, getInt throws, and the counters not yet copied
	 * are dropped. Whatever was collected is still returned, so malformed content yields an empty
	 * map rather than null.
	 */
	public HashMap parseCounts(HttpMessage msg, Context context) {
		HashMap<String, Integer> result = new HashMap<String, Integer>();

		try {
			JSONObject json = new JSONObject(msg.getContent());
			JSONObject descriptor = json.getJSONObject("result");

			JSONObject response = descriptor.getJSONObject("response");
			if (response.has(RequestKeys.countTextSecretaryAll))
				result.put(RequestKeys.countTextSecretaryAll, response.getInt(RequestKeys.countTextSecretaryAll));

			if (response.has(RequestKeys.countTextSecretaryReject))
				result.put(RequestKeys.countTextSecretaryReject, response.getInt(RequestKeys.countTextSecretaryReject));

			if (response.has(RequestKeys.countTextSecretarySigned))
				result.put(RequestKeys.countTextSecretarySigned, response.getInt(RequestKeys.countTextSecretarySigned));

			if (response.has(RequestKeys.countTextSecretaryWaitSign))
				result.put(RequestKeys.countTextSecretaryWaitSign, response.getInt(RequestKeys.countTextSecretaryWaitSign));

			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Does the same as parseCounts on an object the caller has already parsed. A null argument
	 * throws inside the try block and yields an empty map.
	 */
	public HashMap parseCountsFromJson(JSONObject response, Context context) {
		HashMap<String, Integer> result = new HashMap<String, Integer>();

		try {
			if (response.has(RequestKeys.countTextSecretaryAll))
				result.put(RequestKeys.countTextSecretaryAll, response.getInt(RequestKeys.countTextSecretaryAll));

			if (response.has(RequestKeys.countTextSecretaryReject))
				result.put(RequestKeys.countTextSecretaryReject, response.getInt(RequestKeys.countTextSecretaryReject));

			if (response.has(RequestKeys.countTextSecretarySigned))
				result.put(RequestKeys.countTextSecretarySigned, response.getInt(RequestKeys.countTextSecretarySigned));

			if (response.has(RequestKeys.countTextSecretaryWaitSign))
				result.put(RequestKeys.countTextSecretaryWaitSign, response.getInt(RequestKeys.countTextSecretaryWaitSign));

			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The secretary flag is always sent as 1. Any JSONException is swallowed, so the caller may
	 * receive a partly filled object.
	 */
	public JSONObject buildRequest(String txtSearch, String keyword) {
		JSONObject json = new JSONObject();
		try {
			json.put(RequestKeys.status, txtSearch);
			json.put(RequestKeys.strSearch, keyword);
			json.put(RequestKeys.isSecretary,1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Unlike buildRequest and buildActionBody, this lets JSONException reach the caller.
	 */
	public JSONObject buildSearchBody(String type, String areaType, String strSearch, String userId) throws JSONException{
		JSONObject json = new JSONObject();

		json.put(RequestKeys.type, type);
		json.put(RequestKeys.areaType, areaType);
		json.put(RequestKeys.strSearch, strSearch);
		json.put(RequestKeys.userId, userId);

		return json;
	}

	/**
	 * The requestType argument is sent under the roleId key, and orgId under the groupId key.
	 */
	public JSONObject buildActionBody(String docType, String requestType, String strSearch, String userId, String orgId){
		JSONObject json = new JSONObject();

		try {
			json.put(RequestKeys.type, docType);
			json.put(RequestKeys.roleId, requestType);
			json.put(RequestKeys.strSearch, strSearch);
			json.put(RequestKeys.userId, userId);
			json.put(RequestKeys.groupId, orgId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Paging values go out as strings exactly as given. The assigner name is not a parameter; it
	 * is read from the shared AppConstants value on each call.
	 */
	public JSONObject buildFullRequest(String type, String areaType, String strSeatch, String roleId, String userId, String groupId, String pageSize, String startRecord, String isOrderDesc) throws JSONException {
		JSONObject json = new JSONObject();

		json.put(RequestKeys.type, type);
		json.put(RequestKeys.areaType, areaType);
		json.put(RequestKeys.strSearch, strSeatch);
		json.put(RequestKeys.roleId, roleId);
		json.put(RequestKeys.userId, userId);
		json.put(RequestKeys.groupId, groupId);
		json.put(RequestKeys.pageSize, pageSize);
		json.put(RequestKeys.startRecord, startRecord);
		json.put(RequestKeys.assignerName, AppConstants.assignerName);

		// isOrderDesc is sent only when the caller's type is "1".
		if (AppUtils2.equalsIgnoreCaseText(type, "1"))
			json.put(RequestKeys.isOrderDesc, isOrderDesc);

		return json;
	}

	/**
	 * Becomes the current-user key of the WorkItem created by the next parseList.
	 */
	public void setKeyword(String key) {
		this.keyword = key;
	}

	public boolean hasMore() {
		return hasMore;
	}

	/**
	 * Same flow as parseIntResult, with the key fixed to "result" inside "response".
	 */
	public ListItem parseResult(HttpMessage msg, Context context) {
		ListItem item = new ListItem();
		item.setState((DisplayState) msg.getTag());
		try {
			JSONObject json = new JSONObject(msg.getContent());
			JSONObject result = json.getJSONObject("result");
			JSONObject res = result.getJSONObject("response");
			int errorCode = result.getInt("errorCode");
			int response = res.getInt("result");
			item.setPosition(errorCode);
			if (errorCode == 200)
				item.setHint(String.valueOf(response));
			else
				item.setPosition(errorCode);
		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}
		return item;
	}

	/**
	 * The request type is fixed at 2 in this map and in buildSearchParams.
	 */
	public Map buildKeywordParams(String key) {
		Map<String, Object> map = new HashMap<>();
		map.put(RequestKeys.type, 2);
		map.put("keyWord", key);
		return map;
	}

	/**
	 * The page index is stored under the startRecord key, so the caller decides whether it is a
	 * page number or a record offset.
	 */
	public Map buildSearchParams(String searchId, String key, String pageSize, String pageIndex, String isCount) {
		Map<String, Object> map = new HashMap<>();
		map.put(RequestKeys.type, 2);
		map.put("state", searchId);
		map.put("keyword", key);
		map.put(RequestKeys.pageSize, pageSize);
		map.put(RequestKeys.startRecord, pageIndex);
		map.put("isCount", isCount);
		return map;
	}

	/**
	 * Only a 200 errorCode sets the payload, which is the list parsed by WorkItem or an empty list
	 * when parsing returns null. It also sets hasMore from WorkItem.isCurrent(). A non-200 code or
	 * an exception leaves hasMore at its previous value. The exception path sets position 201 but,
	 * unlike the other parsers, sets no hint.
	 */
	public ListItem parseList(HttpMessage msg, Context context) {
		ListItem item = new ListItem();
		item.setState((DisplayState) msg.getTag());
		try {
			JSONObject json = new JSONObject(msg.getContent());
			JSONObject result = json.getJSONObject("result");
			JSONObject res = result.getJSONObject("response");
			int errorCode = result.getInt("errorCode");
			if (errorCode == 200) {
				WorkItem workList = new WorkItem();
				workList.setCurrentUserKey(keyword);
				item.setPosition(errorCode);
				List records = new ArrayList<>();
				if (workList.parseItemsFromObject(res) != null)
					records = workList.parseItemsFromObject(res);
				if (workList.isCurrent())
					hasMore = true;
				else
					hasMore = false;
				item.setPayload(records);
			} else
				item.setPosition(errorCode);
		} catch (Exception e) {
			item.setPosition(201);
		}
		return item;
	}

}
