package com.jalrolix.model;

import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.constants.RegionReportConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds DocumentItem entries for org units. The JSON keys are stored in DocumentItem fields whose
 * names do not match them.
 */
public class OrgUnitList {

	List items = new ArrayList();

	int count = 0;

	public int getCount() {

		return count;

	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Appends parsed units, then sorts the whole list with NameComparator when it is non-empty.
	 */
	public void parseOrgUnits(String jString) throws JSONException {

		JSONArray json = new JSONArray(jString);
		setCount(json.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject jObject = json.getJSONObject(i);
			DocumentItem item = new DocumentItem();

			String field1 = (jObject.has("code")
					&& !jObject.getString("code").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("code") : "");
			// "code" is stored both as type and, below, as content.
			item.setType(field1);

			String field2 = (jObject.has("idnumber")
					&& !jObject.getString("idnumber").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("idnumber") : "");
			// This id is overwritten by the ID value further down, so ID takes precedence even
			// when it is empty.
			item.setId(field2);

			String field3 = (jObject.has("name")
					&& !jObject.getString("name").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("name") : "");
			item.setDisplayName(field3);

			String field4 = (jObject.has("code")
					&& !jObject.getString("code").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("code") : "");
			item.setContent(field4);

			String field5 = (jObject.has("isLeaf")
					&& !jObject.getString("isLeaf").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("isLeaf") : "");
			// "isLeaf" is kept as text in the name field.
			item.setName(field5);

			String field6 = (jObject.has("level_indicator")
					&& !jObject.getString("level_indicator").equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString("level_indicator") : "");
			item.setStatus(field6);

			// Falls back to "strName" only when "name" produced an empty string.
			if (item.getDisplayName().length() <= 0) {
				String field7 = (jObject.has("strName")
						&& !jObject.getString("strName").equals(AppConstants2.NULL_VALUE) ? jObject
						.getString("strName") : "");
				item.setDisplayName(field7);
			}

			String field10 = (jObject.has(RegionReportConstants.ID)
					&& !jObject.getString(RegionReportConstants.ID).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.ID) : "");
			item.setId(field10);

			String field11 = (jObject.has("parentId")
					&& !jObject.getString("parentId")
							.equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("parentId") : "");
			// The parent id is stored in the code field.
			item.setCode(field11);

			items.add(item);

		}

		if (items.size() > 0) {
			Collections.sort(items, new NameComparator(this));
		}

	}

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Reads the array under the given key. A null object, or a key that is absent or JSON null,
	 * leaves the list and count unchanged. The items are appended and are not sorted.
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

			String field1 = (jObject.has(RegionReportConstants.OWNER_ID)
					&& !jObject.getString(RegionReportConstants.OWNER_ID).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.OWNER_ID) : "");
			item.setType(field1);

			String field2 = (jObject.has(RegionReportConstants.ID)
					&& !jObject.getString(RegionReportConstants.ID).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.ID) : "");
			item.setId(field2);

			String field3 = (jObject.has(RegionReportConstants.DISPLAY_NAME)
					&& !jObject.getString(RegionReportConstants.DISPLAY_NAME).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.DISPLAY_NAME) : "");
			item.setDisplayName(field3);

			String field4 = (jObject.has(RegionReportConstants.CREATED_DATE)
					&& !jObject.getString(RegionReportConstants.CREATED_DATE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.CREATED_DATE) : "");
			item.setCreatedDate(field4);

			String field5 = (jObject.has(RegionReportConstants.CODE)
					&& !jObject.getString(RegionReportConstants.CODE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.CODE) : "");
			item.setCode(field5);

			String field6 = (jObject.has(RegionReportConstants.NAME)
					&& !jObject.getString(RegionReportConstants.NAME).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.NAME) : "");
			item.setName(field6);

			String field7 = (jObject.has(RegionReportConstants.LEVEL)
					&& !jObject.getString(RegionReportConstants.LEVEL).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.LEVEL) : "");
			item.setStatus(field7);

			String field8 = (jObject.has(RegionReportConstants.CONTENT)
					&& !jObject.getString(RegionReportConstants.CONTENT).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.CONTENT) : "");
			item.setContent(field8);

			getItems().add(item);

		}
	}

	public List getItems() {
		return items;
	}

}
