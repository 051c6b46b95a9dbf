/*
 * Turns JSON arrays of organisational units into DocumentItem objects and collects them in the
 * items list, copying each JSON key into one of the item's generic fields. parseOrgUnits reads a
 * bare array string and then sorts the whole list. parseOrgUnitsAt reads an array nested under a
 * key and keeps the order it was given. Both append to items rather than replacing it, and both
 * reset count to the length of the array just read.
 */
package com.jalrolix.model;

import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.constants.RegionReportConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrgUnitList {

	/**
	 * Raw list of DocumentItem objects that every parse appends to, so two calls accumulate both
	 * inputs unless setItems swaps in a new list between them.
	 */
	List items = new ArrayList();

	/**
	 * Records the length of the last array parsed, not items.size(): after parsing arrays of 3 and
	 * then 2 entries it reads 2 while items holds 5.
	 */
	int count = 0;

	public int getCount() {

		return count;

	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Parses a JSON array text; new JSONArray throws JSONException when the text is not an array.
	 * Every field uses the same pattern, where a missing key or a value equal to
	 * AppConstants2.NULL_VALUE yields the empty string, so the setters never get null from here.
	 */
	public void parseOrgUnits(String jString) throws JSONException {

		JSONArray json = new JSONArray(jString);
		setCount(json.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject jObject = json.getJSONObject(i);
			DocumentItem item = new DocumentItem();

			String code = (jObject.has("code")
					&& !jObject.getString("code").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("code") : "");
			// Keys land in generic DocumentItem fields: code in both type and content, isLeaf in
			// name, level_indicator in status and parentId in code.
			item.setType(code);

			String idNumber = (jObject.has("idnumber")
					&& !jObject.getString("idnumber").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("idnumber") : "");
			item.setId(idNumber);

			String name = (jObject.has("name")
					&& !jObject.getString("name").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("name") : "");
			item.setDisplayName(name);

			String contentCode = (jObject.has("code")
					&& !jObject.getString("code").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("code") : "");
			item.setContent(contentCode);

			String isLeaf = (jObject.has("isLeaf")
					&& !jObject.getString("isLeaf").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("isLeaf") : "");
			item.setName(isLeaf);

			String levelIndicator = (jObject.has("level_indicator")
					&& !jObject.getString("level_indicator").equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString("level_indicator") : "");
			item.setStatus(levelIndicator);

			// Falls back to strName whenever the display name read above is empty, whether the
			// name key was missing, held the null constant or held an empty string.
			if (item.getDisplayName().length() <= 0) {
				String strName = (jObject.has("strName")
						&& !jObject.getString("strName").equals(AppConstants2.NULL_VALUE) ? jObject
						.getString("strName") : "");
				item.setDisplayName(strName);
			}

			// Overwrites the id taken from idnumber, so an element without this key ends with an
			// empty id even if idnumber was present.
			String id = (jObject.has(RegionReportConstants.ID)
					&& !jObject.getString(RegionReportConstants.ID).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.ID) : "");
			item.setId(id);

			String parentId = (jObject.has("parentId")
					&& !jObject.getString("parentId")
							.equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("parentId") : "");
			item.setCode(parentId);

			items.add(item);

		}

		// Sorts the whole list in place, including items from earlier calls, with a NameComparator
		// built from this list; an empty list is not sorted.
		if (items.size() > 0) {
			Collections.sort(items, new NameComparator(this));
		}

	}

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Reads the array stored under key. A null object, an absent key or a JSON null value returns
	 * without touching items or count, and a value that is not an array makes getJSONArray throw
	 * JSONException. The result is not sorted.
	 */
	public void parseOrgUnitsAt(JSONObject jsonObject, String key)
			throws JSONException {
		if (jsonObject == null) {
			return;
		}
		if (jsonObject.isNull(key)) {
			return;
		}
		JSONArray json = jsonObject.getJSONArray(key);
		setCount(json.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject jObject = json.getJSONObject(i);
			DocumentItem item = new DocumentItem();

			String ownerId = (jObject.has(RegionReportConstants.OWNER_ID)
					&& !jObject.getString(RegionReportConstants.OWNER_ID).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.OWNER_ID) : "");
			item.setType(ownerId);

			String id = (jObject.has(RegionReportConstants.ID)
					&& !jObject.getString(RegionReportConstants.ID).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.ID) : "");
			item.setId(id);

			String displayName = (jObject.has(RegionReportConstants.DISPLAY_NAME)
					&& !jObject.getString(RegionReportConstants.DISPLAY_NAME).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.DISPLAY_NAME) : "");
			item.setDisplayName(displayName);

			String createdDate = (jObject.has(RegionReportConstants.CREATED_DATE)
					&& !jObject.getString(RegionReportConstants.CREATED_DATE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.CREATED_DATE) : "");
			item.setCreatedDate(createdDate);

			String code = (jObject.has(RegionReportConstants.CODE)
					&& !jObject.getString(RegionReportConstants.CODE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.CODE) : "");
			item.setCode(code);

			String name = (jObject.has(RegionReportConstants.NAME)
					&& !jObject.getString(RegionReportConstants.NAME).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.NAME) : "");
			item.setName(name);

			// Level goes to status and the owner id above to type.
			String level = (jObject.has(RegionReportConstants.LEVEL)
					&& !jObject.getString(RegionReportConstants.LEVEL).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.LEVEL) : "");
			item.setStatus(level);

			String content = (jObject.has(RegionReportConstants.CONTENT)
					&& !jObject.getString(RegionReportConstants.CONTENT).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.CONTENT) : "");
			item.setContent(content);

			getItems().add(item);

		}
	}

	public List getItems() {
		return items;
	}

}
