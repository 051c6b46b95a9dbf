/*
 * Carries one contact for the staff pickers as plain fields, reachable under two sets of accessor
 * names that share the same storage. Because the aliases share fields, a write through either name
 * shows through the other: setToChecked(true) makes isLoaded() return true, and setEmployeeId(7)
 * makes getStaffId() return 7.
 */
package com.jalrolix.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A near copy of Staff, with an extra note. Its setters take int ids but store them as long. The
 * Bitmap avatar is transient and is not carried through serialization.
 */
public class StaffInfo implements Serializable {
	long staffId;
	long organizationId;
	String loginName;
	String sex;
	String mobile;
	String birthDay;
	String address;
	String description;
	String groupTree;
	/**
	 * label, tag and note start as "" so they read as text, not null, before any setter runs.
	 */
	String label = "";
	String tag = "";
	String note = "";
	Boolean checked = false;
	Boolean expanded = false;
	/**
	 * Because it is transient, getAvatar returns null on a deserialized copy until setAvatar is
	 * called again.
	 */
	transient Bitmap avatar = null;
	Boolean locked = false;
	Boolean hidden = false;
	Boolean deleted = false;
	/**
	 * A primitive here, while loaded below is a Boolean, the reverse of Staff.
	 */
	boolean enabled = false;
	/**
	 * Also read and written by isToChecked and setToChecked.
	 */
	Boolean loaded = false;
	String position = "";
	/**
	 * Also read and written by isCcChecked and setCcChecked.
	 */
	Boolean active = false;
	String extraInfo = "";

	String orgName;
	String displayName;
	String email;
	/**
	 * Starts as "" rather than null, unlike the other identity strings.
	 */
	String employeeCode = "";

	public StaffInfo() {
	}

	/**
	 * Sets only the three contact fields; every other field keeps its default.
	 */
	public StaffInfo(String displayName, String email, String orgName) {
		this.displayName = displayName;
		this.email = email;
		this.orgName = orgName;
	}

	public void setStaffId(int staffId) {
		this.staffId = staffId;
	}

	public void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}

	public void setExpanded(Boolean expanded) {
		this.expanded = expanded;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getTag() {
		return tag;
	}

	public void setOrganizationId(int organizationId) {
		this.organizationId = organizationId;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Bitmap getAvatar() {
		return avatar;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Boolean isExpanded() {
		return expanded;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Boolean isChecked() {
		return checked;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getSex() {
		return sex;
	}

	public void setLoaded(Boolean loaded) {
		this.loaded = loaded;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setActive(Boolean active) {
		this.active = active;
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

	public long getStaffId() {
		return staffId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getOrganizationId() {
		return organizationId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setGroupTree(String groupTree) {
		this.groupTree = groupTree;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getEmail() {
		return email;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setNote(String note) {
		this.note = note;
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

	public Boolean isLoaded() {
		return loaded;
	}

	public Boolean isActive() {
		return active;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getNote() {
		return note;
	}

	/*
	 * The names the pickers use: the employee id is staffId, sysOrganizationId is organizationId,
	 * mobilePhone is mobile, the org path (pathName) is groupTree and the position text also goes
	 * in position. A row's "to" box is kept in loaded and its "cc" box in active (as the contact
	 * adapters read them); being already in the main, review or flash-sign list is kept in locked,
	 * hidden and deleted, and having been chosen before in checked.
	 */

	public long getEmployeeId() {
		// Same field as getStaffId, so the two always return the same value.
		return staffId;
	}

	public void setEmployeeId(int employeeId) {
		this.staffId = employeeId;
	}

	public long getSysOrganizationId() {
		// Same field as getOrganizationId.
		return organizationId;
	}

	public void setSysOrganizationId(int sysOrganizationId) {
		this.organizationId = sysOrganizationId;
	}

	public String getMobilePhone() {
		return mobile;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobile = mobilePhone;
	}

	public String getPathName() {
		// Same field as getGroupTree.
		return groupTree;
	}

	public void setPathName(String pathName) {
		this.groupTree = pathName;
	}

	public void setSex2(String position) {
		// Writes position, the field setPosition writes; sex is left unchanged.
		this.position = position;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public boolean isToChecked() {
		// Unboxes loaded, so after setLoaded(null) this throws NullPointerException.
		return loaded;
	}

	public void setToChecked(boolean toChecked) {
		this.loaded = toChecked;
	}

	public boolean isCcChecked() {
		// Unboxes active, so after setActive(null) this throws NullPointerException.
		return active;
	}

	public void setCcChecked(boolean ccChecked) {
		this.active = ccChecked;
	}

	public void setInToList(boolean inToList) {
		// These membership flags have no alias getters; read them back with isLocked, isHidden and
		// isDeleted.
		this.locked = inToList;
	}

	public void setInCcList(boolean inCcList) {
		this.hidden = inCcList;
	}

	public void setInBccList(boolean inBccList) {
		this.deleted = inBccList;
	}

	public boolean isPreselected() {
		// Unboxes checked, so after setChecked(null) this throws NullPointerException.
		return checked;
	}

	public void setPreselected(boolean preselected) {
		this.checked = preselected;
	}
}
