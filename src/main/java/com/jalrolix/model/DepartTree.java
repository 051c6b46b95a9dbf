/*
 * Builds a flat list of DepartNode units from several reply formats: a bare org array, or an
 * object holding a staff, depart, group or related-departs array. Each parser sets count to its
 * array's length and appends to departs without clearing the list, so repeated parses add up while
 * count shows only the last array. The pickers use the alias methods at the end, which delegate to
 * these parsers and to getDeparts.
 */
package com.jalrolix.model;

import com.jalrolix.constants.DepartmentConstants;
import com.jalrolix.constants.StaffConstants;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartTree {

	/**
	 * Used only by parseDepartArray to build each node's iconName, so it must be set before that
	 * parser runs to take effect.
	 */
	String title = "";
	List departs = new ArrayList();
	
	int count = 0;
	
	public String getTitle() {
		return title;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDeparts(List departs) {
		this.departs = departs;
	}
	
	/**
	 * departsData must not be null; unlike the object parsers, this one has no null guard, and a
	 * null array throws NullPointerException.
	 */
	public void parseDepartArray(JSONArray departsData) throws JSONException {
		setCount(departsData.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject objDepart = departsData.getJSONObject(i);
			DepartNode depart = new DepartNode();
			if (objDepart.has("orgId")) {
				// A missing orgId or orgParentId becomes 0 rather than failing.
				depart.setGroupId(objDepart.getInt("orgId"));
			} else {
				depart.setGroupId(0);
			}
			if (objDepart.has("orgParentId")) {
				depart.setParentId(objDepart.getInt("orgParentId"));
			} else {
				depart.setParentId(0);
			}
			
			if (objDepart.has("orgName") && !objDepart.getString("orgName").equals(AppConstants2.NULL_MARKER)) {
				depart.setName(objDepart.getString("orgName"));
			} else {
				depart.setName("");
			}
			
			// enabled is true when isLeaf is absent or equals "0", and false for any other value.
			// For example, "1" gives false and a missing key gives true.
			depart.setEnabled(objDepart.has("isLeaf") && !objDepart.getString("isLeaf").equals("0") ? false :  true);
			// With the name "Sales" and the title "Head Office", iconName becomes "Sales - Head
			// Office". With a null or empty title it is just "Sales".
			depart.setIconName(title != null && !title.equals("") ? depart.getName() +  " - " + title : depart.getName());
			
			getDeparts().add(depart);
		}
	}
	
	public void parseStaffTree(JSONObject jsonObj) throws JSONException{
		if(jsonObj ==null) return;
		if(jsonObj.isNull(StaffConstants.KEY_STAFF_TREE)) return;
		// The id, parent id and name are required here. This parser sets neither enabled nor
		// iconName, so those fields keep their node defaults.
		JSONArray objStaff = jsonObj.getJSONArray(StaffConstants.KEY_STAFF_TREE);
		setCount(objStaff.length());
		for(int i = 0; i< getCount(); i++){
			JSONObject objDepart = objStaff.getJSONObject(i);
			DepartNode depart  = new DepartNode();
			depart.setGroupId(objDepart.getInt(StaffConstants.KEY_ID));
			depart.setParentId(objDepart.getInt(StaffConstants.KEY_PARENT_ID));
			depart.setName(objDepart.getString(StaffConstants.KEY_NAME).equals(AppConstants2.NULL_MARKER) ? "" : objDepart.getString(StaffConstants.KEY_NAME));
			getDeparts().add(depart);
		}
		
	}
	
	public int getCount() {
		return count;
	}

	public void parseDepartTree(JSONObject jsonObj) throws JSONException {
		if(jsonObj ==null) return;
		if(jsonObj.isNull(DepartmentConstants.KEY_DEPART_TREE)) return;
		JSONArray objDepartTree = jsonObj.getJSONArray(DepartmentConstants.KEY_DEPART_TREE);
		setCount(objDepartTree.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject objDepart = objDepartTree.getJSONObject(i);
			DepartNode depart = new DepartNode();
			depart.setGroupId(objDepart.getInt(DepartmentConstants.KEY_GROUP_ID));
			depart.setParentId(objDepart.getInt(DepartmentConstants.KEY_PARENT_ID));
			depart.setName(objDepart.getString(DepartmentConstants.KEY_NAME).equals(AppConstants2.NULL_MARKER) ? "" : objDepart.getString(DepartmentConstants.KEY_NAME));
			// The description is required as well, and a value equal to AppConstants2.NULL_MARKER
			// is stored as "".
			depart.setDescription(objDepart.getString(DepartmentConstants.KEY_DESCRIPTION).equals(AppConstants2.NULL_MARKER) ? "" : objDepart.getString(DepartmentConstants.KEY_DESCRIPTION));
			getDeparts().add(depart);
		}
	}

	public List getDeparts() { 
		return departs;
	}
	
	public void parseGroupTree(JSONObject jsonObj) throws JSONException {
		if(jsonObj ==null) return;
		if(jsonObj.isNull(DepartmentConstants.KEY_GROUP_TREE)) return;
		JSONArray objDepartTree = jsonObj.getJSONArray(DepartmentConstants.KEY_GROUP_TREE);
		setCount(objDepartTree.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject objDepart = objDepartTree.getJSONObject(i);
			DepartNode group = new DepartNode();
			group.setGroupId(objDepart.getInt(DepartmentConstants.KEY_GROUP_ID));
			group.setParentId(objDepart.getInt(DepartmentConstants.KEY_PARENT_ID));
			group.setName(objDepart.getString(DepartmentConstants.KEY_NAME).equals(AppConstants2.NULL_MARKER) ? "" : objDepart.getString(DepartmentConstants.KEY_NAME));
			// Here enabled is true only when isLeaf is exactly "0". A missing isLeaf key throws
			// JSONException instead of defaulting.
			group.setEnabled(objDepart.getString(DepartmentConstants.KEY_IS_LEAF).equals("0") ? true : false);
			getDeparts().add(group);
		}
	}
	
	public void parseRelatedDeparts(JSONObject objRelatedDeparts) throws JSONException {
		if(objRelatedDeparts == null) return;
		if(objRelatedDeparts.isNull(StaffConstants.KEY_RELATED_DEPARTS)) return;
		JSONArray arrRelatedDeparts = objRelatedDeparts.getJSONArray(StaffConstants.KEY_RELATED_DEPARTS);
		setCount(arrRelatedDeparts.length());
		for(int i=0; i< getCount(); i++){
			JSONObject objRelated = arrRelatedDeparts.getJSONObject(i);
			DepartNode group = new DepartNode();
			// ids come with an "_OUN" suffix that is stripped before parsing
			group.setGroupId(Integer.valueOf(objRelated.getString(StaffConstants.KEY_ID).replace("_OUN", "")));
			// For example, "12_OUN" becomes 12. An id that is still not a number after stripping
			// throws NumberFormatException, which is not a JSONException.
			group.setParentId(Integer.valueOf(objRelated.getString(StaffConstants.KEY_PARENT_ID).replace("_OUN", "")));
			group.setLevelCode(objRelated.getString(StaffConstants.KEY_LEVEL));
			// enabled is true only for level "0", while the raw level string is kept in levelCode.
			group.setEnabled(objRelated.getString(StaffConstants.KEY_LEVEL).equals("0") ? true : false);
			
			group.setName(objRelated.getString(StaffConstants.KEY_NAME).equals(AppConstants2.NULL_MARKER) ? "" : objRelated.getString(StaffConstants.KEY_NAME));
			getDeparts().add(group);
		}
	}

	/*
	 * The names the pickers use for the units and the parsers above.
	 */

	public List getItems() {
		// Returns the live departs list, the same object getNodes and getDeparts return.
		return getDeparts();
	}

	public List getNodes() {
		return getDeparts();
	}

	public void parseItems(JSONArray departsData) throws JSONException {
		// Delegates to parseDepartArray, so the same non-null precondition and the title-based
		// iconName apply.
		parseDepartArray(departsData);
	}

	/**
	 * Reads the unit tree of a reply (its depart tree).
	 */
	public void parseDetail(JSONObject jsonObj) throws JSONException {
		parseDepartTree(jsonObj);
	}

	public void parseTree(JSONObject jsonObj) throws JSONException {
		// Same as parseDetail; both read the depart tree.
		parseDepartTree(jsonObj);
	}

	/**
	 * Reads the group tree of a reply.
	 */
	public void parseList(JSONObject jsonObj) throws JSONException {
		parseGroupTree(jsonObj);
	}
}
