/*
 * Builds Region objects from JSON and collects them in the shared regions list. parseRegions reads
 * a top-level array string, and parseRegionTree reads the array under "regionTree" in an object.
 * Both copy the same seven text fields with the same null handling and differ only in the key that
 * supplies the level. Neither sorts or clears the list, so repeated calls append, and count
 * records only the length of the last array.
 */
package com.jalrolix.model;

import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.constants.RegionReportConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionList2 {

	/**
	 * Raw list of Region objects shared by both parsers; after setRegions replaces it, later
	 * parses add to the new list.
	 */
	List regions = new ArrayList();
	/**
	 * Overwritten with each parsed array's length, so after several calls it can be smaller than
	 * regions.size().
	 */
	int count = 0;

	public int getCount() {

		return count;

	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Parses a JSON array text and throws JSONException if it is not one. For every field, a
	 * missing key or a value equal to AppConstants2.NULL_VALUE becomes the empty string, so Region
	 * fields never get null from here.
	 */
	public void parseRegions(String jString) throws JSONException {

		JSONArray json = new JSONArray(jString);
		// Must come before the loop, whose bound is read back through getCount().
		setCount(json.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject jObject = json.getJSONObject(i);
			Region item = new Region();

			// Level comes from the literal key "regionLevel" here, whereas parseRegionTree reads
			// RegionReportConstants.LEVEL.
			String regionLevel = (jObject.has("regionLevel")
					&& !jObject.getString("regionLevel").equals(AppConstants2.NULL_VALUE) ? jObject
					.getString("regionLevel") : "");
			item.setRegionLevel(regionLevel);

			String regionCode = (jObject.has(RegionReportConstants.REGION_CODE)
					&& !jObject.getString(RegionReportConstants.REGION_CODE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.REGION_CODE) : "");
			item.setRegionCode(regionCode);

			String regionType = (jObject.has(RegionReportConstants.REGION_TYPE)
					&& !jObject.getString(RegionReportConstants.REGION_TYPE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.REGION_TYPE) : "");
			item.setRegionType(regionType);

			String regionName = (jObject.has(RegionReportConstants.REGION_NAME)
					&& !jObject.getString(RegionReportConstants.REGION_NAME).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.REGION_NAME) : "");
			// The name stored here is the value RegionNameComparator orders by.
			item.setName(regionName);

			String shortName = (jObject.has(RegionReportConstants.SHORT_NAME)
					&& !jObject.getString(RegionReportConstants.SHORT_NAME).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.SHORT_NAME) : "");
			item.setShortName(shortName);

			String ownerId = (jObject.has(RegionReportConstants.OWNER_ID)
					&& !jObject.getString(RegionReportConstants.OWNER_ID).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.OWNER_ID) : "");
			item.setOwnerId(ownerId);

			String note = (jObject.has(RegionReportConstants.NOTE)
					&& !jObject.getString(RegionReportConstants.NOTE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.NOTE) : "");
			item.setNote(note);

			// Adds through getRegions(), so items go into whatever list setRegions stored last.
			getRegions().add(item);

		}

	}

	public void setRegions(List regions) {
		this.regions = regions;
	}

	public List getRegions() {
		return regions;
	}

	/**
	 * A null object, an absent "regionTree" key or a JSON null there returns with regions and
	 * count unchanged; a value that is not an array makes getJSONArray throw JSONException.
	 */
	public void parseRegionTree(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return;
		}
		if (jsonObject.isNull("regionTree")) {
			return;
		}

		JSONArray json = jsonObject.getJSONArray("regionTree");
		setCount(json.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject jObject = json.getJSONObject(i);
			Region item = new Region();

			// This is the only key that differs from parseRegions.
			String regionLevel = (jObject.has(RegionReportConstants.LEVEL)
					&& !jObject.getString(RegionReportConstants.LEVEL).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.LEVEL) : "");
			item.setRegionLevel(regionLevel);

			String regionCode = (jObject.has(RegionReportConstants.REGION_CODE)
					&& !jObject.getString(RegionReportConstants.REGION_CODE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.REGION_CODE) : "");
			item.setRegionCode(regionCode);

			String regionType = (jObject.has(RegionReportConstants.REGION_TYPE)
					&& !jObject.getString(RegionReportConstants.REGION_TYPE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.REGION_TYPE) : "");
			item.setRegionType(regionType);

			String regionName = (jObject.has(RegionReportConstants.REGION_NAME)
					&& !jObject.getString(RegionReportConstants.REGION_NAME).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.REGION_NAME) : "");
			item.setName(regionName);

			String shortName = (jObject.has(RegionReportConstants.SHORT_NAME)
					&& !jObject.getString(RegionReportConstants.SHORT_NAME).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.SHORT_NAME) : "");
			item.setShortName(shortName);

			String ownerId = (jObject.has(RegionReportConstants.OWNER_ID)
					&& !jObject.getString(RegionReportConstants.OWNER_ID).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.OWNER_ID) : "");
			item.setOwnerId(ownerId);

			String note = (jObject.has(RegionReportConstants.NOTE)
					&& !jObject.getString(RegionReportConstants.NOTE).equals(
							AppConstants2.NULL_VALUE) ? jObject
					.getString(RegionReportConstants.NOTE) : "");
			item.setNote(note);

			getRegions().add(item);

		}

	}
}
