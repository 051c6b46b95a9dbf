/*
 * Builds a list of Staff objects from three JSON shapes. parseStaffArray, and parseJson which
 * calls it, read a bare array; parseStaffObject and parseStaffDocs read arrays nested under
 * listStaff or listStaffDoc. Every parser appends to the one shared list without clearing it, so
 * repeated calls add up. count holds the length of the array read last by parseStaffObject or
 * parseStaffDocs and is not kept in step with the list.
 */
package com.jalrolix.model;

import android.content.Context;

import com.jalrolix.voffice.mb.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffList implements Serializable {
	/**
	 * Raw list; getStaffs returns this object itself, so callers' changes land here.
	 */
	List staffs = new ArrayList();
	/**
	 * parseStaffArray leaves this unchanged, and removals through getStaffs never lower it.
	 */
	int count = 0;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setStaffs(List staffs) {
		this.staffs = staffs;
	}

	public void parseStaffArray(Context context, JSONArray staffsArray)
			throws JSONException {
		for (int i = 0; i < staffsArray.length(); i++) {
			JSONObject oneStaff = staffsArray.getJSONObject(i);
			Staff staff = new Staff();
			// A missing employeeId gives id 0; a present value that is not an integer makes getInt
			// throw JSONException.
			if (!oneStaff.has("employeeId")) {
				staff.setStaffId(0);
			} else {
				staff.setStaffId(oneStaff.getInt("employeeId"));
			}
			staff.setDisplayName(oneStaff.has("displayName")
					&& !oneStaff.getString("displayName").equals("null") ? oneStaff
					.getString("displayName") : "");
			staff.setEmail(oneStaff.has("email")
					&& !oneStaff.getString("email").equals("null") ? oneStaff
					.getString("email") : "");
			staff.setPosition(oneStaff.has("position")
					&& !oneStaff.getString("position").equals("null") ? oneStaff
					.getString("position") : "");
			staff.setMobile(oneStaff.has("mobilePhone")
					&& !oneStaff.getString("mobilePhone").equals("null") ? oneStaff
					.getString("mobilePhone") : "");

			staff.setOrgName(oneStaff.has("orgName")
					&& !oneStaff.getString("orgName").equals("null") ? oneStaff
					.getString("orgName") : "");
			// An absent id, or the text "null", gives 0; otherwise getInt parses it.
			if (!oneStaff.has("sysOrganizationId")
					|| oneStaff.getString("sysOrganizationId").equals("null")) {
				staff.setOrganizationId(0);
			} else {
				staff.setOrganizationId(oneStaff.getInt("sysOrganizationId"));
			}
			staff.setLoginName(oneStaff.has("loginname")
					&& !oneStaff.getString("loginname").equals("null") ? oneStaff
					.getString("loginname") : "");
			// "1" picks the localized R.string.male text and any other value except "null" picks
			// R.string.female, so sex holds display text, not the code; an absent value or "null"
			// gives "".
			staff.setSex(oneStaff.has("sex")
					&& !oneStaff.getString("sex").equals("null") ? context
					.getString(oneStaff.getString("sex").equals("1") ? R.string.male
							: R.string.female) : "");
			staff.setBirthDay(oneStaff.has("birthDay")
					&& !oneStaff.getString("birthDay").equals("null") ? oneStaff
					.getString("birthDay") : "");
			getStaffs().add(staff);
		}
	}

	public void parseStaffObject(Context context, JSONObject staffObject)
			throws JSONException {
		if (staffObject == null) {
			return;
		}
		if (staffObject.isNull("listStaff")) {
			return;
		}
		JSONArray listStaff = staffObject.getJSONArray("listStaff");
		setCount(listStaff.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject oneStaff = listStaff.getJSONObject(i);
			Staff staff = new Staff();
			// staffid is required here: getInt throws JSONException when it is missing, unlike
			// employeeId in parseStaffArray.
			staff.setStaffId(oneStaff.getInt("staffid"));
			staff.setDisplayName(oneStaff.has("fullname")
					&& !oneStaff.getString("fullname").equals("null") ? oneStaff
					.getString("fullname") : "");
			staff.setEmail(oneStaff.has("email")
					&& !oneStaff.getString("email").equals("null") ? oneStaff
					.getString("email") : "");
			staff.setPosition(oneStaff.has("position")
					&& !oneStaff.getString("position").equals("null") ? oneStaff
					.getString("position") : "");
			staff.setSex(oneStaff.has("sex")
					&& !oneStaff.getString("sex").equals("null") ? context
					.getString(oneStaff.getString("sex").equals("1") ? R.string.male
							: R.string.female) : "");
			staff.setBirthDay(oneStaff.has("birthDay")
					&& !oneStaff.getString("birthDay").equals("null") ? oneStaff
					.getString("birthDay") : "");
			staff.setMobile(oneStaff.has("mobile")
					&& !oneStaff.getString("mobile").equals("null") ? oneStaff
					.getString("mobile") : "");
			// The int from getInt widens to long to match 0L in the conditional.
			staff.setOrganizationId(oneStaff.has("groupid")
					&& !oneStaff.getString("groupid").equals("null") ? oneStaff
					.getInt("groupid") : 0L);
			staff.setOrgName(oneStaff.has("groupName")
					&& !oneStaff.getString("groupName").equals("null") ? oneStaff
					.getString("groupName") : "");
			staff.setLoginName(oneStaff.has("loginname")
					&& !oneStaff.getString("loginname").equals("null") ? oneStaff
					.getString("loginname") : "");
			getStaffs().add(staff);
		}
	}

	/**
	 * Reads only id and name, and both keys are required; every other Staff field keeps its
	 * default.
	 */
	public void parseStaffDocs(JSONObject staffObject) throws JSONException {
		if (staffObject == null) {
			return;
		}
		if (staffObject.isNull("listStaffDoc")) {
			return;
		}
		JSONArray listStaffDoc = staffObject.getJSONArray("listStaffDoc");
		setCount(listStaffDoc.length());
		for (int i = 0; i < getCount(); i++) {
			JSONObject oneStaff = listStaffDoc.getJSONObject(i);
			Staff staff = new Staff();
			staff.setStaffId(oneStaff.getInt("staffid"));
			staff.setDisplayName(oneStaff.getString("fullname").equals("null") ? ""
					: oneStaff.getString("fullname"));
			getStaffs().add(staff);
		}
	}

	public List<Staff> getStaffs() {
		// Returned as List<Staff> without a check, so a non-Staff element set through setStaffs
		// fails only when it is read as a Staff.
		return staffs;
	}

	public List<Staff> getItems() {
		// Same list object as getStaffs.
		return getStaffs();
	}

	/**
	 * Same as {@link #parseStaffArray(Context, JSONArray)}.
	 */
	public void parseJson(Context context, JSONArray staffsArray) throws JSONException {
		parseStaffArray(context, staffsArray);
	}
}
