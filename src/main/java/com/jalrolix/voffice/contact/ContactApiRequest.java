/*
 * Builds request parameters for contact searches and parses contact HTTP replies into ListItem
 * objects. The map and JSON builders take paging values (offset and page size), a keyword and ids,
 * and add fallbacks or optional keys. The two parse methods share one flow: they copy the message
 * tag into the item as a DisplayState and read result.response and result.errorCode. They store
 * the code as the item's position and attach a parsed payload only when that code is 200.
 */
package com.jalrolix.voffice.contact;

import android.content.Context;

import com.jalrolix.constants.StaffConstants;
import com.jalrolix.model.ContactListResult;
import com.jalrolix.model.StaffList;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactApiRequest extends BaseActionRequest {

	public ListItem parseContactDetail(HttpMessage httpContent, Context context) {
		ListItem item = new ListItem();
		try {
			// The tag must be a DisplayState or the cast throws, and the method returns 201 with
			// no state set.
			item.setState((DisplayState) httpContent.getTag());
			JSONObject jsonData = new JSONObject(httpContent.getContent());
			JSONObject result = jsonData.getJSONObject("result");
			// response is read before errorCode, so a reply that lacks a response object ends in
			// the catch with 201 rather than with its own error code.
			JSONObject resultData = result.getJSONObject("response");
			int errorCode = result.getInt("errorCode");
			if (errorCode == 200) {
				item.setPosition(errorCode);

				StaffList list = new StaffList();
				list.parseStaffObject(context, resultData);				
				item.setPayload(list);
			} else {
                item.setPosition(errorCode);
			}
		} catch (Exception ex) {
			// Any failure (bad JSON, a missing key or a wrong tag type) leaves the payload unset
			// and stores 201 as the position.
			item.setPosition(201);
		}
		
		return item;
	}
	
	
	/**
	 * groupIdString must not be null. Splitting "5,7" gives lstGroupId as the JSON string
	 * ["5","7"], and an empty string yields [""].
	 */
	public Map buildGroupSearchParams(String groupIdString, String keyword, int offset, int loadItemSize) {
		Map params = new HashMap();
		JSONArray lstGroupIdArray = new JSONArray();
		String[] groupIds = groupIdString.split(",");
		
		for	(int i=0; i<groupIds.length; i++) {
			lstGroupIdArray.put(groupIds[i]);
		}
		
		params.put("type", 0);
		params.put("startRecord", offset);
		params.put("pageSize", loadItemSize);
		params.put("keyword", keyword);
		params.put("lstGroupId", lstGroupIdArray.toString());
		
		return params;
    }
	
	public Map buildSearchParams(String groupId, String keyword, int offset, int loadItemSize, String type) {
		Map params = new HashMap();
		if(groupId!=null  && groupId.length()>0){
			params.put("parentId", groupId);
		}
        else{
            // A null or empty groupId falls back to GlobalInfo.defaultTabIndex as the parent.
            params.put("parentId", GlobalInfo.defaultTabIndex);
        }
        params.put("status", "2");
        params.put("startRecord", offset);
        params.put("pageSize", loadItemSize);
        params.put("keyword", keyword);
		params.put("type", type);
		
		return params;
    }
	
	/**
	 * Unlike buildGroupSearchParams, each id is wrapped in an object and the JSONArray itself is
	 * stored rather than its string, e.g. "5,7" becomes [{"groupId":"5"},{"groupId":"7"}].
	 * onlyParentGroup and searchType must be non-null and are added only when non-empty.
	 */
	public Map buildGroupUserParams(String groupIdString, String keyword, int offset, int loadItemSize, String type, String onlyParentGroup, String searchType) throws JSONException {
		Map params = new HashMap();
		JSONArray lstGroupIdArray;

		String[] groupIds = groupIdString.split(",");
		if (groupIds != null) {
			lstGroupIdArray = new JSONArray();

			for (int i = 0; i < groupIds.length; i++) {
				JSONObject lstGroupId = new JSONObject();
				lstGroupId.put("groupId", groupIds[i]);
				lstGroupIdArray.put(lstGroupId);
			}

			params.put("lstGroupId", lstGroupIdArray);
		}
		if (onlyParentGroup.length() > 0) {
			params.put("onlyParentGroup", onlyParentGroup);
		}
		if (searchType.length() > 0) {
			params.put("searchType", searchType);
		}

		params.put("type", type);
		params.put("startRecord", offset);
		params.put("pageSize", loadItemSize);
		params.put("keyword", keyword);

		return params;
	}
	
	/**
	 * sysOrgId goes inside a "user" object sent as a JSON string, and falls back to
	 * GlobalInfo.defaultTabIndex when null or empty. onlyParentGroup is always put here, while
	 * searchType is added only when non-empty.
	 */
	public Map buildUserParams(String sysOrgId, String keyword, int offset, int loadItemSize, String type, String onlyParentGroup, String searchType) throws JSONException {
		Map params = new HashMap();
		JSONObject user = new JSONObject();
		if(sysOrgId!=null && sysOrgId.length() >0){
			user.put("sysOrgId", sysOrgId);
		}
		else{
			user.put("sysOrgId", GlobalInfo.defaultTabIndex);
		}

		if (searchType.length() > 0) {
			params.put("searchType", searchType);
		}
		
		params.put("user", user.toString());
		params.put("onlyParentGroup", onlyParentGroup);		
		params.put("type", type);
		params.put("startRecord", offset);
		params.put("pageSize", loadItemSize);
		params.put("keyword", keyword);
		
		return params;
    }
	
	public JSONObject buildIdJson(String id) {
		JSONObject obj = new JSONObject();
		try {
			obj.put(StaffConstants.ID, id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public JSONObject buildConfidentialJson(String id, String keyword, int offset, int loadItemSize, String type, String confidential) {
		JSONObject obj = new JSONObject();
		try {
			// Only a confidential value that AppUtils2.equalsIgnoreCaseText matches to "2" sends
			// "1"; any other value sends "0".
			obj.put("isConfidential", AppUtils2.equalsIgnoreCaseText(confidential,"2")?"1":"0");
			obj.put(StaffConstants.ID, id);
			obj.put(StaffConstants.KEYWORD, keyword);
			obj.put(StaffConstants.START_RECORD, offset);
			obj.put(StaffConstants.PAGE_SIZE, loadItemSize);
			obj.put(StaffConstants.TYPE, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public JSONObject buildContactJson(String staffId, String keyword, String type) {
		JSONObject obj = new JSONObject();
		try {
			obj.put(StaffConstants.ID, staffId);
			// The keyword is wrapped in double quotes, e.g. abc is sent as "abc" with the quotes
			// included. Paging always starts at record 0 with the default page size.
			obj.put(StaffConstants.QUERY, "\"" + keyword + "\"");
			obj.put(StaffConstants.START_RECORD, 0);
			obj.put(StaffConstants.PAGE_SIZE, GlobalInfo.DEFAULT_PAGE_SIZE);
			obj.put(StaffConstants.TYPE, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public ListItem parseContactList(HttpMessage httpContent, Context context) {
		ListItem item = new ListItem();
		try {
			item.setState((DisplayState) httpContent.getTag());
			JSONObject jsonData = new JSONObject(httpContent.getContent());
			JSONObject result = jsonData.getJSONObject("result");
			JSONObject resultData = result.getJSONObject("response");
			int errorCode = result.getInt("errorCode");
			// Same flow as parseContactDetail, except a success payload is a ContactListResult
			// loaded from the response object.
			if (errorCode == 200) {
				item.setPosition(errorCode);

				ContactListResult list = new ContactListResult();
				list.loadFromResponse(resultData);				
				item.setPayload(list);
			} else {
				item.setPosition(errorCode);
			}
		} catch (Exception ex) {
			item.setPosition(201);
		}
		
		return item;
	}
}
