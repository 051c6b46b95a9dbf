/*
 * Builds the request parameters for document-signing calls and turns JSON responses into ListItem
 * results. The build methods keep no state: each call makes a new HashMap or JSONObject and fills
 * it from its arguments, fixed type flags and RequestKeys constants. The ListItem parse methods
 * expect a body shaped like {"result":{"errorCode":n,"response":...}}. They copy the response tag
 * into the item as its DisplayState and store errorCode as the position. On 200 they also fill a
 * hint string or a payload. Any exception thrown while reading the body gives position 201, in
 * most of them with the exception message as hint.
 */
package com.jalrolix.voffice.documentsign;

import android.app.Activity;
import android.content.Context;

import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.DocumentList;
import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.ListUtils;
import com.jalrolix.voffice.utils.RequestKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stateless helper, so one instance can serve any number of requests. Most methods read or write
 * the RequestKeys names, so the server's key names live in that class and not here.
 */
public class DocumentSignRequestBuilder extends BaseActionRequest {

	public ListItem parseResultString(HttpMessage response, Activity activity) {

		ListItem item = new ListItem();
		// The cast runs outside the try, so the tag must be a DisplayState or null; any other tag
		// type throws ClassCastException to the caller.
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent())
					.getJSONObject("result");

			int errorCode = jRepose.getInt("errorCode");
			JSONObject jResult = jRepose.getJSONObject("response");
			// This is read before the error code is checked, so a missing "response" or "resultf"
			// fails even for a non-200 code. For example
			// {"result":{"errorCode":500,"response":{}}} ends with position 201 and the JSON
			// exception's message, not 500.
			String resultf = jResult.getString("resultf").trim();
			Boolean hasError = false;

			// Only a 200 puts the trimmed resultf text in the hint. Other codes keep just the code
			// as position, with no hint set.
			if (errorCode == 200) {
				try {
					item.setPosition(errorCode);
					item.setHint(resultf);
				} catch (Exception e) {
					e.printStackTrace();
					hasError = true;
					item.setPosition(errorCode);
				}

				if (hasError) {

				}

			} else {
				item.setPosition(errorCode);

			}

		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * Unwraps the envelope and hands the raw "response" object to the caller as payload when the
	 * code is 200, leaving any field reading to the caller.
	 */
	public ListItem parseResultObject(HttpMessage response, Context context) {

		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent())
					.getJSONObject("result");

			int errorCode = jRepose.getInt("errorCode");
			// Read before the branch, so an envelope without a "response" object is reported as
			// 201 even when the server sent an error code.
			JSONObject jResultOBj = jRepose.getJSONObject("response");

			if (errorCode == 200) {

				item.setPosition(errorCode);
				item.setPayload(jResultOBj);

			} else {
				item.setPosition(errorCode);

			}

		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * Reads the integer field named by strCol from the "response" object and returns it as decimal
	 * text in the hint. For example, strCol "total" with {"total":7} and errorCode 200 gives
	 * position 200 and hint "7".
	 */
	public ListItem parseResultIntField(HttpMessage response, Context context, String strCol) {

		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent())
					.getJSONObject("result");

			JSONObject jResultOBj = jRepose.getJSONObject("response");
			int errorCode = jRepose.getInt("errorCode");
			// getInt throws if the field is missing or not numeric, so for any code a missing
			// column sends the item to the 201 branch.
			int result = jResultOBj.getInt(strCol);
			item.setPosition(errorCode);
			if (errorCode == 200) {

				item.setHint(String.valueOf(result));
			} else {
				item.setPosition(errorCode);

			}

		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * Copies up to eight count fields from an already unwrapped object into a map keyed by the
	 * same RequestKeys names, with Integer values. Keys the object lacks are simply absent from
	 * the map.
	 */
	public HashMap parseIntFields(JSONObject jsonObject, Context context) {

		HashMap data = new HashMap();

		// One try covers every key in the order below. If a value can't be read as an int, the
		// keys before it stay in the map and the rest are skipped. A null jsonObject throws
		// NullPointerException on the first has call, which is caught, so the map comes back
		// empty.
		try {

			if (jsonObject.has(RequestKeys.COUNT_UNREAD)) {
				data.put(RequestKeys.COUNT_UNREAD, jsonObject.getInt(RequestKeys.COUNT_UNREAD));
			}
			if (jsonObject.has(RequestKeys.COUNT_TOTAL)) {
				data.put(RequestKeys.COUNT_TOTAL, jsonObject.getInt(RequestKeys.COUNT_TOTAL));
			}
			if (jsonObject.has(RequestKeys.COUNT_WAITING)) {
				data.put(RequestKeys.COUNT_WAITING, jsonObject.getInt(RequestKeys.COUNT_WAITING));
			}
			if (jsonObject.has(RequestKeys.COUNT_PROCESSING)) {
				data.put(RequestKeys.COUNT_PROCESSING, jsonObject.getInt(RequestKeys.COUNT_PROCESSING));
			}
			if (jsonObject.has(RequestKeys.COUNT_PROCESSED)) {
				data.put(RequestKeys.COUNT_PROCESSED, jsonObject.getInt(RequestKeys.COUNT_PROCESSED));
			}
			if (jsonObject.has(RequestKeys.COUNT_REJECTED)) {
				data.put(RequestKeys.COUNT_REJECTED, jsonObject.getInt(RequestKeys.COUNT_REJECTED));
			}
			if (jsonObject.has(RequestKeys.COUNT_SIGNED)) {
				data.put(RequestKeys.COUNT_SIGNED, jsonObject.getInt(RequestKeys.COUNT_SIGNED));
			}
			if (jsonObject.has(RequestKeys.COUNT_EXPIRED)) {
				data.put(RequestKeys.COUNT_EXPIRED, jsonObject.getInt(RequestKeys.COUNT_EXPIRED));
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return data;
	}

	/**
	 * Search query with type fixed at 4. Type, state and isCount go in as boxed Integers, while
	 * page size and page number stay strings as given.
	 */
	public Map buildSearchParams(String keyword, String pageSize, String pageNo, int state, int isCount) throws JSONException {
		Map params = new HashMap();

		params.put("type", 4);
		params.put("keyword", keyword);
		params.put(RequestKeys.PAGE_SIZE, pageSize);
		params.put(RequestKeys.PAGE_NO, pageNo);
		params.put("state", state);
		params.put("isCount", isCount);
		return params;
	}

	/**
	 * Filter query with type fixed at 3. methodName is stored under "state" and type under
	 * "isFinancial", so callers must pass them in that sense.
	 */
	public Map buildFilterParams(String methodName, String type, String keyword, String areaId, String pageSize,
								 String pageNo, String isRead, String folderId, String isCount) {
		Map params = new HashMap();

		params.put("type", 3);
		params.put("state", methodName);
		params.put("keyword", keyword);
		params.put(RequestKeys.PAGE_SIZE, pageSize);
		params.put(RequestKeys.PAGE_NO, pageNo);
		params.put("isFinancial", type);
		params.put("isCount", isCount);

		// "-1" means no folder selected
		if (AppUtils2.equalsIgnoreCaseText(folderId, "-1")) {
			folderId = "";
		}

		// folderId must not be null, since its length is read here. After the "-1" swap an empty
		// id means no folder key is sent.
		if (folderId.length() > 0) {
			params.put(RequestKeys.FOLDER_ID, folderId);
		}
		return params;
	}

	/**
	 * Merges four optional lists into one JSON array under "additionalFavouriteList", in this
	 * order: colour filters, incoming usage, outgoing usage, staff groups. Null or empty lists add
	 * nothing, and with all four empty the map still holds an empty array.
	 */
	public Map buildFavouriteParams(List listFilterColor, ArrayList listIncomming, ArrayList listOutGoing,
									List listStaff) {
		Map data = new HashMap();
		JSONArray additionalFavouriteList = new JSONArray();

		// Each list has its own try. An element of the wrong type (ClassCastException) stops only
		// that list, keeping the entries it already added, and the following lists are still
		// processed.
		try {
			if (!ListUtils.isNullOrEmpty(listFilterColor)) {
				int i, count;
				count = listFilterColor.size();
				for (i = 0; i < count; i++) {
					FillterItem obItem = (FillterItem) listFilterColor.get(i);
					JSONObject obj = new JSONObject();
					obj.put("functionType", 3);
					// The sign of count carries the selection. A filter whose swapped colour index
					// is 2 sends count 2 when selected and -2 when not.
					if (obItem.isSelected()) {
						obj.put("count", AppUtils2.swapColorIndex(obItem.getLevel()));
					} else {
						obj.put("count", -AppUtils2.swapColorIndex(obItem.getLevel()));
					}
					obj.put("employeeId", obItem.getId());
					additionalFavouriteList.put(obj);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Elements must be UsageDetail. Each becomes functionType 1 with its usage count,
			// keyed by employee id.
			if (!ListUtils.isNullOrEmpty(listIncomming)) {
				int i, count;
				count = listIncomming.size();
				for (i = 0; i < count; i++) {
					UsageDetail obItem = (UsageDetail) listIncomming.get(i);
					JSONObject obj = new JSONObject();
					obj.put("functionType", 1);
					obj.put("count", obItem.getUsageCount());
					obj.put("employeeId", obItem.getEmployeeId());
					additionalFavouriteList.put(obj);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Elements must be UsageRecord. Same shape as the incoming entries, but keyed by orgId
			// instead of employeeId.
			if (!ListUtils.isNullOrEmpty(listOutGoing)) {
				int i, count;
				count = listOutGoing.size();
				for (i = 0; i < count; i++) {
					UsageRecord obItem = (UsageRecord) listOutGoing.get(i);
					JSONObject obj = new JSONObject();
					obj.put("functionType", 1);
					obj.put("count", obItem.getUsageCount());
					obj.put("orgId", obItem.getOrgId());
					additionalFavouriteList.put(obj);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Elements must be StaffGroup. Here count comes from getStatus and the id goes under
			// cvGroupId.
			if (!ListUtils.isNullOrEmpty(listStaff)) {
				int i, count;
				count = listStaff.size();
				for (i = 0; i < count; i++) {
					StaffGroup obItem = (StaffGroup) listStaff.get(i);
					JSONObject obj = new JSONObject();
					obj.put("functionType", 1);
					obj.put("count", obItem.getStatus());
					obj.put("cvGroupId", obItem.getGroupId());
					additionalFavouriteList.put(obj);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		data.put("additionalFavouriteList", additionalFavouriteList);
		return data;
	}

	/**
	 * Wraps a single document id under ARR_DOCUMENT_ID. With org.json, putting a null value
	 * removes the key, so a null id yields an empty object.
	 */
	public JSONObject buildJsonValue(String value) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.ARR_DOCUMENT_ID, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jObj;
	}

	public JSONObject buildJsonPair(String userId, String textId) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.USER_ASSIGN_DOC_INFO_ID, userId);
			jObj.put(RequestKeys.ARR_DOCUMENT_ID, textId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	/**
	 * textId and comment are always put. processId goes under TYPE_KEYS only when it is non-null
	 * and non-empty, so the server can tell "no process" from an empty one.
	 */
	public JSONObject buildJsonOptionalField(String textId, String processId, String comment) {
		JSONObject jObj = new JSONObject();

		try {
			jObj.put(RequestKeys.TEXT_ID, textId);
			if (processId != null && processId.length() > 0)
				jObj.put(RequestKeys.TYPE_KEYS, processId);
			jObj.put(RequestKeys.TYPE_VALUE, comment);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jObj;
	}

	/**
	 * Same key set as buildJsonSixFields without ASSIGN_GROUPS and TYPE_FILTER, and it puts
	 * typeKeys even when empty. JSONException is declared to the caller here instead of being
	 * caught.
	 */
	public JSONObject buildJsonFourFields(String type, String typeKeys, String strSearch, String userId)
			throws JSONException {
		JSONObject jObj = new JSONObject();
		jObj.put(RequestKeys.TASK_TYPE, type);
		jObj.put(RequestKeys.TYPE_KEYS, typeKeys);
		jObj.put(RequestKeys.TYPE_VALUE, strSearch);
		jObj.put(RequestKeys.USER_ASSIGN_DOC_INFO_ID, userId);
		return jObj;
	}

	/**
	 * Payload of document id, assignee, comment, secretary flag and note. Every value goes through
	 * as text, so flags must already be formatted as the server expects.
	 */
	public JSONObject buildJsonFiveFields(String textId, String userId, String comment, String isSecretary,
										  String note) {
		JSONObject jObj = new JSONObject();
		try {

			jObj.put(RequestKeys.ARR_DOCUMENT_ID, textId);
			jObj.put(RequestKeys.USER_ASSIGN_DOC_INFO_ID, userId);
			jObj.put(RequestKeys.STR_COMMENT, comment);
			jObj.put(RequestKeys.HAS_SECRETARY, isSecretary);
			jObj.put(RequestKeys.STR_NOTE, note);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return jObj;
	}

	/**
	 * Unlike buildJsonFourFields, this adds the role and group values under ASSIGN_GROUPS and
	 * TYPE_FILTER.
	 */
	public JSONObject buildJsonSixFields(String type, String areaType, String roleId, String strSearch,
										 String userId, String groupId) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.TASK_TYPE, type);
			// areaType is optional in the same way: when null or empty, its key is omitted.
			if (areaType != null && areaType.length() > 0)
				jObj.put(RequestKeys.TYPE_KEYS, areaType);
			jObj.put(RequestKeys.ASSIGN_GROUPS, roleId);
			jObj.put(RequestKeys.TYPE_VALUE, strSearch);
			jObj.put(RequestKeys.USER_ASSIGN_DOC_INFO_ID, userId);
			jObj.put(RequestKeys.TYPE_FILTER, groupId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	/**
	 * The seven values map one-to-one onto their keys; null arguments drop their key, as org.json
	 * put does with null.
	 */
	public JSONObject buildJsonSevenFields(String textId, String userId, String isSecretary, String strOrdinal,
										   String strOrdinalId, String comment, String strFile) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.ARR_DOCUMENT_ID, textId);
			jObj.put(RequestKeys.USER_ASSIGN_DOC_INFO_ID, userId);
			jObj.put(RequestKeys.HAS_SECRETARY, isSecretary);
			jObj.put(RequestKeys.STR_ORDINAL, strOrdinal);
			jObj.put(RequestKeys.STR_ORDINAL_ID, strOrdinalId);
			jObj.put(RequestKeys.STR_COMMENT, comment);
			jObj.put(RequestKeys.STR_FILE, strFile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	/**
	 * Like buildJsonSevenFields without the user id, plus a free key/value pair under FIELD_KEY
	 * and FIELD_VALUE.
	 */
	public JSONObject buildJsonEightFields(String textId, String isSecretary, String strOrdinal, String strOrdinalId,
										   String comment, String strFile, String key, String value) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.ARR_DOCUMENT_ID, textId);
			jObj.put(RequestKeys.HAS_SECRETARY, isSecretary);
			jObj.put(RequestKeys.STR_ORDINAL, strOrdinal);
			jObj.put(RequestKeys.STR_ORDINAL_ID, strOrdinalId);
			jObj.put(RequestKeys.STR_COMMENT, comment);
			jObj.put(RequestKeys.STR_FILE, strFile);
			jObj.put(RequestKeys.FIELD_KEY, key);
			jObj.put(RequestKeys.FIELD_VALUE, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	/**
	 * Paged list query. startRecord is stored under PAGE_NO, so callers pass whatever paging value
	 * that key takes.
	 */
	public JSONObject buildJsonTenFields(String taskType, String typeKeys, String typeValue, String roleId, String userId,
										 String groupId, String pageSize, String startRecord, String isOrderDesc,
										 String folderId) throws JSONException {
		JSONObject jobj = new JSONObject();

		jobj.put(RequestKeys.TASK_TYPE, taskType);

		jobj.put(RequestKeys.TYPE_KEYS, typeKeys);

		jobj.put(RequestKeys.TYPE_VALUE, typeValue);

		jobj.put(RequestKeys.ASSIGN_GROUPS, roleId);

		jobj.put(RequestKeys.USER_ASSIGN_DOC_INFO_ID, userId);

		jobj.put(RequestKeys.TYPE_FILTER, groupId);

		jobj.put(RequestKeys.PAGE_SIZE, pageSize);

		jobj.put(RequestKeys.PAGE_NO, startRecord);

		// The isOrderDesc value is sent under RECEIVE_DATE_TO, and only when taskType equals "1";
		// for other task types no ordering key is added.
		if (AppUtils2.equalsIgnoreCaseText(taskType, "1"))
			jobj.put(RequestKeys.RECEIVE_DATE_TO, isOrderDesc);
		// folderId must not be null. When it is empty, the folder key is not sent.
		if (folderId.length() > 0)
			jobj.put(RequestKeys.FOLDER_ID, folderId);
		return jobj;
	}

	/**
	 * The first seven values are always put. The last four are added only when non-empty.
	 */
	public JSONObject buildJsonElevenFields(String textId, String userId, String isSecretary, String strOrdinal,
											String strOrdinalId, String comment, String strFile, String optionalInfo, String value,
											String optionFlag, String key) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.ARR_DOCUMENT_ID, textId);
			jObj.put(RequestKeys.USER_ASSIGN_DOC_INFO_ID, userId);
			jObj.put(RequestKeys.HAS_SECRETARY, isSecretary);
			jObj.put(RequestKeys.STR_ORDINAL, strOrdinal);
			jObj.put(RequestKeys.STR_ORDINAL_ID, strOrdinalId);
			jObj.put(RequestKeys.STR_COMMENT, comment);
			jObj.put(RequestKeys.STR_FILE, strFile);
			// optionalInfo, value, optionFlag and key must be non-null. The NullPointerException
			// from length() is not a JSONException, so it escapes this method's catch and reaches
			// the caller.
			if (optionalInfo.length() > 0) {
				jObj.put(RequestKeys.OPTIONAL_INFO, optionalInfo);
			}
			if (value.length() > 0) {
				jObj.put(RequestKeys.FIELD_VALUE, value);
			}
			if (optionFlag.length() > 0) {
				jObj.put(RequestKeys.OPTION_FLAG, optionFlag);
			}
			if (key.length() > 0) {
				jObj.put(RequestKeys.FIELD_KEY, key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	/**
	 * Like parseResultString, but a missing "resultf" is accepted and reads as "". A 200 with
	 * {"response":{}} gives position 200 and an empty hint.
	 */
	public ListItem parseResultOptionalString(HttpMessage response, Activity activity) {
		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent()).getJSONObject("result");

			int errorCode = jRepose.getInt("errorCode");
			JSONObject jResult = jRepose.getJSONObject("response");
			String resultf = "";

			if (jResult.has("resultf")) {
				resultf = jResult.getString("resultf").trim();
			}

			if (errorCode == 200) {
				try {
					item.setPosition(errorCode);
					item.setHint(resultf);
					// The early return skips the setPosition below. Codes other than 200 fall
					// through to it with no hint set.
					return item;
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			item.setPosition(errorCode);

		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * On 200 the whole "response" object is parsed by DocumentDetail.parseDocument, and its result
	 * becomes the payload. An exception from that parser is caught below and gives position 201.
	 */
	public ListItem parseResultSection(HttpMessage response, Context context) {
		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());
		try {
			JSONObject jRepose = new JSONObject(response.getContent()).getJSONObject(AppConstants2.KEY_RESULT);
			int errorCode = jRepose.getInt(AppConstants2.KEY_ERROR_CODE);
			JSONObject jResultOBj = jRepose.getJSONObject(AppConstants2.KEY_RESPONSE);

			if (errorCode == 200) {
				DocumentDetail obObj = new DocumentDetail();
				item.setPosition(errorCode);
				item.setPayload(obObj.parseDocument(jResultOBj));
			} else {
				item.setPosition(errorCode);
			}
		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * Fixed flags ask for the file list of one document: isListFile 0, type 1 and isVersionNew 1
	 * go with the id.
	 */
	public Map buildListFileParams(String id) {
		Map data = new HashMap();
		data.put(RequestKeys.ARR_DOCUMENT_ID, id);
		data.put("isListFile", 0);
		data.put("type", 1);
		data.put("isVersionNew", 1);
		return data;
	}

	/**
	 * Wraps one signer (document, process step, employee and organisation ids and names) in a
	 * one-element "listNewSigner" array. The key names are literal here, not RequestKeys
	 * constants.
	 */
	public Map buildNewSignerParams(String id, String textProcessId, String empId, String empName, String orgId, String orgName) {
		Map data = new HashMap();
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("textId", id);
			jObj.put("textProcessId", textProcessId);
			jObj.put("empVhrId", empId);
			jObj.put("empVhrName", empName);
			jObj.put("orgVhrId", orgId);
			jObj.put("orgVhrName", orgName);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONArray newSigner = new JSONArray();
		newSigner.put(jObj);
		data.put("listNewSigner", newSigner);
		return data;
	}

	public JSONObject buildJsonIdPair(String id, String processId) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.ARR_DOCUMENT_ID, id);
			jObj.put(RequestKeys.PROCESS_ID, processId);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return jObj;
	}

	public JSONObject buildJsonIdKeyValue(String id, String key, String comment) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.ARR_DOCUMENT_ID, id);
			jObj.put(RequestKeys.FIELD_KEY, key);
			jObj.put(RequestKeys.STR_COMMENT, comment);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return jObj;
	}

	/**
	 * The key argument is stored under TYPE_FILTER, next to the process value and note for one
	 * process step.
	 */
	public JSONObject buildJsonProcessFields(String processId, String id, String key, String processValue,
											 String processNote) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.TEXT_PROCESS_ID, processId);
			jObj.put(RequestKeys.ARR_DOCUMENT_ID, id);
			jObj.put(RequestKeys.TYPE_FILTER, key);
			jObj.put(RequestKeys.PROCESS_VALUE, processValue);
			jObj.put(RequestKeys.PROCESS_NOTE, processNote);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return jObj;
	}

	/**
	 * Unlike the other parsers, the "response" value itself is read as text, and only when the
	 * code is 200. A non-200 envelope with no "response" still reports its own code.
	 */
	public ListItem parseResultRaw(HttpMessage response, Activity activity) {

		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent())
					.getJSONObject("result");

			int errorCode = jRepose.getInt("errorCode");
			Boolean hasError = false;

			if (errorCode == 200) {
				try {
					item.setPosition(errorCode);
					// If "response" is missing, the inner catch keeps position 200 but leaves the
					// hint unset, so callers must handle a 200 with no hint.
					item.setHint(jRepose.getString("response"));
				} catch (Exception e) {
					e.printStackTrace();
					hasError = true;
					item.setPosition(errorCode);
				}

				if (hasError) {

				}

			} else {
				item.setPosition(errorCode);

			}

		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * On 200 the "response" object goes through DocumentList.parseTextAttachments, and its result
	 * becomes the payload.
	 */
	public ListItem parseResultEntity(HttpMessage response, Context context) {
		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent())
					.getJSONObject("result");

			int errorCode = jRepose.getInt("errorCode");
			JSONObject jResult = jRepose.getJSONObject("response");
			if (errorCode == 200) {
				DocumentList obItem = new DocumentList();
				item.setPosition(errorCode);

				item.setPayload(obItem.parseTextAttachments(jResult));

			} else {
				item.setPosition(errorCode);

			}

		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * Pairs a document id with a value under ATTACHED_VALUE.
	 */
	public JSONObject buildJsonApPair(String id, String value) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put(RequestKeys.ARR_DOCUMENT_ID, id);
			jObj.put(RequestKeys.ATTACHED_VALUE, value);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return jObj;
	}

	/**
	 * Literal server keys. staffId is sent as strUserReplaceId, typeKeys as arrGroupReplaceId and
	 * processTypeId as sTypeId.
	 */
	public JSONObject buildReplaceParams(String textId, String textProcessId, String staffId, String typeKeys,
										 String processTypeId) {
		JSONObject jObj = new JSONObject();

		try {

			jObj.put("textId", textId);
			jObj.put("strUserReplaceId", staffId);
			jObj.put("strTextProcessId", textProcessId);
			jObj.put("arrGroupReplaceId", typeKeys);
			jObj.put("sTypeId", processTypeId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jObj;
	}

	/**
	 * Same flow as parseResultString, but the trimmed text comes from "response.result".
	 */
	public ListItem parseResultResultString(HttpMessage response, Activity activity) {

		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent())
					.getJSONObject("result");

			int errorCode = jRepose.getInt("errorCode");
			JSONObject jResult = jRepose.getJSONObject("response");
			// Read before the code check, so a missing "result" turns any code into 201.
			String result = jResult.getString("result").trim();
			Boolean hasError = false;

			if (errorCode == 200) {
				try {
					item.setPosition(errorCode);
					item.setHint(result);
				} catch (Exception e) {
					e.printStackTrace();
					hasError = true;
					item.setPosition(errorCode);
				}

				if (hasError) {

				}

			} else {
				item.setPosition(errorCode);

			}

		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * Same flow as parseResultIntField with the column fixed to "result"; a value of 3 gives hint
	 * "3".
	 */
	public ListItem parseResultResultInt(HttpMessage response, Context context) {
		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent())
					.getJSONObject("result");

			JSONObject jResultOBj = jRepose.getJSONObject("response");
			int errorCode = jRepose.getInt("errorCode");
			int result = jResultOBj.getInt("result");
			item.setPosition(errorCode);
			if (errorCode == 200) {
				item.setHint(String.valueOf(result));
			} else {
				item.setPosition(errorCode);

			}

		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * Sends exactly one identifier: the certificate serial when it is non-empty, otherwise the
	 * user id. Passing both never sends the user id.
	 */
	public JSONObject buildJsonReceiverOrDefault(String serialCer, String userId) {
		JSONObject jObj = new JSONObject();
		try {

			if (serialCer != null && serialCer.length() > 0) {
				jObj.put(RequestKeys.SERIAL_CER, serialCer);
			} else {
				jObj.put(RequestKeys.USER_ID, userId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	/**
	 * Unwraps the envelope, then copies the same eight counters as parseIntFields. The error code
	 * is not checked, and malformed content or a missing "response" gives an empty map.
	 */
	public HashMap parseResponseIntFields(HttpMessage response, Context context) {
		HashMap data = new HashMap();
		try {
			JSONObject jRepose = new JSONObject(response.getContent())
					.getJSONObject("result");
			JSONObject jObj = jRepose.getJSONObject("response");

			if (jObj.has(RequestKeys.COUNT_UNREAD)) {
				data.put(RequestKeys.COUNT_UNREAD, jObj.getInt(RequestKeys.COUNT_UNREAD));
			}
			if (jObj.has(RequestKeys.COUNT_TOTAL)) {
				data.put(RequestKeys.COUNT_TOTAL, jObj.getInt(RequestKeys.COUNT_TOTAL));
			}
			if (jObj.has(RequestKeys.COUNT_WAITING)) {
				data.put(RequestKeys.COUNT_WAITING, jObj.getInt(RequestKeys.COUNT_WAITING));
			}
			if (jObj.has(RequestKeys.COUNT_PROCESSING)) {
				data.put(RequestKeys.COUNT_PROCESSING, jObj.getInt(RequestKeys.COUNT_PROCESSING));
			}
			if (jObj.has(RequestKeys.COUNT_PROCESSED)) {
				data.put(RequestKeys.COUNT_PROCESSED, jObj.getInt(RequestKeys.COUNT_PROCESSED));
			}

			// A non-integer value stops the copy here, leaving the counters read so far in the
			// map.
			if (jObj.has(RequestKeys.COUNT_REJECTED)) {
				data.put(RequestKeys.COUNT_REJECTED, jObj.getInt(RequestKeys.COUNT_REJECTED));
			}
			if (jObj.has(RequestKeys.COUNT_SIGNED)) {
				data.put(RequestKeys.COUNT_SIGNED, jObj.getInt(RequestKeys.COUNT_SIGNED));
			}
			if (jObj.has(RequestKeys.COUNT_EXPIRED)) {
				data.put(RequestKeys.COUNT_EXPIRED, jObj.getInt(RequestKeys.COUNT_EXPIRED));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Short form of the filter query: methodName goes under "isFinancial" and type under
	 * "keyword", with no paging or state.
	 */
	public Map buildFinancialParams(String methodName, String type) {
		Map params = new HashMap();
		params.put("type", 3);
		params.put("keyword", type);
		params.put("isFinancial", methodName);
		return params;
	}

	/**
	 * On 200 the payload is the list built by WorkItem.parseSimpleItems from the "response"
	 * object. Other codes leave the payload unset.
	 */
	public ListItem parseResultWithList(HttpMessage response, Context context) {
		List lstObjects = new ArrayList();
		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());
		try {
			JSONObject jRepose = new JSONObject(response.getContent()).getJSONObject("result");

			JSONObject jResultObj = jRepose.getJSONObject("response");
			int errorCode = jRepose.getInt("errorCode");
			if (errorCode == 200) {
				WorkItem obWork = new WorkItem();
				item.setPosition(errorCode);

				lstObjects = obWork.parseSimpleItems(jResultObj);
				item.setPayload(lstObjects);
			} else {
				item.setPosition(errorCode);
			}
		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}
		return item;
	}

	/**
	 * On 200 the payload comes from WorkItem.parseItemsFromObject, with an empty list used when
	 * that returns null.
	 */
	public ListItem parseResultListOrEmpty(HttpMessage response, Context context) {

		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent())
					.getJSONObject("result");

			JSONObject jResultObj = jRepose.getJSONObject("response");
			int errorCode = jRepose.getInt("errorCode");
			if (errorCode == 200) {

				WorkItem obWork = new WorkItem();
				item.setPosition(errorCode);
				List list = new ArrayList();
				list = obWork.parseItemsFromObject(jResultObj) != null ? obWork
						.parseItemsFromObject(jResultObj) : list;

				item.setPayload(list);

			} else {
				item.setPosition(errorCode);

			}

		} catch (Exception e) {
			// This catch prints the stack trace and sets position 201 but leaves the hint unset,
			// unlike most parsers here.
			e.printStackTrace();
			item.setPosition(201);
		}

		return item;
	}

	public ListItem parseResultIntValue(HttpMessage response, Context context) {
		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent()).getJSONObject("result");

			int errorCode = jRepose.getInt("errorCode");

			JSONObject jResult = jRepose.getJSONObject("response");
			// "resultf" must be an integer even for error codes, since it is read before the
			// check; otherwise the item ends up as 201.
			int result = jResult.getInt("resultf");

			if (errorCode == 200) {
				item.setPosition(errorCode);
				item.setHint(String.valueOf(result));

			} else {
				item.setPosition(errorCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}

	/**
	 * Reports only success or failure. The "response" object is never read; the hint is "OK" for
	 * 200 and "NOTOK" otherwise. For example, errorCode 404 gives position 404 and hint "NOTOK".
	 */
	public ListItem parseStatusResult(HttpMessage response, Context context) {
		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent()).getJSONObject(AppConstants2.KEY_RESULT);

			int errorCode = jRepose.getInt(AppConstants2.KEY_ERROR_CODE);
			String result = "NOTOK";

			if (errorCode == 200) {
				item.setPosition(errorCode);
				result = "OK";
			} else {
				item.setPosition(errorCode);
			}
			item.setHint(result);
		} catch (Exception e) {
			// On a parse failure the hint stays unset, so neither "OK" nor "NOTOK" is present.
			item.setPosition(201);
		}

		return item;
	}

	/**
	 * Same result as parseResultIntValue: "resultf" read as an int, then returned as decimal text
	 * when the code is 200. This one does not print the stack trace on failure.
	 */
	public ListItem parseResultFieldValue(HttpMessage response, Context context) {
		ListItem item = new ListItem();
		item.setState((DisplayState) response.getTag());

		try {
			JSONObject jRepose = new JSONObject(response.getContent()).getJSONObject("result");

			int errorCode = jRepose.getInt("errorCode");

			JSONObject jResult = jRepose.getJSONObject("response");

			int result = jResult.getInt("resultf");

			if (errorCode == 200) {
				item.setPosition(errorCode);

				item.setHint(String.valueOf(result));
			} else {
				item.setPosition(errorCode);
			}
		} catch (Exception e) {
			item.setPosition(201);
			item.setHint(e.getMessage());
		}

		return item;
	}
}
