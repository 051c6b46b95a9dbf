/*
 * Builds a list of ReportImage objects from JSON, taken either from raw JSON array text or from
 * the "listImgReport" array inside an object. Both parsers set count to the length of the array
 * they read. They then append one ReportImage per element to items, and fill each of its five
 * fields with the element's text. A field gets empty text when its key is absent or its value
 * equals AppConstants2.NULL_VALUE.
 */
package com.jalrolix.model;

import com.jalrolix.constants.RegionReportConstants;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageReportList {
	
	/**
	 * Raw list of ReportImage. It starts empty, and the parsers add to it without clearing earlier
	 * entries.
	 */
	List items;
	
	/**
	 * Set by each parser to the length of the array it reads; setCount can overwrite it directly.
	 */
	int count;
	
	public ImageReportList() {
		items = new ArrayList();
		count = 0;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	public void parseItems(String data) throws JSONException {
		
		// Throws JSONException if data is not JSON array text. In that case count is left
		// unchanged.
		JSONArray array = new JSONArray(data);
		setCount(array.length());
		// The loop bound reads count back through getCount, so each element from 0 to length-1 is
		// visited once. A non-object element makes getJSONObject throw, and the images added
		// before it stay in items.
		for(int i=0;i<getCount();i++) {
			JSONObject object = array.getJSONObject(i);
			ReportImage img = new ReportImage();
			img.setName((object.has(RegionReportConstants.KEY_NAME) && !object.getString(RegionReportConstants.KEY_NAME).equals(AppConstants2.NULL_VALUE))?object.getString(RegionReportConstants.KEY_NAME):"");
			img.setPath((object.has(RegionReportConstants.KEY_PATH) && !object.getString(RegionReportConstants.KEY_PATH).equals(AppConstants2.NULL_VALUE))?object.getString(RegionReportConstants.KEY_PATH):"");
			img.setUrl((object.has(RegionReportConstants.KEY_URL) && !object.getString(RegionReportConstants.KEY_URL).equals(AppConstants2.NULL_VALUE))?object.getString(RegionReportConstants.KEY_URL):"");
			img.setImageName((object.has("strNameImg") && !object.getString("strNameImg").equals(AppConstants2.NULL_VALUE))?object.getString("strNameImg"):"");
			img.setDescription((object.has(RegionReportConstants.KEY_DESCRIPTION) && !object.getString(RegionReportConstants.KEY_DESCRIPTION).equals(AppConstants2.NULL_VALUE))?object.getString(RegionReportConstants.KEY_DESCRIPTION):"");
			getItems().add(img);
		}
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void parseItemsFromObject(JSONObject object) throws JSONException {
		// Returns early, leaving count and items unchanged, when the object is null or its
		// "listImgReport" key is missing or JSON null.
		if( object == null ) return;
		if( object.isNull("listImgReport") ) return;
		JSONArray array = object.getJSONArray("listImgReport");
		setCount(array.length());
		for(int i=0;i<getCount();i++) {
			JSONObject node = array.getJSONObject(i);
			ReportImage img = new ReportImage();
			img.setName((node.has(RegionReportConstants.KEY_NAME) && !node.getString(RegionReportConstants.KEY_NAME).equals(AppConstants2.NULL_VALUE))?node.getString(RegionReportConstants.KEY_NAME):"");
			img.setPath((node.has(RegionReportConstants.KEY_PATH) && !node.getString(RegionReportConstants.KEY_PATH).equals(AppConstants2.NULL_VALUE))?node.getString(RegionReportConstants.KEY_PATH):"");
			img.setUrl((node.has(RegionReportConstants.KEY_URL) && !node.getString(RegionReportConstants.KEY_URL).equals(AppConstants2.NULL_VALUE))?node.getString(RegionReportConstants.KEY_URL):"");
			img.setImageName((node.has(RegionReportConstants.KEY_IMAGE_NAME) && !node.getString(RegionReportConstants.KEY_IMAGE_NAME).equals(AppConstants2.NULL_VALUE))?node.getString(RegionReportConstants.KEY_IMAGE_NAME):"");
			img.setDescription((node.has(RegionReportConstants.KEY_DESCRIPTION) && !node.getString(RegionReportConstants.KEY_DESCRIPTION).equals(AppConstants2.NULL_VALUE))?node.getString(RegionReportConstants.KEY_DESCRIPTION):"");
			getItems().add(img);
		}
	}
	
	public List getItems() {
		return items;
	}

}
