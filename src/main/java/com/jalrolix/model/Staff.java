/*
 * Holds one staff member's profile plus list-row state (checked, expanded, locked, hidden and
 * other flags) as plain fields. StaffList's parsers fill it through the setters. loadFromResponse
 * and loadStaffGroups fill it from server JSON, and each returns early, changing nothing, when the
 * object is null or its key is null or missing.
 */
package com.jalrolix.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Staff implements Serializable {
	long staffId;
	long organizationId;
	String loginName;
	String sex;
	String mobile;
	String birthDay;
	String address;
	String description;
	String groupTree;
	String label = "";
	Boolean checked = false;
	String position = "";
	Boolean expanded = false;
	Boolean active = false;
	/**
	 * Explicitly null until setAvatar is called.
	 */
	Bitmap avatar = null;
	String tag = "";
	Boolean locked = false;
	Boolean hidden = false;
	Boolean deleted = false;
	boolean loaded = false;
	/**
	 * Raw list, null until setChildren is called; nothing in this class fills it.
	 */
	ArrayList children;
	/**
	 * A primitive, unlike the Boolean flags, so isEnabled can never return null.
	 */
	private boolean enabled = false;
	String extraInfo = "";

	String orgName;
	String displayName;
	String email;

	public Staff() {
	}

	/**
	 * Sets only the three contact fields; every other field keeps its default.
	 */
	public Staff(String displayName, String email, String orgName) {
		this.displayName = displayName;
		this.email = email;
		this.orgName = orgName;
	}

	public void setStaffId(long staffId) {
		this.staffId = staffId;
	}

	public void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setChildren(ArrayList children) {
		this.children = children;
	}

	public void loadFromResponse(JSONObject data) throws JSONException {
		// Overwrites only organization id, display name, email, mobile and org name; other fields
		// keep their values.
		if (data == null) {
			return;
		}
		if (data.isNull("response")) {
			return;
		}
		JSONObject employeeObj = data.getJSONObject("response");
		// groupid, fullname, email, mobile and groupName are required: getInt and getString throw
		// JSONException when a key is absent. Only the literal text "null" is turned into "".
		setOrganizationId(employeeObj.getInt("groupid"));
		setDisplayName(employeeObj.getString("fullname").equals("null") ? ""
				: employeeObj.getString("fullname"));
		setEmail(employeeObj.getString("email").equals("null") ? "" : employeeObj
				.getString("email"));
		setMobile(employeeObj.getString("mobile").equals("null") ? ""
				: employeeObj.getString("mobile"));
		setOrgName(employeeObj.getString("groupName").equals("null") ? ""
				: employeeObj.getString("groupName"));
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}

	public void setExpanded(Boolean expanded) {
		this.expanded = expanded;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Builds the group tree text: one group per line, each deeper line
	 * prefixed with dashes and "> ".
	 */
	public void loadStaffGroups(JSONObject data) throws JSONException {
		if (data == null) {
			return;
		}
		if (data.isNull("listStaffGroup")) {
			return;
		}
		JSONArray staffGroups = data.getJSONArray("listStaffGroup");
		String groups = "";
		// Depth comes from position in the array, not from the data: entry j gets j dashes.
		// Example: "A", "B", "C" give "A\n-> B\n--> C".
		for (int j = 0; j < staffGroups.length(); j++) {
			JSONObject staffGroup = staffGroups.getJSONObject(j);
			if (j > 0) {
				groups += "\n";
			}
			// An entry whose fullName is "null" leaves an empty line but still uses up its depth,
			// so the next entry keeps its own dash count.
			if (staffGroup.getString("fullName").equals("null")) {
				groups += "";
			} else {
				Boolean started = false;
				for (int k = 1; k <= j; k++) {
					groups += "-";
					started = true;
				}
				groups += started ? "> " : "";
				groups += staffGroup.getString("fullName");
			}
		}
		// Replaces any earlier group tree. An empty array stores "".
		setGroupTree(groups + "");
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public String getTag() {
		return tag;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Bitmap getAvatar() {
		return avatar;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Returns the stored Boolean as is, so a null passed to setActive comes back as null; the
	 * other Boolean is-getters behave the same way.
	 */
	public Boolean isActive() {
		return active;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public Boolean isExpanded() {
		return expanded;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSex() {
		return sex;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLabel() {
		return label;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean isChecked() {
		return checked;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getStaffId() {
		return staffId;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setGroupTree(String groupTree) {
		this.groupTree = groupTree;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getAddress() {
		return address;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getDescription() {
		return description;
	}

	public String getGroupTree() {
		return groupTree;
	}

	public String getPosition() {
		return position;
	}

	public Boolean isLocked() {
		return locked;
	}

	public Boolean isHidden() {
		return hidden;
	}

	public Boolean isDeleted() {
		return deleted;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public ArrayList getChildren() {
		return children;
	}
}
